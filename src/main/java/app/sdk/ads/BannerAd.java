/*
 * Banner wrapper whose api comes from AdManagers.loader, so the loader must be set before
 * construction.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.BannerAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class BannerAd extends AdWrapper<BannerAdApi> {
    public BannerAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createBannerAdApi(a, p, this);
    }
}
