/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.sdk.ads.manager.interstitial;

public interface InterstitialAdListener {
}
