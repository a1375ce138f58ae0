/*
 * Leaves layoutParams null, so its placeholder fills the screen, sets the showing flag and closes
 * when clicked.
 */
package app.sdk.ads.api;

import android.app.Activity;
import app.sdk.ads.InterstitialAd;
import app.sdk.util.helper.ParamsHolder;

public class InterstitialAdApi extends AdApi {
    public InterstitialAdApi(Activity activity, ParamsHolder params, InterstitialAd listener) {
        super(activity, params, "Interstitial", 0xFF6A1B9A);
    }
}
