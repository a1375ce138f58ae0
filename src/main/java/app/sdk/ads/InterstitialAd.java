/*
 * Interstitial wrapper that AdManagers.interstitial() creates for each id through this
 * constructor, which asks the loader for the api.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class InterstitialAd extends AdWrapper<InterstitialAdApi> {
    public InterstitialAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createInterstitialAdApi(a, p, this);
    }
}
