/*
 * Adapts a local Sink to the ISink binder interface: canHandle passes its answer through, while
 * handle forwards the task and turns a DownloadException into an unchecked
 * IllegalArgumentException that keeps the original as its cause.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.listener.Sink;

import com.ss.android.socialbase.downloader.aidl.ISink;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public final class SinkBinder extends ISink.Stub {
    public final Sink sink;

    public SinkBinder(Sink sink) {
        this.sink = sink;
    }

    @Override
    public void handle(DownloadTask task) throws RemoteException {
        try {
            // Unchecked exceptions from the sink are not caught here and propagate unchanged.
            sink.handle(task);
        } catch (DownloadException e) {
            // The binder method cannot declare the checked exception, so it is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean canHandle(DownloadTask task) throws RemoteException {
        return sink.canHandle(task);
    }
}
