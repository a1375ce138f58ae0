/*
 * Broadcast receiver that stamps the activity's backgroundTime with wall-clock milliseconds when
 * the system reports the home key or the recent-apps key.
 */
package app.sdk.player.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvavo.cocosplayer.component.GameV2Activity;

// The home or recent-apps key hides the UI as a UI_HIDDEN trim does.
public class SystemDialogReceiver extends BroadcastReceiver {
    private final GameV2Activity activity;

    public SystemDialogReceiver(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // Any other reason, or no reason extra at all, leaves backgroundTime unchanged; the
        // constant comes first, so a null reason is simply false.
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            activity.backgroundTime = System.currentTimeMillis();
        }
    }
}
