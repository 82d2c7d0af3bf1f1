/*
 * Builds a peridot ore feature together with its configured and placed forms in one call to
 * feature(), keeping each in a static field so that placedFeature() can return the placed holder
 * later. A nested rule test decides which blocks a vein may overwrite, and it registers its own
 * rule type during common setup. Until feature() has run, all three static fields hold null.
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

public class PeridotOreFeature extends OreFeature {

	public PeridotOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	private static PeridotOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Set.of makes this set immutable and throws IllegalArgumentException on a duplicate id. The
	 * ids carry no namespace, so each one resolves under minecraft. No method in this class reads
	 * the set.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("sunflower_plains"),
		new ResourceLocation("plains"),
		new ResourceLocation("meadow")
	);

	public static Feature<?> feature() {
		// Each call makes a new instance and overwrites all three static fields.
		FEATURE = new PeridotOreFeature();
		// The OreConfiguration joins the shared rule test, the state that m_49966_ returns for the
		// PERIDOT_ORE block, and a vein size of 3. The block is fetched through get() when this
		// runs, not when the class loads.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:peridot_ore", FEATURE,
			new OreConfiguration(PeridotOreFeatureRuleTest.INSTANCE, CpBopModBlocks.PERIDOT_ORE.get().m_49966_(), 3));
		// The modifiers run in list order. CountPlacement of 4 gives four positions, and
		// InSquarePlacement spreads each one sideways. HeightRangePlacement gives each a height
		// between anchors 8 and 32, and BiomeFilter then drops any position whose biome does not
		// list this placed feature. The configured holder must already be assigned before this
		// call.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:peridot_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null if feature() has not run yet.
		return PLACED_FEATURE;
	}

	// Lets the ore replace only blocks tagged as stone ore replaceables.
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class PeridotOreFeatureRuleTest extends RuleTest {
		static final PeridotOreFeatureRuleTest INSTANCE = new PeridotOreFeatureRuleTest();
		/**
		 * Codec.unit stores no data, so decoding always yields the shared INSTANCE.
		 */
		private static final Codec<PeridotOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * RuleTestType only supplies a codec, so a lambda returning CODEC is enough.
		 */
		private static final RuleTestType<PeridotOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod event bus at common setup and stores CUSTOM_MATCH under
			// cp_bop:peridot_ore_match in Registry.f_122861_.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:peridot_ore_match"), CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// A new tag key is created on every call. The stream holds one tag, so anyMatch just
			// returns what m_204336_ gives for that tag, and the Random argument plays no part.
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the same object that init registers, so the reported type matches its
			// registered id.
			return CUSTOM_MATCH;
		}
	}
}
