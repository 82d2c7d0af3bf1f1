/*
 * Tests SeedsToCropProcedure, which replaces a seed block with a crop block taken from the block
 * registry and carries its age across. The test blocks are registered under a testmod namespace by
 * posting a registry event on the test's own bus after the mod loads. x_seeds pairs with x_crop_0
 * and z_seeds with z_crop_0, while y_seeds and sapling have no partner. The expected results are
 * these. The crop takes the seed's age when its own age property allows that value, and 0
 * otherwise. A block with no partner stays. When a block entity is present, its GrowthState is
 * reset to 0.0.
 */
package cn.cp.bop.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class SeedsToCropProcedureTest {
	private static final Property<Integer> SEED_AGE = new Property<>("age", 0, 1, 2, 3, 4, 5, 6, 7);
	private static final Property<Integer> CROP_AGE = new Property<>("age", 0, 1, 2, 3, 4, 5, 6, 7);
	/**
	 * Stops at 3, so a seed age above 3 has no matching value on z_crop_0.
	 */
	private static final Property<Integer> YOUNG_AGE = new Property<>("age", 0, 1, 2, 3);
	// Another mod's blocks, registered in the game's block registry as that mod would.
	private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "testmod");
	/**
	 * These suppliers run only when load() posts the registry event.
	 */
	private static final RegistryObject<Block> X_SEEDS = BLOCKS.register("x_seeds", () -> new Block(SEED_AGE));
	private static final RegistryObject<Block> X_CROP = BLOCKS.register("x_crop_0", () -> new Block(CROP_AGE));
	private static final RegistryObject<Block> Y_SEEDS = BLOCKS.register("y_seeds", () -> new Block(SEED_AGE));
	private static final RegistryObject<Block> Z_SEEDS = BLOCKS.register("z_seeds", () -> new Block(SEED_AGE));
	private static final RegistryObject<Block> Z_CROP = BLOCKS.register("z_crop_0", () -> new Block(YOUNG_AGE));
	private static final RegistryObject<Block> SAPLING = BLOCKS.register("sapling", () -> new Block(SEED_AGE));
	private final ServerLevel level = new ServerLevel(new MinecraftServer());
	private final BlockPos pos = new BlockPos(1, 64, 1);

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
		// This bus carries the registry event to BLOCKS alone, so the testmod blocks are created
		// here, after the mod has loaded.
		IEventBus bus = new IEventBus();
		BLOCKS.register(bus);
		bus.post(new RegistryEvent.Register(ForgeRegistries.BLOCKS));
	}

	/** Sets the block with that age at pos, runs the swap with its state and gives the state there after. */
	private BlockState swap(RegistryObject<Block> seeds, int age) {
		// The age is set before placing, so the procedure receives it in the state it is given.
		BlockState state = seeds.get().m_49966_().m_61124_(SEED_AGE, age);
		level.m_7731_(pos, state, 3);
		SeedsToCropProcedure.execute(level, 1, 64, 1, state);
		return level.m_8055_(pos);
	}

	@Test
	void swapsASeedForItsStageZeroCropKeepingItsAge() {
		// GrowthState starts at 5 so that the reset shows. The later comparison with 0.0 shows the
		// reset value is stored as a double.
		BlockEntity entity = new BlockEntity();
		entity.getTileData().m_128347_("GrowthState", 5);
		level.blockEntities.put(pos, entity);
		BlockState crop = swap(X_SEEDS, 3);
		assertSame(X_CROP.get(), crop.m_60734_());
		assertEquals(3, crop.m_61143_(CROP_AGE));
		assertEquals(0.0, entity.getTileData().tags.get("GrowthState"));
	}

	@Test
	void onlyARegisteredCropReplacesTheSeedAndKeepsOnlyAllowedValues() {
		// sapling and y_seeds have no partner crop, so each block is left as it was.
		assertSame(SAPLING.get(), swap(SAPLING, 2).m_60734_());
		assertSame(Y_SEEDS.get(), swap(Y_SEEDS, 2).m_60734_());
		// Age 6 lies outside z_crop_0's range of 0..3, so the crop gets age 0.
		BlockState young = swap(Z_SEEDS, 6);
		assertSame(Z_CROP.get(), young.m_60734_());
		assertEquals(0, young.m_61143_(YOUNG_AGE));
		// With no block entity at pos the swap still happens.
		assertSame(X_CROP.get(), swap(X_SEEDS, 1).m_60734_());
	}
}
