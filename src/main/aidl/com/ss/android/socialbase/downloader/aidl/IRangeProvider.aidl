package com.ss.android.socialbase.downloader.aidl;
interface IRangeProvider {
    long getRange(int index, int count);
}
