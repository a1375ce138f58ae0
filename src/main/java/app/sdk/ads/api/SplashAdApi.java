/*
 * Full-screen splash placeholder that keeps only the activity and params, not the listener
 * argument.
 */
package app.sdk.ads.api;

import android.app.Activity;
import app.sdk.ads.SplashAd;
import app.sdk.util.helper.ParamsHolder;

public class SplashAdApi extends AdApi {
    public SplashAdApi(Activity activity, ParamsHolder params, SplashAd listener) {
        super(activity, params, "Splash", 0xFF1565C0);
    }
}
