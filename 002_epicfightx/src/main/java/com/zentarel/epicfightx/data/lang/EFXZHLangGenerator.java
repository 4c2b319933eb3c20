/*
 * Supplies the Simplified Chinese (zh_cn) counterpart of the English language data, with the same
 * set of keys in the same groups. The constructor passes the locale to EFXLangProvider, and
 * addTranslations calls the inherited add and addSubtitle methods once per entry. Only the order
 * of the subtitle calls differs from the English list.
 */
package com.zentarel.epicfightx.data.lang;

import com.zentarel.epicfightx.client.sound.EFXSounds;

import net.minecraft.data.PackOutput;

public class EFXZHLangGenerator extends EFXLangProvider {
    public EFXZHLangGenerator(PackOutput output) {
        super(output, "zh_cn");
    }

    @Override
    protected void addTranslations() {

        // The pack titles use the same keys as the English generator; only the text differs.
        add("pack.epicfightx.efx_epicfight_resource_pack.title", "Sample Author的Epic Fight材质包");
        add("pack.epicfightx.efx_epicfight_assets_override.title", "EFX资源覆盖包");

        add("skill.epicfightx.step", "跨步");
        add("skill.epicfightx.roll", "翻滚");

        add("itemGroup.efx.items", "史诗战斗-额外内容");
        add("item.efx.scythe.description1", "");//镰刀描述

        add("item.epicfightx.eternal_night_scythe", "永夜礼镰");

        add("skill.epicfightx.combat_mastery_i", "战斗精通 I");
        add("skill.epicfightx.combat_mastery_ii", "战斗精通 II");

        add("skill.epicfight.combat_mastery_i", "战斗精通 I");
        add("skill.epicfight.combat_mastery_i.tooltip", "你愈发熟练于进攻与闪避的间隙中把握机会。你可以在攻击时闪避，也可以在闪避后衔接攻击。");

        add("skill.epicfight.combat_mastery_ii", "战斗精通 II");
        add("skill.epicfight.combat_mastery_ii.tooltip", "闪避后的一段时间内，奔跑可以进入[疾行]状态，[疾行]状态会持续消耗精力。");

        add("skill.epicfight.scythe_skill", "枭首/黑夜礼赞");
        // The text block strips the indentation shared by all its lines, so the option lines keep
        // two extra spaces and the last line keeps one; the § colour codes match the English
        // tooltip.
        add("skill.epicfight.scythe_skill.tooltip", """
                §8你向前方抓取一名目标，抓取成功后你可选择：
                  §6枭首§a[左键]§8。造成(3*武器伤害+目标最大生命值)的伤害；
                  §6黑夜礼赞§a[右键]§8。将目标摔向地面使用暗黑魔法造成（8*武器攻击力*0.1）的伤害，并获得等额治疗。
                 如果目标不可抓取，则造成一次高威力斩击。""");

        add("effect.efx.efx_speed", "战斗精通II：速度提升");

        // The subtitles come in a different order from the English file, but each sound still gets
        // exactly one text here.
        addSubtitle(EFXSounds.BLOODY_HIT_1, "出血");
        addSubtitle(EFXSounds.BLOODY_HIT_2, "出血");
        addSubtitle(EFXSounds.DRAIN_DAMAGE_HIT, "切割血肉");
        addSubtitle(EFXSounds.BLOODY_SLASH, "血腥切割");
        addSubtitle(EFXSounds.BLOODY_SLASH_LONG, "血腥切割");

        addSubtitle(EFXSounds.DRAIN_HEAL, "生命汲取");
        addSubtitle(EFXSounds.GRAB, "抓取");
        addSubtitle(EFXSounds.DEMON_FEAST, "进食");
        addSubtitle(EFXSounds.DRAIN_DAMAGE, "施法");
    }
}
