/*
 * Full-screen placeholder labelled "Ad", and a click on it removes it and clears the showing flag.
 */
package app.sdk.ads.api;

import android.app.Activity;
import app.sdk.ads.SelfRenderAd;
import app.sdk.util.helper.ParamsHolder;

public class SelfRenderAdApi extends AdApi {
    public SelfRenderAdApi(Activity activity, ParamsHolder params, SelfRenderAd listener) {
        super(activity, params, "Ad", 0xFF4E342E);
    }
}
