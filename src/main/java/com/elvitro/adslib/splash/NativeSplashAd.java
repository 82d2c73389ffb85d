/*
 * Adapts NativeSplashView, which draws a native ad as a splash, to the BaseSplashAd interface. The
 * view calls back into this object as its SplashADListener, and each callback goes on to the
 * current MosSplashADListener, with AdError turned into MosError.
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

public class NativeSplashAd extends BaseSplashAd implements SplashADListener {

    private NativeSplashView splashView;
    private MosSplashADListener listener;

    public NativeSplashAd(Activity activity, MosSplashADListener listener, int bottomViewHeight) {
        super(activity,listener,bottomViewHeight);

        Log.d("AdsLog", "MosNSplashAD MosNSplashAD new:");
        this.listener = listener;
        // Building the view starts loading at once, so setListener must follow before the ad
        // answers.
        splashView = new NativeSplashView(activity, this, bottomViewHeight);
        setType(AContanst.ADSPOS_TYPE_NATIVE);

    }

    @Override
    public void setListener(MosSplashADListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADDismissed() {
        listener.onADDismissed();

    }

    @Override
    public void onNoAD(AdError error) {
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
        // The value passes through unchanged; NativeSplashView sends seconds left, not
        // milliseconds.
        listener.onADTick(secondsLeft);
    }

    @Override
    public void onADExposure() {
        listener.onADExposure();
    }

    @Override
    public void destroy() {
        // Cancels the view's pending countdown and timeout.
        splashView.destroy();
    }

}
