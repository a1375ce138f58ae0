/*
 * An InterstitialAdApi with no changes, so it shows full-screen and sets the showing flag.
 */
package app.sdk.oppo.ad.interstitial;

import android.app.Activity;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.util.helper.ParamsHolder;

public class OppoNativeIntersAdApi extends InterstitialAdApi {
    public OppoNativeIntersAdApi(Activity a, ParamsHolder p, InterstitialAd l) {
        super(a, p, l);
    }
}
