/*
 * Maps a long read value to an int limit.
 */
package client.host.api.download.core.policy;

public interface Limiter {
    int limit(long read);
}
