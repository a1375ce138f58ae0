/*
 * Runs tasks on the main thread's Handler: once now, once after a delay, or repeatedly until
 * cancel is called.
 */
package app.sdk.util.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }

    // Repeats the task every period; the task itself is the token cancel removes.
    public static void schedule(Runnable task, long delayMs, long periodMs) {
        HANDLER.postAtTime(new Runnable() {
            @Override
            public void run() {
                task.run();
                // The repost happens only after task.run returns, so each period counts from the
                // end of a run. A cancel called inside task.run finds nothing queued, and this
                // repost still happens.
                HANDLER.postAtTime(this, task, SystemClock.uptimeMillis() + periodMs);
            }
        }, task, SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * Removes only entries posted with task as their token; schedule sets that token, while post
     * and postDelayed do not.
     */
    public static void cancel(Runnable task) {
        HANDLER.removeCallbacksAndMessages(task);
    }
}
