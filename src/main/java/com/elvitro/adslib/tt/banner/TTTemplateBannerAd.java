/*
 * Shows a template-rendered banner. initAdNative creates the TTAdNative loader only when the TT
 * SdkConfig is available, and load requests a banner whose SDK-built view is placed in the ad
 * container. The returned TTBannerAd is kept so that setRefreshInterval can change its carousel
 * interval, and it is cleared on load error, on dislike and on hide. Clicks and shows go to the
 * listener as onADClicked and onADReceiv, and failures go as onNoAD.
 */
package com.elvitro.adslib.tt.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.core.base.BaseBannerAd;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.qq.e.comm.util.AdError;

/**
 * 穿山甲模板渲染的banner广告
 */
public class TTTemplateBannerAd extends BaseBannerAd {
    //banner的加载对象
    private TTAdNative adNative = null;
    /**
     * Holds the last ad the SDK returned. Once it is reset to null, setRefreshInterval no longer
     * changes anything on the SDK side.
     */
    private TTBannerAd bannerAd = null;

    public TTTemplateBannerAd(Activity activity, String posId, ViewGroup adContainer, MosBannerADListener listener) {
        super(activity, posId, adContainer, listener);
        Log.d("AdsLog", "TTTemplateBanner ");

        initAdNative();
    }

    public void initAdNative() {
        SdkConfig ttConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
        if(ttConfig.isAvailable()) {
            Log.d("AdsLog", "TTTemplateBanner createBannerView createAdNative");
            // adNative stays null when the TT config is not available.
            adNative = TTSdkInitializer.getAdManager().createAdNative(activity);
        }
    }

    @Override
    public void load() {
        // Asks for 400×80 images and, unlike the native banner, sets no ad count or native ad
        // type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)                                         //是否支持DeepLink
                .setImageAcceptedSize(400, 80)                             //设置图片宽/高
                .build();

        Log.d("AdsLog", "TTTemplateBanner show mTTAdNative.loadBannerAd");

        adNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtil.show(activity, "load error : " + code + ", " + message);
                // A failed load clears the container and drops the stored ad before reporting, so
                // an earlier banner is not left showing.
                adContainer.removeAllViews();
                bannerAd = null;
                AdError error = new AdError(code,message);
                listener.onNoAD(error);
                Log.d("AdsLog", "TTTemplateBanner onBannerAdLoad onErrorload error : " + code + ", " + message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if(ad == null) {
                    AdError error = new AdError(1200,"TTTemplateBanner onBannerAdLoad ad == null  未获取到banner");
                    listener.onNoAD(error);
                    Log.d("AdsLog", "TTTemplateBanner onBannerAdLoad onErrorload error code:1200 , ad == null  未获取到banner");
                } else {
                    // The ad is stored before its view is checked, so an ad that comes back
                    // without a view is still held.
                    bannerAd = ad;
                    //获取banner广告视图并添加至自己的布局中
                    View bannerView = ad.getBannerView();
                    if(bannerView == null) {
                        AdError error = new AdError(1200,"TTTemplateBanner ad.getBannerView() == null  未获取到banner");
                        listener.onNoAD(error);
                        Log.d("AdsLog", "TTTemplateBanner createBannerView onErrorload error code:1200 , ad.getBannerView() == null  未获取到banner");
                    } else {
                        //设置轮询策略
                        ad.setSlideIntervalTime(30 * 1000);
                        // Each load resets the carousel to 30 s, whatever an earlier
                        // setRefreshInterval set. The container is then cleared and made visible
                        // again after any hide.
                        adContainer.removeAllViews();
                        if(adContainer.getVisibility() != View.VISIBLE) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                        adContainer.addView(bannerView);
                        //设置广告互动监听回调
                        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                listener.onADClicked();
                                ToastUtil.show(activity, "TTTemplateBanner onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                // onADReceiv is sent when the SDK reports the banner shown, not
                                // when it loads.
                                listener.onADReceiv();
                                ToastUtil.show(activity, "TTTemplateBanner onAdShow");
                            }
                        });

                        //在banner中显示dislike icon
                        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                ToastUtil.show(activity, "TTTemplateBanner remove 点击 " + value);

                                //用户选择不喜欢原因后，移除广告展示
                                bannerAd = null;
                                adContainer.removeAllViews();
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.show(activity, "点击取消 ");
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Unlike a dislike, hide also sets the container to GONE; the next successful load makes it
     * visible again.
     */
    @Override
    public void hide() {
        Log.d("AdsLog", "TTTemplateBanner hide");
        adContainer.removeAllViews();
        if(adContainer.getVisibility() != View.GONE) {
            adContainer.setVisibility(View.GONE);
        }

        //销毁 bannerAd
        bannerAd = null;
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    /**
     * Converts the base class's refreshSeconds to milliseconds for the SDK, so 45 becomes 45000;
     * only a banner currently held is updated.
     */
    @Override
    public void setRefreshInterval(int seconds) {
        super.setRefreshInterval(seconds);

        //更新广告的轮播间隔
        if(bannerAd != null) {
            bannerAd.setSlideIntervalTime(refreshSeconds  * 1000);
        }
    }

    /**
     * Only logs; the container and the stored ad are left as they are.
     */
    @Override
    public void destroy() {
        Log.d("AdsLog", "TTTemplateBanner destroy 5454 ");
    }
}
