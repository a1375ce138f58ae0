/*
 * Lets a remote caller resolve a Uri through a local UriResolver, where both string arguments go
 * through in order and the resolver's Uri, even null, is returned unchanged.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.net.Uri;
import android.os.RemoteException;

import client.host.api.download.core.listener.UriResolver;

import com.ss.android.socialbase.downloader.aidl.IUriResolver;

public final class UriResolverBinder extends IUriResolver.Stub {
    public final UriResolver uriResolver;

    public UriResolverBinder(UriResolver uriResolver) {
        this.uriResolver = uriResolver;
    }

    @Override
    public Uri resolveUri(String first, String second) throws RemoteException {
        return uriResolver.resolveUri(first, second);
    }
}
