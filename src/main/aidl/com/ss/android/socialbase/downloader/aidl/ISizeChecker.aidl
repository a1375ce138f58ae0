package com.ss.android.socialbase.downloader.aidl;
import com.ss.android.socialbase.downloader.aidl.IActionCallback;
interface ISizeChecker {
    boolean checkSize(long current, long total, IActionCallback init);
}
