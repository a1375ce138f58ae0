package com.ss.android.socialbase.downloader.aidl;
interface IConfig {
    String getConfig();
    void setConfig(String json);
    int[] getIds();
}
