/*
 * One shared start delay range, with min 3000 and max 6000.
 */
package app.sdk.ads;

import app.sdk.base.model.DelayRange;

public final class AdDefaults {
    public static final DelayRange startDelay = new DelayRange(3000, 6000);
}
