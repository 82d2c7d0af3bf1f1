/*
 * Sets up the generation chain for one ore and keeps each stage in static fields. feature() makes
 * the feature instance, binds it with its ore configuration under
 * "cp_bop:deepslate_tanzanite_ore", and then attaches the placement list. The nested rule test
 * limits which blocks a vein can overwrite, and its type is registered at common setup. feature()
 * must be called first, because until then the configured and placed holders are null.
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
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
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

public class DeepslateTanzaniteOreFeature extends OreFeature {

    private static DeepslateTanzaniteOreFeature FEATURE = null;
    /**
     * Set only by feature(), and replaced on every call to it.
     */
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    private static Holder<PlacedFeature> PLACED_FEATURE = null;

    public DeepslateTanzaniteOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    public static Feature<?> feature() {
        FEATURE = new DeepslateTanzaniteOreFeature();
        // The configuration combines the nested rule test, the block state from
        // CpBopModBlocks.DEEPSLATE_TANZANITE_ORE and a vein size of 3. The block entry has to
        // resolve at the moment feature() runs.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
            "cp_bop:deepslate_tanzanite_ore",
            FEATURE,
            new OreConfiguration(
                DeepslateTanzaniteOreFeatureRuleTest.INSTANCE,
                CpBopModBlocks.DEEPSLATE_TANZANITE_ORE.get().m_49966_(),
                3
            )
        );
        // Placement runs in list order: 5 tries per chunk, a spread across the chunk square, a
        // height from anchor -64 to anchor 8 (73 possible levels), and then the biome filter on
        // the chosen position.
        PLACED_FEATURE = PlacementUtils.m_206509_(
            "cp_bop:deepslate_tanzanite_ore",
            CONFIGURED_FEATURE,
            List.of(
                CountPlacement.m_191628_(5),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(
                    VerticalAnchor.m_158922_(-64),
                    VerticalAnchor.m_158922_(8)
                ),
                BiomeFilter.m_191561_()
            )
        );
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        // Returns the holder stored by the latest feature() call, or null if feature() has not
        // been called.
        return PLACED_FEATURE;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class DeepslateTanzaniteOreFeatureRuleTest extends RuleTest {
        static final DeepslateTanzaniteOreFeatureRuleTest INSTANCE = new DeepslateTanzaniteOreFeatureRuleTest();
        /**
         * Decoding through this codec always returns INSTANCE, so every use shares one rule-test
         * object.
         */
        private static final Codec<DeepslateTanzaniteOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<DeepslateTanzaniteOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Common setup calls this from the mod bus and registers CUSTOM_MATCH under
            // "cp_bop:deepslate_tanzanite_ore_match" in Registry.f_122861_.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:deepslate_tanzanite_ore_match"), CUSTOM_MATCH);
        }

        public boolean m_7715_(BlockState blockstate, Random random) {
            // A candidate block matches only if its state carries the
            // "minecraft:deepslate_ore_replaceables" tag. Because the stream has one key, anyMatch
            // performs exactly one check, and the random argument plays no part.
            return Stream.<TagKey<Block>>of(BlockTags.create(new ResourceLocation("minecraft:deepslate_ore_replaceables"))).anyMatch(blockstate::m_204336_);
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    /**
     * Six ids with no namespace, each taken as "minecraft". A repeated entry would make Set.of
     * throw.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
        new ResourceLocation("plains"),
        new ResourceLocation("snowy_slopes"),
        new ResourceLocation("snowy_beach"),
        new ResourceLocation("snowy_taiga"),
        new ResourceLocation("snowy_plains"),
        new ResourceLocation("ice_spikes")
    );

}
