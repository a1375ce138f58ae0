/*
 * Splash api with an empty show, and both forms of show end here because the one without a parent
 * passes its root layout to it.
 */
package app.sdk.ads.fallback;

import android.app.Activity;
import android.view.ViewGroup;
import app.sdk.ads.SplashAd;
import app.sdk.ads.api.SplashAdApi;
import app.sdk.util.helper.ParamsHolder;

public class EmptySplashAdApi extends SplashAdApi {
    public EmptySplashAdApi(Activity a, ParamsHolder p, SplashAd l) {
        super(a, p, l);
    }

    @Override
    public void show(ViewGroup parent) {
    }
}
