/*
 * Forwards the game SDK's exit event to a UserCenterCallback as onResult code 1005, with an "exit"
 * result carrying 1000. When no callback was given, the event is dropped.
 */
package sdk.platform.adapter.callback;

import android.app.Activity;

import com.nearme.game.sdk.callback.GameExitCallback;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class ExitGameCallback implements GameExitCallback {
    private final UserCenterCallback callback;

    public ExitGameCallback(UserCenterCallback callback, Activity activity) {
        this.callback = callback;
    }

    @Override
    public void exitGame() {
        if (callback != null) {
            callback.onResult(1005, new UserCenterResult("exit", 1000));
        }
    }
}
