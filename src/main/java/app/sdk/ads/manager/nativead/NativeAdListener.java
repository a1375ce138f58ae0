/*
 * Empty interface, so implementors take on no methods.
 */
package app.sdk.ads.manager.nativead;

public interface NativeAdListener {
}
