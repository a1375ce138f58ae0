/*
 * Delivers a stored result to a callback passed as Object, cast to UserCenterCallback, through
 * onResult with code 1002. The same result object is delivered on every call.
 */
package sdk.platform.adapter.callback;

import java.util.function.Consumer;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class SignatureSuccessAction implements Consumer<Object> {
    private final UserCenterResult result;

    public SignatureSuccessAction(UserCenterResult result) {
        this.result = result;
    }

    @Override
    public void accept(Object callback) {
        ((UserCenterCallback) callback).onResult(1002, result);
    }
}
