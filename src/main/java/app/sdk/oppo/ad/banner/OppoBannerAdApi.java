/*
 * Adds nothing to BannerAdApi, so it shows the same full-width banner box.
 */
package app.sdk.oppo.ad.banner;

import android.app.Activity;
import app.sdk.ads.BannerAd;
import app.sdk.ads.api.BannerAdApi;
import app.sdk.util.helper.ParamsHolder;

public class OppoBannerAdApi extends BannerAdApi {
    public OppoBannerAdApi(Activity a, ParamsHolder p, BannerAd l) {
        super(a, p, l);
    }
}
