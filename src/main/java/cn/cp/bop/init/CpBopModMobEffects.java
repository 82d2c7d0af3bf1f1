/*
 * Holds the mod's single mob effect, cp_bop:reinforce_absorbing_tick, in a deferred register for
 * the mob effect registry, which CpBopMod attaches to the mod bus.
 */
package cn.cp.bop.init;

import cn.cp.bop.CpBopMod;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CpBopModMobEffects {
	/**
	 * Must precede the effect field, which registers into it during static initialisation.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, CpBopMod.MODID);
	// A plain beneficial effect: the code gives it no behaviour of its own.
	public static final RegistryObject<MobEffect> REINFORCE_ABSORBING_TICK = REGISTRY.register("reinforce_absorbing_tick",
			() -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xF2C94C) {
			});
}
