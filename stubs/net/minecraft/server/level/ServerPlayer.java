// Stand-in for Minecraft's ServerPlayer; messages are printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

public class ServerPlayer {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public InventoryMenu containerMenu = inventoryMenu;
    public int experienceLevel;
    public int totalExperience;
    private final ServerLevel level;
    private final String name;
    private final Inventory inventory = new Inventory();

    public ServerPlayer(MinecraftServer server, String name) {
        this.level = new ServerLevel(server);
        this.name = name;
    }

    public ServerLevel level() { return level; }

    public String getScoreboardName() { return name; }

    public Inventory getInventory() { return inventory; }

    /**
     * Only adds; Minecraft also floors the level at zero.
     */
    public void giveExperienceLevels(int levels) { experienceLevel += levels; }

    /**
     * Changes only totalExperience; Minecraft also moves progress and levels.
     */
    public void giveExperiencePoints(int points) { totalExperience += points; }

    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println(name + (overlay ? " (overlay): " : ": ") + message.getString());
    }
}
