/*
 * Consumer that preloads ads from one JSON config by handing it to every ad manager registered for
 * the config's adType.
 */
package app.sdk.player.callbacks;

import android.app.Activity;

import app.sdk.ads.AdType;
import app.sdk.ads.hub.AdManagers;
import app.sdk.ads.manager.AdApiManager;

import org.json.JSONObject;

import java.util.function.Consumer;

public class PreloadConfigAction implements Consumer<JSONObject> {
    private final Activity activity;

    public PreloadConfigAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(JSONObject bean) {
        // A name that matches no AdType constant makes valueOf throw IllegalArgumentException
        // before any manager loads.
        AdType type = AdType.valueOf(bean.optString("adType"));
        for (AdApiManager manager : AdManagers.all()) {
            // Every manager whose types contain the type loads the same bean, so two managers
            // sharing a type both load.
            if (manager.types.contains(type)) {
                manager.load(activity, bean, false);
            }
        }
    }
}
