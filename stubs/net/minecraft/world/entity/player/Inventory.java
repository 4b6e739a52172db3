// Stand-in for Minecraft's Inventory, and for the crafting grid.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) { return items.add(stack); }

    /**
     * Searches this list and craftSlots only; Minecraft's also takes the item carried on the
     * cursor.
     */
    public int clearOrCountMatchingItems(Predicate<ItemStack> matches, int maxCount, Inventory craftSlots) {
        int found = 0;
        for (Inventory inventory : List.of(this, craftSlots)) {
            for (ItemStack stack : inventory.items) {
                if (!matches.test(stack)) continue;
                int taken = maxCount == 0 ? stack.getCount() : Math.min(stack.getCount(), maxCount - found);
                if (maxCount != 0) stack.shrink(taken);
                found += taken;
            }
            inventory.items.removeIf(stack -> stack.getCount() <= 0);
        }
        return found;
    }

    @Override
    public String toString() { return items.toString(); }
}
