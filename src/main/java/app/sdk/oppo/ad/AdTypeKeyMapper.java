/*
 * Any type whose name starts with NATIVE, such as NATIVE_BANNER_AD, maps to the key, and every
 * other type maps to null.
 */
package app.sdk.oppo.ad;

import app.sdk.ads.AdType;

import java.util.function.Function;

// Native ad types carry their maximum effective show count under "maxShowCount".
public enum AdTypeKeyMapper implements Function<AdType, String> {
    INSTANCE;

    @Override
    public String apply(AdType type) {
        return type.name().startsWith("NATIVE") ? "maxShowCount" : null;
    }
}
