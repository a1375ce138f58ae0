package com.nearme.log.d;

import android.content.Context;

public final class b_2 {
    public static Context a;

    public static void a(Context context) {
        a = context;
    }
}
