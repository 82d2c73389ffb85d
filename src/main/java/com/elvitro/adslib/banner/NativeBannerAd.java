/*
 * Shows one GDT native ad in the host container by inflating the elvitro_nbanner_view layout and
 * filling its icon, title and description through AQuery. The constructor looks up the layout and
 * view ids by name and builds the NativeAD only when the GDT config is available. It then starts a
 * Handler loop that first fires after 500 ms and then repeats every refreshInterval seconds. Each
 * pass calls loadAd, whose result arrives in onADLoaded, which replaces the container's content
 * and reports to the listener. The hidden flag is the state that hide, loadAd, the loop and
 * onADLoaded share.
 */
package com.elvitro.adslib.banner;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.base.banner.BaseBannerAd;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT native ad drawn into the elvitro_nbanner_view layout, reloaded by a repeating Handler task.
 */
public class NativeBannerAd extends BaseBannerAd implements NativeAD.NativeAdListener {
    /**
     * Built on the activity, so id lookups search the activity's whole view tree; this is why
     * binding in onADLoaded runs only after the inflated view has been added to the container.
     */
    private AQuery query;
    private int layoutId;
    private int iconId;
    private int titleId;
    private int descId;
    private int rootId;
    private int closeId;
    private boolean showClose = true;
    /**
     * Set by hide and cleared only by loadAd; while it is set, the refresh loop skips loading and
     * a late onADLoaded result is dropped.
     */
    private boolean hidden = false;
    private NativeAD nativeAd;


    private Handler handler;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (!hidden) {
                loadAd();
            }
            // Reposts itself even while hidden, so the loop keeps ticking until destroy removes
            // it; refreshInterval is scaled from seconds to the milliseconds postDelayed expects,
            // e.g. 30 gives 30000.
            handler.postDelayed(this, refreshInterval * 1000);
        }
    };

    public NativeBannerAd(Activity activity, String posId, ViewGroup container, MosBannerADListener bannerAdShowListener) {
        super(activity, posId, container, bannerAdShowListener);
        Log.d("AdsLog", "MosNativeBanner ");
        query = new AQuery(this.activity);
        layoutId = ResourceUtil.getLayoutId(this.activity, "elvitro_nbanner_view");
        iconId = ResourceUtil.getId(this.activity, "elvitro_nbanner_imageicon");
        titleId = ResourceUtil.getId(this.activity, "elvitro_nbanner_title");
        descId = ResourceUtil.getId(this.activity, "elvitro_nbanner_desc");
        rootId = ResourceUtil.getId(this.activity, "elvitro_nbanner_root");
        closeId = ResourceUtil.getId(this.activity, "elvitro_nbanner_close");


        showClose = true;
        hidden = false;
        createNativeAd();

        handler = new Handler();
        handler.postDelayed(refreshTask, 500);
    }

    public void createNativeAd() {
        SdkConfig sdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        if (sdkConfig.isAvailable()) {
            nativeAd = new NativeAD(activity, sdkConfig.appId, posId, this);
        }
    }

    @Override
    public void loadAd() {
        // Clearing the flag here lets an explicit load after hide bring back both the display and
        // the refresh loop's reloading.
        hidden = false;
        // No native ad is made when the gdt config is unavailable: no ad.
        if (nativeAd == null) {
            listener.onNoAD(new AdError(810, "MosNativeBanner gdt appid 无效或为没有配置 ！！"));
            return;
        }
        List<String> categories = new ArrayList<String>();
        nativeAd.setCategories(categories);
        nativeAd.loadAD(1);  //  one AD
    }

    @Override
    public void hide() {
        // Setting the flag first stops the refresh loop from reloading and makes onADLoaded ignore
        // a request already in flight.
        hidden = true;
        if (container.getVisibility() != View.GONE) {
            container.setVisibility(View.GONE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void setRefresh(int interval) {

    }

    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        Log.d("AdsLog", "MosNativeBanner MosNativeBanner onADLoaded:");
        // An empty list, or one that comes after hide, shows nothing and sends no callback to the
        // listener.
        if (!hidden && adList.size() > 0) {
            final NativeADDataRef adRef = adList.get(0);
            // Inflated with no parent and then added in place of the previous banner, so the
            // container holds at most one ad view.
            final View child = View.inflate(activity, layoutId, null);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            container.addView(child);

            Log.d("AdsLog", "image:" + adRef.getImgUrl());
            Log.d("AdsLog", "Title:" + adRef.getTitle());
            Log.d("AdsLog", "Decs:" + adRef.getDesc());

            query.id(iconId).image(adRef.getImgUrl(), false, true);
            query.id(titleId).text(adRef.getTitle());
            query.id(descId).text(adRef.getDesc());

            // showClose is read when the ad is bound, so setShowClose only affects ads loaded
            // after the call.
            if (showClose) {
                child.findViewById(closeId).setVisibility(View.VISIBLE);
                query.id(closeId).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("AdsLog", "banner onClose: onClick");
                        // Hides before notifying, so the listener already sees an emptied
                        // container and hidden set.
                        hide();
                        listener.onADClosed();
                    }
                });
            } else {
                child.findViewById(closeId).setVisibility(View.INVISIBLE);
            }

            query.id(rootId).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("AdsLog", " MosNativeBanner onClick: onClick");
                    adRef.onClicked(v);
                    listener.onADClicked();
                }
            });


            // Found through the activity, which gives the root just added, since the previous ad
            // view was removed above.
            adRef.onExposured(activity.findViewById(rootId));

            Log.d("AdsLog", "MosNativeBanner Height:" + child.getHeight());

            // Fires only after the view is attached and bound and the exposure is reported.
            listener.onADReceiv();
            Log.d("AdsLog", "MosNativeBanner onADLoaded 5454 ");

        } else {//广告数据为空
            Log.i("AdsLog", "MosNativeBanner onADLoaded NOADReturn");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        listener.onNoAD(adError);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef adRef) {

    }

    /**
     * Both SDK failure paths, a failed load and an error on a shown ad, reach the listener as
     * onNoAD.
     */
    @Override
    public void onADError(NativeADDataRef adRef, AdError adError) {
        listener.onNoAD(adError);
    }

    @Override
    public void setShowClose(boolean show) {
        showClose = show;
    }

    @Override
    public void destroy() {
        Log.d("AdsLog", "MosNativeBanner destroy 5454 ");
        // The null check makes a second destroy a no-op; destroy only stops the loop and leaves
        // the container and any shown ad view in place.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }
}
