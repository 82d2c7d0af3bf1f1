/*
 * On each left-click of a block, checks which scythe tier tag the clicking entity's m_21205_ stack
 * carries. It then calls ScytheVeinProcedure.execute at the clicked position with a level from 4
 * (advanced) down to 1 (primary). When that call returns true, the same stack's m_41629_ is called
 * with 1 and a new Random. If that also returns true, the stack gets m_41774_(1) and then
 * m_41721_(0). The public five-argument overload lets other code run the same logic without an
 * event.
 */
package cn.cp.bop.procedures;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LeftClickBusProcedure {
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// The clicked block's integer coordinates are widened to double and passed on unchanged.
		execute(event, event.getWorld(), event.getPos().m_123341_(), event.getPos().m_123342_(),
				event.getPos().m_123343_(), event.getPlayer());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Passes a null event; the private method never reads it, so the result matches the event
		// path.
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Entities that are not living fall back to ItemStack.f_41583_. Every later use repeats
		// the same conditional, so each call sees whatever stack m_21205_ returns at that moment.
		if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21205_()
				: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("cp_bop:advanced_scythes")))) {
			// Tags are checked from advanced down to primary and only the first match runs. An
			// item in several tier tags therefore gets the highest level; for example, advanced
			// plus diamond yields 4.
			if (ScytheVeinProcedure.execute(world, x, y, z, 4)) {
				// m_41629_ is reached only when the vein call returns true; a false result leaves
				// the stack untouched.
				if ((entity instanceof LivingEntity _livEnt
						? _livEnt.m_21205_()
						: ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41774_(1);
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41721_(0);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21205_()
				: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("cp_bop:diamond_scythes")))) {
			if (ScytheVeinProcedure.execute(world, x, y, z, 3)) {
				if ((entity instanceof LivingEntity _livEnt
						? _livEnt.m_21205_()
						: ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41774_(1);
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41721_(0);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21205_()
				: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("cp_bop:intermediate_scythes")))) {
			if (ScytheVeinProcedure.execute(world, x, y, z, 2)) {
				if ((entity instanceof LivingEntity _livEnt
						? _livEnt.m_21205_()
						: ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41774_(1);
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41721_(0);
				}
			}
		} else if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21205_()
				: ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("cp_bop:primary_scythes")))) {
			// Items in none of the four tags fall through without any call.
			if (ScytheVeinProcedure.execute(world, x, y, z, 1)) {
				if ((entity instanceof LivingEntity _livEnt
						? _livEnt.m_21205_()
						: ItemStack.f_41583_).m_41629_(1, new Random(), null)) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41774_(1);
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_41721_(0);
				}
			}
		}
	}
}
