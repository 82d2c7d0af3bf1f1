/*
 * Ties each ore feature class to the game. While this class initialises, every register call does
 * two things: it queues the feature supplier in a deferred register for the feature registry, and
 * it records that feature's biome set and placed-feature supplier in a static list. The class is
 * an event bus subscriber with no bus named, so it listens on the Forge game bus. For every biome
 * load event there, addFeaturesToBiomes walks the list and appends the placed features of the
 * matching entries. The handler lives in this class, so the list is always complete before it
 * first runs.
 */
package cn.cp.bop.init;

import cn.cp.bop.CpBopMod;
import cn.cp.bop.world.features.ores.AmberOreFeature;
import cn.cp.bop.world.features.ores.BiomeEssenceOreFeature;
import cn.cp.bop.world.features.ores.DeepslateAmberOreFeature;
import cn.cp.bop.world.features.ores.DeepslateMalachiteOreFeature;
import cn.cp.bop.world.features.ores.DeepslatePeridotOreFeature;
import cn.cp.bop.world.features.ores.DeepslateRubyOreFeature;
import cn.cp.bop.world.features.ores.DeepslateSapphireOreFeature;
import cn.cp.bop.world.features.ores.DeepslateTanzaniteOreFeature;
import cn.cp.bop.world.features.ores.DeepslateTopazOreFeature;
import cn.cp.bop.world.features.ores.EnderAmethystOreFeature;
import cn.cp.bop.world.features.ores.MalachiteOreFeature;
import cn.cp.bop.world.features.ores.PeridotOreFeature;
import cn.cp.bop.world.features.ores.RubyOreFeature;
import cn.cp.bop.world.features.ores.SapphireOreFeature;
import cn.cp.bop.world.features.ores.TanzaniteOreFeature;
import cn.cp.bop.world.features.ores.TopazOreFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers each ore feature through its feature(), after the ore blocks exist, and adds its placed feature to the
 * underground ores of each biome in its GENERATE_BIOMES.
 */
@Mod.EventBusSubscriber
public class CpBopModFeatures {
	/**
	 * Must precede the ore fields, because register() writes to it during static initialisation in
	 * field order.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, CpBopMod.MODID);
	/**
	 * Written only by register() while the class initialises and only read afterwards. Its order
	 * is the order in which placed features are appended to each biome.
	 */
	private static final List<FeatureRegistration> FEATURE_REGISTRATIONS = new ArrayList<>();
	/**
	 * feature and placedFeature are passed as method references, so they run only later.
	 * GENERATE_BIOMES is read now, which initialises the ore class at this point.
	 */
	public static final RegistryObject<Feature<?>> AMBER_ORE = register("amber_ore", AmberOreFeature::feature,
			AmberOreFeature.GENERATE_BIOMES, AmberOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> BIOME_ESSENCE_ORE = register("biome_essence_ore", BiomeEssenceOreFeature::feature,
			BiomeEssenceOreFeature.GENERATE_BIOMES, BiomeEssenceOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_AMBER_ORE = register("deepslate_amber_ore", DeepslateAmberOreFeature::feature,
			DeepslateAmberOreFeature.GENERATE_BIOMES, DeepslateAmberOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_MALACHITE_ORE = register("deepslate_malachite_ore", DeepslateMalachiteOreFeature::feature,
			DeepslateMalachiteOreFeature.GENERATE_BIOMES, DeepslateMalachiteOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_PERIDOT_ORE = register("deepslate_peridot_ore", DeepslatePeridotOreFeature::feature,
			DeepslatePeridotOreFeature.GENERATE_BIOMES, DeepslatePeridotOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_RUBY_ORE = register("deepslate_ruby_ore", DeepslateRubyOreFeature::feature,
			DeepslateRubyOreFeature.GENERATE_BIOMES, DeepslateRubyOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_SAPPHIRE_ORE = register("deepslate_sapphire_ore", DeepslateSapphireOreFeature::feature,
			DeepslateSapphireOreFeature.GENERATE_BIOMES, DeepslateSapphireOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_TANZANITE_ORE = register("deepslate_tanzanite_ore", DeepslateTanzaniteOreFeature::feature,
			DeepslateTanzaniteOreFeature.GENERATE_BIOMES, DeepslateTanzaniteOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> DEEPSLATE_TOPAZ_ORE = register("deepslate_topaz_ore", DeepslateTopazOreFeature::feature,
			DeepslateTopazOreFeature.GENERATE_BIOMES, DeepslateTopazOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> ENDER_AMETHYST_ORE = register("ender_amethyst_ore", EnderAmethystOreFeature::feature,
			EnderAmethystOreFeature.GENERATE_BIOMES, EnderAmethystOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> MALACHITE_ORE = register("malachite_ore", MalachiteOreFeature::feature,
			MalachiteOreFeature.GENERATE_BIOMES, MalachiteOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> PERIDOT_ORE = register("peridot_ore", PeridotOreFeature::feature,
			PeridotOreFeature.GENERATE_BIOMES, PeridotOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> RUBY_ORE = register("ruby_ore", RubyOreFeature::feature,
			RubyOreFeature.GENERATE_BIOMES, RubyOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> SAPPHIRE_ORE = register("sapphire_ore", SapphireOreFeature::feature,
			SapphireOreFeature.GENERATE_BIOMES, SapphireOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> TANZANITE_ORE = register("tanzanite_ore", TanzaniteOreFeature::feature,
			TanzaniteOreFeature.GENERATE_BIOMES, TanzaniteOreFeature::placedFeature);
	public static final RegistryObject<Feature<?>> TOPAZ_ORE = register("topaz_ore", TopazOreFeature::feature,
			TopazOreFeature.GENERATE_BIOMES, TopazOreFeature::placedFeature);

	/**
	 * Records the biome set and the placed supplier first, then gives the feature supplier to the
	 * deferred register, which calls it during the feature registry event. The returned handle
	 * yields the Feature only after that event.
	 */
	private static RegistryObject<Feature<?>> register(String name, Supplier<Feature<?>> feature, Set<ResourceLocation> biomes,
			Supplier<Holder<PlacedFeature>> placedFeature) {
		FEATURE_REGISTRATIONS.add(new FeatureRegistration(biomes, placedFeature));
		return REGISTRY.register(name, feature);
	}

	@SubscribeEvent
	public static void addFeaturesToBiomes(BiomeLoadingEvent event) {
		// Each matching entry appends exactly one placed feature. A biome listed by 14 entries
		// therefore gains 14, and an entry whose set lacks the biome adds nothing.
		for (FeatureRegistration registration : FEATURE_REGISTRATIONS) {
			// The null check comes first so that a nameless event never reaches contains, which
			// throws on null for some Set implementations; such a biome gets none of these ores.
			// placedFeature is fetched on each matching event and not cached here.
			if (event.getName() != null && registration.biomes().contains(event.getName()))
				event.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).add(registration.placedFeature().get());
		}
	}

	/**
	 * Keeps the placed feature behind a supplier, so it is built only when a biome event first
	 * asks for it, well after class initialisation.
	 */
	private record FeatureRegistration(Set<ResourceLocation> biomes, Supplier<Holder<PlacedFeature>> placedFeature) {
	}
}
