/*
 * Exposes a local ReadyState over binder, and each remote isReady call returns the wrapped
 * object's answer directly with no caching, so every query reaches the live state.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.listener.ReadyState;

import com.ss.android.socialbase.downloader.aidl.IReadyState;

public final class ReadyStateBinder extends IReadyState.Stub {
    public final ReadyState readyState;

    public ReadyStateBinder(ReadyState readyState) {
        this.readyState = readyState;
    }

    @Override
    public boolean isReady() throws RemoteException {
        return readyState.isReady();
    }
}
