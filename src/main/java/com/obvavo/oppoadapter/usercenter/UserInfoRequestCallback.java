/*
 * Handles GameCenterSDK's reply to the user-info request. On success it parses the reply and keeps
 * only userName. It then reports that value to the caller through the UserInfoCallback's callback
 * field. On failure it returns the earlier token result as an error.
 */
package com.obvavo.oppoadapter.usercenter;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequestCallback implements ApiCallback {
    public final UserInfoCallback outer;
    public final int resultType;
    /**
     * This is the token-step result; it is only reused when reporting a failure.
     */
    public final UserCenterResult result;

    public UserInfoRequestCallback(UserInfoCallback outer, int resultType, UserCenterResult result) {
        this.outer = outer;
        this.resultType = resultType;
        this.result = result;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // For example, a reply of {"userName":"a","level":3} is reported as {"userName":"a"};
            // all other fields are dropped.
            String userName = object.optString("userName");
            UserCenterCallback callback = outer.callback;
            if (callback != null) {
                JSONObject user = new JSONObject();
                try {
                    user.put("userName", userName);
                } catch (JSONException e) {
                    // The exception is only printed. The result is still sent, with whatever user
                    // holds at that point.
                    e.printStackTrace();
                }
                // The success result type is fixed at 1001, whatever resultType came in; only the
                // error paths reuse resultType.
                callback.onResult(
                        1001,
                        new UserCenterResult(
                                user.toString(), 1000));
            }
        } catch (Throwable e)
        {
            UserCenterCallback callback = outer.callback;
            if (callback != null) {
                callback.onError(resultType, new UserCenterResult("parsing json error", -1001));
            }
        }
    }

    @Override
    public void onFailure(String message, int code) {
        UserCenterCallback callback = outer.callback;
        if (callback != null) {
            // The SDK's message and code are not passed on. The caller receives the earlier
            // token-step result instead.
            callback.onError(resultType, result);
        }
    }
}
