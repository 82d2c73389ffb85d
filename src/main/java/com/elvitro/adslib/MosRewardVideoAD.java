/*
 * Wraps one reward video ad whose backend, GDT or TT, is picked once in the constructor from the
 * default SDK config's sign and built with the general-type ad id under the reward video position.
 * The backend is kept in mRewardVideo, and every public method delegates to it. Only load reports
 * a missing backend, through the listener's onError with code 810. The other calls do nothing or
 * return false.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.util.Log;

import com.elvitro.adslib.core.base.BaseRewardAd;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.gdt.reward.GdtRewardAd;
import com.elvitro.adslib.tt.reward.TTRewardVideoAdapter;
import com.qq.e.comm.util.AdError;

public class MosRewardVideoAD {
    private static final String TAG = "AdsLog";
    private Activity mAct;
    private MosRewardVideoListener mAdListener;
    /**
     * Stays null when no backend was created, so every caller checks it before delegating.
     */
    public BaseRewardAd mRewardVideo;

    public MosRewardVideoAD(Activity act, MosRewardVideoListener listener) {
        super();
        Log.d(TAG, "MosRewardVideoAD MosRewardVideoAD GDT");

        this.mAct = act;
        this.mAdListener = listener;
        SdkConfig rUseSdkConfig = AdConfigManager.getDefaultSdkConfig();
        // Only the GDT and TT signs create a backend. No config or any other sign leaves
        // mRewardVideo null: load then reports an error and the other methods do nothing.
        if (rUseSdkConfig == null) {
            Log.d(TAG, "MosRewardVideoAD MosRewardVideoAD no sdk config");
        } else if (rUseSdkConfig.sdkSign.equals(AContanst.SDKSIGN_GDT)) {
            createGDTRewardVideo();
        } else if (rUseSdkConfig.sdkSign.equals(AContanst.SDKSIGN_TT)) {
            createTTRewardVideo();
        } else {
            Log.d(TAG, "MosRewardVideoAD MosRewardVideoAD create not MDSKey");
        }
    }

    private void createGDTRewardVideo() {
        Log.d(TAG, "MosRewardVideoAD createGDTRewardVideo GDT");

        // The chain of lookups has no null checks, so the GDT SDK config, its reward video
        // position config and its general type config must all exist, or the constructor throws.
        AdKeyConfig adKeyConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT).getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getTypeConfig(AContanst.ADSPOS_TYPE_GENERAL);
        // 普通广告
        mRewardVideo = new GdtRewardAd(mAct, adKeyConfig.adId, mAdListener);
    }

    private void createTTRewardVideo() {
        Log.d(TAG, "MosRewardVideoAD createTTRewardVideo TT");

        AdKeyConfig adKeyConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT).getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getTypeConfig(AContanst.ADSPOS_TYPE_GENERAL);
        mRewardVideo = new TTRewardVideoAdapter(mAct, adKeyConfig.adId, mAdListener);
    }

    /**
     * Builds the same TT backend as createTTRewardVideo from the same lookup chain; only the log
     * text differs.
     */
    private void createTestRewardVideo() {
        Log.d(TAG, "MosRewardVideoAD createTestRewardVideo test");
        AdKeyConfig adKeyConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT).getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getTypeConfig(AContanst.ADSPOS_TYPE_GENERAL);
        mRewardVideo = new TTRewardVideoAdapter(mAct, adKeyConfig.adId, mAdListener);
    }

    /**
     * 加载广告
     */
    public void load() {
        Log.d(TAG, "MosRewardVideoAD load");
        // The listener is dereferenced here, so a null listener would throw instead of reporting
        // the error.
        if (mRewardVideo == null) {
            mAdListener.onError(new AdError(810, "MosRewardVideoAD 激励视频 sdk 无效或为没有配置 ！！"));
            return;
        }
        mRewardVideo.load();
    }

    /**
     * 播放广告
     */
    public void show() {
        Log.d(TAG, "MosRewardVideoAD show");

        if (mRewardVideo != null) {
            mRewardVideo.show();
        }
    }

    /**
     * Returns the backend's isSupported, not its isReady, so true here does not mean an ad has
     * loaded.
     */
    public boolean isReady() {
        return mRewardVideo != null && mRewardVideo.isSupported();
    }

    /**
     * Returns the backend's isReady, which is false until the backend reports a loaded ad.
     */
    public boolean isValid() {
        return mRewardVideo != null && mRewardVideo.isReady();
    }


    public void setVideoMute(boolean mute) {
        Log.d(TAG, "MosRewardVideoAD setVideoMute");
        if (mRewardVideo != null) {
            mRewardVideo.setMuted(mute);
        }
    }
}
