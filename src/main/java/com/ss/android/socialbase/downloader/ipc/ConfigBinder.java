/*
 * Serves a local Config over binder: reads pass the config string straight through, writes parse
 * the incoming string as JSON before handing it on, and id lookup works only when the config is a
 * ConfigSource.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;
import android.text.TextUtils;

import client.host.api.download.core.listener.Config;
import client.host.api.download.core.listener.ConfigSource;

import com.ss.android.socialbase.downloader.aidl.IConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBinder extends IConfig.Stub {
    public final Config config;

    public ConfigBinder(Config config) {
        this.config = config;
    }

    @Override
    public String getConfig() throws RemoteException {
        return config.getConfig();
    }

    @Override
    public void setConfig(String json) throws RemoteException {
        // Null or empty input is dropped silently, so the wrapped config never sees it.
        if (TextUtils.isEmpty(json)) return;

        try {
            config.setConfig(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getIds() throws RemoteException {
        // A config that is not a ConfigSource reports null rather than an empty array.
        return config instanceof ConfigSource
            ? ((ConfigSource) config).getIds()
            : null;
    }
}
