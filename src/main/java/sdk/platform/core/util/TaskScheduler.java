/*
 * Static pass-through that hands a task and its millisecond delay to Scheduler.postDelayed.
 */
package sdk.platform.core.util;

import app.sdk.util.helper.Scheduler;

public final class TaskScheduler {
    public static void postDelayed(Runnable task, long delayMs) {
        Scheduler.postDelayed(task, delayMs);
    }
}
