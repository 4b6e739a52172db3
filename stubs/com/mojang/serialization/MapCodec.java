// Stand-in for DataFixerUpper's MapCodec, JSON objects only.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Reads gson objects only, not DataFixerUpper's MapLike over any format.
 */
public record MapCodec<A>(Function<JsonObject, A> reader, Function<A, JsonObject> writer) {
    public static <A> MapCodec<A> unit(A value) { return new MapCodec<>(json -> value, written -> new JsonObject()); }

    public Codec<A> codec() {
        return new Codec<>(json -> json instanceof JsonObject object ? reader.apply(object) : Codec.fail("Not an object: " + json), writer::apply);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
