package com.elvitro.adslib.config;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvitro.adslib.AContanst;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * Creates the GDT SDK loaders for the splash position, from the registered gdt config.
 */
public class AdLoaderFactory {

    /**
     * The SDK splash for the general splash key; it fetches and shows in the container at once.
     */
    public static SplashAD createSplashAd(Activity activity, ViewGroup container, View skipView, SplashADListener listener, int fetchDelay) {
        SdkConfig config = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        AdKeyConfig key = config.getPosConfig(AContanst.POSSIGN_SPLASH).getTypeConfig(AContanst.ADSPOS_TYPE_GENERAL);
        return new SplashAD(activity, container, skipView, config.appId, key.adId, listener, fetchDelay);
    }

    /**
     * The SDK native loader for the native splash key.
     */
    public static NativeAD createNativeAd(Activity activity, NativeAD.NativeAdListener listener) {
        SdkConfig config = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        AdKeyConfig key = config.getPosConfig(AContanst.POSSIGN_SPLASH).getTypeConfig(AContanst.ADSPOS_TYPE_NATIVE);
        return new NativeAD(activity, config.appId, key.adId, listener);
    }
}
