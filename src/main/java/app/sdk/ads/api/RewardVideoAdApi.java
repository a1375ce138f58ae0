/*
 * Full-screen "Reward video" placeholder that sets the showing flag and closes when clicked.
 */
package app.sdk.ads.api;

import android.app.Activity;
import app.sdk.ads.RewardVideoAd;
import app.sdk.util.helper.ParamsHolder;

public class RewardVideoAdApi extends AdApi {
    public RewardVideoAdApi(Activity activity, ParamsHolder params, RewardVideoAd listener) {
        super(activity, params, "Reward video", 0xFFE65100);
    }
}
