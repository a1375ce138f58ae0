/*
 * A SelfRenderAdApi with no additions, whose "Ad" placeholder fills the screen when shown.
 */
package app.sdk.oppo.ad.selfrender;

import android.app.Activity;
import app.sdk.ads.SelfRenderAd;
import app.sdk.ads.api.SelfRenderAdApi;
import app.sdk.util.helper.ParamsHolder;

public class OppoSelfRenderAdApi extends SelfRenderAdApi {
    public OppoSelfRenderAdApi(Activity a, ParamsHolder p, SelfRenderAd l) {
        super(a, p, l);
    }
}
