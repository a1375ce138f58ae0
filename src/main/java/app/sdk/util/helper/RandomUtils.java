/*
 * Random long in the range min to max, with both ends included.
 */
package app.sdk.util.helper;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtils {
    public static long between(long min, long max) {
        // The +1 makes max reachable: between(1, 3) returns 1, 2 or 3. If min is greater than max,
        // nextLong throws.
        return ThreadLocalRandom.current().nextLong(min, max + 1);
    }
}
