/*
 * Checks which api class OppoAdLoader creates for each ad type and style, and its init, its
 * per-type show limits and its error mapping. check turns a compact row string into ParamsHolder
 * inputs and compares the created api's simple class name. Params are built from enum ordinals, so
 * rows change meaning if AdType or AdStyle are reordered.
 */
package com.obvavo.oppoadapter.ad;

import static org.junit.Assert.*;

import app.sdk.ads.AdStyle;
import app.sdk.ads.AdType;
import app.sdk.ads.error.AdError;
import app.sdk.oppo.ad.OppoSdkInitTask;
import app.sdk.util.helper.ParamsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class OppoAdLoaderTest {
    private final OppoAdLoader loader = new OppoAdLoader();

    // Rows "type/style=Api" by ordinal, either may be left out: the api made for those params.
    private static void check(Function<ParamsHolder, Object> create, String rows) {
        for (String row : rows.split(" ")) {
            // Splitting on / or = always gives three parts: "1/=OppoSplash" becomes "1", "" and
            // "OppoSplash", and "/0=FirstStyleNative" becomes "", "0" and "FirstStyleNative".
            String[] f = row.split("[/=]");
            ParamsHolder params = new ParamsHolder();
            // An empty part leaves that key out of the params, testing the fallback when type or
            // style is missing.
            if (!f[0].isEmpty()) {
                // An ordinal outside the enum throws here instead of failing the assertion.
                params.put("adType", AdType.values()[Integer.parseInt(f[0])]);
            }
            if (!f[1].isEmpty()) {
                params.put("adStyle", AdStyle.values()[Integer.parseInt(f[1])]);
            }
            // The row is the assertion message, so a failure names the failing row.
            assertEquals(row, f[2] + "AdApi", create.apply(params).getClass().getSimpleName());
        }
    }

    @Test
    public void createRoutesByTypeAndStyle() {
        // Creation needs no activity or listener; nulls are passed for both.
        check(p -> loader.createSplashAdApi(null, p, null),
                "1/=OppoSplash 2/=OppoSplash 9/=TemplateSplash 10/=TemplateSplash /=EmptySplash 3/=EmptySplash");
        check(p -> loader.createBannerAdApi(null, p, null), "6/=TemplateBanner 3/=OppoBanner /=EmptyBanner");
        check(p -> loader.createRewardVideoAdApi(null, p, null), "1/=OppoRewardVideo");
        check(p -> loader.createSelfRenderAdApi(null, p, null), "/=OppoSelfRender");
        // A native request with no style falls back to MultiStyleNative.
        check(p -> loader.createNativeAdApi(null, p, null),
                "/0=FirstStyleNative /1=SecondStyleNative /2=MultiStyleNative /=MultiStyleNative");
        check(p -> loader.createInterstitialAdApi(null, p, null), "7/0=FirstStyleInterstitial 8/1=SecondStyleInterstitial "
                + "7/2=ThirdStyleInterstitial 7/3=FourthStyleInterstitial 8/4=MultiStyleInterstitial 7/=MultiStyleInterstitial "
                + "12/0=OppoNativeInters 13/=OppoNativeIntersVideo /0=EmptyInterstitial");
        // A style with type 4 still gives EmptyFloatIcon; only type 11 maps to the styled icons.
        check(p -> loader.createFloatIconAdApi(null, p, null), "11/0=FirstStyleFloatIcon 11/1=SecondStyleFloatIcon "
                + "11/2=ThirdStyleFloatIcon 11/3=FourthStyleFloatIcon 11/4=FifthStyleFloatIcon 11/=EmptyFloatIcon 4/0=EmptyFloatIcon");
    }

    @Test
    public void initCountsAndErrors() {
        // init returns true and copies appId into OppoSdkInitTask.
        assertTrue(loader.init(null, new ParamsHolder().put("appId", "app-7")));
        assertEquals("app-7", OppoSdkInitTask.appId);
        // Native ads get two effective shows; the other types and null get one.
        assertEquals(2, loader.readAdMaximumEffectiveShowCount(AdType.NATIVE_AD));
        for (AdType type : new AdType[] {AdType.NATIVE_INTERS_AD, AdType.BANNER_AD, null}) {
            assertEquals(1, loader.readAdMaximumEffectiveShowCount(type));
        }
        for (int code : new int[] {-1, 10001, 10100, 10101}) {
            // assertSame shows these codes return the shared constants: negative codes give
            // UNKNOWN_ERROR, and the tested positive codes give PLATFORM_REQUEST_ERROR.
            assertSame(code < 0 ? AdError.UNKNOWN_ERROR : AdError.PLATFORM_REQUEST_ERROR, OppoAdLoader.buildOppoAdapterError(code, ""));
        }
        // Detail joins code and message with a tab, and a null message appears as null.
        assertEquals("oppo errorCode = 40001\terrorMsg = null", OppoAdLoader.buildOppoAdapterError(40001, null).detail);
    }
}
