package com.obvavo.cocosplayer;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and runs the examples of the library parts; README names the
 * commands. Surefire does not pick this class up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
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
