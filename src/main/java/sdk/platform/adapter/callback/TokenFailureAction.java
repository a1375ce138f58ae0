/*
 * Reports a token failure to a callback passed as Object, cast to UserCenterCallback, through
 * onError with code 1003.
 */
package sdk.platform.adapter.callback;

import java.util.function.Consumer;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class TokenFailureAction implements Consumer<Object> {
    private final UserCenterResult result;

    public TokenFailureAction(UserCenterResult result) {
        this.result = result;
    }

    @Override
    public void accept(Object callback) {
        // The stored result's code is overwritten with -1 before delivery, so the object given to
        // the constructor changes too.
        result.code = -1;
        ((UserCenterCallback) callback).onError(1003, result);
    }
}
