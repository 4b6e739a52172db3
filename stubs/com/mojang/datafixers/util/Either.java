// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * Unset side gives null, unlike DataFixerUpper's Optional.empty().
 */
public record Either<L, R>(boolean isLeft, L left, R right) {
    public static <L, R> Either<L, R> left(L value) { return new Either<>(true, value, null); }

    public static <L, R> Either<L, R> right(R value) { return new Either<>(false, null, value); }

    public <T> T map(Function<? super L, ? extends T> leftMapper, Function<? super R, ? extends T> rightMapper) {
        return isLeft ? leftMapper.apply(left) : rightMapper.apply(right);
    }
}
