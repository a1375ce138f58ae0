// Stand-in for OPPO's game center SDK, a sign-in service that is not rebuilt: a plain local account.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.UUID;

public class GameCenterSDK {
    private static GameCenterSDK instance = new GameCenterSDK();

    private String secret = "";
    private String token;
    private final String ssoid = UUID.randomUUID().toString();

    public static void init(String secret, Context context) {
        instance = new GameCenterSDK();
        instance.secret = secret == null ? "" : secret;
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /**
     * Only logs in this stub, unlike the game center SDK, which opens a game center page.
     */
    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject");
    }

    /**
     * Calls exitGame at once, with no exit prompt as the SDK shows.
     */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    /**
     * Needs only a non-empty secret from init, then makes a random token with no sign-in screen.
     */
    public void doLogin(Context context, ApiCallback callback) {
        if (TextUtils.isEmpty(secret)) {
            callback.onFailure("game center not initialized", 1004);
            return;
        }
        token = UUID.randomUUID().toString();
        callback.onSuccess("login success");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (token == null) {
            callback.onFailure("not logged in", 1011);
            return;
        }
        callback.onSuccess("{\"token\":\"" + token + "\",\"ssoid\":\"" + ssoid + "\"}");
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (token == null || !token.equals(param.token) || !ssoid.equals(param.ssoid)) {
            callback.onFailure("invalid token", 1011);
            return;
        }
        callback.onSuccess("{\"userName\":\"player" + ssoid.substring(0, 8) + "\"}");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (token == null) {
            callback.onFailure("not logged in", 1013);
            return;
        }
        callback.onSuccess("{\"adult\":true}");
    }
}
