/*
 * An unchanged InterstitialAdApi, whose full-screen view sets the shared showing flag until a
 * click removes it.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.util.helper.ParamsHolder;

public class FourthStyleInterstitialAdApi extends InterstitialAdApi {
    public FourthStyleInterstitialAdApi(Activity a, ParamsHolder p, InterstitialAd l) {
        super(a, p, l);
    }
}
