package com.ss.android.socialbase.downloader.aidl;
import com.ss.android.socialbase.downloader.aidl.INotifier;
interface ITaskStatus {
    boolean attachNotifier(INotifier notifier);
}
