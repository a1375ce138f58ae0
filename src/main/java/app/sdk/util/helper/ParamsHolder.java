/*
 * Chainable bag of values keyed by string and read back with a caller-chosen type.
 */
package app.sdk.util.helper;

import java.util.HashMap;
import java.util.Map;

public class ParamsHolder {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * def comes back only for an absent key, so a key put with null returns null. The cast is
     * unchecked, and a wrong T fails later at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        return (T) values.getOrDefault(key, def);
    }

    public ParamsHolder put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
