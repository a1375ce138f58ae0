package com.ss.android.socialbase.downloader.aidl;
import android.net.Uri;
interface IUriResolver {
    Uri resolveUri(String first, String second);
}
