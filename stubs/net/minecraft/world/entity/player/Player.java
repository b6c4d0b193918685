// Stand-in for Minecraft's Player: a player in a level.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;

public class Player {
    public ServerLevel level;

    public ServerLevel level() { return level; }
}
