// Stand-in for Minecraft's InventoryMenu; updates go to no client.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu {
    private final Inventory craftSlots = new Inventory();

    public Inventory getCraftSlots() { return craftSlots; }

    public void slotsChanged(Inventory container) { }

    public void broadcastChanges() { }
}
