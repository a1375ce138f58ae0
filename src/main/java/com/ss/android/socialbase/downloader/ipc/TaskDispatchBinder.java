/*
 * Forwards remote dispatch requests to a local TaskDispatcher, and the task, the DownloadException
 * and the int from value are passed on exactly as the remote caller sent them, with no checks or
 * conversion.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.listener.TaskDispatcher;

import com.ss.android.socialbase.downloader.aidl.ITaskDispatcher;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public final class TaskDispatchBinder extends ITaskDispatcher.Stub {
    public final TaskDispatcher dispatcher;

    public TaskDispatchBinder(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatch(DownloadTask task, DownloadException exception, int from) throws RemoteException {
        dispatcher.dispatch(task, exception, from);
    }
}
