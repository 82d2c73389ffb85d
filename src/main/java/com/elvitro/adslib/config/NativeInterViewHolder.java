package com.elvitro.adslib.config;

/**
 * The resource ids of the native interstitial dialog.
 */
public class NativeInterViewHolder {
    public int dialogStyle;
    public int layout;
    public int closeId;
    public int containerId;
    public int nativeAdContainerId;
    public int logoId;
    public int nameId;
    public int descId;
    public int posterId;
}
