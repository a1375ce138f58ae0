/*
 * Takes a download task, the DownloadException tied to it and an int from value.
 */
package client.host.api.download.core.listener;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface TaskDispatcher {
    void dispatch(DownloadTask task, DownloadException exception, int from);
}
