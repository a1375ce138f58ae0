/*
 * Static helpers for the ad code: a copy-based forEach, a first-launch time saved in private
 * preferences and cached in a static field, and toAdIds, which expands one ad config into one
 * ParamsHolder per id. firstLaunchTime() returns 0 until recordFirstLaunch has run.
 */
package app.common.util.misc;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.ads.AdStyle;
import app.sdk.ads.AdType;
import app.sdk.util.helper.ParamsHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public final class CommonHelper {
    private static long firstLaunchTime;

    // Iterates a copy, so the action may remove items from the collection.
    public static <T> void forEach(Collection<T> items, Consumer<? super T> action) {
        new ArrayList<>(items).forEach(action);
    }

    public static void recordFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("common_helper", Context.MODE_PRIVATE);
        // The stored value wins, and the current time is used only when none was saved, so the
        // first call fixes the time and later calls keep it.
        firstLaunchTime = prefs.getLong("firstLaunchTime", System.currentTimeMillis());
        prefs.edit().putLong("firstLaunchTime", firstLaunchTime).apply();
    }

    public static long firstLaunchTime() {
        return firstLaunchTime;
    }

    /**
     * A missing "ids" array gives an empty list, and a bean that is not a JSONObject fails the
     * cast.
     */
    public static List<ParamsHolder> toAdIds(Object bean) {
        JSONObject config = (JSONObject) bean;
        JSONArray ids = config.optJSONArray("ids");
        List<ParamsHolder> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            // Every id shares the config's adType and adStyle, so {"ids":["a","b"]} gives two
            // holders, both MULTI_STYLE when adStyle is absent.
            list.add(new ParamsHolder().put("adId", ids.optString(i))
                    .put("adType", AdType.valueOf(config.optString("adType")))
                    .put("adStyle", AdStyle.valueOf(config.optString("adStyle", "MULTI_STYLE"))));
        }
        return list;
    }
}
