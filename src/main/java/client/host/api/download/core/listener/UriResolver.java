/*
 * Builds a Uri from two strings, first and second.
 */
package client.host.api.download.core.listener;

import android.net.Uri;

public interface UriResolver {
    Uri resolveUri(String first, String second);
}
