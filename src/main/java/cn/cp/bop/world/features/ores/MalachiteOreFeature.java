/*
 * Sets up one stone-level ore for world generation. feature() builds the feature, registers its
 * configuration under "cp_bop:malachite_ore", and registers a placement list on top of that,
 * storing every stage in static fields. The nested rule test accepts blocks by tag and registers
 * its own type at common setup. The placement step depends on CONFIGURED_FEATURE, which is
 * assigned first, and placedFeature() returns null until feature() has been called.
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

public class MalachiteOreFeature extends OreFeature {

    private static MalachiteOreFeature FEATURE = null;
    /**
     * Assigned by feature() on each call, and null beforehand.
     */
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    private static Holder<PlacedFeature> PLACED_FEATURE = null;

    public MalachiteOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    public static Feature<?> feature() {
        FEATURE = new MalachiteOreFeature();
        // The configuration replaces only blocks the nested rule test accepts, places the block
        // state from CpBopModBlocks.MALACHITE_ORE, and uses vein size 3. The block entry must
        // resolve when feature() runs.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
            "cp_bop:malachite_ore",
            FEATURE,
            new OreConfiguration(
                MalachiteOreFeatureRuleTest.INSTANCE,
                CpBopModBlocks.MALACHITE_ORE.get().m_49966_(),
                3
            )
        );
        // In order: 4 tries (one fewer than the deepslate ores here), spread within the chunk square,
        // a height between anchors 8 and 32, then the biome check on the last position.
        PLACED_FEATURE = PlacementUtils.m_206509_(
            "cp_bop:malachite_ore",
            CONFIGURED_FEATURE,
            List.of(
                CountPlacement.m_191628_(4),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(
                    VerticalAnchor.m_158922_(8),
                    VerticalAnchor.m_158922_(32)
                ),
                BiomeFilter.m_191561_()
            )
        );
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        // Hands out whatever the last feature() call stored, or null if there was no such call.
        return PLACED_FEATURE;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class MalachiteOreFeatureRuleTest extends RuleTest {
        static final MalachiteOreFeatureRuleTest INSTANCE = new MalachiteOreFeatureRuleTest();
        /**
         * A unit codec holds no data, so any decode returns the shared INSTANCE.
         */
        private static final Codec<MalachiteOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<MalachiteOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Registers CUSTOM_MATCH as "cp_bop:malachite_ore_match" in Registry.f_122861_ when
            // common setup reaches this class on the mod bus.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:malachite_ore_match"), CUSTOM_MATCH);
        }

        public boolean m_7715_(BlockState blockstate, Random random) {
            // Unlike the deepslate ores, this test checks the "minecraft:stone_ore_replaceables"
            // tag. With one key in the stream the result is that single membership check, and the
            // random argument is ignored.
            return Stream.<TagKey<Block>>of(BlockTags.create(new ResourceLocation("minecraft:stone_ore_replaceables"))).anyMatch(blockstate::m_204336_);
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    /**
     * Two ids without a namespace, so both resolve to "minecraft". Set.of throws at class load if
     * they ever match.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
        new ResourceLocation("plains"),
        new ResourceLocation("swamp")
    );

}
