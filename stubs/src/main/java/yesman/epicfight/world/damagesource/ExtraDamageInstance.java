// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package yesman.epicfight.world.damagesource;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Damage an attack adds on top of the weapon's: a calculation and its parameters. */
public record ExtraDamageInstance(ExtraDamage calculator, float[] params) {
    public float get(LivingEntity attacker, ItemStack itemstack, LivingEntity target, float baseDamage) {
        return this.calculator.damageFunction.calculate(attacker, itemstack, target, baseDamage, this.params);
    }

    public static class ExtraDamage {
        private final DamageFunction damageFunction;
        private final TooltipFunction tooltipFunction;

        public ExtraDamage(DamageFunction damageFunction, TooltipFunction tooltipFunction) {
            this.damageFunction = damageFunction;
            this.tooltipFunction = tooltipFunction;
        }

        public ExtraDamageInstance create(float... params) {
            return new ExtraDamageInstance(this, params);
        }

        public void setTooltips(ItemStack itemstack, List<Component> tooltips, float baseDamage, float[] params) {
            this.tooltipFunction.setTooltips(itemstack, tooltips, baseDamage, params);
        }
    }

    @FunctionalInterface
    public interface DamageFunction {
        float calculate(LivingEntity attacker, ItemStack itemstack, LivingEntity target, float baseDamage, float[] params);
    }

    @FunctionalInterface
    public interface TooltipFunction {
        void setTooltips(ItemStack itemstack, List<Component> tooltips, float baseDamage, float[] params);
    }
}
