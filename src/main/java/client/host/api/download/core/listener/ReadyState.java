/*
 * Single boolean check of whether something is ready.
 */
package client.host.api.download.core.listener;

public interface ReadyState {
    boolean isReady();
}
