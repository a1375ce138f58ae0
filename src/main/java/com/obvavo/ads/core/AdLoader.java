/*
 * Declares the factory that an ad adapter implements. Each create method builds the API object for
 * one ad format from an Activity, a ParamsHolder of settings and the listener that receives that
 * ad's events. init prepares the adapter with an application Context and its own parameters and
 * returns a boolean. readAdMaximumEffectiveShowCount answers a count for each AdType.
 */
package com.obvavo.ads.core;

import android.app.Activity;
import android.content.Context;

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
import app.sdk.util.helper.ParamsHolder;

public interface AdLoader {
    SplashAdApi createSplashAdApi(Activity context, ParamsHolder params, SplashAd listener);

    NativeAdApi createNativeAdApi(Activity context, ParamsHolder params, NativeAd listener);

    InterstitialAdApi createInterstitialAdApi(Activity context, ParamsHolder params, InterstitialAd listener);

    FloatIconAdApi createFloatIconAdApi(Activity context, ParamsHolder params, FloatIconAd listener);

    BannerAdApi createBannerAdApi(Activity context, ParamsHolder params, BannerAd listener);

    RewardVideoAdApi createRewardVideoAdApi(Activity context, ParamsHolder params, RewardVideoAd listener);

    SelfRenderAdApi createSelfRenderAdApi(Activity activity, ParamsHolder params, SelfRenderAd listener);

    /**
     * GameApplication stores the loader in AdManagers.loader and calls this from onCreate, with an
     * "appId" parameter read from the ad config.
     */
    boolean init(Context context, ParamsHolder initParamsHolder);

    int readAdMaximumEffectiveShowCount(AdType apiType);
}
