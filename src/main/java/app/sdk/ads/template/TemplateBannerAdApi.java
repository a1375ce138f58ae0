/*
 * Plain BannerAdApi, showing a full-width box 150 pixels high that never sets the showing flag.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.BannerAd;
import app.sdk.ads.api.BannerAdApi;
import app.sdk.util.helper.ParamsHolder;

public class TemplateBannerAdApi extends BannerAdApi {
    public TemplateBannerAdApi(Activity a, ParamsHolder p, BannerAd l) {
        super(a, p, l);
    }
}
