package com.nearme.log.g;

import android.util.Log;

import com.nearme.log.a.b_2;
import com.nearme.log.f_2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nearme-log");
        t.setDaemon(true);
        return t;
    });
    private f_2 logger;
    private b_2 appender;
    private e_2 listener;

    public c_2(com.nearme.log.c_2 settings) {
    }

    public interface c_3 {
        void a(List<File> files);
    }

    public interface e_2 {
        void a(IOException e);
    }

    public static final class a {
        final String line;

        public a(String format, long uploadTime, long createTime, boolean isMain, String txt, String threadName) {
            line = format + " " + txt + " upload=" + uploadTime + " create=" + createTime + " main=" + isMain
                + " thread=" + threadName;
        }
    }

    public void a(f_2 logger) {
        this.logger = logger;
    }

    public void a(b_2 appender) {
        this.appender = appender;
    }

    public void a(e_2 listener) {
        this.listener = listener;
    }

    public void a(a record, int flag) {
        worker.execute(() -> {
            try {
                appender.a(record.line);
            } catch (IOException e) {
                logger.a(Log.ERROR, "log", "record not written: " + e);
                if (listener != null) listener.a(e);
            }
        });
    }

    public void a(String start, String end, c_3 sender) {
        sender.a(appender.a(start, end));
    }
}
