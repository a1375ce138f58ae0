/*
 * Writes timestamped lines to one file per calendar day, with a cap on both file size and file
 * count. append builds today's file name, prunes old day files when it first creates one, and adds
 * a "HH:mm:ss.SSS line" entry unless that would pass maxSize. getFiles finds day files by name
 * pattern and date range, and append uses it for pruning.
 */
package com.nearme.log.a;

import com.nearme.log.core.AppenderConfig;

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
public final class FileAppender {
    private final AppenderConfig config;

    public FileAppender(AppenderConfig config) {
        this.config = config;
    }

    /**
     * Uses the default time zone and Locale.US, which keeps digits ASCII; a new formatter is made
     * per call because SimpleDateFormat is not thread-safe.
     */
    private static String day(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * synchronized so that one call's existence check, pruning and write do not interleave with
     * another call on the same appender.
     */
    public synchronized void append(String line) throws IOException {
        File file = new File(config.directory, config.prefix + "-" + day("yyyyMMdd") + ".log");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // A new day file: drop the oldest so that at most count files remain.
            List<File> old = getFiles("0", "9");
            // With count 7 and 9 old files, i runs from 0 to 2 and deletes the three oldest, so 6
            // old files plus the new one make 7.
            for (int i = 0; i <= old.size() - config.count; i++) old.get(i).delete();
        }
        byte[] bytes = (day("HH:mm:ss.SSS") + " " + line + "\n").getBytes(StandardCharsets.UTF_8);
        // A line that would pass maxSize is dropped, not split; shorter later lines can still fit,
        // and the next day starts a fresh file.
        if (file.length() + bytes.length > config.maxSize) return;
        // Opened in append mode for each line and closed by try-with-resources, so no stream stays
        // open between calls.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        }
    }

    // The day files whose date lies between start and end (yyyyMMdd, both included), oldest first.
    public List<File> getFiles(String start, String end) {
        List<File> files = new ArrayList<>();
        // listFiles returns null for a missing or unreadable directory, which yields an empty list
        // here.
        File[] all = new File(config.directory).listFiles();
        int n = config.prefix.length() + 1;
        for (File f : all == null ? new File[0] : all) {
            String name = f.getName();
            // Example: prefix app gives n = 4, and app-yyyyMMdd.log has 4 + 12 = 16 characters,
            // with the date at characters 4 to 11.
            String date = name.length() == n + 12 ? name.substring(n, n + 8) : "";
            // Rebuilding the full name rejects other files of the same length. Comparing
            // fixed-width yyyyMMdd strings follows date order, and the bounds 0 and 9 accept any
            // date whose first digit is below 9.
            if (name.equals(config.prefix + "-" + date + ".log") && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                files.add(f);
            }
        }
        // Sorting by path gives oldest first, because matching names differ only in their date;
        // append relies on this to delete the oldest files.
        Collections.sort(files);
        return files;
    }
}
