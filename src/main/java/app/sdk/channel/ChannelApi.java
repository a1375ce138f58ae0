/*
 * Channel contract with one exit call that takes an activity and a callback.
 */
package app.sdk.channel;

import android.app.Activity;

import sdk.platform.usercenter.UserCenterCallback;

public interface ChannelApi {
    void exitGame(Activity activity, UserCenterCallback callback);
}
