/*
 * Adapts the downloader's binder INotifier to the local Notifier interface, so callers can pass
 * paths and ask whether it is enabled without handling RemoteException.
 */
package client.host.api.download.core.adapter;

import android.os.RemoteException;

import client.host.api.download.core.listener.Notifier;

import com.ss.android.socialbase.downloader.aidl.INotifier;

import java.util.List;

// A remote notifier seen as a local one; a dead remote side counts as disabled.
public final class NotifierWrapper implements Notifier {
    private final INotifier remote;

    public NotifierWrapper(INotifier remote) {
        this.remote = remote;
    }

    @Override
    public void notifyPaths(List<String> paths) {
        try {
            // The list goes to the binder proxy as given; a failed call is printed and the paths
            // are not resent.
            remote.notifyPaths(paths);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        try {
            // Each call asks the remote side again and caches no answer, so every check costs one
            // binder round trip.
            return remote.isEnabled();
        } catch (RemoteException e) {
            return false;
        }
    }
}
