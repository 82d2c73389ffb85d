package com.elvitro.adslib;

import com.qq.e.ads.banner.BannerADListener;

/**
 * Banner events, in the form of the GDT banner listener so that it can be handed to the SDK view.
 */
public interface MosBannerADListener extends BannerADListener {
}
