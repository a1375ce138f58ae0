/*
 * Plain NativeAdApi subclass, where style(int) still only changes the placeholder text.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.NativeAd;
import app.sdk.ads.api.NativeAdApi;
import app.sdk.util.helper.ParamsHolder;

public class MultiStyleNativeAdApi extends NativeAdApi {
    public MultiStyleNativeAdApi(Activity a, ParamsHolder p, NativeAd l) {
        super(a, p, l);
    }
}
