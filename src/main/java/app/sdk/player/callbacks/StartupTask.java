/*
 * Runnable that calls runWhenLoaded(false) on the given activity, on whatever thread runs it.
 */
package app.sdk.player.callbacks;

import com.obvavo.cocosplayer.component.GameV2Activity;

public class StartupTask implements Runnable {
    private final GameV2Activity activity;

    public StartupTask(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runWhenLoaded(false);
    }
}
