/*
 * Supplies Simplified Chinese text for the same keys the English generator sets. The constructor
 * binds the zh_cn locale, and addTranslations registers each pair through the inherited add and
 * addSubtitle helpers.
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

        this.add("pack.epicfightx.efx_epicfight_resource_pack.title", "quillwright的Epic Fight材质包");
        this.add("pack.epicfightx.efx_epicfight_assets_override.title", "EFX资源覆盖包");

        //maneuvers
        this.add("skill.epicfightx.step", "跨步");
        this.add("skill.epicfightx.roll", "翻滚");

        //itemGroup
        this.add("itemGroup.efx.items", "史诗战斗-额外内容");

        //scythe
		this.add("item.efx.scythe.description1", "");
		this.add("item.epicfightx.eternal_night_scythe", "永夜礼镰");

		//combat mastery
		this.add("skill.epicfightx.combat_mastery_i", "战斗精通 I");
		this.add("skill.epicfightx.combat_mastery_ii", "战斗精通 II");

		this.add("skill.epicfight.combat_mastery_i", "战斗精通 I");
		this.add("skill.epicfight.combat_mastery_i.tooltip", "你愈发熟练于进攻与闪避的间隙中把握机会。你可以在攻击时闪避，也可以在闪避后衔接攻击。");
		this.add("skill.epicfight.combat_mastery_ii", "战斗精通 II");
		this.add("skill.epicfight.combat_mastery_ii.tooltip", "闪避后的一段时间内，奔跑可以进入[疾行]状态，[疾行]状态会持续消耗精力。");

        //scythe skill
        this.add("skill.epicfight.scythe_skill", "枭首 / 黑夜礼赞");
        // This tooltip uses § formatting codes and \n line breaks the same way as the English one,
        // so each line is styled alike.
        this.add("skill.epicfight.scythe_skill.tooltip", "§8向前方抓取一名目标，若抓取成功可派生：\n"
        + "  §6枭首 §a[左键]§8：造成(3×武器伤害 + 目标最大生命值)的伤害。\n"
        + "  §6黑夜礼赞 §a[右键]§8：将目标砸向地面，造成(8×武器伤害×0.1)的暗魔法伤害并获得等额治疗。\n"
        + "§8若目标不可抓取或未命中，则施放一次高威力斩击。");

        //katana skill
        this.add("skill.epicfight.katana_skill", "架势流转");
        // It keeps the single %s placeholder, so the same argument the English tooltip takes fills
        // in the stack cap here too.
        this.add("skill.epicfight.katana_skill.tooltip", "§8进行攻击可积攒架势层数(横扫之刃附魔提升上限)，当前武器最高上限：§e%s§8层。\n"
        + "§8常态待机时使用：在 §c[拔刀] §8与 §b[收刀] §8架势间无消耗切换。\n"
        + "§8攻击后摇时使用：发动无敌闪避的斩击并 §e[切换架势]§8。\n"
        + "§c[拔刀术技能]§8：消耗所有层数，造成基于层数倍率的终结伤害。\n"
        + "§b[收刀术技能]§8：消耗所有层数，附加(层数-1)次空间斩。");

        //effects
        this.add("effect.epicfightx.efx_speed", "战斗精通II：速度提升");

		//subtitles
        this.addSubtitle(EFXSounds.BLOODY_HIT_1, "出血");
        this.addSubtitle(EFXSounds.BLOODY_HIT_2, "出血");
		this.addSubtitle(EFXSounds.DRAIN_DAMAGE_HIT, "切割血肉");
        this.addSubtitle(EFXSounds.BLOODY_SLASH, "血腥切割");
        this.addSubtitle(EFXSounds.BLOODY_SLASH_LONG, "血腥切割");
        this.addSubtitle(EFXSounds.DRAIN_HEAL, "生命汲取");
        this.addSubtitle(EFXSounds.GRAB, "抓取");
        this.addSubtitle(EFXSounds.DEMON_FEAST, "进食");
        this.addSubtitle(EFXSounds.DRAIN_DAMAGE, "施法");

        
    }
}
