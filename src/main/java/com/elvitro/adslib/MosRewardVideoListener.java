/*
 * Reward-video callbacks from load through reward and close, with errors as the SDK's AdError.
 */
package com.elvitro.adslib;

import com.qq.e.comm.util.AdError;

public interface MosRewardVideoListener {
    void onADLoad();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onADClose();

    void onError(AdError error);
}
