/*
 * Maps a seed item to a yellow, translated growth-condition label by testing the item's tags in a
 * fixed order.
 */
package cn.cp.bop.procedures;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

public class GrowthConditionInfoProcedure {
	public static String execute(ItemStack itemstack) {
		String condition;
		// The tests run top to bottom and stop at the first tag the stack belongs to, so a seed
		// tagged both biomass and end reports biomass. Each test builds a fresh tag key from its
		// ResourceLocation.
		if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_biomass")))) {
			condition = new TranslatableComponent("condition.growth.biomass").getString();
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_end")))) {
			condition = new TranslatableComponent("condition.growth.end").getString();
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_marine")))) {
			condition = new TranslatableComponent("condition.growth.marine").getString();
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_nether")))) {
			condition = new TranslatableComponent("condition.growth.nether").getString();
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_overworld")))) {
			condition = new TranslatableComponent("condition.growth.overworld").getString();
		} else if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_sweet")))) {
			condition = new TranslatableComponent("condition.growth.sweet").getString();
		} else {
			// A stack in none of the six tags gets the unknown label rather than an empty string.
			condition = new TranslatableComponent("condition.growth.unknown").getString();
		}
		// The §e prefix is the Minecraft formatting code for yellow, so callers get a string that
		// is already coloured.
		return "§e" + condition;
	}
}
