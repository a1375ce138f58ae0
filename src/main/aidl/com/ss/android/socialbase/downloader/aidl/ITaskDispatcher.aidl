package com.ss.android.socialbase.downloader.aidl;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.exception.DownloadException;
interface ITaskDispatcher {
    void dispatch(in DownloadTask task, in DownloadException exception, int from);
}
