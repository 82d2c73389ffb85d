package com.elvitro.adslib.core.base;

import android.app.Activity;

import com.elvitro.adslib.Splash.MosSplashADListener;

/**
 * One kind of splash ad (general, native, template) shown on the splash activity. Subclasses keep
 * the activity and listener they are built with.
 */
public abstract class BaseSplashAd {
    protected String posType;

    public BaseSplashAd(Activity activity, MosSplashADListener listener, int bottomViewHeight) {
    }

    public abstract void setListener(MosSplashADListener listener);

    public void setType(String type) {
        posType = type;
    }

    public String getType() {
        return posType;
    }

    public void setPosId(String posId) {
        posType = posId;
    }

    public String getPosId() {
        return posType;
    }

    public void fetchSplashAd() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void destroy() {
    }
}
