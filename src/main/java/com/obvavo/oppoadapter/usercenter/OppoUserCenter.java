/*
 * Connects the platform's UserCenter interface to GameCenterSDK: each method forwards to the SDK
 * and turns its ApiCallback outcomes into UserCenterCallback calls. Login and user info both go
 * through getUserSignature as a middle step. Login runs doLogin, then fetches the token, and
 * reports the combined outcome. getUserInfo fetches the token, then hands it to UserInfoCallback.
 * Callbacks sit in a ValueHolder so that login can stop delivering to a callback once one outcome
 * has used it.
 */
package com.obvavo.oppoadapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import sdk.platform.adapter.callback.ExitGameCallback;
import sdk.platform.adapter.callback.LoginFailureAction;
import sdk.platform.adapter.callback.LoginTimeoutTask;
import sdk.platform.adapter.callback.SignatureFailureAction;
import sdk.platform.adapter.callback.SignatureSuccessAction;
import sdk.platform.adapter.callback.TokenFailureAction;
import sdk.platform.adapter.callback.TokenSuccessAction;
import sdk.platform.core.util.LoginOptions;
import sdk.platform.core.util.TaskScheduler;
import sdk.platform.core.util.ValueHolder;
import sdk.platform.usercenter.UserCenter;
import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

@Keep
public class OppoUserCenter implements UserCenter {

    /**
     * Config key whose value is read from ObvavoAdConfSyncManager and passed to GameCenterSDK.init
     * as its first argument.
     */
    public static final String APP_LOGIN_SECRET_ID_KEY = "oppoLoginSecret";

    @Override
    public void initUserCenter(@NonNull Application context) {
        // The secret is read once, when this method runs, with the given default used when the key
        // is absent.
        GameCenterSDK.init(ObvavoAdConfSyncManager.getInstance().getString(APP_LOGIN_SECRET_ID_KEY, ""), context);
    }

    @Override
    public void jumpLeisureSubject() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    @Override
    public void exitGame(Activity activity, final UserCenterCallback callback) {
        // ExitGameCallback gets both the platform callback and the activity; this method adds no
        // reporting of its own.
        GameCenterSDK.getInstance().onExit(activity, new ExitGameCallback(callback, activity));
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, final UserCenterCallback callback) {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    // Success always reports result type 1004 with status 1000 and the SDK data as
                    // the payload.
                    callback.onResult(1004, new UserCenterResult(data, 1000));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Only codes 1012 and 1013 reach the caller, and any other failure code produces
                // no callback. Code 1012 goes to onResult carrying the SDK code, and 1013 goes to
                // onError with status -1.
                if (code == 1012)
                {
                    if (callback != null) {
                        callback.onResult(1004, new UserCenterResult(message, code));
                    }
                } else if (code == 1013)
                {
                    if (callback != null) {
                        callback.onError(1004, new UserCenterResult(message, -1));
                    }
                }
            }
        });
    }

    @Override
    public void login(Activity activity, final LoginOptions loginExpand, final UserCenterCallback callback) {
        // Each login path below delivers only if holder.value is still set, then clears it, so a
        // later path in this method finds null and skips the callback. The same holder object is
        // given to LoginTimeoutTask, so it sees the same field.
        final ValueHolder holder = ValueHolder.ofNullable(callback);
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // A successful SDK login is not reported directly. The token is fetched first, and
                // that outcome reaches the caller wrapped in SignatureSuccessAction or
                // SignatureFailureAction.
                getUserSignature(activity, loginExpand, new UserCenterCallback() {
                    @Override
                    public void onResult(int resultType, UserCenterResult result) {
                        if (holder.value != null) {
                            new SignatureSuccessAction(result).accept(holder.value);
                        }
                        holder.value = null;
                    }

                    @Override
                    public void onError(int resultType, UserCenterResult result) {
                        if (holder.value != null) {
                            new SignatureFailureAction(result).accept(holder.value);
                        }
                        holder.value = null;
                    }
                });
            }

            @Override
            public void onFailure(String message, int code) {
                if (holder.value != null) {
                    // A failed SDK login skips the token step entirely and is reported with the
                    // SDK message and code.
                    new LoginFailureAction(message, code).accept(holder.value);
                }
                holder.value = null;
            }
        });
        // Runs the timeout task 20 seconds after the login request
        TaskScheduler.postDelayed(new LoginTimeoutTask(holder), 20000L);
    }

    @Override
    public void getUserInfo(Context context, LoginOptions loginExpand, UserCenterCallback callback) {
        // UserInfoCallback wraps the caller's callback, so the token result goes to
        // UserInfoCallback instead of the caller.
        getUserSignature(context, loginExpand, new UserInfoCallback(this, callback));
    }

    @Override
    public void getUserSignature(Context activity, LoginOptions loginExpand, final UserCenterCallback callback) {
        final ValueHolder holder = ValueHolder.ofNullable(callback);
        // One empty result object is created per call and handed to whichever token action runs.
        final UserCenterResult result = new UserCenterResult();
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                if (holder.value != null) {
                    new TokenSuccessAction(data, result).accept(holder.value);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (holder.value != null) {
                    new TokenFailureAction(result).accept(holder.value);
                }
            }
        });
    }
}
