/*
 * Reads one integer setting of a fixed ad type from its synced config. It returns null when the
 * type has no config or the key is missing, and 0 when the value is not a number.
 */
package app.sdk.oppo.ad;

import app.sdk.ads.AdType;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

import org.json.JSONObject;

import java.util.function.Function;

public class ShowCountReader implements Function<String, Integer> {
    private final AdType type;

    public ShowCountReader(AdType type) {
        this.type = type;
    }

    @Override
    public Integer apply(String key) {
        JSONObject bean = ObvavoAdConfSyncManager.getInstance().getAdConfig(type);
        return bean != null && bean.has(key) ? bean.optInt(key) : null;
    }
}
