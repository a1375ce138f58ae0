/*
 * Drives GameV2Activity through launch, back and home keys, hot start, banner and native ad
 * showing, ad refresh, deferred interstitials and destroy. Each check reads two views of state:
 * the root layout's children, through screen, and each ad manager's per-activity packet of apis
 * and listeners, through packets. Time passes only through idle, which advances the main looper's
 * virtual clock. setConf edits the config JSON of the sync-manager singleton through reflection so
 * tests can change intervals and limits.
 */
package com.obvavo.cocosplayer.component;

import static app.sdk.ads.hub.AdManagers.*;
import static com.obvavo.ads.manager.ObvavoAdConfSyncManager.getInstance;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.ads.AdType;
import app.sdk.ads.api.AdApi;
import app.sdk.util.helper.ActivityReadyRegistry;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameV2ActivityTest {
    /**
     * After launch the root holds the splash ad view and the banner container.
     */
    private static final String START = "[OppoSplashAdApi splash-1, FrameLayout]";
    private ActivityController<GameV2Activity> controller;
    private GameV2Activity game;
    private FrameLayout root;

    @Before
    public void setUp() {
        // The last-show times are static and gate later shows, so they are zeroed before every
        // activity is built.
        ObvavoAdConfSyncManager.lastBannerShowTime = ObvavoAdConfSyncManager.lastNativeShowTime = 0;
        controller = Robolectric.buildActivity(GameV2Activity.class).setup();
        game = controller.get();
        root = game.findViewById(android.R.id.content);
    }

    // The root layout's views: "Api adId" for an ad, else the view's class.
    private String screen() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            list.add(view.getTag() == null ? view.getClass().getSimpleName()
                    : view.getTag().getClass().getSimpleName() + " " + ((AdApi) view.getTag()).params.get("adId", ""));
        }
        return list.toString();
    }

    private void setConf(String key, Object value) throws Exception {
        // The config field is private, so it is opened by reflection and edited in place on the
        // singleton.
        java.lang.reflect.Field field = ObvavoAdConfSyncManager.class.getDeclaredField("config");
        field.setAccessible(true);
        ((JSONObject) field.get(getInstance())).put(key, value);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Each manager's api ids and listener count for the game.
    private String packets() {
        List<String> list = new ArrayList<>();
        // Each entry reads as the api ids in key order, then the listener count for this activity.
        all().forEach(m -> list.add(m.getApiPacket(game).apis.keySet() + " " + m.getApiPacket(game).listeners.size()));
        return list.toString();
    }

    @Test
    public void launch() {
        // Banner and icon packets have no listeners registered for the game.
        String made = "[[inters-1, native-inters-1] 1, [native-1, native-2] 1, [reward-1] 1, [banner-1] 0, [icon-1] 0]";
        assertEquals(made, packets());
        assertEquals(START, screen());
        // The banner container starts hidden and empty.
        assertEquals(List.of(View.GONE, 0), List.of(root.getChildAt(1).getVisibility(), ((FrameLayout) root.getChildAt(1)).getChildCount()));
        idle(60_000);
        // Keeps the current icon api to show that the later reload replaces it with a new object.
        AdApi icon = promotion().getApiPacket(game).apis.get("icon-1").api;
        // With the splash ids removed, the splash slot is filled by the template native-splash-1
        // instead.
        getInstance().getAdConfig(AdType.SPLASH_AD).remove("ids");
        game.otherOperations();
        idle(60_000);
        assertNotSame(icon, promotion().getApiPacket(game).apis.get("icon-1").api);
        assertEquals("[OppoSplashAdApi splash-1, FrameLayout, OppoNativeIntersAdApi inters-1, "
                + "TemplateSplashAdApi native-splash-1, FirstStyleFloatIconAdApi icon-1]", screen());
        // Reloading after another minute adds no apis or listeners.
        assertEquals(made, packets());
    }

    @Test
    public void initAds() {
        // Emptying the packet lets initAds be seen rebuilding both interstitial apis.
        interstitial().getApiPacket(game).apis.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        game.initAds();
        assertEquals(2, interstitial().getApiPacket(game).apis.size());
        // initAds reports to the game with exactly one onInitCallBack script for inters.
        assertEquals("[cc.game.emit(\"onInitCallBack\",true,\"inters\")]", Cocos2dxJavascriptJavaBridge.scripts.toString());
    }

    @Test
    public void backKey() {
        // Key codes 4 and 3 are both consumed while the first screen is up, and the activity does
        // not finish.
        assertTrue(game.onKeyDown(4, null) && game.onKeyDown(3, null) && !game.isFinishing());
        // After the first root child is clicked, the back key finishes the activity.
        root.getChildAt(0).performClick();
        assertTrue(game.onKeyDown(4, null) && game.isFinishing());
    }

    @Test
    public void hotStart() {
        // The trim call, repeated pause and resume, and the home-key broadcast together prepare a
        // hot start.
        game.onTrimMemory(GameV2Activity.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().resume().pause().resume();
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Zero-length idle runs the tasks already due, including the broadcast delivery.
        idle(0);
        // With the hot-splash ids removed, the next resume adds the hot splash and its template
        // native-hot-splash-1.
        getInstance().getAdConfig(AdType.SPLASH_HOT_START_AD).remove("ids");
        controller.pause().resume();
        assertEquals("[OppoSplashAdApi splash-1, FrameLayout, OppoSplashAdApi hot-splash-1, "
                + "TemplateSplashAdApi native-hot-splash-1]", screen());
    }

    @Test
    public void showBanner() throws Exception {
        game.showBanner();
        // The second call falls inside the banner interval, so the show count stays 1.
        game.showBanner();
        FrameLayout banners = (FrameLayout) root.getChildAt(1);
        AdApi ad = (AdApi) banners.getChildAt(0).getTag();
        assertEquals(List.of(View.VISIBLE, 1), List.of(banners.getVisibility(), ad.showCount));
        // An interval of 0 lets the next call show the same banner again.
        setConf("showBannerIntervalTime", 0);
        game.showBanner();
        assertEquals(2, ad.showCount);
    }

    @Test
    public void showNativeAd() throws Exception {
        game.showNativeAd(100, 0, 500, 300, 2);
        // A repeat call at once does not show the native ad again; its count stays 1.
        game.showNativeAd(100, 0, 500, 300, 2);
        View view = root.getChildAt(2);
        AdApi ad = (AdApi) view.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 320 x 470 screen: 500/1000 of the width, 300:500 of it high, (100 + 30)/1000 of the height down.
        assertEquals(List.of(160, 192, 61, 0, 1), List.of(lp.width, lp.height, lp.topMargin, lp.leftMargin, ad.showCount));
        // Even with the last-show time reset, d_e_n_a_t values of -1 and 5 both block another
        // show.
        for (long minutes : new long[] {-1, 5}) {
            ObvavoAdConfSyncManager.lastNativeShowTime = 0;
            setConf("d_e_n_a_t", minutes);
            game.showNativeAd(100, 0, 500, 300, 2);
            assertEquals(1, ad.showCount);
        }
        setConf("d_e_n_a_t", 0);
        // A show count of 2 on every native api makes the next call drop them all.
        nativeAd().getApiPacket(game).apis.values().forEach(w -> w.api.showCount = 2);
        game.showNativeAd(100, 0, 500, 300, 2);
        assertTrue(nativeAd().getApiPacket(game).apis.isEmpty());
        game.showNativeAd(100, 0, 500, 300, 2);
        // The call after that rebuilds two native apis, and no native view is left on screen.
        assertEquals(2, nativeAd().getApiPacket(game).apis.size());
        assertEquals(START, screen());
    }

    @Test
    public void refreshAds() {
        game.showNativeAd(100, 0, 500, 300, 1);
        // refreshAds empties the native packet and removes the shown native view.
        game.refreshAds();
        assertTrue(nativeAd().getApiPacket(game).apis.isEmpty());
        assertEquals(START, screen());
    }

    @Test
    public void runWhenLoaded() {
        AdApi ad = interstitial().getApiPacket(game).apis.get("inters-1").api;
        game.runWhenLoaded(true);
        game.runWhenLoaded(false);
        // With the state removed, runWhenLoaded has no registry entry for the game; the state is
        // then put back marked not ready.
        ActivityReadyRegistry.State state = ActivityReadyRegistry.getInstance().states.remove(game);
        game.runWhenLoaded(false);
        ActivityReadyRegistry.getInstance().states.put(game, state);
        state.ready = false;
        game.runWhenLoaded(false);
        // The interstitial has been shown once, and the call made while not ready is queued.
        assertEquals(List.of(1, 1), List.of(state.pending.size(), ad.showCount));
        controller.pause().resume();
        // Resume drains the queue and shows the interstitial again.
        assertEquals(List.of(0, 2), List.of(state.pending.size(), ad.showCount));
    }

    @Test
    public void destroy() {
        idle(60_000);
        // Keeps the listener list so it can still be checked after the activity is gone.
        List<Object> listeners = nativeAd().getApiPacket(game).listeners;
        controller.pause().stop().destroy();
        // Runs two minutes of delayed work after destroy so no pending task brings the game back.
        idle(120_000);
        // Destroy removes the game from the native listeners and from the promotion packets.
        assertFalse(listeners.contains(game) || promotion().packets.containsKey(game));
        assertNull(ActivityReadyRegistry.getInstance().states.get(game));
        assertEquals(START, screen());
    }
}
