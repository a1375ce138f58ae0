/*
 * Splash ad launcher for hot starts; it behaves exactly as SplashAdLauncher.
 */
package app.sdk.player.callbacks;

import android.app.Activity;

public class HotStartSplashAdLauncher extends SplashAdLauncher {
    public HotStartSplashAdLauncher(Activity activity) {
        super(activity);
    }
}
