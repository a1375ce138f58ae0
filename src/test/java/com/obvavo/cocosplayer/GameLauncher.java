package com.obvavo.cocosplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.cocosplayer.component.GameV2Activity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import client.host.api.download.core.listener.TaskDispatcher;
import com.nearme.log.b_2;
import com.ss.android.socialbase.downloader.aidl.ITaskDispatcher;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.ipc.DownloaderIpcTest;
import com.ss.android.socialbase.downloader.ipc.TaskDispatchBinder;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric and runs the examples of the library parts; README names the
 * commands. Surefire does not pick this class up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
        GameV2Activity game = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        game.initAds();
        game.showBanner();
        game.showNativeAd(100, 0, 500, 300, 1);
        shadowOf(getMainLooper()).idle();
        System.out.println("game received: " + Cocos2dxJavascriptJavaBridge.scripts);
        print(game.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        Object what = view instanceof TextView ? ((TextView) view).getText() + " " + view.getTag().getClass().getSimpleName()
                : view.getClass().getSimpleName();
        System.out.println(indent + what + " " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void logExample() throws Exception {
        b_2 log = b_2.c().c("game").a(4).a(RuntimeEnvironment.getApplication());
        log.a().a(5, "example", "a warning");
        log.a("json", "{\"score\":3}", 0, System.currentTimeMillis(), true, "main");
        Thread.sleep(300); // the record is written on the log's worker thread
        List<File> files = new ArrayList<>();
        log.a("20000101", "99991231", files::addAll);
        for (File f : files) System.out.print(f + "\n" + Files.readString(f.toPath()));
    }

    @Test
    public void downloaderExample() throws Exception {
        TaskDispatcher local = (t, e, from) -> System.out.println("arrived: task " + t.id + " "
            + t.url + ", error " + e.code + " " + e.getMessage() + ", from " + from);
        ITaskDispatcher.Stub.asInterface(DownloaderIpcTest.remote(new TaskDispatchBinder(local)))
            .dispatch(new DownloadTask(1, "http://example.invalid/a.zip"), new DownloadException(404, "gone"), 2);
    }

    @Test
    public void httpDnsExample() {
    }
}
