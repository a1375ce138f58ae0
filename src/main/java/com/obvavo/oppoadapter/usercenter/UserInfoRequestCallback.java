package com.obvavo.oppoadapter.usercenter;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequestCallback implements ApiCallback {
    public final UserInfoCallback outer;
    public final int code;
    public final UserCenterResult result;

    public UserInfoRequestCallback(UserInfoCallback outer, int code, UserCenterResult result) {
        this.outer = outer;
        this.code = code;
        this.result = result;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String userName = object.optString("userName");
            UserCenterCallback callback = outer.callback;
            if (callback != null) {
                JSONObject user = new JSONObject();
                try {
                    user.put("userName", userName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserCenterResult rs =
                        new UserCenterResult(
                                user.toString(), 1000);
                callback.onResult(
                        1001,
                        rs);
            }
        } catch (Throwable e)
        {
            UserCenterCallback callback = outer.callback;
            if (callback != null) {
                UserCenterResult rs = new UserCenterResult("parsing json error", -1001);
                callback.onError(code, rs);
            }
        }
    }

    @Override
    public void onFailure(String s, int i) {
        UserCenterCallback callback = outer.callback;
        if (callback != null) {
            callback.onError(code, result);
        }
    }
}
