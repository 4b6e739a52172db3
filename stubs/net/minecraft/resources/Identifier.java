// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public record Identifier(String namespace, String path) {
    /**
     * Accepts any characters; Minecraft rejects invalid ones.
     */
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(text -> {
        String[] parts = (text.contains(":") ? text : "minecraft:" + text).split(":", 2);
        return new Identifier(parts[0], parts[1]);
    }, Identifier::toString);

    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
