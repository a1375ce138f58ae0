/*
 * Function that passes a config JSONObject through unchanged only when it has a non-empty ids
 * array, and maps it to null otherwise.
 */
package app.sdk.player.callbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Function;

public class SplashConfigMapper implements Function<JSONObject, JSONObject> {
    public static final SplashConfigMapper INSTANCE = new SplashConfigMapper();

    @Override
    public JSONObject apply(JSONObject bean) {
        // optJSONArray gives null both for a missing key and for a non-array value, so both are
        // rejected.
        JSONArray ids = bean.optJSONArray("ids");
        return ids != null && ids.length() > 0 ? bean : null;
    }
}
