// Does the game's part: loads the mod, ticks a player on the ground, then in the void.
package net.dranovex.voidanchor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class Example {
    public static void main(String[] args) {
        // The mod is constructed before either tick, and no reference to the instance is kept
        // here.
        new VoidAnchorMod();
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        player.inventory.items[5] = new ItemStack(Items.TOTEM_OF_UNDYING, 1);
        player.position = new Vec3(8.5, 0, -3.5);
        player.onGround = true;
        player.tick();
        player.onGround = false;
        player.position = new Vec3(20.5, -80, 4.5);
        player.motion = new Vec3(0, -1, 0);
        player.tick();
        System.out.println(player.getX() + " " + player.getY() + " " + player.getZ() + ", totems "
            + player.inventory.items[5].count + ", " + player.effects);
    }
}
