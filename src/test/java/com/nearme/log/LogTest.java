package com.nearme.log;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import com.nearme.log.d.i;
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
    String dir = app.getCacheDir() + "/logs", today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    b_2 build() {
        return b_2.c().c("app").b(dir).a(4).b(500).c(2).a(app);
    }

    File day(String d) {
        return new File(dir + "/" + i.a, "app-" + d + ".log");
    }

    // Waits for the worker thread to write part.
    String read(String part) throws Exception {
        File f = day(today);
        for (int n = 0; n < 50 && !(f.exists() && Files.readString(f.toPath()).contains(part)); n++) Thread.sleep(50);
        return Files.readString(f.toPath());
    }

    @Test
    public void buildsIntoDirectoryWithProcessName() throws Exception {
        assertNull(b_2.c().a(app));
        assertNull(b_2.c().c("app").a((Context) null));
        b_2.c().c("app").a(app).a().a(6, "t", "m");
        assertEquals(app.getPackageName(), i.a);
        assertTrue(new File(app.getFilesDir() + "/" + i.a, "app-" + today + ".log").exists());
    }

    @Test
    public void keepsLevelMaxSizeAndCount() throws Exception {
        a_2 log = build().a();
        day("").getParentFile().mkdirs();
        day("20200101").createNewFile();
        day("20200102").createNewFile();
        log.a(3, "t", "low");
        log.a(5, "t", "high");
        log.a(5, "t", "x".repeat(500));
        assertEquals(" 5 t: high\n", read("").substring(12));
        assertEquals(Set.of("app-20200102.log", "app-" + today + ".log"), Set.of(day("").getParentFile().list()));
    }

    @Test
    public void beforeSetupNothingIsWrittenOrCollected() throws Exception {
        var c = b_2.class.getDeclaredConstructor();
        c.setAccessible(true);
        b_2 raw = c.newInstance();
        raw.a().a(6, "t", "x");
        raw.a("0", "9", f -> fail());
        assertEquals(0, app.getFilesDir().list().length);
    }

    @Test
    public void recordIsWrittenAndFailureReported() throws Exception {
        b_2 log = build();
        log.a("fmt", "hi", 5, 6, true, "th");
        assertEquals(" fmt hi upload=5 create=6 main=true thread=th\n", read("hi").substring(12));
        File p = day(today).getParentFile();
        day(today).delete();
        p.delete();
        p.createNewFile();
        BlockingQueue<Exception> failed = new LinkedBlockingQueue<>();
        log.a(failed::add);
        log.a("fmt", "hi", 5, 6, false, "th");
        assertNotNull(failed.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void collectsDayFilesInRange() throws Exception {
        b_2 log = build();
        day("").getParentFile().mkdirs();
        for (String d : new String[] {"20240101", "20240102", "20240105", "20240103.txt"}) day(d).createNewFile();
        List<File> got = new ArrayList<>();
        log.a("20240102", "20240105", got::addAll);
        assertEquals(List.of(day("20240102"), day("20240105")), got);
    }

    @Test
    public void monitorsLeaveLines() throws Exception {
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> chained = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        build();
        Robolectric.buildActivity(Activity.class).create();
        Exception boom = new Exception("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        Thread.setDefaultUncaughtExceptionHandler(crash);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        app.onLowMemory();
        String s = read("");
        for (String line : new String[] {"created: android.app.Activity", ": " + boom, "connected: true", "low memory"}) {
            assertTrue(line, s.contains(line));
        }
        assertEquals(List.of(boom), chained);
    }

    @Test
    public void debugSwitchSendsAllLevelsToLogcat() {
        a_2 log = build().a();
        b_2.a(true);
        assertTrue(b_2.b());
        log.a(3, "on", "m");
        b_2.a(false);
        log.a(3, "off", "m");
        assertEquals(1, ShadowLog.getLogsForTag("on").size());
        assertTrue(ShadowLog.getLogsForTag("off").isEmpty());
    }
}
