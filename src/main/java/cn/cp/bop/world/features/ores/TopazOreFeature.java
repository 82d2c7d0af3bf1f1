/*
 * Sets up a topaz ore feature and derives configured and placed features from it in feature(),
 * storing each holder in a static field. placedFeature() only hands back the stored placed holder,
 * so it returns null before feature() runs. A nested rule test limits which blocks the ore
 * replaces and registers its rule type during common setup.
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

public class TopazOreFeature extends OreFeature {

	public TopazOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	private static TopazOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * The set is immutable and holds four biome ids. Set.of throws IllegalArgumentException on a
	 * duplicate. Ids without a namespace resolve under minecraft. No method here reads the set.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("plains"),
		new ResourceLocation("jungle"),
		new ResourceLocation("sparse_jungle"),
		new ResourceLocation("bamboo_jungle")
	);

	public static Feature<?> feature() {
		// A second call replaces the instance and both holders.
		FEATURE = new TopazOreFeature();
		// The OreConfiguration combines the rule test INSTANCE, the state that m_49966_ gives for
		// the TOPAZ_ORE block, and vein size 3. The block is obtained through get() when this
		// runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:topaz_ore", FEATURE,
			new OreConfiguration(TopazOreFeatureRuleTest.INSTANCE, CpBopModBlocks.TOPAZ_ORE.get().m_49966_(), 3));
		// Modifiers apply in sequence: CountPlacement 4 yields four positions, InSquarePlacement
		// spreads them sideways, and HeightRangePlacement gives each a height between anchors 8
		// and 32. BiomeFilter then keeps only positions whose biome lists this placed feature.
		// This call depends on the configured holder assigned just before.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:topaz_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null until feature() has been called.
		return PLACED_FEATURE;
	}

	// Lets the ore replace only blocks tagged as stone ore replaceables.
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class TopazOreFeatureRuleTest extends RuleTest {
		static final TopazOreFeatureRuleTest INSTANCE = new TopazOreFeatureRuleTest();
		/**
		 * The unit codec holds no state, and any decode yields INSTANCE.
		 */
		private static final Codec<TopazOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * RuleTestType needs only a codec supplier, so this lambda fills it.
		 */
		private static final RuleTestType<TopazOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH under cp_bop:topaz_ore_match in Registry.f_122861_ when
			// common setup fires on the mod bus.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:topaz_ore_match"), CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// Each call builds a new tag key. With a one-tag stream, anyMatch reduces to m_204336_
			// on that tag, and the Random parameter is ignored.
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the instance that init registered, so the type lines up with its id.
			return CUSTOM_MATCH;
		}
	}
}
