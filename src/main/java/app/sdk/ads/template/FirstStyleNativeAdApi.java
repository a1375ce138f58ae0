/*
 * Inherits all NativeAdApi behaviour, including stamping lastNativeShowTime on each show.
 */
package app.sdk.ads.template;

import android.app.Activity;
import app.sdk.ads.NativeAd;
import app.sdk.ads.api.NativeAdApi;
import app.sdk.util.helper.ParamsHolder;

public class FirstStyleNativeAdApi extends NativeAdApi {
    public FirstStyleNativeAdApi(Activity a, ParamsHolder p, NativeAd l) {
        super(a, p, l);
    }
}
