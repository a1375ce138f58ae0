/*
 * Runnable examples under Robolectric that drive the game activity, the log SDK, the downloader
 * binder path and the HTTP DNS core, and print what comes out instead of asserting. start plays a
 * short game session: launch, advance time, init ads, show a banner and a native ad, then dump the
 * scripts sent to the JavaScript bridge and the view tree. The other methods each build one
 * component with small inputs and print its results.
 */
package com.obvavo.cocosplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import client.host.api.download.core.listener.TaskDispatcher;
import com.heytap.nearx.taphttp.core.HeyCenter;
import com.nearme.log.LogSdk;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.ss.android.socialbase.downloader.aidl.ITaskDispatcher;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.ipc.DownloaderIpcTest;
import com.ss.android.socialbase.downloader.ipc.TaskDispatchBinder;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import httpdns.core.Config;
import httpdns.core.Env;
import httpdns.core.GslbEnv;
import httpdns.core.HttpDnsCore;
import httpdns.core.HttpDnsDao;
import httpdns.core.gslb.Settings;
import httpdns.server.HttpDnsServer;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import netlib.core.LogLevel;
import netlib.core.Logger;
import netlib.core.api.DeviceInfo;
import netlib.core.device.GslbLogger;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start (README): run with -Dtest=GameLauncher#start; the other methods are the examples.
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
        // setup takes the activity through create, start and resume before any ad call.
        GameV2Activity game = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        // Advances the main looper 61 s of virtual time so tasks posted with delays up to that
        // span run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        game.initAds();
        game.showBanner();
        game.showNativeAd(100, 0, 500, 300, 1);
        // Runs what the ad calls posted to the main looper before the results are printed.
        shadowOf(getMainLooper()).idle();
        // Collects every script the activity sent to the Cocos JavaScript bridge during this run.
        System.out.println("game received: " + Cocos2dxJavascriptJavaBridge.scripts);
        print(game.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A TextView is printed as its text plus the simple class name of its tag; any other view
        // as its own class name.
        Object what = view instanceof TextView ? ((TextView) view).getText() + " " + view.getTag().getClass().getSimpleName()
                : view.getClass().getSimpleName();
        System.out.println(indent + what + " " + view.getWidth() + "x" + view.getHeight());
        // Recurses into group children with two more spaces of indent, so depth shows the nesting.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void logExample() throws Exception {
        // No directory is given, so the files land in the builder's default location.
        LogSdk log = LogSdk.builder().prefix("game").level(4).build(RuntimeEnvironment.getApplication());
        log.getLogger().log(5, "example", "a warning");
        log.record("json", "{\"score\":3}", 0, System.currentTimeMillis(), true, "main");
        Thread.sleep(300); // the record is written on the log's worker thread
        List<File> files = new ArrayList<>();
        // The range 20000101 to 99991231 takes in every day file the log has written.
        log.sendFiles("20000101", "99991231", files::addAll);
        for (File f : files) System.out.print(f + "\n" + Files.readString(f.toPath()));
    }

    @Test
    public void downloaderExample() throws Exception {
        // Prints each field that crossed the binder, so loss in parcelling would show in the
        // output.
        TaskDispatcher local = (t, e, from) -> System.out.println("arrived: task " + t.id + " "
            + t.url + ", error " + e.code + " " + e.getMessage() + ", from " + from);
        // remote hides the local binder, so asInterface returns a proxy and the task, exception
        // and source number are written to a Parcel and read back.
        ITaskDispatcher.Stub.asInterface(DownloaderIpcTest.remote(new TaskDispatchBinder(local)))
            .dispatch(new DownloadTask(1, "http://example.invalid/a.zip"), new DownloadException(404, "gone"), 2);
    }

    @Test
    public void httpDnsExample() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Serves game.test as set s1 with two loopback addresses; try-with-resources closes the
        // server at the end.
        try (HttpDnsServer server = new HttpDnsServer("{'game.test':{set:'s1',ips:['127.0.0.2','127.0.0.3']}}")) {
            System.out.println("HTTP DNS server stand-in at " + server.getUrl());
            // The default server setting; Env could name one instead.
            System.setProperty("httpdns.server.release", server.getUrl());
            Logger log = new Logger(LogLevel.LEVEL_WARNING);
            HeyCenter center = new HeyCenter(app, log);
            // HeyCenter needs a DeviceInfo component registered before the core is built.
            center.regComponent(DeviceInfo.class, new GslbLogger(app, log, "demo-device"));
            ExecutorService executor = Executors.newSingleThreadExecutor();
            HttpDnsDao dao = HttpDnsDao.create(app, log, "demo", "CN");
            // Built only for its effect on center; the reference is not kept.
            new HttpDnsCore(center, new Env(GslbEnv.RELEASE, "CN", null),
                    new Config(true, Arrays.asList("game.test"), false, "1.0", "demo", "1"),
                    new Settings(false, "cn", "demo", "", null), dao,
                    app.getSharedPreferences("httpdns", Context.MODE_PRIVATE), null, executor);
            // The executor has one thread and runs tasks in order, so waiting on an empty task
            // waits for whatever the core queued before it.
            executor.submit(() -> { }).get();
            // game.test is configured on the server and localhost is not, so the two lines can be
            // compared.
            for (String host : new String[] {"game.test", "localhost"}) {
                System.out.println(host + " -> " + center.lookup(host)
                        + ", request headers " + center.requestHeaders("http://" + host + "/"));
            }
            // Stops the worker thread and closes the DAO before the server closes.
            executor.shutdown();
            dao.close();
        }
    }
}
