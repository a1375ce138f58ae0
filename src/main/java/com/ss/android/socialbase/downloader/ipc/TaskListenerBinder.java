/*
 * Exposes a local TaskListener through the ITaskListener stub so a remote process can report a
 * task's start, retry and finish, and each call forwards the task and returns the listener's
 * boolean as is.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.listener.TaskListener;

import com.ss.android.socialbase.downloader.aidl.ITaskListener;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public final class TaskListenerBinder extends ITaskListener.Stub {
    public final TaskListener listener;

    public TaskListenerBinder(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleStart(DownloadTask task) throws RemoteException {
        // The meaning of the returned boolean is set by the TaskListener, and this binder adds
        // none.
        return listener.handleStart(task);
    }

    @Override
    public boolean handleRetry(DownloadTask task) throws RemoteException {
        return listener.handleRetry(task);
    }

    @Override
    public boolean handleFinish(DownloadTask task) throws RemoteException {
        return listener.handleFinish(task);
    }
}
