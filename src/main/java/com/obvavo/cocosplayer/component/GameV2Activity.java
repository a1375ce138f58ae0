/*
 * Hosts the game and drives its ads from the activity lifecycle. onCreate sets up the bridge
 * before the base activity and registers a receiver for the close-system-dialogs broadcast.
 * otherOperations shows a cold-start splash and, once per instance, registers this activity as the
 * interstitial, native and reward listener, preloads ads, pre-creates a hidden bottom banner
 * container and schedules the startup and promotion tasks. onTrimMemory stamps when the UI is
 * hidden, and onResume uses that stamp to show a hot-start splash. onDestroy undoes the receiver
 * and listener registrations, and banner and native shows are throttled by times kept in
 * ObvavoAdConfSyncManager.
 */
package com.obvavo.cocosplayer.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import app.common.util.misc.CommonHelper;
import app.sdk.ads.AdDefaults;
import app.sdk.ads.AdType;
import app.sdk.ads.NativeAd;
import app.sdk.ads.hub.AdCleanupTask;
import app.sdk.ads.hub.AdManagers;
import app.sdk.ads.manager.AdApiManager;
import app.sdk.ads.manager.banner.BannerState;
import app.sdk.ads.manager.interstitial.InterstitialAdListener;
import app.sdk.ads.manager.nativead.NativeAdListener;
import app.sdk.ads.manager.nativead.NativeAdManager;
import app.sdk.ads.manager.nativead.NativeApiRemover;
import app.sdk.ads.manager.promotion.PromotionRefreshTask;
import app.sdk.ads.manager.promotion.PromotionState;
import app.sdk.ads.manager.reward.RewardVideoAdListener;
import app.sdk.base.model.DelayRange;
import app.sdk.channel.ChannelApi;
import app.sdk.channel.ChannelHolder;
import app.sdk.player.BaseGameActivity;
import app.sdk.player.callbacks.ExitGameCallback;
import app.sdk.player.callbacks.HotStartSplashAdLauncher;
import app.sdk.player.callbacks.HotStartSplashConfigMapper;
import app.sdk.player.callbacks.PendingAdRequest;
import app.sdk.player.callbacks.PreloadConfigAction;
import app.sdk.player.callbacks.SplashAdLauncher;
import app.sdk.player.callbacks.SplashConfigMapper;
import app.sdk.player.callbacks.StartupTask;
import app.sdk.player.callbacks.SystemDialogReceiver;
import app.sdk.player.message.GameMessage;
import app.sdk.util.helper.ActivityReadyRegistry;
import app.sdk.util.helper.Maybe;
import app.sdk.util.helper.RandomUtils;
import app.sdk.util.helper.Scheduler;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.cocosplayer.bridge.BridgeContainer;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Receives reward video, interstitial and native ad events; otherOperations adds it to each of
 * those managers and onDestroy removes it from each manager's per-activity listener list.
 */
