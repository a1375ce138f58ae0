/*
 * run copies appId from params into the static field and logs it. The context argument is never
 * stored, and appId stays null until run has been called.
 */
package app.sdk.oppo.ad;

import android.content.Context;
import android.util.Log;

import app.sdk.util.helper.ParamsHolder;

// The OPPO ad SDK is not in this build: the task only records the app id it would be started with.
public class OppoSdkInitTask implements Runnable {
    public static String appId;

    private final ParamsHolder params;

    public OppoSdkInitTask(ParamsHolder params, Context context) {
        this.params = params;
    }

    @Override
    public void run() {
        appId = params.get("appId", "");
        Log.i("OppoSdkInitTask", "ad SDK absent, app id " + appId);
    }
}
