/*
 * Exercises the Oppo user center obtained from ChannelHolder against GameCenterSDK under
 * Robolectric. Every callback is recorded in calls as "result" or "error", then the result type,
 * code and data, so whole sequences are compared at once. answer swaps the SDK's static instance
 * through reflection, so later SDK calls reach the given override. Timeouts are checked by
 * advancing the main looper's virtual clock with idle.
 */
package com.obvavo.oppoadapter.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import app.sdk.channel.ChannelHolder;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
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
            // One string per call keeps the order of results and errors for comparison.
            calls.add("result " + resultType + " " + result.code + " " + result.data);
        }

        @Override
        public void onError(int resultType, UserCenterResult result) {
            calls.add("error " + resultType + " " + result.code + " " + result.data);
        }
    };
    private final Activity activity = new Activity();
    private final OppoUserCenter center = (OppoUserCenter) ChannelHolder.INSTANCE.channel;

    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void answer(GameCenterSDK sdk) {
        // Replaces the static singleton that the center reads, so later calls use this SDK object.
        ReflectionHelpers.setStaticField(GameCenterSDK.class, "instance", sdk);
    }

    @Test
    public void loginGivesSignatureOnceAndNoTimeout() {
        center.login(activity, null, callback);
        // After 21 s only the login result exists, so no timeout follows a successful login.
        idle(21);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).matches("result 1002 1000 \\{\"token\":\".+\",\"ssoid\":\".+\"}"));
    }

    @Test
    public void loginFailureAndTimeout() {
        // Initialising with an empty id leaves the first login failing with code 1004.
        GameCenterSDK.init("", RuntimeEnvironment.getApplication());
        center.login(activity, null, callback);
        // This SDK never calls back from doLogin, so the second login can only end by timeout.
        answer(new GameCenterSDK() {
            @Override
            public void doLogin(Context context, ApiCallback apiCallback) {
            }
        });
        center.login(activity, null, callback);
        // At 19 s the second login has not yet timed out.
        idle(19);
        assertEquals(List.of("error 1002 1004 game center not initialized"), calls);
        idle(30);
        // Between 19 s and 49 s the timeout arrives with code -1, and only once.
        assertEquals("error 1002 -1 login timeout", calls.get(1));
        assertEquals(2, calls.size());
    }

    @Test
    public void signatureAndUserInfo() {
        // Asking for a signature before login fails with code -1 and null data.
        center.getUserSignature(activity, null, callback);
        center.login(activity, null, callback);
        // Drops the login result so the indices below line up.
        calls.remove(1);
        center.getUserInfo(activity, null, callback);
        UserInfoCallback userInfo = new UserInfoCallback(center, callback);
        // Data that is not JSON becomes error code -1001; JSON data is passed on as an error with
        // its code and data unchanged.
        userInfo.onResult(1003, new UserCenterResult("not json", 1000));
        userInfo.onResult(1003, new UserCenterResult("{\"token\":\"old\",\"ssoid\":\"x\"}", 1000));
        assertEquals("error 1003 -1 null", calls.get(0));
        // The user name starts with "player".
        assertTrue(calls.get(1), calls.get(1).matches("result 1001 1000 \\{\"userName\":\"player.+\"}"));
        assertEquals(List.of("error 1003 -1001 parsing json error", "error 1003 1000 {\"token\":\"old\",\"ssoid\":\"x\"}"),
                calls.subList(2, 4));
    }

    @Test
    public void verifiedInfo() {
        // Before login, verified info fails with "not logged in".
        center.doGetVerifiedInfo(activity, callback);
        center.login(activity, null, callback);
        calls.remove(1);
        center.doGetVerifiedInfo(activity, callback);
        // A failure with 1012 is reported as a result carrying that code and message; a failure
        // with 1005 reports nothing.
        for (int code : new int[]{1012, 1005}) {
            answer(new GameCenterSDK() {
                @Override
                public void doGetVerifiedInfo(ApiCallback apiCallback) {
                    apiCallback.onFailure("code", code);
                }
            });
            center.doGetVerifiedInfo(activity, callback);
        }
        assertEquals(List.of("error 1004 -1 not logged in", "result 1004 1000 {\"adult\":true}", "result 1004 1012 code"),
                calls);
    }

    @Test
    public void exitAndLeisureSubject() {
        // exitGame reports result 1005 with data "exit".
        center.exitGame(activity, callback);
        center.jumpLeisureSubject();
        assertEquals(List.of("result 1005 1000 exit"), calls);
        // jumpLeisureSubject calls back nothing and only writes a log line under the GameCenterSDK
        // tag.
        assertEquals("jumpLeisureSubject", ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);
    }
}
