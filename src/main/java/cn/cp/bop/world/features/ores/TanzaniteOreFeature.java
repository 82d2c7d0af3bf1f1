/*
 * Produces a tanzanite ore feature plus its configured and placed variants from a single feature()
 * call, saving each holder in a static field. placedFeature() returns the stored placed holder,
 * which stays null until feature() is invoked. A nested rule test controls which blocks a vein can
 * overwrite, and it registers its rule type at common setup through the mod event bus.
 */
package cn.cp.bop.world.features.ores;

import cn.cp.bop.init.CpBopModBlocks;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class TanzaniteOreFeature extends OreFeature {

	public TanzaniteOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	private static TanzaniteOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * This immutable set holds six biome ids. A duplicate would make Set.of throw
	 * IllegalArgumentException. The ids have no namespace, so they resolve under minecraft. No
	 * code in this class reads them.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("plains"),
		new ResourceLocation("snowy_slopes"),
		new ResourceLocation("snowy_beach"),
		new ResourceLocation("snowy_taiga"),
		new ResourceLocation("snowy_plains"),
		new ResourceLocation("ice_spikes")
	);

	public static Feature<?> feature() {
		// Every call builds a new instance and replaces all three static fields.
		FEATURE = new TanzaniteOreFeature();
		// The OreConfiguration gets the shared rule test, the state that m_49966_ returns for the
		// TANZANITE_ORE block, and vein size 3. get() fetches the block at call time rather than
		// at class load.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:tanzanite_ore", FEATURE,
			new OreConfiguration(TanzaniteOreFeatureRuleTest.INSTANCE, CpBopModBlocks.TANZANITE_ORE.get().m_49966_(), 3));
		// The list is processed in order. CountPlacement of 4 gives four positions,
		// InSquarePlacement shifts each one sideways, and HeightRangePlacement sets a height
		// between anchors 8 and 32. BiomeFilter then removes positions whose biome does not list
		// this placed feature. The step needs CONFIGURED_FEATURE to be assigned first.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:tanzanite_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null if feature() has not been called.
		return PLACED_FEATURE;
	}

	// Lets the ore replace only blocks tagged as stone ore replaceables.
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class TanzaniteOreFeatureRuleTest extends RuleTest {
		static final TanzaniteOreFeatureRuleTest INSTANCE = new TanzaniteOreFeatureRuleTest();
		/**
		 * Codec.unit encodes nothing and always decodes to INSTANCE.
		 */
		private static final Codec<TanzaniteOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * The lambda satisfies RuleTestType, whose only method supplies the codec.
		 */
		private static final RuleTestType<TanzaniteOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus during common setup and registers CUSTOM_MATCH in
			// Registry.f_122861_ as cp_bop:tanzanite_ore_match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:tanzanite_ore_match"), CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// A new tag key is made for every call. Because the stream has one tag, the answer is
			// m_204336_ on that tag alone. Random is not consulted.
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Returns exactly the instance that init registered, so the reported type maps to
			// cp_bop:tanzanite_ore_match.
			return CUSTOM_MATCH;
		}
	}
}
