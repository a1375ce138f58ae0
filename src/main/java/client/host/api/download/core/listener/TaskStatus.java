/*
 * Attaches a Notifier and reports the outcome as a boolean.
 */
package client.host.api.download.core.listener;

public interface TaskStatus {
    boolean attachNotifier(Notifier notifier);
}
