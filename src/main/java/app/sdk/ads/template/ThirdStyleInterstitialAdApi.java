/*
 * InterstitialAdApi as it is: shown full-screen, it sets the shared showing flag and clears it
 * when clicked away.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.util.helper.ParamsHolder;

public class ThirdStyleInterstitialAdApi extends InterstitialAdApi {
    public ThirdStyleInterstitialAdApi(Activity a, ParamsHolder p, InterstitialAd l) {
        super(a, p, l);
    }
}
