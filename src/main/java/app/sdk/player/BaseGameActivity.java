/*
 * Activity base that registers a ready-state when created. On each resume it marks that state
 * ready, runs the work queued in it and then clears the queue.
 */
package app.sdk.player;

import android.app.Activity;
import android.os.Bundle;

import app.sdk.player.message.GameMessage;
import app.sdk.util.helper.ActivityReadyRegistry;

import com.obvavo.cocosplayer.bridge.BridgeContainer;

public abstract class BaseGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReadyRegistry.getInstance().states.put(this, new ActivityReadyRegistry.State());
        // Runs after the state is registered, so anything queued here waits for the first
        // onResume.
        otherOperations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityReadyRegistry.State state = ActivityReadyRegistry.getInstance().states.get(this);
        state.ready = true;
        state.pending.forEach(Runnable::run);
        // The queue is cleared after running, so each queued task runs only once.
        state.pending.clear();
    }

    public abstract void otherOperations();

    public void sendToGame(GameMessage<?> message) {
        BridgeContainer.send(message);
    }
}
