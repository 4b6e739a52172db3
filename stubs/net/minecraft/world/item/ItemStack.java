// Stand-in for Minecraft's ItemStack, components as JSON.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public class ItemStack {
    /**
     * Accepts any JSON as components; Minecraft checks each against its registered component type.
     */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Identifier.CODEC.fieldOf("id").forGetter(stack -> stack.item.id()),
            ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(stack -> stack.count),
            ExtraCodecs.JSON.optionalFieldOf("components", new JsonObject()).forGetter(stack -> stack.components)
    ).apply(inst, (id, count, components) -> new ItemStack(BuiltInRegistries.ITEM.getValue(id), count, components)));

    private final Item item;
    private int count;
    private final JsonElement components;

    public ItemStack(Item item, int count) { this(item, count, new JsonObject()); }

    private ItemStack(Item item, int count, JsonElement components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item.equals(b.item) && a.components.equals(b.components); }

    public int getCount() { return count; }

    public void shrink(int amount) { count -= amount; }

    /**
     * Always the id's path, ignoring any name in components.
     */
    public Component getHoverName() { return Component.literal(item.id().path()); }

    @Override
    public String toString() { return count + " " + item.id() + " " + components; }
}
