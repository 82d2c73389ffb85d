/*
 * Wraps a SplashAdController as the template splash. The controller reports its SplashADListener
 * callbacks to this object, and each is passed on to whichever MosSplashADListener was stored
 * last. The type is recorded as template, so GdtSplashAd's pause and resume handling, which
 * applies only to the general splash, skips it.
 */
package com.elvitro.adslib.splash;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.core.base.BaseSplashAd;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Adapts the SplashAdController callbacks to MosSplashADListener, wrapping AdError in MosError.
 */
public class TemplateSplashAd extends BaseSplashAd implements SplashADListener {

    private SplashAdController templateSplash;
    private MosSplashADListener listener;

    /**
     * GdtSplashAd passes a null listener here and supplies the real one later through setListener.
     */
    public TemplateSplashAd(Activity activity, MosSplashADListener listener, int bottomViewHeight) {
        super(activity,listener,bottomViewHeight);

        Log.d("AdsLog", "MosTSplashAD MosTSplashAD new:");
        this.listener = listener;
        // The controller is created immediately with this object as its listener.
        templateSplash = new SplashAdController(activity, this, bottomViewHeight);
        setType(AContanst.ADSPOS_TYPE_TEMPLATE);

    }

    @Override
    public void setListener(MosSplashADListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADDismissed() {
        // Callbacks dereference listener directly, so setListener must have run before the first
        // one arrives.
        listener.onADDismissed();

    }

    @Override
    public void onNoAD(AdError error) {
        // The error code and message are copied unchanged into the MosError.
        listener.onNoAD(new MosError(error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onADPresent() {
        listener.onADPresent();
    }

    @Override
    public void onADClicked() {
        listener.onADClicked();
    }

    @Override
    public void onADTick(long secondsLeft) {
        // The value is passed on as received, with no unit conversion.
        listener.onADTick(secondsLeft);
    }

    @Override
    public void onADExposure() {
        listener.onADExposure();
    }

    @Override
    public void destroy() {
        // templateSplash is set in the constructor and never cleared, so every call reaches the
        // controller's destroy.
        templateSplash.destroy();
    }

}
