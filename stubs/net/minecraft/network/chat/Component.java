// Stand-in for Minecraft's Component: plain text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting style) {
    public static Component literal(String text) { return new Component(text, null); }

    /**
     * Replaces the format instead of merging.
     */
    public Component withStyle(ChatFormatting format) { return new Component(getString, format); }
}
