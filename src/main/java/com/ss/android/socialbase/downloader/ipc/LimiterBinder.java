/*
 * Forwards a remote limit query to a local Limiter, passing the read count through and returning
 * the Limiter's int result unchanged.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import client.host.api.download.core.policy.Limiter;

import com.ss.android.socialbase.downloader.aidl.ILimiter;

public final class LimiterBinder extends ILimiter.Stub {
    public final Limiter limiter;

    public LimiterBinder(Limiter limiter) {
        this.limiter = limiter;
    }

    @Override
    public int limit(long read) throws RemoteException {
        return limiter.limit(read);
    }
}
