/*
 * Wraps the GDT BannerView for a banner position. createBannerView builds the view with
 * refreshInterval and a close button, forwards every SDK event to the host listener, and puts the
 * view alone in a visible container. hide removes, destroys and nulls the view, and loadAd
 * recreates it on demand before loading. As a result, the view exists only between a create and
 * the next hide. When the GDT config is unavailable no view is made, and loadAd reports error 810.
 */
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.base.banner.BaseBannerAd;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class SdkBannerAd extends BaseBannerAd {

    /**
     * Null before a config is available and after hide; loadAd, setShowClose and setRefresh all
     * check it.
     */
    private BannerView bannerView;

    public SdkBannerAd(Activity activity,
                       String posId,
                       ViewGroup container,
                       MosBannerADListener bannerAdShowListener) {
        super(activity, posId, container, bannerAdShowListener);
        Log.d("AdsLog", "MosSDKBanner ");
        // Builds the view at once, so a new banner already occupies the container before any
        // loadAd; with no config nothing is shown and no error is sent until loadAd.
        createBannerView();
    }

    public void createBannerView() {
        Log.d("AdsLog", "MosSDKBanner createBannerView");
        SdkConfig sdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        if (sdkConfig.isAvailable()) {
            // The refresh period is taken from the base class value at the moment the view is
            // created.
            bannerView = new BannerView(activity, ADSize.BANNER, sdkConfig.appId, posId);
            bannerView.setRefresh(refreshInterval);
            bannerView.setADListener(new MosBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.d("AdsLog", "MosSDKBanner show onNoAD AdError code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMsg());
                    listener.onNoAD(adError);
                }

                @Override
                public void onADReceiv() {
                    Log.d("AdsLog", "MosSDKBanner show onNoAD onADReceiv");
                    listener.onADReceiv();
                }

                @Override
                public void onADExposure() {
                    listener.onADExposure();
                }

                @Override
                public void onADClosed() {
                    Log.d("AdsLog", "MosSDKBanner show onNoAD onADClosed");
                    // The listener is told while the view still exists; hide then destroys it, and
                    // the next loadAd builds a fresh one.
                    listener.onADClosed();
                    hide();
                }

                @Override
                public void onADClicked() {
                    listener.onADClicked();
                }

                @Override
                public void onADLeftApplication() {
                    listener.onADLeftApplication();
                }

                @Override
                public void onADOpenOverlay() {
                    listener.onADOpenOverlay();
                }

                @Override
                public void onADCloseOverlay() {
                    listener.onADCloseOverlay();
                }
            });
            bannerView.setShowClose(true);

            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            // Clears the container first so the new view is its only child, including after a
            // recreate in loadAd.
            container.removeAllViews();
            container.addView(bannerView);

            //判断广告高度
            Log.d("AdsLog", "MosSDKBanner Height:" + bannerView.getHeight());

        }
    }

    @Override
    public void loadAd() {
        Log.d("AdsLog", "MosSDKBanner show loadad");
        if (bannerView == null) {
            Log.d("AdsLog", "MosSDKBanner show create");
            // Rebuilds a view that hide destroyed, which also makes the container visible again.
            createBannerView();
        }
        // Still none when the gdt config is unavailable: no ad.
        if (bannerView == null) {
            listener.onNoAD(new AdError(810, "MosSDKBanner gdt appid 无效或为没有配置 ！！"));
            return;
        }
        bannerView.loadAD();
    }

    @Override
    public void hide() {
        Log.d("AdsLog", "MosSDKBanner hide");
        if (bannerView != null) {
            Log.d("AdsLog", "MosSDKBanner hide != null");
            Log.d("AdsLog", "MosSDKBanner Height:" + bannerView.getHeight());
            // Removes the view before destroying it; nulling the field makes repeated hide calls
            // no-ops and lets loadAd rebuild.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void setShowClose(boolean show) {
        // Affects only the current view, if any. A view recreated later shows close again.
        if (bannerView != null) {
            bannerView.setShowClose(show);
        }
    }

    @Override
    public void setRefresh(int interval) {
        // Affects only the current view, if any. A recreated view falls back to refreshInterval.
        if (bannerView != null) {
            bannerView.setRefresh(interval);
        }
    }

}
