package com.ss.android.socialbase.downloader.aidl;
interface INotifier {
    void notifyPaths(in List<String> paths);
    boolean isEnabled();
}
