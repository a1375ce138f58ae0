package com.ss.android.socialbase.downloader.aidl;
import com.ss.android.socialbase.downloader.model.DownloadTask;
interface ITaskListener {
    boolean handleStart(in DownloadTask task);
    boolean handleRetry(in DownloadTask task);
    boolean handleFinish(in DownloadTask task);
}
