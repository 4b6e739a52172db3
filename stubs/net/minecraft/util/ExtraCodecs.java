// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    /**
     * Checks reads only; Minecraft also checks writes.
     */
    public static final Codec<Integer> POSITIVE_INT = Codec.INT.comapFlatMap(value -> value > 0
            ? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value), value -> value);
    public static final Codec<JsonElement> JSON = new Codec<>(JsonElement::deepCopy, JsonElement::deepCopy);
}
