/*
 * Base for GDT banners. It keeps the host activity, unit id, container and a listener that can be
 * handed straight to the SDK, and leaves loading, hiding, refresh and the close button to
 * subclasses.
 */
package com.elvitro.adslib.base.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvitro.adslib.MosBannerADListener;

/**
 * A GDT banner shown in the host's container.
 */
public abstract class BaseBannerAd {
    protected Activity activity;
    protected String posId;
    protected ViewGroup container;
    protected MosBannerADListener listener;
    /**
     * The refresh interval in seconds.
     */
    protected int refreshInterval = 30;

    /**
     * Only stores the references; nothing is loaded until loadAd.
     */
    public BaseBannerAd(Activity activity, String posId, ViewGroup container, MosBannerADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
        this.listener = listener;
    }

    public abstract void loadAd();

    public abstract void hide();

    public abstract void setRefresh(int interval);

    public abstract void setShowClose(boolean show);

    /**
     * A no-op unless a subclass overrides it.
     */
    public void destroy() {
    }
}
