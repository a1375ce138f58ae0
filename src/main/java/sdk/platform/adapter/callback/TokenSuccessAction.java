/*
 * Fills the shared result with the stored data and code 1000, then reports it as result type 1003
 * to the given object, which must be a UserCenterCallback or the cast throws.
 */
package sdk.platform.adapter.callback;

import java.util.function.Consumer;

import sdk.platform.usercenter.UserCenterCallback;
import sdk.platform.usercenter.result.UserCenterResult;

public class TokenSuccessAction implements Consumer<Object> {
    private final String data;
    private final UserCenterResult result;

    public TokenSuccessAction(String data, UserCenterResult result) {
        this.data = data;
        this.result = result;
    }

    @Override
    public void accept(Object callback) {
        result.data = data;
        result.code = 1000;
        ((UserCenterCallback) callback).onResult(1003, result);
    }
}
