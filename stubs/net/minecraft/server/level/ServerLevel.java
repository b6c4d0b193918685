// Stand-in for Minecraft's ServerLevel: flat, solid below Y 0; prints sounds and particles.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * Whether a block is solid depends only on Y here; in Minecraft it depends on the block stored at
 * that position.
 */
public class ServerLevel {
    public record BlockState(boolean isSolid) {}

    public boolean isClientSide() { return false; }
    public Object dimension() { return this; }
    public int getMinBuildHeight() { return -64; }
    public BlockState getBlockState(BlockPos pos) { return new BlockState(pos.y() < 0); }

    public void playSound(Player player, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
        System.out.printf("%s at %.1f %.1f %.1f%n", sound, x, y, z);
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("%d %s at %.1f %.1f %.1f%n", count, type, x, y, z);
    }
}
