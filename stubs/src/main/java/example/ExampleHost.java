// The example host, part of the stand-in for Minecraft and Forge: loads cp_bop as the game would and shows its jobs.
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class ExampleHost {
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		for (String biome : args.length > 0 ? args : new String[] {"minecraft:plains", "minecraft:the_end"}) {
			BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation(biome));
			MinecraftForge.EVENT_BUS.post(event);
			var features = event.getGeneration().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
			System.out.println(biome + ": " + features.size() + " ore features");
			for (Holder<PlacedFeature> placed : features) {
				OreConfiguration ore = (OreConfiguration) placed.value().feature().value().config();
				System.out.printf("  %s %s vein size %d, ore %s%n", placed.key(), placed.value().placement(), ore.size(),
						ForgeRegistries.BLOCKS.getKey(ore.state().m_60734_()));
			}
		}
		Block wheat = new Block();
		ForgeRegistries.BLOCKS.register(new ResourceLocation("wheat"), wheat);
		BlockTags.create(new ResourceLocation("minecraft:crops")).bind(wheat);
		// Item here takes its maximum damage as the only constructor argument, unlike Minecraft,
		// where an Item is built from Item.Properties and durability is set there.
		Item scythe = new Item(250);
		ItemTags.create(new ResourceLocation("cp_bop:primary_scythes")).bind(scythe);
		// ServerLevel here needs only a server, unlike Minecraft, whose constructor also takes the
		// level's data and settings.
		ServerLevel level = new ServerLevel(new MinecraftServer());
		Player player = new Player(level);
		player.mainHand = new ItemStack(scythe, 1);
		for (int x = 0; x < 4; x++)
			level.m_7731_(new BlockPos(x, 64, 0), wheat.m_49966_(), 3);
		System.out.println("Left-click on wheat at 0,64,0 with a primary scythe, wheat at x 0 to 3:");
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, new BlockPos(0, 64, 0)));
		for (int x = 0; x < 4; x++)
			System.out.println("  " + x + ",64,0: " + (level.m_8055_(new BlockPos(x, 64, 0)).m_60734_() == wheat ? "stands" : "broke"));
		System.out.println("  scythe damage " + player.mainHand.damage + " of " + scythe.maxDamage);
	}
}
