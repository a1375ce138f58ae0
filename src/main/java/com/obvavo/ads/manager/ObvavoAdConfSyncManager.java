package com.obvavo.ads.manager;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ObvavoAdConfSyncManager {
    private static final ObvavoAdConfSyncManager INSTANCE = new ObvavoAdConfSyncManager();

    private JSONObject config;

    public static ObvavoAdConfSyncManager getInstance() {
        return INSTANCE;
    }

    // Reads the shipped config; with no file or bad JSON the defaults are used.
    public void init(Context context) {
        try (InputStream in = context.getAssets().open("ad_config.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            config = null;
        }
    }

    public boolean useDefaultConfig() {
        return config == null;
    }

    public long getLong(String key, long def) {
        return config == null ? def : config.optLong(key, def);
    }

    public String getString(String key, String def) {
        return config == null ? def : config.optString(key, def);
    }
}
