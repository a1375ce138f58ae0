package sdk.platform.core.util;

import android.os.Handler;
import android.os.Looper;

public final class TaskScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }
}
