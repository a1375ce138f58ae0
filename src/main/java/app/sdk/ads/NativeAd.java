/*
 * Native wrapper that NativeAdManager makes for each native id, with its api built by the loader.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.NativeAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class NativeAd extends AdWrapper<NativeAdApi> {
    public NativeAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createNativeAdApi(a, p, this);
    }
}
