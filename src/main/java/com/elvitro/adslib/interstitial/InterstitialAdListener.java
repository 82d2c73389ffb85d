package com.elvitro.adslib.interstitial;

import com.qq.e.ads.nativ.NativeExpressAD;

/**
 * The events of an express ad loaded through NativeExpressAdLoader, in the SDK's form.
 */
public interface InterstitialAdListener extends NativeExpressAD.NativeExpressADListener {
}
