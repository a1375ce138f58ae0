/*
 * Rebuilds every promotion ad for the activity with force, which destroys the old ones, and then
 * shows each new ad on the activity's root layout.
 */
package app.sdk.ads.manager.promotion;

import android.app.Activity;

import app.sdk.ads.AdWrapper;
import app.sdk.ads.hub.AdManagers;

public class PromotionRefreshTask implements Runnable {
    private final Activity activity;

    public PromotionRefreshTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManagers.promotion().preload(activity, true);
        for (AdWrapper<?> ad : AdManagers.promotion().getApiPacket(activity).apis.values()) {
            ad.api.show();
        }
    }
}
