package com.elvitro.adslib.core.base;

import android.app.Activity;

import com.elvitro.adslib.Splash.MosSplashADListener;

/**
 * Runs one SDK's splash on the splash activity and records whether the ad was clicked and seen.
 */
public abstract class BaseSplashController {
    protected Activity activity;
    public boolean clicked = false;
    public boolean exposed = false;
    /**
     * True while nothing holds the jump back: the controller is built after the asynchronous init,
     * so a dismissal with no pause in between moves on at once.
     */
    protected boolean canJump = true;

    public BaseSplashController(Activity activity) {
        this.activity = activity;
    }

    public abstract void fetchSplashAd();

    public abstract void setListener(MosSplashADListener listener);

    public void next() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
