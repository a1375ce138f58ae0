/*
 * The same as SplashAdApi, showing a full-screen Splash placeholder that sets the shared flag.
 */
package app.sdk.oppo.ad.splash;

import android.app.Activity;
import app.sdk.ads.SplashAd;
import app.sdk.ads.api.SplashAdApi;
import app.sdk.util.helper.ParamsHolder;

public class OppoSplashAdApi extends SplashAdApi {
    public OppoSplashAdApi(Activity a, ParamsHolder p, SplashAd l) {
        super(a, p, l);
    }
}
