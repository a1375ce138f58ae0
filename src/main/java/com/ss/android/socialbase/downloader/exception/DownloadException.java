/*
 * An Exception carrying an integer code that can be written to and read from a Parcel.
 * writeToParcel writes the code and then the message, and CREATOR reads them back in that same
 * order, so the two must change together. Only the code and message travel; the stack trace and
 * cause do not.
 */
package com.ss.android.socialbase.downloader.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadException extends Exception implements Parcelable {
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(getMessage());
    }

    public static final Creator<DownloadException> CREATOR = new Creator<DownloadException>() {
        @Override
        public DownloadException createFromParcel(Parcel in) {
            return new DownloadException(in.readInt(), in.readString());
        }

        @Override
        public DownloadException[] newArray(int size) {
            return new DownloadException[size];
        }
    };
}
