/*
 * Exposes a local ActionCallback as a binder stub so another process can trigger it, and each
 * remote onAction call is forwarded unchanged to the wrapped callback.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.listener.ActionCallback;

import com.ss.android.socialbase.downloader.aidl.IActionCallback;

public final class ActionCallbackBinder extends IActionCallback.Stub {
    public final ActionCallback callback;

    public ActionCallbackBinder(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() throws RemoteException {
        callback.onAction();
    }
}
