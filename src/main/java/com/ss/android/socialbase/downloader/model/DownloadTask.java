/*
 * A download id and URL that can be written to a Parcel. writeToParcel and CREATOR must keep the
 * int-then-string order in step; otherwise a rebuilt task gets misread fields.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class DownloadTask implements Parcelable {
    public final int id;
    public final String url;

    public DownloadTask(int id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
    }

    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in.readInt(), in.readString());
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
