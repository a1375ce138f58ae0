/*
 * Adapts the OPPO ad platform to the shared AdLoader contract. Most create methods read adType
 * and, where needed, adStyle from the ParamsHolder, then return an OPPO-backed api, a shared
 * template api or an empty fallback api. Reward video and self-render get their OPPO api whatever
 * the params hold. init hands SDK setup to TaskRunner. The static helpers turn OPPO error codes
 * into AdError values and look up how many times a cached ad may count as shown.
 */
package com.obvavo.oppoadapter.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.ads.AdStyle;
import app.sdk.ads.AdType;
import app.sdk.ads.BannerAd;
import app.sdk.ads.FloatIconAd;
import app.sdk.ads.InterstitialAd;
import app.sdk.ads.NativeAd;
import app.sdk.ads.RewardVideoAd;
import app.sdk.ads.SelfRenderAd;
import app.sdk.ads.SplashAd;
import app.sdk.ads.api.BannerAdApi;
import app.sdk.ads.api.FloatIconAdApi;
import app.sdk.ads.api.InterstitialAdApi;
import app.sdk.ads.api.NativeAdApi;
import app.sdk.ads.api.RewardVideoAdApi;
import app.sdk.ads.api.SelfRenderAdApi;
import app.sdk.ads.api.SplashAdApi;
import app.sdk.ads.error.AdError;
import app.sdk.ads.fallback.EmptyBannerAdApi;
import app.sdk.ads.fallback.EmptyFloatIconAdApi;
import app.sdk.ads.fallback.EmptyInterstitialAdApi;
import app.sdk.ads.fallback.EmptySplashAdApi;
import app.sdk.ads.template.FifthStyleFloatIconAdApi;
import app.sdk.ads.template.FirstStyleFloatIconAdApi;
import app.sdk.ads.template.FirstStyleInterstitialAdApi;
import app.sdk.ads.template.FirstStyleNativeAdApi;
import app.sdk.ads.template.FourthStyleFloatIconAdApi;
import app.sdk.ads.template.FourthStyleInterstitialAdApi;
import app.sdk.ads.template.MultiStyleInterstitialAdApi;
import app.sdk.ads.template.MultiStyleNativeAdApi;
import app.sdk.ads.template.SecondStyleFloatIconAdApi;
import app.sdk.ads.template.SecondStyleInterstitialAdApi;
import app.sdk.ads.template.SecondStyleNativeAdApi;
import app.sdk.ads.template.TemplateBannerAdApi;
import app.sdk.ads.template.TemplateSplashAdApi;
import app.sdk.ads.template.ThirdStyleFloatIconAdApi;
import app.sdk.ads.template.ThirdStyleInterstitialAdApi;
import app.sdk.oppo.ad.AdTypeKeyMapper;
import app.sdk.oppo.ad.OppoSdkInitTask;
import app.sdk.oppo.ad.ShowCountReader;
import app.sdk.oppo.ad.banner.OppoBannerAdApi;
import app.sdk.oppo.ad.interstitial.OppoNativeIntersAdApi;
import app.sdk.oppo.ad.interstitial.OppoNativeIntersVideoAdApi;
import app.sdk.oppo.ad.reward.OppoRewardVideoAdApi;
import app.sdk.oppo.ad.selfrender.OppoSelfRenderAdApi;
import app.sdk.oppo.ad.splash.OppoSplashAdApi;
import app.sdk.util.helper.Maybe;
import app.sdk.util.helper.ParamsHolder;
import app.sdk.util.helper.TaskRunner;

import com.obvavo.ads.core.AdLoader;

@Keep
public class OppoAdLoader implements AdLoader {
    private static final int OPPO_NATIVE_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT = 6;

    /**
     * -1 gives the shared UNKNOWN_ERROR, and 10001, 10100 and 10101 give the shared
     * PLATFORM_REQUEST_ERROR. Any other code builds a new AdError with code -1 whose detail keeps
     * the OPPO code and message, so errorMsg is used only on that path.
     */
    public static AdError buildOppoAdapterError(int code, String errorMsg) {
        AdError error;

        switch (code) {
            case -1:
                error = AdError.UNKNOWN_ERROR;
                break;

            case 10001:
            case 10100:
            case 10101: {
                error = AdError.PLATFORM_REQUEST_ERROR;
                break;
            }

            default:
                // Example: code 40001 with message "timeout" gives the detail "oppo errorCode =
                // 40001", a tab, then "errorMsg = timeout"; a null message is appended as the text
                // null.
                error = new AdError(-1, "adPlatform error");
                error.detail = "oppo errorCode = " + code + "\t" + "errorMsg = " + errorMsg;
                break;
        }

        return error;
    }

