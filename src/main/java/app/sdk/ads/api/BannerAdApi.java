/*
 * Banner placeholder that is full width and 150 pixels high, so it is not full-screen, never sets
 * the showing flag and gets no click handler.
 */
package app.sdk.ads.api;

import android.app.Activity;
import android.widget.FrameLayout.LayoutParams;
import app.sdk.ads.BannerAd;
import app.sdk.util.helper.ParamsHolder;

public class BannerAdApi extends AdApi {
    public BannerAdApi(Activity activity, ParamsHolder params, BannerAd listener) {
        super(activity, params, "Banner", 0xFF00695C);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 150);
    }
}
