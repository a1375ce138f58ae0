/*
 * Enum singleton that runs a task at once, on the calling thread.
 */
package app.sdk.util.helper;

public enum TaskRunner {
    INSTANCE;

    public void run(Runnable task) {
        task.run();
    }
}
