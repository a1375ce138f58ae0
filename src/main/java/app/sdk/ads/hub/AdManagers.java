/*
 * Process-wide registry holding one manager for each ad family, a shared display flag, the
 * root-layout lookup and the loader that every ad wrapper constructor calls. All of these are
 * static, so each manager's per-activity packets live until AdCleanupTask removes them.
 */
package app.sdk.ads.hub;

import app.sdk.ads.AdType;
import app.sdk.ads.FloatIconAd;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.RewardVideoAd;
import app.sdk.ads.manager.AdApiManager;
import app.sdk.ads.manager.banner.BannerAdManager;
import app.sdk.ads.manager.nativead.NativeAdManager;
import app.sdk.ads.manager.promotion.PromotionState;

import com.obvavo.ads.core.AdLoader;

import java.util.Arrays;
import java.util.List;

public final class AdManagers {
    /**
     * Starts as null and must be assigned before any wrapper is built, since every wrapper
     * constructor calls it.
     */
    public static AdLoader loader;

    /**
     * One manager covers four interstitial-like types, all wrapped as InterstitialAd and sharing
     * one apis map for each activity.
     */
    private static final AdApiManager INTERSTITIAL = new AdApiManager(Object::new, InterstitialAd::new,
            AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD, AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD);
    private static final NativeAdManager NATIVE = new NativeAdManager();
    private static final AdApiManager REWARD = new AdApiManager(Object::new, RewardVideoAd::new, AdType.REWARD_VIDEO_AD);
    private static final BannerAdManager BANNER = new BannerAdManager();
    /**
     * Using PromotionState as the packet state lets AdCleanupTask find its refreshTask and cancel
     * it.
     */
    private static final AdApiManager PROMOTION = new AdApiManager(PromotionState::new, FloatIconAd::new, AdType.FLOAT_ICON_AD);
    private static final DisplayState DISPLAY = new DisplayState();
    private static final LayoutProvider LAYOUT = new LayoutProvider();

    public static AdApiManager interstitial() {
        return INTERSTITIAL;
    }

    public static NativeAdManager nativeAd() {
        return NATIVE;
    }

    public static AdApiManager rewardVideo() {
        return REWARD;
    }

    public static BannerAdManager banner() {
        return BANNER;
    }

    public static AdApiManager promotion() {
        return PROMOTION;
    }

    public static List<AdApiManager> all() {
        // Returns a new fixed-size list on each call, in the order that cleanup visits the
        // managers.
        return Arrays.asList(INTERSTITIAL, NATIVE, REWARD, BANNER, PROMOTION);
    }

    public static DisplayState displayState() {
        return DISPLAY;
    }

    public static LayoutProvider layoutProvider() {
        return LAYOUT;
    }
}
