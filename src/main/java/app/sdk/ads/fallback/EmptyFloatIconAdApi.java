/*
 * Float icon api with show overridden to do nothing, so nothing is attached or counted and the
 * showing flag is left as it was.
 */
package app.sdk.ads.fallback;

import android.app.Activity;
import android.view.ViewGroup;
import app.sdk.ads.FloatIconAd;
import app.sdk.ads.api.FloatIconAdApi;
import app.sdk.util.helper.ParamsHolder;

public class EmptyFloatIconAdApi extends FloatIconAdApi {
    public EmptyFloatIconAdApi(Activity a, ParamsHolder p, FloatIconAd l) {
        super(a, p, l);
    }

    @Override
    public void show(ViewGroup parent) {
    }
}
