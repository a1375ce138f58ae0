/*
 * Interstitial api that never displays anything, because show adds no view, so the showing flag is
 * never set and showCount stays 0.
 */
package app.sdk.ads.fallback;

import android.app.Activity;
import android.view.ViewGroup;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.util.helper.ParamsHolder;

public class EmptyInterstitialAdApi extends InterstitialAdApi {
    public EmptyInterstitialAdApi(Activity a, ParamsHolder p, InterstitialAd l) {
        super(a, p, l);
    }

    @Override
    public void show(ViewGroup parent) {
    }
}
