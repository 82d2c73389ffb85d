/*
 * Adapts the TT reward-video SDK to the BaseRewardAd contract. The constructor gets the SDK's ad
 * manager and creates a native loader. load() then sends a request, and the SDK callbacks pass
 * results to the listener held by the base class. A successful request stores the returned ad in
 * rewardVideoAd and attaches playback callbacks that report show, close, video errors and verified
 * rewards. show() plays that stored ad and then clears it, so each loaded ad is shown at most
 * once. TTSdkInitializer.init must run before construction, because getAdManager throws otherwise.
 */
package com.elvitro.adslib.tt.reward;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosRewardVideoListener;
import com.elvitro.adslib.core.base.BaseRewardAd;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.qq.e.comm.util.AdError;

public class TTRewardVideoAdapter extends BaseRewardAd {

  /**
   * Created once in the constructor and reused for every load request.
   */
  private TTAdNative adNative;
  /**
   * Holds the ad delivered by onRewardVideoAdLoad; it is null before the first successful load and
   * again after show().
   */
  private TTRewardVideoAd rewardVideoAd;
  private boolean loaded = false;


  public TTRewardVideoAdapter(Activity activity, String unit_id, MosRewardVideoListener mosRewardVideoListener) {
    super(activity, unit_id, mosRewardVideoListener);
    Log.d("AdsLog","TTRewardVideo ttKey.mAppID:"+AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT).appId+", unit_id:"+unit_id);
    // Throws RuntimeException if TTSdkInitializer.init has not been called, so construction fails
    // instead of producing an adapter without a loader.
    TTAdManager ttAdManager = TTSdkInitializer.getAdManager();
    ttAdManager.requestPermissionIfNecessary(this.activity);
    adNative = ttAdManager.createAdNative(this.activity);
  }

  @Override
  public void load() {
    Log.d("AdsLog","TTRewardVideo load");
    loadAd();
  }

  @Override
  public void show() {
    Log.d("AdsLog","TTRewardVideo show");
    if (rewardVideoAd != null) {
      rewardVideoAd.showRewardVideoAd(activity);
      // Clearing the reference sends a second show() without a new load into the else branch, so
      // the same ad is not replayed.
      rewardVideoAd = null;
    } else {
      // The toast appears only when AdConfigManager.debug is set; the log line is written either
      // way.
      ToastUtil.show(activity, "TTRewardVideo show 请先加载广告");
      Log.d("AdsLog","TTRewardVideo show please frist load 请先加载广告");
    }
  }

  @Override
  public boolean isBidding() {
    return false;
  }

  @Override
  public boolean isCacheable() {
    return true;
  }

  @Override
  public boolean isAutoCache() {
    return true;
  }

  private void loadAd() {
    Log.d("AdsLog","TTRewardVideo loadAd");
    // Looks up this unit's key for the TT SDK's reward-video position. Only its orientation is
    // used, and it goes into the slot below next to a fixed reward name and amount.
    AdKeyConfig adkey = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT).getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getAdKey(this.unitId);

    //创建AdSlot，设置广告请求参数
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(this.unitId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setUserID("user123")//用户id
            .setMediaExtra("media_extra") //附加参数
            .setOrientation(adkey.orientation) //期望视频的播放方向
            .build();
    //请求广告
    adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

      @Override
      public void onError(int code, String message) {
        ToastUtil.show(activity, message);
        Log.d("AdsLog","TTRewardVideo loadAd loadRewardVideoAd code:"+code+", message:"+message);
        // The SDK's code and message are wrapped unchanged, so the listener sees the SDK's own
        // values.
        AdError adError = new AdError(code, message);
        listener.onError(adError);
      }

      //视频资源缓存到本地的回调
      @Override
      public void onRewardVideoCached() {
        ToastUtil.show(activity, "rewardVideoAd video cached");
        Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoCached ");
        // The listener's onADLoad comes from this cache callback, not from onRewardVideoAdLoad
        // below.
        listener.onADLoad();
      }

      //视频广告的素材加载完毕
      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ToastUtil.show(activity, "rewardVideoAd loaded");
        // show() plays whatever ad this line last assigned, so a later successful load replaces an
        // ad that was never shown.
        rewardVideoAd = ad;
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

          @Override
          public void onAdShow() {
            ToastUtil.show(activity, "rewardVideoAd show");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onAdShow ");
            listener.onADShow();
          }

          @Override
          public void onAdVideoBarClick() {
            // Bar clicks, video completion and skips are only toasted and logged; none of them
            // reaches a listener method.
            ToastUtil.show(activity, "rewardVideoAd bar click");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onAdVideoBarClick ");
          }

          @Override
          public void onAdClose() {
            ToastUtil.show(activity, "rewardVideoAd close");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onAdClose ");
            listener.onADClose();
          }

          //视频播放完成回调
          @Override
          public void onVideoComplete() {
            ToastUtil.show(activity, "rewardVideoAd complete");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onVideoComplete ");
          }

          @Override
          public void onVideoError() {
            ToastUtil.show(activity, "rewardVideoAd error");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onVideoError ");
            // Playback errors go through the same onError used for load failures and are told
            // apart only by the fixed code 1300 and this message.
            AdError adError = new AdError(1300," TTRewardVideo loadAd onRewardVideoAdLoad onVideoError 22");
            listener.onError(adError);
          }

          //奖励验证回调
          @Override
          public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            ToastUtil.show(activity, "verify:" + rewardVerify + " amount:" + rewardAmount +
                    " name:" + rewardName);
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onRewardVerify ");
            // onReward fires only for a verified reward; amount and name appear only in the toast.
            if (rewardVerify) {
              listener.onReward();
            }
          }

          @Override
          public void onSkippedVideo() {
            ToastUtil.show(activity, "rewardVideoAd has onSkippedVideo");
            Log.d("AdsLog","TTRewardVideo loadAd onRewardVideoAdLoad onSkippedVideo");
          }
        });
      }

    });
  }

  @Override
  public void setMuted(boolean isMuted){

  }
}
