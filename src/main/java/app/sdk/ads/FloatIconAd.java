/*
 * Float icon wrapper, whose api the shared loader builds from the activity, the params and this
 * wrapper.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.FloatIconAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class FloatIconAd extends AdWrapper<FloatIconAdApi> {
    public FloatIconAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createFloatIconAdApi(a, p, this);
    }
}
