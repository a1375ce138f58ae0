/*
 * Process-wide singleton that maps each Activity to a State made of a ready flag and a list of
 * Runnables held for later.
 */
package app.sdk.util.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityReadyRegistry {
    private static final ActivityReadyRegistry INSTANCE = new ActivityReadyRegistry();

    public final Map<Activity, State> states = new HashMap<>();

    public static ActivityReadyRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A new State starts not ready, with an empty pending list.
     */
    public static class State {
        public boolean ready;
        public final List<Runnable> pending = new ArrayList<>();
    }
}
