/*
 * Adapts a RewardVideoAD instance to the BaseRewardAd contract. The constructor builds the SDK
 * object with the app id from the GDT SdkConfig and registers this object as its listener. load,
 * show and isShown delegate straight to the SDK object, and readiness is worked out locally from
 * the shown flag and the expiry timestamp. SDK callbacks are logged and handed on to the inherited
 * listener.
 */
package com.elvitro.adslib.gdt.reward;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosRewardVideoListener;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.core.base.BaseRewardAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通sdk的激励视频
 *
 */
public class GdtRewardAd extends BaseRewardAd implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAd;

    /**
     * @param posId   广告位id
     */
    public GdtRewardAd(Activity activity, String posId, MosRewardVideoListener rewardVideoListener) {
        // The GDT config must be registered; gdtConfig is dereferenced here with no null check.
        super(activity, posId, rewardVideoListener);

        final SdkConfig gdtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        Log.d("AdsLog", "MosGdtRewardVideo gtdKey.mAppID:" + gdtConfig.appId + ", unit_id:" + posId);

        // Passing this as the listener routes the SDK's events into the callback methods below.
        rewardVideoAd = new RewardVideoAD(activity, gdtConfig.appId, posId, this);
    }

    @Override
    public void load() {
        rewardVideoAd.loadAD();
    }

    @Override
    public void show() {
        rewardVideoAd.showAD();
    }

    @Override
    public boolean isShown() {
        return rewardVideoAd.hasShown();
    }

    public boolean isExpired() {
        long currentTimeStamp = SystemClock.elapsedRealtime();
        // The expiry timestamp is compared on the SystemClock.elapsedRealtime clock with a 1000 ms
        // margin: for an expiry of 50000 the ad counts as expired from 49000 on.
        return currentTimeStamp >= rewardVideoAd.getExpireTimestamp() - 1000;
    }

    @Override
    public boolean isReady() {
        if(isShown()) { //已经展示过，则返回false
            return false;
        }

        return !isExpired();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    //广点通的激励视频
    @Override
    public void onADLoad() {
        //do nothing
    }

    /**
     * Load completion reaches the listener only here, once the video is cached, because onADLoad
     * above does nothing.
     */
    @Override
    public void onVideoCached() {
        Log.d("AdsLog", "MosGdtRewardVideo onVideoCached onADLoad");
        listener.onADLoad();
    }

    @Override
    public void onADShow() {
        Log.d("AdsLog", "MosGdtRewardVideo onADShow");
        listener.onADShow();
    }

    @Override
    public void onADExpose() {
        Log.d("AdsLog", "MosGdtRewardVideo onADExpose");
        listener.onADExpose();
    }

    @Override
    public void onReward() {
        Log.d("AdsLog", "MosGdtRewardVideo onReward");
        listener.onReward();
    }

    @Override
    public void onADClick() {
        Log.d("AdsLog", "MosGdtRewardVideo onADClick");
        listener.onADClick();
    }

    /**
     * Video completion is not forwarded; the reward is signalled through onReward.
     */
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        Log.d("AdsLog", "MosGdtRewardVideo onADClose");
        listener.onADClose();
    }

    /**
     * The SDK's AdError is passed on unchanged, so listeners see the SDK's own codes.
     */
    @Override
    public void onError(AdError adError) {
        Log.d("AdsLog", "MosGdtRewardVideo onError code:" + adError.getErrorCode() + ", errmsg:" + adError.getErrorMsg());
        listener.onError(adError);
    }
}
