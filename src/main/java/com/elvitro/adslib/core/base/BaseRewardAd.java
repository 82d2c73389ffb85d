package com.elvitro.adslib.core.base;

import android.app.Activity;

import com.elvitro.adslib.MosRewardVideoListener;

/**
 * A reward-video backend for one unit id; it reports its events to the listener.
 */
public abstract class BaseRewardAd {
    protected Activity activity;
    protected String unitId;
    protected MosRewardVideoListener listener;

    public BaseRewardAd(Activity activity, String unitId, MosRewardVideoListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
    }

    public abstract void load();

    public abstract void show();

    public abstract void setMuted(boolean muted);

    public boolean isShown() {
        return false;
    }

    /**
     * Ready while the loaded ad has not been shown.
     */
    public boolean isReady() {
        return !isShown();
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isBidding() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isAutoCache() {
        return false;
    }
}
