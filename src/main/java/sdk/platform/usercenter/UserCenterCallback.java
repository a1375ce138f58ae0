/*
 * Receives a user-center outcome as a result-type number plus a result, on success or error.
 */
package sdk.platform.usercenter;

import sdk.platform.usercenter.result.UserCenterResult;

public interface UserCenterCallback {
    void onResult(int resultType, UserCenterResult result);

    void onError(int resultType, UserCenterResult result);
}
