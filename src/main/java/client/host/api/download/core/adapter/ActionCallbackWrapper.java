/*
 * Adapts the downloader's binder IActionCallback to the local ActionCallback interface, so callers
 * need not handle RemoteException.
 */
package client.host.api.download.core.adapter;

import android.os.RemoteException;

import client.host.api.download.core.listener.ActionCallback;

import com.ss.android.socialbase.downloader.aidl.IActionCallback;

// A remote callback seen as a local one; a dead remote side is only logged.
public final class ActionCallbackWrapper implements ActionCallback {
    private final IActionCallback remote;

    public ActionCallbackWrapper(IActionCallback remote) {
        this.remote = remote;
    }

    @Override
    public void onAction() {
        try {
            // Only RemoteException is caught; any other exception from the call still reaches the
            // caller of onAction.
            remote.onAction();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
