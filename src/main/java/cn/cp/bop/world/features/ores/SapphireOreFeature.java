/*
 * Creates a sapphire ore feature and, in the same feature() call, wraps it as configured and
 * placed features whose holders live in static fields. placedFeature() reads the placed holder and
 * gives null until feature() has run. The nested rule test limits replacement to one block tag and
 * registers its rule type during common setup.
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

public class SapphireOreFeature extends OreFeature {

	public SapphireOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	private static SapphireOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * The set lists four biome ids and is immutable. Set.of rejects duplicates with
	 * IllegalArgumentException. The ids have no namespace and so fall under minecraft. This class
	 * never reads the set.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("plains"),
		new ResourceLocation("frozen_river"),
		new ResourceLocation("river"),
		new ResourceLocation("warm_ocean")
	);

	public static Feature<?> feature() {
		// Calling this again swaps in a new instance and new holders.
		FEATURE = new SapphireOreFeature();
		// The OreConfiguration uses the rule test INSTANCE, the state from m_49966_ on the
		// SAPPHIRE_ORE block, and vein size 3. The block is looked up through get() only when this
		// line runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:sapphire_ore", FEATURE,
			new OreConfiguration(SapphireOreFeatureRuleTest.INSTANCE, CpBopModBlocks.SAPPHIRE_ORE.get().m_49966_(), 3));
		// The modifiers apply in order. CountPlacement 4 makes four positions, InSquarePlacement
		// moves each sideways, and HeightRangePlacement picks a height between anchors 8 and 32.
		// BiomeFilter finally discards positions in biomes that do not list this placed feature.
		// The configured holder must already be set.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:sapphire_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null until feature() has run.
		return PLACED_FEATURE;
	}

	// Lets the ore replace only blocks tagged as stone ore replaceables.
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SapphireOreFeatureRuleTest extends RuleTest {
		static final SapphireOreFeatureRuleTest INSTANCE = new SapphireOreFeatureRuleTest();
		/**
		 * The unit codec carries no fields, and every decode returns INSTANCE.
		 */
		private static final Codec<SapphireOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * A lambda works here because RuleTestType asks only for its codec.
		 */
		private static final RuleTestType<SapphireOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Subscribed on the mod bus, it registers CUSTOM_MATCH as cp_bop:sapphire_ore_match in
			// Registry.f_122861_ at common setup.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:sapphire_ore_match"), CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// A tag key is created anew per call. With one tag in the stream, anyMatch equals
			// m_204336_ on that tag, and Random goes unused.
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the object that init registered, so the type and its id agree.
			return CUSTOM_MATCH;
		}
	}
}
