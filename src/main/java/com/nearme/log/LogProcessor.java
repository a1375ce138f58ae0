package com.nearme.log;

import android.util.Log;

import java.io.IOException;

public final class f_2 implements a_2 {
    private final com.nearme.log.a.b_2 a;
    private int b, c;

    // A null appender writes no file, only to logcat.
    public f_2(com.nearme.log.a.b_2 appender) {
        a = appender;
    }

    public void a(int fileLevel) {
        b = fileLevel;
    }

    public void b(int consoleLevel) {
        c = consoleLevel;
    }

    @Override
    public void a(int level, String tag, String message) {
        if (level >= c || b_2.b()) Log.println(level, tag, message);
        if (a == null || level < b) return;
        try {
            a.a(level + " " + tag + ": " + message);
        } catch (IOException e) {
            Log.w(tag, e);
        }
    }
}
