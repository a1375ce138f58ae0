/*
 * Mutable one-value box; ofNullable stores any value, null included, in a new holder.
 */
package sdk.platform.core.util;

public final class ValueHolder {
    public Object value;

    public static ValueHolder ofNullable(Object value) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }
}
