/*
 * Passes each report string straight to a FileAppender. An IOException is logged as a warning and
 * swallowed, so a failed write never reaches the caller.
 */
package com.nearme.log.f;

import android.util.Log;

import com.nearme.log.a.FileAppender;

import java.io.IOException;

// Writes each report as a line, at once, on the caller's thread.
public final class ReportWriter implements Reporter {
    private final FileAppender appender;

    public ReportWriter(FileAppender appender) {
        this.appender = appender;
    }

    @Override
    public void report(String report) {
        try {
            appender.append(report);
        } catch (IOException e) {
            Log.w("log", e);
        }
    }
}
