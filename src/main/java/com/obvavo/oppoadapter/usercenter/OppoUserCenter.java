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

    public static final String APP_LOGIN_SECRET_ID_KEY = "oppoLoginSecret";

    @Override
    public void initUserCenter(@NonNull Application context) {
        GameCenterSDK.init(ObvavoAdConfSyncManager.getInstance().getString(APP_LOGIN_SECRET_ID_KEY, ""), context);
    }

    @Override
    public void jumpLeisureSubject() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    @Override
    public void exitGame(Activity activity, final UserCenterCallback callback) {
        GameCenterSDK.getInstance().onExit(activity, new ExitGameCallback(callback, activity));
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, final UserCenterCallback callback) {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    UserCenterResult rs = new UserCenterResult(s, 1000);
                    callback.onResult(1004, rs);
                }
            }

            @Override
            public void onFailure(String s, int i) {
                if (i == 1012)
                {
                    if (callback != null) {
                        UserCenterResult rs = new UserCenterResult(s, i);
                        callback.onResult(1004, rs);
                    }
                } else if (i == 1013)
                {
                    if (callback != null) {
                        UserCenterResult rs = new UserCenterResult(s, -1);
                        callback.onError(1004, rs);
                    }
                }
            }
        });
    }

    @Override
    public void login(Activity activity, final LoginOptions loginExpand, final UserCenterCallback callback) {
        final ValueHolder lr = ValueHolder.ofNullable(callback);
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                getUserSignature(activity, loginExpand, new UserCenterCallback() {
                    @Override
                    public void onResult(int resultType, UserCenterResult result) {
                        SignatureSuccessAction action = new SignatureSuccessAction(result);
                        Object target = lr.value;
                        if (target != null) {
                            action.accept(target);
                        }
                        lr.value = null;
                    }

                    @Override
                    public void onError(int resultType, UserCenterResult result) {
                        SignatureFailureAction action = new SignatureFailureAction(result);
                        Object target = lr.value;
                        if (target != null) {
                            action.accept(target);
                        }
                        lr.value = null;
                    }
                });
            }

            @Override
            public void onFailure(String s, int i) {
                LoginFailureAction action = new LoginFailureAction(s, i);
                Object target = lr.value;
                if (target != null) {
                    action.accept(target);
                }
                lr.value = null;
            }
        });
        // Runs the timeout task 20 seconds after the login request
        long timeoutMs = 20000L;
        LoginTimeoutTask r = new LoginTimeoutTask(lr);
        TaskScheduler.postDelayed(r, timeoutMs);
    }

    @Override
    public void getUserInfo(Context context, LoginOptions loginExpand, UserCenterCallback callback) {
        UserInfoCallback actualCallback = new UserInfoCallback(this, callback);
        getUserSignature(context, loginExpand, actualCallback);
    }

    @Override
    public void getUserSignature(Context activity, LoginOptions loginExpand, final UserCenterCallback callback) {
        final ValueHolder holder = ValueHolder.ofNullable(callback);
        final UserCenterResult result = new UserCenterResult();
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                TokenSuccessAction action = new TokenSuccessAction(s, result);
                Object target = holder.value;
                if (target != null) {
                    action.accept(target);
                }
            }

            @Override
            public void onFailure(String s, int i) {
                TokenFailureAction action = new TokenFailureAction(result);
                Object target = holder.value;
                if (target != null) {
                    action.accept(target);
                }
            }
        });
    }
}
