/*
 * Runnable that asks the interstitial ad manager to request an ad for an activity. Unless
 * onlyFetchNow is set, it then shows the first ad the manager's packet holds.
 */
package app.sdk.player.callbacks;

import android.app.Activity;

import app.sdk.ads.hub.AdManagers;
import app.sdk.ads.manager.AdApiManager;

public class PendingAdRequest implements Runnable {
    private final Activity activity;
    private final boolean onlyFetchNow;

    public PendingAdRequest(Activity activity, boolean onlyFetchNow) {
        this.activity = activity;
        this.onlyFetchNow = onlyFetchNow;
    }

    @Override
    public void run() {
        AdApiManager interstitial = AdManagers.interstitial();
        interstitial.tryRequest(activity);
        if (!onlyFetchNow) {
            // An empty packet leaves findFirst empty, so nothing is shown and no error is raised.
            interstitial.getApiPacket(activity).apis.values().stream().findFirst().ifPresent(ad -> ad.api.show());
        }
    }
}
