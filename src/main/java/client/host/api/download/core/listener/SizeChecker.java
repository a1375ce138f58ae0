/*
 * Checks current against total, given an ActionCallback named init.
 */
package client.host.api.download.core.listener;

public interface SizeChecker {
    boolean checkSize(long current, long total, ActionCallback init);
}
