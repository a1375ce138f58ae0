/*
 * Reports the low-memory callback for a Context as a "low memory" line and ignores configuration
 * changes.
 */
package com.nearme.log.b.a;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.nearme.log.f.Reporter;

public final class MemoryReporter implements ComponentCallbacks {
    private final Reporter reporter;

    public MemoryReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * LogSdk passes the application context, so these callbacks stay registered for the life of
     * the process.
     */
    public void register(Context context) {
        context.registerComponentCallbacks(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onLowMemory() {
        reporter.report("low memory");
    }
}
