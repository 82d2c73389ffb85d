package com.elvitro.adslib.core.base;

/**
 * An interstitial that is shown as soon as its load succeeds.
 */
public abstract class BaseInterAd {
    public abstract void loadAd();
}
