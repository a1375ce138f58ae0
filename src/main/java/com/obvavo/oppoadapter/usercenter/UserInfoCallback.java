/*
 * Receives the token-step result for getUserInfo and reads token and ssoid from its JSON data. It
 * then requests the user's profile from GameCenterSDK. The reply goes to a
 * UserInfoRequestCallback, which reports through this object's callback field. Token-step errors
 * pass straight through unchanged.
 */
package com.obvavo.oppoadapter.usercenter;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONObject;

public class UserInfoCallback implements UserCenterCallback {
    /**
     * Public so that UserInfoRequestCallback can reach it through its outer reference; it may be
     * null, and every use checks for that.
     */
    public final UserCenterCallback callback;

    public UserInfoCallback(
            OppoUserCenter outer, UserCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int resultType, UserCenterResult result) {
        if (callback != null) {
            callback.onError(resultType, result);
        }
    }

    @Override
    public void onResult(int resultType, UserCenterResult result) {
        // The catch also covers anything thrown by the doGetUserInfo call itself. Every such
        // failure is reported as "parsing json error" with status -1001.
        try {
            JSONObject object = new JSONObject(result.data);
            // With optString, a missing key gives a default string and does not throw.
            String token = object.optString("token");
            String ssoid = object.optString("ssoid");
            GameCenterSDK.getInstance()
                    .doGetUserInfo(
                            new ReqUserInfoParam(token, ssoid),
                            new UserInfoRequestCallback(this, resultType, result));
        } catch (Throwable e)
        {
            if (callback != null) {
                callback.onError(resultType, new UserCenterResult(
                                "parsing json error", -1001));
            }
        }
    }
}
