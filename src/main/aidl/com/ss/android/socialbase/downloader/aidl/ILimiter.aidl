package com.ss.android.socialbase.downloader.aidl;
interface ILimiter {
    int limit(long read);
}
