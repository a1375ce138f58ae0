/*
 * Banner manager with a BannerState for each activity. The first show only requests ads, and later
 * calls display the banner loaded earliest inside the state's container and stamp
 * lastBannerShowTime.
 */
package app.sdk.ads.manager.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.ads.AdType;
import app.sdk.ads.BannerAd;
import app.sdk.ads.manager.AdApiManager;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public class BannerAdManager extends AdApiManager {
    public BannerAdManager() {
        super(BannerState::new, BannerAd::new, AdType.BANNER_AD, AdType.NATIVE_BANNER_AD);
    }

    public void show(Activity activity) {
        if (tryRequest(activity)) {
            return;
        }
        ApiPacket packet = getApiPacket(activity);
        // container.value must hold a FrameLayout by this point, or setVisibility throws.
        FrameLayout container = ((BannerState) packet.state).container.value;
        container.setVisibility(View.VISIBLE);
        packet.apis.values().iterator().next().api.show(container);
        ObvavoAdConfSyncManager.lastBannerShowTime = System.currentTimeMillis();
    }
}
