/*
 * Finishes the activity when the exit call reports a result, and onError does nothing, so on an
 * error the activity stays open.
 */
package app.sdk.player.callbacks;

import android.app.Activity;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class ExitGameCallback implements UserCenterCallback {
    private final Activity activity;

    public ExitGameCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultType, UserCenterResult result) {
        activity.finish();
    }

    @Override
    public void onError(int resultType, UserCenterResult result) {
    }
}