    @Override
    public SplashAdApi createSplashAdApi(Activity context,
                                         ParamsHolder params,
                                         SplashAd listener) {
        // A missing adType becomes FAILED_AD and gets the empty api.
        AdType adType = params.get("adType", AdType.FAILED_AD);

        // Cold and hot start splashes share OppoSplashAdApi, while the two native splash types
        // share the template splash.
        switch (adType) {
            case SPLASH_AD:
            case SPLASH_HOT_START_AD: {
                return new OppoSplashAdApi(context, params, listener);
            }

            case NATIVE_SPLASH_AD:
            case NATIVE_SPLASH_HOT_START_AD: {
                return new TemplateSplashAdApi(context, params, listener);
            }

            default: {
                return new EmptySplashAdApi(context, params, listener);
            }
        }
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity context,
                                         ParamsHolder params,
                                         NativeAd listener) {
        // The first two styles get fixed layouts. Every other style, including the MULTI_STYLE
        // default, gets the multi-style api.
        AdStyle adStyle = params.get("adStyle", AdStyle.MULTI_STYLE);

        // The style alone picks the api; adType is never read for native ads.
        switch (adStyle) {
            case FIRST_STYLE: {
                return new FirstStyleNativeAdApi(context, params, listener);
            }

            case SECOND_STYLE: {
                return new SecondStyleNativeAdApi(context, params, listener);
            }

            default: {
                return new MultiStyleNativeAdApi(context, params, listener);
            }
        }
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity context,
                                                     ParamsHolder params,
                                                     InterstitialAd listener) {
        // Both keys are read up front, though adStyle matters only for the two native interstitial
        // types.
        AdType adType = params.get("adType", AdType.FAILED_AD);
        AdStyle adStyle = params.get("adStyle", AdStyle.MULTI_STYLE);

        // Native interstitials use template interstitials picked by the first four styles, with
        // the multi-style api for any other style. The two interstitial types use OPPO native
        // interstitials, and everything else gets the empty api.
        switch (adType) {
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD: {
                // Example: NATIVE_INTERS_VIDEO_AD with THIRD_STYLE gives
                // ThirdStyleInterstitialAdApi, while INTERSTITIAL_VIDEO_AD ignores style and gets
                // OppoNativeIntersVideoAdApi.
                switch (adStyle) {
                    case FIRST_STYLE: {
                        return new FirstStyleInterstitialAdApi(context, params, listener);
                    }

                    case SECOND_STYLE: {
                        return new SecondStyleInterstitialAdApi(context, params, listener);
                    }

                    case THIRD_STYLE: {
                        return new ThirdStyleInterstitialAdApi(context, params, listener);
                    }
                    case FOURTH_STYLE: {
                        return new FourthStyleInterstitialAdApi(context, params, listener);
                    }

                    default: {
                        return new MultiStyleInterstitialAdApi(context, params, listener);
                    }
                }
            }

            case INTERSTITIAL_AD: {
                return new OppoNativeIntersAdApi(context, params, listener);
            }

            case INTERSTITIAL_VIDEO_AD: {
                return new OppoNativeIntersVideoAdApi(context, params, listener);
            }

            default: {
                return new EmptyInterstitialAdApi(context, params, listener);
            }
        }
    }

    @Override
    public FloatIconAdApi createFloatIconAdApi(Activity context,
                                               ParamsHolder params,
                                               FloatIconAd listener) {
        AdType adType = params.get("adType", AdType.FAILED_AD);
        AdStyle adStyle = params.get("adStyle", AdStyle.MULTI_STYLE);

        // Only FLOAT_ICON_AD with one of the five numbered styles builds a real float icon. Any
        // other combination gets the empty api.
        if (adType == AdType.FLOAT_ICON_AD) {
            // A FLOAT_ICON_AD with MULTI_STYLE, which is also the default when adStyle is missing,
            // has no case here and falls through to the empty api.
            switch (adStyle) {
                case FIRST_STYLE: {
                    return new FirstStyleFloatIconAdApi(context, params, listener);
                }
                case SECOND_STYLE: {
                    return new SecondStyleFloatIconAdApi(context, params, listener);
                }
                case THIRD_STYLE: {
                    return new ThirdStyleFloatIconAdApi(context, params, listener);
                }
                case FOURTH_STYLE: {
                    return new FourthStyleFloatIconAdApi(context, params, listener);
                }
                case FIFTH_STYLE: {
                    return new FifthStyleFloatIconAdApi(context, params, listener);
                }
            }
        }

        return new EmptyFloatIconAdApi(context, params, listener);
    }

    @Override
    public BannerAdApi createBannerAdApi(Activity context,
                                         ParamsHolder params,
                                         BannerAd listener) {
        AdType adType = params.get("adType", AdType.FAILED_AD);

        // The native banner uses the template banner and the banner the OPPO one.
        switch (adType) {
            case NATIVE_BANNER_AD: {
                return new TemplateBannerAdApi(context, params, listener);
            }

            case BANNER_AD: {
                return new OppoBannerAdApi(context, params, listener);
            }

            // FAILED_AD, the value for a missing adType, also ends up here.
            default: {
                return new EmptyBannerAdApi(context, params, listener);
            }
        }
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity context,
                                                   ParamsHolder params,
                                                   RewardVideoAd listener) {
        // No params are inspected, so every reward video request gets the OPPO api whatever its
        // adType.
        return new OppoRewardVideoAdApi(context, params, listener);
    }

    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, ParamsHolder params, SelfRenderAd listener) {
        // Like reward video, self-render ignores adType and adStyle and always uses the OPPO api.
        return new OppoSelfRenderAdApi(activity, params, listener);
    }

    @Override
    public boolean init(Context context, @NonNull ParamsHolder initParamsHolder) {
        // Setup runs as an OppoSdkInitTask through TaskRunner, and true is returned
        // unconditionally, so the result does not reflect how that task ends.
        TaskRunner.INSTANCE.run(new OppoSdkInitTask(initParamsHolder, context));
        return true;
    }

    /**
     * AdTypeKeyMapper turns the adType into a key, then a ShowCountReader built with the original
     * adType turns that key into the count.
     */
    public static int readOppoAdMaximumEffectiveShowCount(@Nullable AdType adType) {
        // Yields 1 when adType is null or either mapping step produces null.
        return Maybe.ofNullable(adType)
                .map(AdTypeKeyMapper.INSTANCE)
                .map(new ShowCountReader(adType))
                .orElse(1);
    }

    @Override
    public int readAdMaximumEffectiveShowCount(@Nullable AdType adType) {
        // Gives callers that hold only an AdLoader the same lookup as the static helper.
        return readOppoAdMaximumEffectiveShowCount(adType);
    }

}
