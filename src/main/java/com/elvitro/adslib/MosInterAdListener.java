/*
 * Interstitial show, click, close and error callbacks; errors arrive as the SDK's AdError.
 */
package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

public interface MosInterAdListener {
    void onADShow();

    void onADClick();

    void onADClose();

    void onADError(AdError error);
}
