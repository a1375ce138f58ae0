/*
 * Holds one AtomicBoolean, false at first, as an atomic showing flag.
 */
package app.sdk.ads.hub;

import java.util.concurrent.atomic.AtomicBoolean;

public class DisplayState {
    public final AtomicBoolean showing = new AtomicBoolean();
}
