package com.elvitro.adslib.Splash;

import com.elvitro.adslib.MosError;

public interface MosSplashADListener {
    void onADDismissed();

    void onNoAD(MosError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    /**
     * The splash is over and the host may move on.
     */
    default void onSuccessNext() {
    }
}
