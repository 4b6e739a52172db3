// Stand-in for DataFixerUpper's RecordCodecBuilder, one to three fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * group takes one to three fields here, while DataFixerUpper's takes up to sixteen.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    private JsonObject write(O value) { return field.writer().apply(getter.apply(value)); }

    private static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return new MapCodec<>(json -> constructor.apply(fields.stream().map(field -> (Object) field.field().reader().apply(json)).toList()), value -> {
            JsonObject object = new JsonObject();
            fields.forEach(field -> object.asMap().putAll(field.write(value).asMap()));
            return object;
        });
    }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return (inst, constructor) -> build(List.of(a), v -> constructor.apply((A) v.get(0)));
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return (inst, constructor) -> build(List.of(a, b), v -> constructor.apply((A) v.get(0), (B) v.get(1)));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return (inst, constructor) -> build(List.of(a, b, c), v -> constructor.apply((A) v.get(0), (B) v.get(1), (C) v.get(2)));
        }
    }

    public interface P1<O, A> { MapCodec<O> apply(Instance<O> inst, Function<A, O> constructor); }

    public interface P2<O, A, B> { MapCodec<O> apply(Instance<O> inst, BiFunction<A, B, O> constructor); }

    public interface P3<O, A, B, C> { MapCodec<O> apply(Instance<O> inst, Function3<A, B, C, O> constructor); }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
}
