package com.elvitro.adslib;

/**
 * Names used in the backend config: the SDK channels, the ad positions and the key types.
 */
public class AContanst {
    public static final String SDKSIGN_GDT = "gdt";
    public static final String SDKSIGN_TT = "tt";
    public static final String SDKSIGN_MINTEGRAL = "mintegral";

    public static final String POSSIGN_SPLASH = "splash";
    public static final String POSSIGN_BANNER = "banner";
    public static final String POSSIGN_INLINE = "inline";
    public static final String POSSIGN_CUSTOM = "custom";
    public static final String POSSIGN_REWARDVIDEO = "rewardvideo";
    public static final String POSSIGN_TEST = "test";

    public static final String ADSPOS_TYPE_GENERAL = "general";
    public static final String ADSPOS_TYPE_NATIVE = "native";
    public static final String ADSPOS_TYPE_TEMPLATE = "template";
}
