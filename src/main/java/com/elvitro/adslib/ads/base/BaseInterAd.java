package com.elvitro.adslib.ads.base;

/**
 * An interstitial that loads and shows itself on show().
 */
public abstract class BaseInterAd {
    public abstract void show();
}
