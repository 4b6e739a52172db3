// Stand-in for DataFixerUpper's Codec, on gson's JsonElement only.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Unlike DataFixerUpper's Codec, an interface usable with any DynamicOps, this works on gson trees
 * only, and its readers report errors by throwing IllegalArgumentException.
 */
public record Codec<A>(Function<JsonElement, A> reader, Function<A, JsonElement> writer) {
    public static final Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    public static final Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    public static final Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get, Function<A, JsonElement> write) {
        return new Codec<>(json -> json instanceof JsonPrimitive value && is.test(value) ? get.apply(value) : fail("Wrong value: " + json), write);
    }

    static <T> T fail(String message) { throw new IllegalArgumentException(message); }

    private static JsonObject merge(JsonElement first, JsonElement second) {
        first.getAsJsonObject().asMap().putAll(second.getAsJsonObject().asMap());
        return first.getAsJsonObject();
    }

    /**
     * Ignores ops, and only an IllegalArgumentException becomes an error result; any other
     * exception from a reader escapes.
     */
    public DataResult<A> parse(JsonOps ops, JsonElement input) {
        try {
            return DataResult.success(reader.apply(input));
        } catch (IllegalArgumentException e) {
            return DataResult.error(e::getMessage);
        }
    }

    /**
     * Always a success with ops ignored, where DataFixerUpper's encodeStart can return an error
     * result.
     */
    public DataResult<JsonElement> encodeStart(JsonOps ops, A value) { return DataResult.success(writer.apply(value)); }

    public static <A> Codec<List<A>> list(Codec<A> codec) {
        return new Codec<>(json -> json instanceof JsonArray array ? array.asList().stream().map(codec.reader).toList() : fail("Not a list: " + json),
                values -> values.stream().map(codec.writer).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
    }

    public static <F, S> Codec<Either<F, S>> xor(Codec<F> first, Codec<S> second) {
        return new Codec<>(json -> {
            DataResult<F> left = first.parse(JsonOps.INSTANCE, json);
            DataResult<S> right = second.parse(JsonOps.INSTANCE, json);
            if (left.message() == null) return right.message() == null ? fail("Both alternatives read: " + json) : Either.left(left.value());
            return right.message() == null ? Either.right(right.value()) : fail(left.message() + "; " + right.message());
        }, either -> either.map(first.writer, second.writer));
    }

    public static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
        return new Codec<>(json -> Pair.of(first.reader.apply(json), second.reader.apply(json)),
                pair -> merge(first.writer.apply(pair.getFirst()), second.writer.apply(pair.getSecond())));
    }

    public <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) {
        return new Codec<>(json -> to.apply(reader.apply(json)), value -> writer.apply(from.apply(value)));
    }

    public <S> Codec<S> comapFlatMap(Function<A, DataResult<S>> to, Function<S, A> from) {
        return xmap(value -> to.apply(value).getOrThrow(IllegalArgumentException::new), from);
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(json -> json.has(name) ? reader.apply(json.get(name)) : fail("No key " + name + " in " + json), value -> {
            JsonObject object = new JsonObject();
            object.add(name, writer.apply(value));
            return object;
        });
    }

    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>(json -> json.has(name) ? Optional.of(field.reader().apply(json)) : Optional.empty(),
                value -> value.map(field.writer()).orElseGet(JsonObject::new));
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> field = optionalFieldOf(name);
        return new MapCodec<>(json -> field.reader().apply(json).orElse(defaultValue),
                value -> field.writer().apply(Optional.of(value).filter(v -> !v.equals(defaultValue))));
    }

    public <E> Codec<E> dispatch(Function<E, A> type, Function<A, MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    @SuppressWarnings("unchecked")
    public <E> Codec<E> dispatch(String key, Function<E, A> type, Function<A, MapCodec<? extends E>> codec) {
        MapCodec<A> keyField = fieldOf(key);
        return new MapCodec<E>(json -> codec.apply(keyField.reader().apply(json)).reader().apply(json), value -> merge(
                keyField.writer().apply(type.apply(value)), ((MapCodec<E>) codec.apply(type.apply(value))).writer().apply(value))).codec();
    }
}
