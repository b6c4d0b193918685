// Stand-in for Minecraft's ServerPlayer; tick() posts the tick events.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerPlayer extends Player {
    public final UUID uuid = UUID.randomUUID();
    public final Inventory inventory = new Inventory();
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public Vec3 position, motion;
    public boolean onGround, fallFlying, inWater, inLava, spectator, creative, alive = true;
    public float fallDistance;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    /**
     * Only posts a START and then an END tick event, with none of the game's own per-tick player
     * updates between them.
     */
    public void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, this));
        }
    }

    public ServerLevel serverLevel() { return level; }
    public UUID getUUID() { return uuid; }
    public boolean onGround() { return onGround; }
    public boolean isFallFlying() { return fallFlying; }
    public void stopFallFlying() { fallFlying = false; }
    public boolean isInWater() { return inWater; }
    public boolean isInLava() { return inLava; }
    public boolean isAlive() { return alive; }
    public boolean isSpectator() { return spectator; }
    public boolean isCreative() { return creative; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getOffhandItem() { return inventory.getItem(40); }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ()));
    }

    /**
     * Ignores the level, the relative flags and the rotations and only sets the position; the game
     * also changes dimension and rotation.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot) {
        position = new Vec3(x, y, z);
    }

    // Slots 0-35 main, 36-39 armour, 40 offhand.
    public static class Inventory {
        public final ItemStack[] items = new ItemStack[41];

        { Arrays.fill(items, new ItemStack(null, 0)); }

        public int getContainerSize() { return items.length; }
        public ItemStack getItem(int slot) { return items[slot]; }
        public void removeItem(int slot, int count) { items[slot].shrink(count); }
    }
}
