/*
 * Single no-argument callback; ActionCallbackWrapper also bridges it over binder.
 */
package client.host.api.download.core.listener;

public interface ActionCallback {
    void onAction();
}
