/*
 * Gives a long range value for an index out of count.
 */
package client.host.api.download.core.policy;

public interface RangeProvider {
    long getRange(int index, int count);
}
