// Stand-in for Minecraft's item registry.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static final class ItemRegistry {
        /**
         * Unknown ids yield items, not air.
         */
        public Item getValue(Identifier id) { return new Item(id); }
    }
}
