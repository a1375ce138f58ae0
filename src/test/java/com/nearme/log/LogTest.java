/*
 * Checks the LogSdk file logger in Robolectric: where a build puts its day files, how level, size
 * and file count limit what is kept, and the record line format. It also covers failure reporting
 * and collecting files by date range. It checks that the built-in monitors for activities,
 * crashes, connectivity and low memory write lines, and that the debug switch mirrors to logcat.
 * Writes happen on a worker thread, so assertions on file content go through read, which polls the
 * file.
 */
package com.nearme.log;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import com.nearme.log.d.ProcessInfo;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Day files are named by date in yyyyMMdd form, so today's name is built the same way with a
     * fixed locale.
     */
    String dir = app.getCacheDir() + "/logs", today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    /**
     * Level 4, a 500 size limit and at most two day files are the limits that
     * keepsLevelMaxSizeAndCount relies on.
     */
    LogSdk build() {
        return LogSdk.builder().prefix("app").directory(dir).level(4).maxSize(500).count(2).build(app);
    }

    /**
     * Files sit in a subdirectory named after the process; day("") names a file whose parent is
     * that subdirectory, which tests use to reach the directory itself.
     */
    File day(String d) {
        return new File(dir + "/" + ProcessInfo.name, "app-" + d + ".log");
    }

    // Waits for the worker thread to write part.
    String read(String part) throws Exception {
        File f = day(today);
        // Polls at most 50 times, 50 ms apart, for about 2.5 s; an empty part only waits for the
        // file to exist, and if it never appears the read below throws.
        for (int n = 0; n < 50 && !(f.exists() && Files.readString(f.toPath()).contains(part)); n++) Thread.sleep(50);
        return Files.readString(f.toPath());
    }

    @Test
    public void buildsIntoDirectoryWithProcessName() throws Exception {
        // A build without a prefix or without a context yields null instead of a logger.
        assertNull(LogSdk.builder().build(app));
        assertNull(LogSdk.builder().prefix("app").build(null));
        // No directory is set here, so the assertions below expect the file under the app's files
        // directory.
        LogSdk.builder().prefix("app").build(app).getLogger().log(6, "t", "m");
        // Building fills ProcessInfo.name, and in the test that is the package name.
        assertEquals(app.getPackageName(), ProcessInfo.name);
        assertTrue(new File(app.getFilesDir() + "/" + ProcessInfo.name, "app-" + today + ".log").exists());
    }

    @Test
    public void keepsLevelMaxSizeAndCount() throws Exception {
        Logger log = build().getLogger();
        // Two older day files already exist, so with a count of 2 the oldest must be removed once
        // today's file is created.
        day("").getParentFile().mkdirs();
        day("20200101").createNewFile();
        day("20200102").createNewFile();
        // Level 3 is below the configured 4 and must not be written; level 5 is.
        log.log(3, "t", "low");
        log.log(5, "t", "high");
        // This 500-character message must not appear in the file, so the content equals the single
        // high line.
        log.log(5, "t", "x".repeat(500));
        // The first 12 characters of each line are skipped; only the text after them is compared.
        assertEquals(" 5 t: high\n", read("").substring(12));
        // Of 20200101, 20200102 and today, only the two newest remain.
        assertEquals(Set.of("app-20200102.log", "app-" + today + ".log"), Set.of(day("").getParentFile().list()));
    }

    @Test
    public void recordIsWrittenAndFailureReported() throws Exception {
        LogSdk log = build();
        // Arguments appear in order after the format tag: upload, create, main and thread.
        log.record("fmt", "hi", 5, 6, true, "th");
        assertEquals(" fmt hi upload=5 create=6 main=true thread=th\n", read("hi").substring(12));
        File p = day(today).getParentFile();
        day(today).delete();
        p.delete();
        // Replacing the process directory with a plain file makes the next write fail.
        p.createNewFile();
        BlockingQueue<Exception> failed = new LinkedBlockingQueue<>();
        log.setStatusListener(failed::add);
        log.record("fmt", "hi", 5, 6, false, "th");
        // The listener gets an exception from the worker thread; polling waits up to 5 s for it.
        assertNotNull(failed.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void collectsDayFilesInRange() throws Exception {
        LogSdk log = build();
        day("").getParentFile().mkdirs();
        // The .txt file does not match the day-file name and must be skipped.
        for (String d : new String[] {"20240101", "20240102", "20240105", "20240103.txt"}) day(d).createNewFile();
        List<File> got = new ArrayList<>();
        // The range is inclusive at both ends: 20240102 and 20240105 are returned, 20240101 is
        // outside and 20240103.txt is not a day file.
        log.sendFiles("20240102", "20240105", got::addAll);
        assertEquals(List.of(day("20240102"), day("20240105")), got);
    }

    @Test
    public void monitorsLeaveLines() throws Exception {
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> chained = new ArrayList<>();
        // Installed before build so the logger's crash handler has a previous handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        build();
        Robolectric.buildActivity(Activity.class).create();
        Exception boom = new Exception("boom");
        // Invokes whatever default handler build left in place, which must log the exception and
        // then pass it on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        Thread.setDefaultUncaughtExceptionHandler(crash);
        // The connectivity broadcast is delivered on the main looper, so it is idled before
        // reading.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        app.onLowMemory();
        String s = read("");
        for (String line : new String[] {"created: android.app.Activity", ": " + boom, "connected: true", "low memory"}) {
            assertTrue(line, s.contains(line));
        }
        // The previous handler received the exception exactly once.
        assertEquals(List.of(boom), chained);
    }

    @Test
    public void debugSwitchSendsAllLevelsToLogcat() {
        Logger log = build().getLogger();
        // With debug on, level 3 still reaches logcat even though it is below the file level of 4.
        LogSdk.setDebug(true);
        assertTrue(LogSdk.isDebug());
        log.log(3, "on", "m");
        LogSdk.setDebug(false);
        log.log(3, "off", "m");
        // Only the call made while debug was on produced a logcat entry.
        assertEquals(1, ShadowLog.getLogsForTag("on").size());
        assertTrue(ShadowLog.getLogsForTag("off").isEmpty());
    }
}
