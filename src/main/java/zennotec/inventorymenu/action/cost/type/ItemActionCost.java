/*
 * Charges a player a number of matching items, taken from the inventory and the crafting grid
 * slots. A match means the same item with the same data components. The item is described by an
 * identifier, a count and optional raw component JSON, which resolveItemStack turns into a
 * one-item stack for matching and for the placeholder name.
 */
package zennotec.inventorymenu.action.cost.type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.cost.ActionCost;
import zennotec.inventorymenu.action.cost.CostType;
import zennotec.inventorymenu.util.CodecUtils;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemActionCost(ItemActionCost.ItemCostData itemData) implements ActionCost {
    public static final MapCodec<ItemActionCost> CODEC =
            RecordCodecBuilder.mapCodec(
                    inst -> inst.group(
                            ItemCostData.CODEC.fieldOf("item").forGetter(ItemActionCost::itemData)
                    ).apply(inst, ItemActionCost::new)
            );

    @Override
    public CostType<?> getType() { return CostType.ITEM; }


    @Override
    public boolean check(ServerPlayer player, MinecraftServer server) {
        int amount = itemData.count();
        // A count of zero or less always passes. Otherwise a maximum of 0 makes
        // clearOrCountMatchingItems only count matches, so nothing is removed here.
        return amount <= 0 || player.getInventory().clearOrCountMatchingItems(
                matchesCost(),
                0,
                player.inventoryMenu.getCraftSlots()
        ) >= amount;
    }

    @Override
    public void apply(ServerPlayer player, MinecraftServer server) {
        int amount = itemData.count();
        if (amount <= 0) return;
        // Removes up to amount matching items; for example, a count of 3 with 5 matches held
        // leaves 2.
        player.getInventory().clearOrCountMatchingItems(
                matchesCost(),
                amount,
                player.inventoryMenu.getCraftSlots()
        );
        // Sends the changed slots to the client and tells the inventory menu that its slots
        // changed.
        player.containerMenu.broadcastChanges();
        player.inventoryMenu.slotsChanged(player.getInventory());
    }

    /**
     * The stack is resolved once for each predicate, and stack size is ignored when matching.
     */
    private Predicate<ItemStack> matchesCost() {
        var itemStack = itemData.resolveItemStack();
        return (stack) -> ItemStack.isSameItemSameComponents(stack, itemStack);
    }

    @Override
    public String placeholderText() {
        // For a count of 3 and a hover name of Diamond this gives "3 Diamond".
        return itemData.count()+" "+itemData.resolveItemStack().getHoverName().getString();
    }

    public record ItemCostData(Identifier id, int count, Optional<JsonElement> components) {
        /**
         * Only a positive count is accepted, and it defaults to 1 when absent.
         */
        public static final Codec<ItemCostData> CODEC =
                RecordCodecBuilder.create(inst ->
                        inst.group(
                                Identifier.CODEC.fieldOf("id").forGetter(ItemCostData::id),
                                ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(ItemCostData::count),
                                CodecUtils.JSON_ELEMENT.optionalFieldOf("components").forGetter(ItemCostData::components)
                        ).apply(inst, ItemCostData::new));

        public ItemStack resolveItemStack() {
            // With components, the stack is parsed from a JSON object with count 1, and a parse
            // failure throws IllegalStateException. deepCopy gives the new object its own copy of
            // the components rather than sharing the stored element.
            if (components.isPresent()) {
                JsonObject json = new JsonObject();
                json.addProperty("id", id.toString());
                json.addProperty("count", 1);
                json.add("components", components.get().deepCopy());
                return ItemStack.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(IllegalStateException::new);
            }
            Item item = BuiltInRegistries.ITEM.getValue(id());
            return new ItemStack(item, 1);
        }
    }
}
