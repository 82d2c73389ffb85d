/*
 * Shows a GDT UnifiedBannerView in the container, with the class itself as the view's listener, so
 * every SDK event is passed on to the host listener. The view is built in the constructor and
 * again by loadAd after hide has destroyed it. Each time it gets refreshInterval and is made the
 * only child of a visible container. hide removes, destroys and nulls the view, and an SDK close
 * triggers hide after the listener is told. Without an available GDT config no view exists, and
 * loadAd reports error 810.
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
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class UnifiedSdkBannerAd extends BaseBannerAd implements UnifiedBannerADListener {

    /**
     * Lives from createBannerView until hide; it is also null when the GDT config is unavailable.
     */
    private UnifiedBannerView bannerView;


    public UnifiedSdkBannerAd(Activity activity,
                              String posId,
                              ViewGroup container,
                              MosBannerADListener bannerAdShowListener) {
        super(activity, posId, container, bannerAdShowListener);
        Log.d("AdsLog", "MosSDKBanner20 ");
        createBannerView();
    }

    public void createBannerView() {
        Log.d("AdsLog", "MosSDKBanner20 createBannerView");
        SdkConfig sdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        if (sdkConfig.isAvailable()) {
            // Passing this wires up the SDK callbacks below; the view is attached without loading,
            // so no ad is requested until loadAD runs.
            bannerView = new UnifiedBannerView(activity, sdkConfig.appId, posId, this);
            bannerView.setRefresh(refreshInterval);
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            container.removeAllViews();
            container.addView(bannerView);

            //判断广告高度
            Log.d("AdsLog", "MosSDKBanner20 Height:" + bannerView.getHeight());
        }
    }

    @Override
    public void loadAd() {
        Log.d("AdsLog", "MosSDKBanner20 show loadad");
        // Recreates the view that hide destroyed, which also makes the container visible again.
        if (bannerView == null) {
            Log.d("AdsLog", "MosSDKBanner20 show create");
            createBannerView();
        }
        // Still none when the gdt config is unavailable: no ad.
        if (bannerView == null) {
            listener.onNoAD(new AdError(810, "MosSDKBanner20 gdt appid 无效或为没有配置 ！！"));
            return;
        }
        bannerView.loadAD();
    }

    @Override
    public void hide() {
        Log.d("AdsLog", "MosSDKBanner20 hide");
        if (bannerView != null) {
            Log.d("AdsLog", "MosSDKBanner20 hide != null");
            Log.d("AdsLog", "MosSDKBanner20 Height:" + bannerView.getHeight());
            // Nulling after destroy makes repeated hide calls no-ops and makes loadAd rebuild the
            // view.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public void setShowClose(boolean show) {
    }

    @Override
    public void setRefresh(int interval) {
        // Affects only the current view, if any. A recreated view falls back to refreshInterval.
        if (bannerView != null) {
            bannerView.setRefresh(interval);
        }
    }



    @Override
    public void onNoAD(AdError adError) {
        Log.d("AdsLog", "MosSDKBanner20 show onNoAD AdError code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMsg());
        listener.onNoAD(adError);
    }

    @Override
    public void onADReceive() {
        Log.d("AdsLog", "MosSDKBanner20 show onNoAD onADReceiv");
        // The SDK's onADReceive is passed on under the host listener's onADReceiv name.
        listener.onADReceiv();
    }

    @Override
    public void onADExposure() {
        listener.onADExposure();
    }

    @Override
    public void onADClosed() {
        Log.d("AdsLog", "MosSDKBanner20 show onNoAD onADClosed");
        // The host is told first, then hide destroys the view; the next loadAd builds a new one.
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
}
