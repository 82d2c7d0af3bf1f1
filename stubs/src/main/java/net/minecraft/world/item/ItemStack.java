// Stand-in for the host (Minecraft 1.18.2, Forge 40), not its code: only what cp_bop and the host's part use.
package net.minecraft.world.item;

import java.util.Random;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	public final Item item;
	public int count;
	public int damage;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return tag.contains(item);
	}

	/** Adds the damage; true when that breaks the stack. A stack that takes no damage is left alone. */
	public boolean m_41629_(int amount, Random random, Player player) {
		// The random is unused here; the game uses it to let Unbreaking cancel points of damage.
		if (item == null || item.maxDamage <= 0)
			return false;
		damage += amount;
		return damage >= item.maxDamage;
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public void m_41721_(int damage) {
		this.damage = damage;
	}
}
