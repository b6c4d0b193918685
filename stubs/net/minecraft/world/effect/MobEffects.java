// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public enum MobEffects { REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, SLOW_FALLING }
