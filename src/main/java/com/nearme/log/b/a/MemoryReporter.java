package com.nearme.log.b.a;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.nearme.log.f.d_2;

public final class e_2 implements ComponentCallbacks {
    private final d_2 a;

    public e_2(d_2 reporter) {
        a = reporter;
    }

    public void a(Context context) {
        context.registerComponentCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onLowMemory() {
        a.a("low memory");
    }
}
