/*
 * Records uncaught exceptions through a Reporter, then passes them on to the default handler that
 * was installed before it.
 */
package com.nearme.log.b.a;

import android.content.Context;

import com.nearme.log.f.Reporter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Reporter reporter;
    private Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Call once: it captures the current default handler as previous before replacing it. context
     * is not used.
     */
    public void register(Context context) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The report comes first, so the line is recorded before the previous handler, which may
        // end the process, runs. The text is the throwable's toString, without a stack trace.
        reporter.report("uncaught in " + t.getName() + ": " + e);
        if (previous != null) previous.uncaughtException(t, e);
    }
}
