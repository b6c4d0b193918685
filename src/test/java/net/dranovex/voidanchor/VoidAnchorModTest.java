/*
 * Ticks a stub player through the mod and compares one summary string: with a totem, a player
 * falling at Y -80 is put half a block above ground it stood on, its motion and fall distance are
 * cleared, four effects are added and the totem is used; without a totem nothing changes.
 */
package net.dranovex.voidanchor;

import static org.junit.Assert.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.Test;

public class VoidAnchorModTest {

    static { new VoidAnchorMod(); }

    /**
     * JUnit makes a new instance for each test, so player state carries over only between calls
     * inside one test.
     */
    final ServerPlayer player = new ServerPlayer(new ServerLevel());

    // On the ground at x 1.5 when y is 0, else at x 7.5. Gives x y, motion, fall, effects, totems.
    String tick(double y, double motionY) {
        player.onGround = y == 0;
        player.position = new Vec3(y == 0 ? 1.5 : 7.5, y, 0);
        player.motion = new Vec3(0, motionY, 0);
        // Set again on every tick, so 9.0 in the result means no rescue happened.
        player.fallDistance = 9;
        player.tick();
        ItemStack[] items = player.inventory.items;
        // The two counts are joined as text: "10" means one totem in slot 0 and none in the
        // offhand.
        return player.getX() + " " + player.getY() + " " + player.motion.y + " " + player.fallDistance + " "
            + player.effects.size() + " " + items[0].count + items[40].count;
    }

    String rescue(int... totemSlots) {
        for (int slot : totemSlots) player.inventory.items[slot] = new ItemStack(Items.TOTEM_OF_UNDYING, 1);
        tick(0, 0);
        return tick(-80, -1);
    }

    @Test
    public void rescuesToKeptGroundUsingTotem() {
        assertEquals("1.5 0.5 0.0 0.0 4 00", rescue(0));
    }

    @Test
    public void leavesPlayerWithoutTotemFalling() {
        assertEquals("7.5 -80.0 -1.0 9.0 0 00", rescue());
    }

    @Test
    public void rescueRules() {
        player.inWater = true;
        assertEquals("water ground not kept, offhand first", "7.5 -53.5 0.0 0.0 4 10", rescue(0, 40));
        assertEquals("too slow for a void fall", "7.5 -78.5 -0.3 9.0 4 10", tick(-78.5, -0.3));
        player.creative = true;
        assertEquals("creative keeps the totem", "7.5 -53.5 0.0 0.0 8 10", tick(-80, -1));
    }
}
