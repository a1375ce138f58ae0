/*
 * Banner api whose show does nothing, so no view is added, showCount stays 0 and destroy() later
 * finds nothing to remove.
 */
package app.sdk.ads.fallback;

import android.app.Activity;
import android.view.ViewGroup;
import app.sdk.ads.BannerAd;
import app.sdk.ads.api.BannerAdApi;
import app.sdk.util.helper.ParamsHolder;

public class EmptyBannerAdApi extends BannerAdApi {
    public EmptyBannerAdApi(Activity a, ParamsHolder p, BannerAd l) {
        super(a, p, l);
    }

    @Override
    public void show(ViewGroup parent) {
    }
}
