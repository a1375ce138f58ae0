/*
 * Small Optional-like holder whose value field stays publicly writable.
 */
package app.sdk.util.helper;

import java.util.function.Function;

public final class Maybe<T> {
    public T value;

    public static <T> Maybe<T> ofNullable(T value) {
        Maybe<T> maybe = new Maybe<>();
        maybe.value = value;
        return maybe;
    }

    /**
     * The mapper runs only on a non-null value, and a null result also gives an empty Maybe:
     * ofNullable(null).map(f).orElse(x) returns x without calling f.
     */
    public <R> Maybe<R> map(Function<? super T, ? extends R> mapper) {
        return ofNullable(value == null ? null : mapper.apply(value));
    }

    public T orElse(T other) {
        return value == null ? other : value;
    }
}
