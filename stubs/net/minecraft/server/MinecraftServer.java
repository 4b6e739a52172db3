// Stand-in for Minecraft's server: only its scoreboard.
package net.minecraft.server;

public class MinecraftServer {
    private final ServerScoreboard scoreboard = new ServerScoreboard();

    public ServerScoreboard getScoreboard() { return scoreboard; }
}
