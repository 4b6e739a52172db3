// Stand-in for Minecraft's ComponentSerialization: a JSON string.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;

public final class ComponentSerialization {
    /**
     * Only JSON strings are read here; Minecraft's codec also takes text objects and lists.
     */
    public static final Codec<Component> CODEC = Codec.STRING.xmap(Component::literal, Component::getString);
}
