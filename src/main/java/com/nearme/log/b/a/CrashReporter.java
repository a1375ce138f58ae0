package com.nearme.log.b.a;

import android.content.Context;

import com.nearme.log.f.d_2;

public final class b_2 implements Thread.UncaughtExceptionHandler {
    private final d_2 a;
    private Thread.UncaughtExceptionHandler b;

    public b_2(d_2 reporter) {
        a = reporter;
    }

    public void a(Context context) {
        b = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        a.a("uncaught in " + t.getName() + ": " + e);
        if (b != null) b.uncaughtException(t, e);
    }
}
