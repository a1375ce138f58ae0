package com.ss.android.socialbase.downloader.aidl;
interface IActionCallback {
    void onAction();
}
