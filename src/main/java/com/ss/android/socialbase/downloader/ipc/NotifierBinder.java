/*
 * Wraps a local Notifier as an INotifier stub so a remote caller can push a list of paths to it or
 * ask whether it is enabled, with no extra handling in between.
 */
package com.ss.android.socialbase.downloader.ipc;

import client.host.api.download.core.listener.Notifier;

import com.ss.android.socialbase.downloader.aidl.INotifier;

import java.util.List;

public final class NotifierBinder extends INotifier.Stub {
    public final Notifier notifier;

    public NotifierBinder(Notifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void notifyPaths(List<String> paths) {
        notifier.notifyPaths(paths);
    }

    @Override
    public boolean isEnabled() {
        return notifier.isEnabled();
    }
}
