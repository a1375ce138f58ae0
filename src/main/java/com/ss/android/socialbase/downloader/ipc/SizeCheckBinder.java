/*
 * Serves a local SizeChecker over binder, forwarding the current and total sizes unchanged and
 * wrapping the optional remote callback in an ActionCallbackWrapper before it reaches the checker.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.adapter.ActionCallbackWrapper;
import client.host.api.download.core.listener.SizeChecker;

import com.ss.android.socialbase.downloader.aidl.IActionCallback;
import com.ss.android.socialbase.downloader.aidl.ISizeChecker;

public final class SizeCheckBinder extends ISizeChecker.Stub {
    public final SizeChecker checker;

    public SizeCheckBinder(SizeChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean checkSize(long current, long total, IActionCallback init)
        throws RemoteException {

        // A null callback stays null instead of being wrapped, so the checker must accept null.
        return checker.checkSize(current, total,
            init == null ? null : new ActionCallbackWrapper(init));
    }
}
