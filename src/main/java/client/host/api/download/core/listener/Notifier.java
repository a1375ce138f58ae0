/*
 * Takes lists of path strings and reports whether it is enabled.
 */
package client.host.api.download.core.listener;

import java.util.List;

public interface Notifier {
    void notifyPaths(List<String> paths);

    boolean isEnabled();
}
