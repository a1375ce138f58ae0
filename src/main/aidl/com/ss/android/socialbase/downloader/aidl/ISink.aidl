package com.ss.android.socialbase.downloader.aidl;
import com.ss.android.socialbase.downloader.model.DownloadTask;
interface ISink {
    void handle(in DownloadTask task);
    boolean canHandle(in DownloadTask task);
}
