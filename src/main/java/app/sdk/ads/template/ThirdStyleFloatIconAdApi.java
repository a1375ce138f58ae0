/*
 * An unchanged FloatIconAdApi, placed at the end edge and centred vertically, and removed only by
 * destroy().
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.FloatIconAd;
import app.sdk.ads.api.FloatIconAdApi;
import app.sdk.util.helper.ParamsHolder;

public class ThirdStyleFloatIconAdApi extends FloatIconAdApi {
    public ThirdStyleFloatIconAdApi(Activity a, ParamsHolder p, FloatIconAd l) {
        super(a, p, l);
    }
}
