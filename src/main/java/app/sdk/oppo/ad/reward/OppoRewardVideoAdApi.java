/*
 * Plain RewardVideoAdApi, showing a full-screen Reward video box that a click removes.
 */
package app.sdk.oppo.ad.reward;

import android.app.Activity;
import app.sdk.ads.RewardVideoAd;
import app.sdk.ads.api.RewardVideoAdApi;
import app.sdk.util.helper.ParamsHolder;

public class OppoRewardVideoAdApi extends RewardVideoAdApi {
    public OppoRewardVideoAdApi(Activity a, ParamsHolder p, RewardVideoAd l) {
        super(a, p, l);
    }
}
