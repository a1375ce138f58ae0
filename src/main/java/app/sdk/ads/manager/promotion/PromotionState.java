/*
 * When refreshTask is set, AdCleanupTask cancels it during cleanup.
 */
package app.sdk.ads.manager.promotion;

public class PromotionState {
    public Runnable refreshTask;
}
