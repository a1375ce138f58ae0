/*
 * Reward video wrapper built by the reward manager, and a null AdManagers.loader makes its
 * construction throw.
 */
package app.sdk.ads;

import android.app.Activity;
import app.sdk.ads.api.RewardVideoAdApi;
import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

public class RewardVideoAd extends AdWrapper<RewardVideoAdApi> {
    public RewardVideoAd(Activity a, ParamsHolder p) {
        api = AdManagers.loader.createRewardVideoAdApi(a, p, this);
    }
}
