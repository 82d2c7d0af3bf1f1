/*
 * Replaces a seed block with its stage-0 crop block by deriving the crop's registry name from the
 * seed's. It then carries matching property values over from the placed block and resets a
 * GrowthState value on the new block entity.
 */
package cn.cp.bop.procedures;

import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class SeedsToCropProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		BlockState objectCrop = Blocks.f_50016_.m_49966_();
		// Only the first "_seeds" occurrence counts, and -1 skips everything. For example,
		// "cp_bop:rice_seeds" gives index 11 and the name "cp_bop:rice_crop_0".
		int seedsLocation = ForgeRegistries.BLOCKS.getKey(blockstate.m_60734_()).toString().indexOf("_seeds");
		if (seedsLocation > 0) {
			objectCrop = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(
					(ForgeRegistries.BLOCKS.getKey(blockstate.m_60734_()).toString().substring(0, seedsLocation) + "_crop_0")
							.toLowerCase(Locale.ENGLISH))).m_49966_();
			// Blocks.f_50016_ also seeds objectCrop, so a lookup that resolves to it is treated as
			// no crop and nothing changes.
			if (Blocks.f_50016_ != objectCrop.m_60734_()) {
				BlockPos _bp = new BlockPos(x, y, z);
				BlockState _bs = world.m_8055_(_bp);
				BlockState _bso = objectCrop;
				// The name comes from the blockstate argument, but the properties are read from
				// the state now at the position. A property is copied only when the crop has one
				// with the same name; a value the crop rejects is dropped by the empty catch.
				for (Map.Entry<Property<?>, Comparable<?>> entry : _bs.m_61148_().entrySet()) {
					Property _property = _bso.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
					if (_property != null && _bso.m_61143_(_property) != null) {
						try {
							_bso = (BlockState) _bso.m_61124_(_property, (Comparable) entry.getValue());
						} catch (Exception e) {
						}
					}
				}
				// Flag 3 updates neighbours and also sends the change to clients.
				world.m_7731_(_bp, _bso, 3);
				if (!world.m_5776_()) {
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs1 = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getTileData().m_128347_("GrowthState", 0);
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs1, _bs1, 3);
				}
			}
		}
	}
}
