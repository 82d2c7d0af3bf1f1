/*
 * Mod entry point that Forge builds for the cp_bop id. Its constructor hands the block, mob effect
 * and feature deferred registers to the mod event bus, which later creates their entries.
 */
package cn.cp.bop;

import cn.cp.bop.init.CpBopModBlocks;
import cn.cp.bop.init.CpBopModFeatures;
import cn.cp.bop.init.CpBopModMobEffects;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("cp_bop")
public class CpBopMod {
	public static final String MODID = "cp_bop";

	public CpBopMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CpBopModBlocks.REGISTRY.register(bus);
		CpBopModMobEffects.REGISTRY.register(bus);
		CpBopModFeatures.REGISTRY.register(bus);
	}
}
