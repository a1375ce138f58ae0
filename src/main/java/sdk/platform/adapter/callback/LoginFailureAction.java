/*
 * Reports a login failure to a callback passed as Object. It casts the callback to
 * UserCenterCallback and calls onError with code 1002 and a result built from the stored message
 * and code.
 */
package sdk.platform.adapter.callback;

import java.util.function.Consumer;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class LoginFailureAction implements Consumer<Object> {
    private final String message;
    private final int code;

    public LoginFailureAction(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public void accept(Object callback) {
        ((UserCenterCallback) callback).onError(1002, new UserCenterResult(message, code));
    }
}
