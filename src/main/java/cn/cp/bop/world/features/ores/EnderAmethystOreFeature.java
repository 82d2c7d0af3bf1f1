/*
 * Defines how one ore is generated, keeping the feature, its configured form and its placed form
 * in static fields that feature() fills in order. The nested rule test accepts only one specific
 * block as the target to replace, and registers its type during common setup. Unlike the tag-based
 * tests, it compares the block itself. placedFeature() gives null until feature() has run.
 */
package cn.cp.bop.world.features.ores;

import cn.cp.bop.init.CpBopModBlocks;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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

public class EnderAmethystOreFeature extends OreFeature {

    private static EnderAmethystOreFeature FEATURE = null;
    /**
     * Stays null until feature() runs, and is overwritten by each later call.
     */
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    private static Holder<PlacedFeature> PLACED_FEATURE = null;

    public EnderAmethystOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    public static Feature<?> feature() {
        FEATURE = new EnderAmethystOreFeature();
        // Binds a configuration that uses the nested rule test, the block state from
        // CpBopModBlocks.ENDER_AMETHYST_ORE and vein size 3 under "cp_bop:ender_amethyst_ore".
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
            "cp_bop:ender_amethyst_ore",
            FEATURE,
            new OreConfiguration(
                EnderAmethystOreFeatureRuleTest.INSTANCE,
                CpBopModBlocks.ENDER_AMETHYST_ORE.get().m_49966_(),
                3
            )
        );
        // Five tries per chunk, spread within the chunk square, at a height between anchors 0 and
        // 30 (31 levels including both ends), and filtered by biome last.
        PLACED_FEATURE = PlacementUtils.m_206509_(
            "cp_bop:ender_amethyst_ore",
            CONFIGURED_FEATURE,
            List.of(
                CountPlacement.m_191628_(5),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(
                    VerticalAnchor.m_158922_(0),
                    VerticalAnchor.m_158922_(30)
                ),
                BiomeFilter.m_191561_()
            )
        );
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        // Returns the holder stored by the most recent feature() call, or null before any call.
        return PLACED_FEATURE;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class EnderAmethystOreFeatureRuleTest extends RuleTest {
        static final EnderAmethystOreFeatureRuleTest INSTANCE = new EnderAmethystOreFeatureRuleTest();
        /**
         * Because the codec is a unit, decoding carries no fields and always produces INSTANCE.
         */
        private static final Codec<EnderAmethystOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<EnderAmethystOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Called on the mod bus at common setup, this puts CUSTOM_MATCH into
            // Registry.f_122861_ under "cp_bop:ender_amethyst_ore_match".
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("cp_bop:ender_amethyst_ore_match"), CUSTOM_MATCH);
        }

        public boolean m_7715_(BlockState blockstate, Random random) {
            // Compares the state's block with the single constant Blocks.f_50259_, so any state of
            // that block matches whatever its properties. The random argument is not used.
            return List.of(Blocks.f_50259_).contains(blockstate.m_60734_());
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    /**
     * Five ids with no namespace, each resolving to "minecraft". Set.of throws on a repeated id
     * when the class loads.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
        new ResourceLocation("the_end"),
        new ResourceLocation("end_midlands"),
        new ResourceLocation("small_end_islands"),
        new ResourceLocation("end_barrens"),
        new ResourceLocation("end_highlands")
    );
}
