/*
 * Builds a ruby ore feature, then a configured feature and a placed feature from it, all inside
 * feature(), and stores their holders in static fields. placedFeature() only returns what
 * feature() last stored, so it yields null if called first. A nested rule test restricts the
 * blocks a ruby vein may replace, and it registers its rule type on the mod event bus during
 * common setup.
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

public class RubyOreFeature extends OreFeature {

	public RubyOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	private static RubyOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * This immutable set holds ten biome ids. A repeated entry would make Set.of throw at class
	 * load. The ids lack a namespace, so each resolves under minecraft. Nothing in this class
	 * consults the set.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("plains"),
		new ResourceLocation("badlands"),
		new ResourceLocation("desert"),
		new ResourceLocation("savanna"),
		new ResourceLocation("savanna_plateau"),
		new ResourceLocation("wooded_badlands"),
		new ResourceLocation("eroded_badlands"),
		new ResourceLocation("windswept_hills"),
		new ResourceLocation("windswept_gravelly_hills"),
		new ResourceLocation("windswept_savanna")
	);

	public static Feature<?> feature() {
		// A repeat call replaces the instance and both holders with fresh ones.
		FEATURE = new RubyOreFeature();
		// The OreConfiguration takes the rule test singleton, the state that m_49966_ gives for
		// the RUBY_ORE block, and vein size 3. The block is read through get() at call time.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("cp_bop:ruby_ore", FEATURE,
			new OreConfiguration(RubyOreFeatureRuleTest.INSTANCE, CpBopModBlocks.RUBY_ORE.get().m_49966_(), 3));
		// Placement is applied in list order: four positions from CountPlacement, each spread
		// sideways by InSquarePlacement, then given a height between anchors 8 and 32. BiomeFilter
		// runs last and keeps only positions in biomes that list this placed feature. This step
		// reads CONFIGURED_FEATURE, so it has to follow that assignment.
		PLACED_FEATURE = PlacementUtils.m_206509_("cp_bop:ruby_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(8), VerticalAnchor.m_158922_(32)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null before feature() has run, and the newest holder after repeated calls.
		return PLACED_FEATURE;
	}

	// Lets the ore replace only blocks tagged as stone ore replaceables.
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class RubyOreFeatureRuleTest extends RuleTest {
		static final RubyOreFeatureRuleTest INSTANCE = new RubyOreFeatureRuleTest();
		/**
		 * With Codec.unit nothing is written on encode, and decoding returns INSTANCE.
		 */
		private static final Codec<RubyOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * RuleTestType's single job is to hand back a codec, which this lambda does.
		 */
		private static final RuleTestType<RubyOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Fires once on the mod bus at common setup, storing CUSTOM_MATCH under
			// cp_bop:ruby_ore_match in Registry.f_122861_.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:ruby_ore_match"), CUSTOM_MATCH);
		}

		public boolean m_7715_(BlockState blockstate, Random random) {
			// A fresh tag key is built on every call. Since the stream has one element, the result
			// is simply m_204336_ of the block state against that tag. The Random argument is
			// ignored.
			return Stream.of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			// Hands back the instance that init registered, so the type id stays consistent.
			return CUSTOM_MATCH;
		}
	}
}
