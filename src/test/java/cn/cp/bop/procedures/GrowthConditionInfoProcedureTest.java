/*
 * Tests GrowthConditionInfoProcedure, which turns a seed item's cp_lib:crop_seeds_<condition> tags
 * into a label with the yellow § formatting code. One tag gives its localised name. With marine
 * and biomass both tagged the result is Biomass, so biomass is checked first. No tag, or the empty
 * stack, gives Unknown.
 */
package cn.cp.bop.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

class GrowthConditionInfoProcedureTest {
	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
	}

	private static ItemStack seeds(String... conditions) {
		Item item = new Item(0);
		for (String condition : conditions)
			ItemTags.create(new ResourceLocation("cp_lib:crop_seeds_" + condition)).bind(item);
		return new ItemStack(item, 1);
	}

	@Test
	void labelsASeedWithItsConditionFromTheLanguageFile() {
		assertEquals("§eNether", GrowthConditionInfoProcedure.execute(seeds("nether")));
	}

	@Test
	void theEarliestTagWinsAndOthersAreUnknown() {
		assertEquals("§eBiomass", GrowthConditionInfoProcedure.execute(seeds("marine", "biomass")));
		assertEquals("§eUnknown", GrowthConditionInfoProcedure.execute(seeds()));
		assertEquals("§eUnknown", GrowthConditionInfoProcedure.execute(ItemStack.f_41583_));
	}
}
