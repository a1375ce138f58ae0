package com.obvavo.cocosplayer;

import client.host.api.download.core.listener.TaskDispatcher;
import com.ss.android.socialbase.downloader.aidl.ITaskDispatcher;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.ipc.DownloaderIpcTest;
import com.ss.android.socialbase.downloader.ipc.TaskDispatchBinder;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void logExample() {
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
