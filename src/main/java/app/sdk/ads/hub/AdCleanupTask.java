/*
 * Tears down one activity's ad state. For every manager it removes the activity's packet, destroys
 * the view of each api and cancels any pending promotion refresh, and then it drops the activity's
 * ready-state entry.
 */
package app.sdk.ads.hub;

import android.app.Activity;

import app.sdk.ads.AdWrapper;
import app.sdk.ads.manager.AdApiManager;
import app.sdk.ads.manager.promotion.PromotionState;
import app.sdk.util.helper.ActivityReadyRegistry;
import app.sdk.util.helper.Scheduler;

public class AdCleanupTask implements Runnable {
    private final Activity activity;

    public AdCleanupTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (AdApiManager manager : AdManagers.all()) {
            // The packet is removed before its apis are destroyed, so a later getApiPacket call
            // starts a new empty packet instead of reusing these apis.
            AdApiManager.ApiPacket packet = manager.packets.remove(activity);
            if (packet == null) {
                continue;
            }
            for (AdWrapper<?> ad : packet.apis.values()) {
                ad.api.destroy();
            }
            if (packet.state instanceof PromotionState && ((PromotionState) packet.state).refreshTask != null) {
                Scheduler.cancel(((PromotionState) packet.state).refreshTask);
            }
        }
        ActivityReadyRegistry.getInstance().states.remove(activity);
    }
}
