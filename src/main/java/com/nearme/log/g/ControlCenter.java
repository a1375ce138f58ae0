/*
 * Queues log records onto one daemon worker thread, which appends each record's line to a
 * FileAppender. An append failure is reported to the LogProcessor and, if one is set, to the
 * StatusListener, both on the worker thread. setAppender and setLogger must run before the first
 * write, because the worker dereferences both. sendFiles runs on the caller's thread and hands the
 * appender's files for a start and end range to a Sender.
 */
package com.nearme.log.g;

import android.util.Log;

import com.nearme.log.LogProcessor;
import com.nearme.log.Settings;
import com.nearme.log.a.FileAppender;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ControlCenter {
    /**
     * A single thread keeps appends in submission order. As a daemon thread it does not keep the
     * process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nearme-log");
        t.setDaemon(true);
        return t;
    });
    private LogProcessor logger;
    private FileAppender appender;
    private StatusListener listener;

    public ControlCenter(Settings settings) {
    }

    public interface Sender {
        void send(List<File> files);
    }

    public interface StatusListener {
        void onWriteFailed(IOException e);
    }

    public static final class Record {
        final String line;

        public Record(String format, long uploadTime, long createTime, boolean isMain, String txt, String threadName) {
            line = format + " " + txt + " upload=" + uploadTime + " create=" + createTime + " main=" + isMain
                + " thread=" + threadName;
        }
    }

    public void setLogger(LogProcessor logger) {
        this.logger = logger;
    }

    public void setAppender(FileAppender appender) {
        this.appender = appender;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public void write(Record record, int flag) {
        worker.execute(() -> {
            try {
                // Runs later on the worker, so the appender and listener used are the ones set
                // when the task runs, not when write was called.
                appender.append(record.line);
            } catch (IOException e) {
                logger.log(Log.ERROR, "log", "record not written: " + e);
                if (listener != null) listener.onWriteFailed(e);
            }
        });
    }

    public void sendFiles(String start, String end, Sender sender) {
        sender.send(appender.getFiles(start, end));
    }
}
