/*
 * Delivers a stored result to a callback passed as Object, cast to UserCenterCallback, through
 * onError with code 1002.
 */
package sdk.platform.adapter.callback;

import java.util.function.Consumer;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class SignatureFailureAction implements Consumer<Object> {
    private final UserCenterResult result;

    public SignatureFailureAction(UserCenterResult result) {
        this.result = result;
    }

    @Override
    public void accept(Object callback) {
        ((UserCenterCallback) callback).onError(1002, result);
    }
}
