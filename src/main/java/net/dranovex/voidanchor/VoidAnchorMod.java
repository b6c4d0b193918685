package net.dranovex.voidanchor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(VoidAnchorMod.MOD_ID)
public class VoidAnchorMod {

    public static final String MOD_ID = "voidanchor";

    /**
     * Keyed by player UUID and dimension, and never cleared here.
     */
    private static final Map<List<?>, Vec3> LAST_SAFE_POSITIONS = new HashMap<>();

    public VoidAnchorMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The player tick event fires at both START and END. Acting only on END runs the check
        // once per tick, after movement has been applied.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.level().isClientSide()) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel world = player.serverLevel();
        UUID uuid = player.getUUID();

        // 1. Track the last safe position (standing on solid ground, not in fluid)
        if (player.onGround() && !player.isFallFlying() && !player.isInWater() && !player.isInLava()) {
            BlockPos standingPos = player.blockPosition().below();
            if (world.getBlockState(standingPos).isSolid()) {
                LAST_SAFE_POSITIONS.put(List.of(uuid, world.dimension()), player.position());
            }
        }

        // 2. Detect void fall — player is more than 14 blocks below the world's minimum build height and still falling
        int bottomY = world.getMinBuildHeight();
        // With a minimum build height of -64, this triggers below Y -78 while the player is moving
        // down faster than 0.3 blocks per tick.
        boolean isFallingIntoVoid = player.getY() < (bottomY - 14) && player.getDeltaMovement().y < -0.3;

        if (!isFallingIntoVoid) return;
        if (!player.isAlive() || player.isSpectator()) return;

        // 3. Check for a Totem of Undying in the offhand or inventory
        int totemSlot = findTotemSlot(player);
        // Without a totem nothing is done, so the fall continues as usual.
        if (totemSlot == -1) return;

        // 4. Consume the totem (only if not in creative)
        if (!player.isCreative()) {
            // Creative players are still rescued but keep the totem.
            consumeTotem(player, totemSlot);
        }

        // 5. Teleport the player back to the last safe position
        Vec3 safePos = LAST_SAFE_POSITIONS.getOrDefault(List.of(uuid, world.dimension()), new Vec3(player.getX(), bottomY + 10, player.getZ()));
        if (player.isFallFlying()) {
            player.stopFallFlying();
        }
        // The 0.5 lift raises the player above the stored foot position. Without a recorded
        // position, the fallback stays in the current column at the minimum build height plus 10,
        // e.g. Y -54.
        player.teleportTo(world, safePos.x, safePos.y + 0.5, safePos.z, Collections.emptySet(), player.getYRot(), player.getXRot());
        player.setDeltaMovement(0, 0, 0);
        // Clearing velocity and fall distance stops the fall speed or accumulated distance from
        // causing damage after the teleport.
        player.fallDistance = 0f;

        // 6. Apply recovery status effects
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
        // Durations are in ticks (800 = 40 s). Amplifier 1 means level II.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 800, 1));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 200, 0));

        // 7. Play the totem sound and spawn particles
        world.playSound(null, safePos.x, safePos.y, safePos.z, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.5f, 1.0f);
        world.sendParticles(
            ParticleTypes.TOTEM_OF_UNDYING,
            safePos.x, safePos.y + 1.0, safePos.z,
            50, 0.5, 0.5, 0.5, 0.15
        );
        world.sendParticles(
            ParticleTypes.PORTAL,
            safePos.x, safePos.y + 1.0, safePos.z,
            30, 0.5, 1.0, 0.5, 0.2
        );
    }

    /**
     * Find a Totem of Undying in the player's inventory.
     * Checks offhand first (highest priority), then general inventory.
     * @return the slot index (40 for offhand, otherwise the inventory slot), or -1 if not found
     */
    private static int findTotemSlot(ServerPlayer player) {
        if (player.getOffhandItem().is(Items.TOTEM_OF_UNDYING)) {
            return 40;
        }
        // The container size also covers armor and offhand slots, not just the main inventory.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(Items.TOTEM_OF_UNDYING)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Consume one Totem of Undying from the specified slot.
     * Offhand (slot 40) is handled differently from inventory slots.
     */
    private static void consumeTotem(ServerPlayer player, int slot) {
        if (slot == 40) {
            // This shrinks the live offhand stack in place, leaving it empty at count 0.
            player.getOffhandItem().shrink(1);
        } else {
            player.getInventory().removeItem(slot, 1);
        }
    }
}
