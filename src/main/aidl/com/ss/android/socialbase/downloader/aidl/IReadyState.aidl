package com.ss.android.socialbase.downloader.aidl;
interface IReadyState {
    boolean isReady();
}