public class GameV2Activity extends BaseGameActivity implements RewardVideoAdListener,
        InterstitialAdListener,
        NativeAdListener {
    /**
     * The four types handled as interstitials: the plain and native kinds, each in a still and a
     * video form.
     */
    public static final List<AdType> interstitialAdTypes = Arrays.asList(
            AdType.INTERSTITIAL_AD,
            AdType.INTERSTITIAL_VIDEO_AD,
            AdType.NATIVE_INTERS_AD,
            AdType.NATIVE_INTERS_VIDEO_AD);
    /**
     * Wall-clock millis at which the UI was last hidden, or 0 when none is pending; onTrimMemory
     * sets it and onResume consumes and resets it.
     */
    public long backgroundTime;
    /**
     * Built once per activity; otherOperations posts it after a random delay taken from
     * AdDefaults.startDelay.
     */
    public final Runnable pendingTask = new StartupTask(this);
    /**
     * Guards the one-time registration and preload block in otherOperations, so later calls only
     * repeat the splash step.
     */
    public boolean initialized = false;
    /**
     * Created in onCreate and unregistered in onDestroy, so both calls must stay paired.
     */
    private SystemDialogReceiver systemDialogReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The bridge gets this activity before super.onCreate starts the base class setup.
        BridgeContainer.init(this);
        super.onCreate(savedInstanceState);
        systemDialogReceiver = new SystemDialogReceiver(this);
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Requests an interstitial, then sends the game an onInitCallBack message carrying true and
     * "inters".
     */
    public void initAds() {
        AdManagers.interstitial().tryRequest(this);
        sendToGame(new GameMessage<>("onInitCallBack", true, "inters"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(systemDialogReceiver);
        // Removal goes through each manager's per-activity packet, matching the three addListener
        // calls in otherOperations.
        AdManagers.interstitial().getApiPacket(this).listeners.remove(this);
        AdManagers.nativeAd().getApiPacket(this).listeners.remove(this);
        AdManagers.rewardVideo().getApiPacket(this).listeners.remove(this);
        Scheduler.post(new AdCleanupTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an ad is showing, back and home are consumed by returning true, so neither reaches
        // the game or the base class.
        if (AdManagers.displayState().showing.get()
                && (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }

        // Back never reaches the base class: it is consumed even when no channel is set, and with
        // a channel the exit flow goes to its exitGame with an ExitGameCallback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChannelApi channel = ChannelHolder.INSTANCE.channel;
            if (channel != null) {
                channel.exitGame(this, new ExitGameCallback(this));
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-zero stamp means the UI was hidden since the last resume. Example: hidden at
        // 10000, resumed at 25000, elapsed 15000 >= 0, so the hot-start splash shows. The stamp is
        // cleared either way, so a later resume without hiding shows nothing.
        if (0 != backgroundTime) {
            if ((System.currentTimeMillis() - backgroundTime) >= 0) {
                showHotStartSplash();
            }

            backgroundTime = 0;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_UI_HIDDEN stamps the background time; other levels are passed to super
        // alone.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                backgroundTime = System.currentTimeMillis();
                break;
        }
    }

    public void showBanner() {
        // The gap is measured from the last banner show; the limit is 1000 ms under the default
        // config, else showBannerIntervalTime with 1000 as its fallback. Example: last show at
        // 5000, now 5600, gap 600 < 1000, so nothing is shown.
        long interval = System.currentTimeMillis() - ObvavoAdConfSyncManager.lastBannerShowTime;
        ObvavoAdConfSyncManager manager = ObvavoAdConfSyncManager.getInstance();

        if (interval < (manager.useDefaultConfig() ? 1000L : manager.getLong("showBannerIntervalTime", 1000L))) {
            return;
        }

        AdManagers.banner().show(this);
    }

    public void clearAdCache() {
        AdApiManager.ApiPacket apiPacket = AdManagers.nativeAd().getApiPacket(this);
        // Each key of this activity's native api map is handed to a NativeApiRemover bound to the
        // same packet.
        CommonHelper.forEach(apiPacket.apis.keySet(), new NativeApiRemover(apiPacket));
    }

    public void refreshAds() {
        // Refreshing amounts to clearing the native ad cache.
        clearAdCache();
    }

    public void runWhenLoaded(boolean onlyFetchNow) {
        Runnable task = new PendingAdRequest(this, onlyFetchNow);
        // The PendingAdRequest runs at once if the registry marks this activity ready, or is
        // queued on its pending list; with no registry state for this activity the task is
        // dropped.
        ActivityReadyRegistry.State state = ActivityReadyRegistry.getInstance().states.get(this);
        if (state != null) {
            // 页面就绪时立即执行, 否则等待就绪后执行
            if (state.ready) {
                task.run();
            } else {
                state.pending.add(task);
            }
        }
    }

    /**
     * Positions come in thousandths of the screen, and height is scaled by the height-to-width
     * ratio so the aspect is kept. The show is skipped when tryRequest returns true, when the
     * native interval (3000 ms default) has not passed, or when no ad is selected, which also
     * clears the native cache.
     */
    public void showNativeAd(int top,
                             int left,
                             int widthPixelVal,
                             int heightPixelVal,
                             int style) {
        if (AdManagers.nativeAd().tryRequest(this)) {
            return;
        }
        long interval = System.currentTimeMillis() - ObvavoAdConfSyncManager.lastNativeShowTime;
        ObvavoAdConfSyncManager manager = ObvavoAdConfSyncManager.getInstance();

        if (interval < (manager.useDefaultConfig() ? 3000L : manager.getLong("showNativeIntervalTime", 3000L))) {
            return;
        }

        NativeAdManager nativeManager = AdManagers.nativeAd();
        NativeAd wrapper = (NativeAd) nativeManager.selectAd(nativeManager.getApiPacket(this).apis, null);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Example on a 1080x2400 screen with top 100, left 50, width 900, height 300: width 972,
        // height 300/900*1080 = 360, topMargin (100+30)/1000*2400 = 312, leftMargin 54.
        params.width = (int) (widthPixelVal / 1000.0f * screenWidth);
        params.height = (int) (heightPixelVal * 1.0f / widthPixelVal * screenWidth);
        params.topMargin = (int) ((top + 30) / 1000.0f * screenHeight);
        params.leftMargin = (int) (left / 1000.0f * screenWidth);

        if (null == wrapper) {
            clearAdCache();
            return;
        }

        // 配置的分钟数为 -1 时不展示, 否则首次启动超过该时长后才展示
        long delayMinutes = ObvavoAdConfSyncManager.getInstance().getLong("d_e_n_a_t", 0L);

        // Example: a value of 5 needs more than 300000 ms since first launch; with the default 0
        // any time after first launch passes.
        if (delayMinutes != -1L && System.currentTimeMillis() - CommonHelper.firstLaunchTime() > delayMinutes * 60L * 1000L) {
            // The ad is selected again from the same api map, then gets the computed layout and
            // style through showOptions before show.
            NativeAd nativeAd = (NativeAd) nativeManager.selectAd(nativeManager.getApiPacket(this).apis, null);
            if (nativeAd != null) {
                nativeAd.api.showOptions().layoutParams(params).style(style);
                nativeAd.api.show();
            }
        }
    }

    @Override
    public void otherOperations() {
        // The splash config goes through SplashConfigMapper, with the raw native splash config as
        // fallback when that yields nothing; it is then turned into ad ids, and the launcher runs
        // only when ids result.
        Maybe idBeanOptional = Maybe.ofNullable(ObvavoAdConfSyncManager.getInstance().getAdConfig(AdType.SPLASH_AD))
                .map(SplashConfigMapper.INSTANCE);

        if (idBeanOptional.value == null) {
            idBeanOptional.value = ObvavoAdConfSyncManager.getInstance().getAdConfig(AdType.NATIVE_SPLASH_AD);
        }

        Maybe idsOptional = idBeanOptional.map(CommonHelper::toAdIds);

        if (idsOptional.value != null) {
            new SplashAdLauncher(this).accept(idsOptional.value);
        }

        if (!initialized) {
            initialized = true;
            AdManagers.interstitial().addListener(this, this);
            AdManagers.nativeAd().addListener(this, this);
            AdManagers.rewardVideo().addListener(this, this);
            // Reward video preloads with true, while interstitial and native below preload with
            // false.
            AdManagers.rewardVideo().preload(this, true);

            // 预创建banner广告容器
            Maybe<FrameLayout> container = ((BannerState) AdManagers.banner().getApiPacket(this).state).container;

            // The container lives in the banner packet's state; it is built only when absent and a
            // root layout exists, spans the full width at the bottom and starts out GONE.
            if (container.value == null) {
                FrameLayout rootLayout = AdManagers.layoutProvider().getRootLayout(this);

                if (null != rootLayout) {
                    FrameLayout bannerLayout = new FrameLayout(this);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    params.gravity = Gravity.BOTTOM;
                    rootLayout.addView(bannerLayout, params);
                    bannerLayout.setVisibility(View.GONE);
                    container.value = bannerLayout;
                }
            }

            AdManagers.interstitial().preload(this, false);
            AdManagers.nativeAd().preload(this, false);
            List<JSONObject> preloadConfigs = ObvavoAdConfSyncManager.getInstance().getPreloadConfigs();
            if (preloadConfigs != null) {
                // Runs only when the list is present; each config goes to a PreloadConfigAction
                // for this activity.
                CommonHelper.forEach(preloadConfigs, new PreloadConfigAction(this));
            }
            DelayRange delayRange = AdDefaults.startDelay;
            // The startup task fires after a random delay between the configured minimum and
            // maximum.
            Scheduler.postDelayed(pendingTask, RandomUtils.between(delayRange.min, delayRange.max));
            PromotionState promotionState = (PromotionState) AdManagers.promotion().getApiPacket(this).state;

            // A refresh task is created only when the promotion state has none, scheduled with two
            // 60000 ms values and stored there, so a later call does not add a second one.
            if (promotionState.refreshTask == null) {
                PromotionRefreshTask crossPromotionTask = new PromotionRefreshTask(this);

                Scheduler.schedule(crossPromotionTask, 60 * 1000, 60 * 1000);
                promotionState.refreshTask = crossPromotionTask;
            }
        }
    }

    /**
     * Called from onResume after a return from the background; nothing happens when neither config
     * maps to ad ids.
     */
    public void showHotStartSplash() {
        // 优先使用热启动开屏广告配置, 为空时再使用原生热启动开屏广告配置
        Maybe idBeanOptional = Maybe.ofNullable(ObvavoAdConfSyncManager.getInstance().getAdConfig(AdType.SPLASH_HOT_START_AD))
                .map(HotStartSplashConfigMapper.INSTANCE);

        if (idBeanOptional.value == null) {
            idBeanOptional.value = ObvavoAdConfSyncManager.getInstance().getAdConfig(AdType.NATIVE_SPLASH_HOT_START_AD);
        }

        Maybe idsOptional = idBeanOptional.map(CommonHelper::toAdIds);

        if (idsOptional.value != null) {
            new HotStartSplashAdLauncher(this).accept(idsOptional.value);
        }
    }

}
