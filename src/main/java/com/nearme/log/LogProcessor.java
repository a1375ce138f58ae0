/*
 * Logger that prints each message to logcat and, when it has a FileAppender, also writes it to the
 * day file as "level tag: message". Levels are compared as plain ints against Android's Log
 * priority constants.
 */
package com.nearme.log;

import android.util.Log;

import com.nearme.log.a.FileAppender;

import java.io.IOException;

public final class LogProcessor implements Logger {
    private final FileAppender appender;
    /**
     * Both start at 0, below every Log priority, so until they are set every message passes both
     * checks.
     */
    private int fileLevel, consoleLevel;

    // A null appender writes no file, only to logcat.
    public LogProcessor(FileAppender appender) {
        this.appender = appender;
    }

    public void setFileLevel(int fileLevel) {
        this.fileLevel = fileLevel;
    }

    public void setConsoleLevel(int consoleLevel) {
        this.consoleLevel = consoleLevel;
    }

    @Override
    public void log(int level, String tag, String message) {
        // Debug mode prints every level whatever consoleLevel is; the file check below is
        // separate.
        if (level >= consoleLevel || LogSdk.isDebug()) Log.println(level, tag, message);
        if (appender == null || level < fileLevel) return;
        try {
            appender.append(level + " " + tag + ": " + message);
        } catch (IOException e) {
            Log.w(tag, e);
        }
    }
}
