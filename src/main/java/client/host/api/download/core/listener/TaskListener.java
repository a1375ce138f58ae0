/*
 * Three boolean hooks, called with a download task at start, retry and finish.
 */
package client.host.api.download.core.listener;

import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface TaskListener {
    boolean handleStart(DownloadTask task);

    boolean handleRetry(DownloadTask task);

    boolean handleFinish(DownloadTask task);
}
