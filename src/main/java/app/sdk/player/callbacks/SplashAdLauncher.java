/*
 * Consumer that shows one splash ad. It takes a list of ParamsHolder and builds a SplashAd from
 * the first entry only.
 */
package app.sdk.player.callbacks;

import android.app.Activity;

import app.sdk.ads.SplashAd;
import app.sdk.util.helper.ParamsHolder;

import java.util.List;
import java.util.function.Consumer;

public class SplashAdLauncher implements Consumer<Object> {
    private final Activity activity;

    public SplashAdLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * A non-List argument throws ClassCastException, and an empty list shows nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object ids) {
        ((List<ParamsHolder>) ids).stream().findFirst().ifPresent(params -> new SplashAd(activity, params).api.show());
    }
}
