/*
 * Loads ad settings from the asset file ad_config.json into one process-wide instance and answers
 * lookups from it. Every getter falls back to its default, or to an empty result, while config is
 * null. That is the case before init and after a failed read. Beans are matched to an AdType by
 * its enum name in "adType", and the boolean "preload" selects the beans to build at start.
 */
package com.obvavo.ads.manager;

import android.content.Context;

import app.sdk.ads.AdType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class ObvavoAdConfSyncManager {
    private static final ObvavoAdConfSyncManager INSTANCE = new ObvavoAdConfSyncManager();

    public static long lastBannerShowTime;
    public static long lastNativeShowTime;

    private JSONObject config;

    public static ObvavoAdConfSyncManager getInstance() {
        return INSTANCE;
    }

    // Reads the shipped config; with no file or bad JSON the defaults are used.
    public void init(Context context) {
        try (InputStream in = context.getAssets().open("ad_config.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Resetting to null means a repeated init that fails drops any earlier config rather
            // than keeping it.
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

    // Beans in "ads": {"adType", "adStyle", "ids", ...}; "preload": true ones are made at start.
    public JSONObject getAdConfig(AdType type) {
        // Only the first bean with a matching adType is returned, and null when none matches.
        return beans().filter(bean -> type.name().equals(bean.optString("adType"))).findFirst().orElse(null);
    }

    public List<JSONObject> getPreloadConfigs() {
        return beans().filter(bean -> bean.optBoolean("preload")).collect(Collectors.toList());
    }

    private Stream<JSONObject> beans() {
        JSONArray ads = config == null ? null : config.optJSONArray("ads");
        // Entries are read by index. A missing "ads" array, or no config at all, gives an empty
        // stream.
        return ads == null ? Stream.empty() : IntStream.range(0, ads.length()).mapToObj(ads::optJSONObject);
    }
}
