/*
 * Handler for download tasks: canHandle says whether a task is accepted, and handle processes it
 * and may throw DownloadException.
 */
package client.host.api.download.core.listener;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface Sink {
    void handle(DownloadTask task) throws DownloadException;

    boolean canHandle(DownloadTask task);
}
