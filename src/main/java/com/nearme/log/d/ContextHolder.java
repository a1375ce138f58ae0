/*
 * Keeps one process-wide Context that init sets and any code reads statically.
 */
package com.nearme.log.d;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }
}
