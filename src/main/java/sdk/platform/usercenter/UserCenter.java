/*
 * Channel contract for user-center features: setup with the application, login, user info,
 * signature, verified info and a jump to the leisure subject. Outcomes are not returned; they
 * reach the passed UserCenterCallback instead.
 */
package sdk.platform.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.sdk.channel.ChannelApi;
import sdk.platform.core.util.LoginOptions;

public interface UserCenter extends ChannelApi {
    void initUserCenter(Application context);

    void jumpLeisureSubject();

    void doGetVerifiedInfo(Activity activity, UserCenterCallback callback);

    void login(Activity activity, LoginOptions loginExpand, UserCenterCallback callback);

    void getUserInfo(Context context, LoginOptions loginExpand, UserCenterCallback callback);

    void getUserSignature(Context context, LoginOptions loginExpand, UserCenterCallback callback);
}
