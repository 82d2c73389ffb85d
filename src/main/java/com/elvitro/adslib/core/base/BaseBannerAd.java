/*
 * Base for TT banners. It stores the host activity, unit id, container and banner listener, and
 * leaves loading, hiding, muting and teardown to subclasses along with the rotation interval.
 */
package com.elvitro.adslib.core.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvitro.adslib.MosBannerADListener;

/**
 * A TT banner shown in the host's container.
 */
public abstract class BaseBannerAd {
    protected Activity activity;
    protected String unitId;
    protected ViewGroup adContainer;
    protected MosBannerADListener listener;
    /**
     * The rotation interval in seconds.
     */
    protected int refreshSeconds = 30;

    /**
     * Only stores the references; nothing is loaded until load.
     */
    public BaseBannerAd(Activity activity, String unitId, ViewGroup adContainer, MosBannerADListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.adContainer = adContainer;
        this.listener = listener;
    }

    public abstract void load();

    public abstract void hide();

    public abstract void setMuted(boolean isMuted);

    public abstract void destroy();

    /**
     * Stores the seconds as given, with no range check; the base class does nothing else with
     * them.
     */
    public void setRefreshInterval(int seconds) {
        refreshSeconds = seconds;
    }
}
