package com.nearme.log.f;

import android.util.Log;

import com.nearme.log.a.b_2;

import java.io.IOException;

// Writes each report as a line, at once, on the caller's thread.
public final class c_2 implements d_2 {
    private final b_2 a;

    public c_2(b_2 appender) {
        a = appender;
    }

    @Override
    public void a(String report) {
        try {
            a.a(report);
        } catch (IOException e) {
            Log.w("log", e);
        }
    }
}
