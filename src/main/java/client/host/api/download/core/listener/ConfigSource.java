/*
 * A Config that also exposes an int array of ids.
 */
package client.host.api.download.core.listener;

public interface ConfigSource extends Config {
    int[] getIds();
}
