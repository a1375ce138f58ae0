/*
 * Plain SplashAdApi, showing a full-screen Splash box that a click on it removes.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.SplashAd;
import app.sdk.ads.api.SplashAdApi;
import app.sdk.util.helper.ParamsHolder;

public class TemplateSplashAdApi extends SplashAdApi {
    public TemplateSplashAdApi(Activity a, ParamsHolder p, SplashAd l) {
        super(a, p, l);
    }
}
