/*
 * Codec helpers: JSON_ELEMENT is a codec for raw JSON trees, and mergeFlat builds one codec from a
 * base codec and a data codec.
 */
package zennotec.inventorymenu.util;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.util.ExtraCodecs;

public final class CodecUtils {
    public static final Codec<JsonElement> JSON_ELEMENT = ExtraCodecs.JSON;

    /**
     * Reading applies merge to the decoded pair, and writing splits the value with unwrap and
     * getData, so a round trip needs unwrap(merge(a, d)) to equal a and getData of it to give d.
     */
    public static <A, D> Codec<A> mergeFlat(Codec<A> base, Codec<D> data, BiFunction<A, D, A> merge,
                                            Function<A, A> unwrap, Function<A, D> getData) {
        return Codec.pair(base, data).xmap(
                pair -> merge.apply(pair.getFirst(), pair.getSecond()),
                value -> Pair.of(unwrap.apply(value), getData.apply(value))
        );
    }
}
