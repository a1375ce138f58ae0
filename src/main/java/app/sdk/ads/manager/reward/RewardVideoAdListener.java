/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.sdk.ads.manager.reward;

public interface RewardVideoAdListener {
}
