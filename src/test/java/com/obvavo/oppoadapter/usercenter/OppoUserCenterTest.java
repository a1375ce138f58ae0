package com.obvavo.oppoadapter.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.sdk.channel.ChannelHolder;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

@RunWith(RobolectricTestRunner.class)
public class OppoUserCenterTest {
    private final List<String> calls = new ArrayList<>();
    private final UserCenterCallback callback = new UserCenterCallback() {
        @Override
        public void onResult(int resultType, UserCenterResult result) {
            calls.add("result " + resultType + " " + result.code + " " + result.data);
        }

        @Override
        public void onError(int resultType, UserCenterResult result) {
            calls.add("error " + resultType + " " + result.code + " " + result.data);
        }
    };
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private OppoUserCenter center() {
        return (OppoUserCenter) ChannelHolder.INSTANCE.channel;
    }

    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loginGivesSignatureOnceAndNoTimeout() throws Exception {
        center().login(activity, null, callback);
        idle(21);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("result 1002 1000 "));
        JSONObject json = new JSONObject(calls.get(0).substring("result 1002 1000 ".length()));
        assertTrue(json.has("token") && json.has("ssoid"));
    }

    @Test
    public void loginFailsWithoutSecretThenTimeoutSaysNothing() {
        GameCenterSDK.init("", RuntimeEnvironment.getApplication());
        center().login(activity, null, callback);
        idle(21);
        assertEquals(List.of("error 1002 1004 game center not initialized"), calls);
    }

    @Test
    public void loginWithNoAnswerTimesOutOnce() {
        ReflectionHelpers.setStaticField(GameCenterSDK.class, "instance", new GameCenterSDK() {
            @Override
            public void doLogin(android.content.Context context, ApiCallback apiCallback) {
            }
        });
        center().login(activity, null, callback);
        idle(19);
        assertTrue(calls.isEmpty());
        idle(30);
        assertEquals(List.of("error 1002 -1 login timeout"), calls);
    }

    @Test
    public void signatureAndUserInfo() {
        center().getUserSignature(activity, null, callback);
        assertEquals(List.of("error 1003 -1 null"), calls);
        calls.clear();
        center().login(activity, null, callback);
        calls.clear();
        center().getUserInfo(activity, null, callback);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).matches("result 1001 1000 \\{\"userName\":\"player.+\"}"));
    }

    @Test
    public void userInfoErrors() {
        UserInfoCallback userInfo = new UserInfoCallback(center(), callback);
        userInfo.onResult(1003, new UserCenterResult("not json", 1000));
        userInfo.onResult(1003, new UserCenterResult("{\"token\":\"old\",\"ssoid\":\"x\"}", 1000));
        assertEquals(List.of("error 1003 -1001 parsing json error",
                "error 1003 1000 {\"token\":\"old\",\"ssoid\":\"x\"}"), calls);
    }

    @Test
    public void verifiedInfo() {
        center().login(activity, null, callback);
        calls.clear();
        center().doGetVerifiedInfo(activity, callback);
        for (int code : new int[]{1012, 1005}) {
            ReflectionHelpers.setStaticField(GameCenterSDK.class, "instance", new GameCenterSDK() {
                @Override
                public void doGetVerifiedInfo(ApiCallback apiCallback) {
                    apiCallback.onFailure("code", code);
                }
            });
            center().doGetVerifiedInfo(activity, callback);
        }
        assertEquals(List.of("result 1004 1000 {\"adult\":true}", "result 1004 1012 code"), calls);
    }

    @Test
    public void notLoggedInVerifiedInfoIsAnError() {
        center().doGetVerifiedInfo(activity, callback);
        assertEquals(List.of("error 1004 -1 not logged in"), calls);
    }

    @Test
    public void exitAndLeisureSubject() {
        center().exitGame(activity, callback);
        assertEquals(List.of("result 1005 1000 exit"), calls);
        center().jumpLeisureSubject();
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").stream()
                .anyMatch(item -> item.msg.equals("jumpLeisureSubject")));
    }
}
