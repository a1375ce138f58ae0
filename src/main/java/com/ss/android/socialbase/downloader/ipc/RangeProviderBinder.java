/*
 * Lets a remote process query a local RangeProvider: getRange passes index and count through and
 * returns the provider's long value as is, with no range checking done here.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.policy.RangeProvider;

import com.ss.android.socialbase.downloader.aidl.IRangeProvider;

public final class RangeProviderBinder extends IRangeProvider.Stub {
    public final RangeProvider provider;

    public RangeProviderBinder(RangeProvider provider) {
        this.provider = provider;
    }

    @Override
    public long getRange(int index, int count) throws RemoteException {
        return provider.getRange(index, count);
    }
}
