/*
 * Native manager for NATIVE_AD ids, with a way to choose among the ads already loaded.
 */
package app.sdk.ads.manager.nativead;

import app.sdk.ads.AdType;
import app.sdk.ads.AdWrapper;
import app.sdk.ads.NativeAd;
import app.sdk.ads.hub.AdManagers;
import app.sdk.ads.manager.AdApiManager;

import java.util.Map;

public class NativeAdManager extends AdApiManager {
    public NativeAdManager() {
        super(Object::new, NativeAd::new, AdType.NATIVE_AD);
    }

    // The first ad of the type (any type when null) shown fewer times than the loader allows.
    public AdWrapper<?> selectAd(Map<String, AdWrapper<?>> apis, AdType type) {
        for (AdWrapper<?> ad : apis.values()) {
            // An ad without an adType counts as FAILED_AD and is capped by the limit for that
            // type.
            AdType adType = ad.api.params.get("adType", AdType.FAILED_AD);
            if ((type == null || type == adType)
                    && ad.api.showCount < AdManagers.loader.readAdMaximumEffectiveShowCount(adType)) {
                // With a cap of 3, ad "a" shown 3 times is skipped and ad "b" shown once is
                // returned, and the result is null when no ad qualifies.
                return ad;
            }
        }
        return null;
    }
}
