/*
 * Passes a remote notifier to a local TaskStatus: the incoming INotifier binder is wrapped in a
 * NotifierWrapper before attachNotifier is called, and the TaskStatus result is returned
 * unchanged.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.adapter.NotifierWrapper;
import client.host.api.download.core.listener.TaskStatus;

import com.ss.android.socialbase.downloader.aidl.INotifier;
import com.ss.android.socialbase.downloader.aidl.ITaskStatus;

public final class TaskStatusBinder extends ITaskStatus.Stub {
    public final TaskStatus listener;

    public TaskStatusBinder(TaskStatus listener) {
        this.listener = listener;
    }

    @Override
    public boolean attachNotifier(INotifier notifier) throws RemoteException {
        // A null notifier stays null rather than being wrapped.
        return listener.attachNotifier(notifier == null ? null : new NotifierWrapper(notifier));
    }
}
