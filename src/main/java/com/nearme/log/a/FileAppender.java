package com.nearme.log.a;

import com.nearme.log.core.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// Appends lines to <directory>/<prefix>-yyyyMMdd.log.
public final class b_2 {
    private final c_2 a;

    public b_2(c_2 config) {
        a = config;
    }

    private static String day(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public synchronized void a(String line) throws IOException {
        File file = new File(a.a, a.b + "-" + day("yyyyMMdd") + ".log");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // A new day file: drop the oldest so that at most count files remain.
            List<File> old = a("0", "9");
            for (int i = 0; i <= old.size() - a.h; i++) old.get(i).delete();
        }
        byte[] bytes = (day("HH:mm:ss.SSS") + " " + line + "\n").getBytes(StandardCharsets.UTF_8);
        if (file.length() + bytes.length > a.c) return;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        }
    }

    // The day files whose date lies between start and end (yyyyMMdd, both included), oldest first.
    public List<File> a(String start, String end) {
        List<File> files = new ArrayList<>();
        File[] all = new File(a.a).listFiles();
        int n = a.b.length() + 1;
        for (File f : all == null ? new File[0] : all) {
            String name = f.getName();
            String date = name.length() == n + 12 ? name.substring(n, n + 8) : "";
            if (name.equals(a.b + "-" + date + ".log") && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                files.add(f);
            }
        }
        Collections.sort(files);
        return files;
    }
}
