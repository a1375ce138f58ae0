/*
 * Fails a pending login when run. If the holder still has a callback, it clears the holder and
 * calls onError 1002 with a "login timeout" result coded -1.
 */
package sdk.platform.adapter.callback;

import sdk.platform.core.util.ValueHolder;
import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class LoginTimeoutTask implements Runnable {
    private final ValueHolder holder;

    public LoginTimeoutTask(ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Object callback = holder.value;
        if (callback != null) {
            // Clearing the holder before calling means a second run finds null and reports
            // nothing.
            holder.value = null;
            ((UserCenterCallback) callback).onError(1002, new UserCenterResult("login timeout", -1));
        }
    }
}
