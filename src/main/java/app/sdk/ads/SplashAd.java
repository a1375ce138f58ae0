/*
 * Splash wrapper whose api comes from the loader, which gets this wrapper along with the activity
 * and params.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.SplashAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class SplashAd extends AdWrapper<SplashAdApi> {
    public SplashAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createSplashAdApi(a, p, this);
    }
}
