/*
 * Shows a self-rendered banner. load asks TTAdNative for one native banner ad and inflates the
 * elvitro_nbanner_view layout into the ad container. The layout is filled from the ad's title,
 * description and first image, plus a logo drawable, using view ids resolved once in the
 * constructor. The whole banner view is registered as the click area and the close view as the
 * dislike trigger. SDK click and show events reach the MosBannerADListener as onADClicked and
 * onADReceiv, hide empties and hides the container, and destroy only logs.
 */
package com.elvitro.adslib.tt.banner;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.core.base.BaseBannerAd;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染的广告
 */
public class TTNativeBannerAd extends BaseBannerAd {
    //banner的加载对象
    private TTAdNative adNative;
    /**
     * Layout and view ids are resolved once by name. The elvitro_nbanner_view layout must contain
     * the title, desc, close and logo views that bindAdData uses.
     */
    private RequestManager glideManager;
    private int layoutId;
    private int iconId;
    private int titleId;
    private int descId;
    private int rootId;
    private int closeId;
    private int logoId;
    private int ttLogoDrawableId;

    public TTNativeBannerAd(Activity activity, String unitId, ViewGroup adContainer, MosBannerADListener listener) {
        super(activity, unitId, adContainer, listener);
        Log.d("AdsLog", "TTNativeBanner ");
        // The native loader is created here whatever initAdNative finds, so load does not depend
        // on that check.
        adNative = TTSdkInitializer.getAdManager().createAdNative(this.activity);
        glideManager = Glide.with(this.activity);

        layoutId = ResourceUtil.getLayoutId(this.activity, "elvitro_nbanner_view");
        iconId = ResourceUtil.getId(this.activity, "elvitro_nbanner_imageicon");
        titleId = ResourceUtil.getId(this.activity, "elvitro_nbanner_title");
        descId = ResourceUtil.getId(this.activity, "elvitro_nbanner_desc");
        rootId = ResourceUtil.getId(this.activity, "elvitro_nbanner_root");
        closeId = ResourceUtil.getId(this.activity, "elvitro_nbanner_close");
        logoId = ResourceUtil.getId(this.activity, "elvitro_nakp_tsa_ad_logo");
        ttLogoDrawableId = ResourceUtil.getDrawableId(this.activity, "elvitro_tt_ad_logo");

        initAdNative();
    }

    public void initAdNative() {
        SdkConfig ttConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
        // This only logs. It still requires a TT config to exist, since ttConfig is used without a
        // null check.
        if(ttConfig.isAvailable()) {
            Log.d("AdsLog", "TTNativeBanner createBannerView createAdNative");
        }
    }

    /**
     * Each call makes a new request, and a successful result replaces whatever the container
     * holds.
     */
    @Override
    public void load() {
        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)                                         //是否支持DeepLink
                .setImageAcceptedSize(600, 200)                                   //设置图片宽/高
                .setNativeAdType(AdSlot.TYPE_BANNER)                              //设置原生广告类型
                .setAdCount(1)                                                      //申请广告数量为1
                .build();

        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure is shown as a toast and also passed to the listener as an AdError that
                // carries the SDK's own code and message.
                ToastUtil.show(activity, "TTNativeBanner createBannerView load error : " + code + ", " + message);
                AdError error = new AdError(code,message);
                listener.onNoAD(error);
                Log.d("AdsLog", "TTNativeBanner createBannerView onError load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used; a null first entry is reported with code 1200.
                if(ads.get(0) == null) {
                    AdError error = new AdError(1200,"TTNativeBanner onNativeAdLoad 11 ads.get(0) == null  未获取到banner");
                    listener.onNoAD(error);
                    Log.d("AdsLog", "TTNativeBanner onNativeAdLoad onErrorload error 11 code:1200 , ads.get(0) == null 未获取到banner");
                } else {
                    // Inflating with attachToRoot false applies the container's layout params,
                    // while the view is added explicitly below after the container has been
                    // cleared.
                    View bannerView = LayoutInflater.from(activity).inflate(layoutId, adContainer, false);

                    if(bannerView == null) {
                        AdError error = new AdError(1200, "TTNativeBanner onNativeAdLoad 22 bannerView == null  未获取到banner");
                        listener.onNoAD(error);
                        Log.d("AdsLog", "TTNativeBanner onNativeAdLoad onErrorload error 22 code:1200 , bannerView == null 未获取到banner");

                    } else {
                        // The container is made visible again because hide sets it to GONE. Data
                        // is bound after addView, so the views are already in the hierarchy when
                        // they are registered.
                        if(adContainer.getVisibility() != View.VISIBLE) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                        adContainer.removeAllViews();
                        adContainer.addView(bannerView);
                        bindAdData(bannerView, ads.get(0));
                    }
                }
            }
        });
    }

    @Override
    public void hide() {
        Log.d("AdsLog", "TTNativeBanner hide");
        adContainer.removeAllViews();
        if(adContainer.getVisibility() != View.GONE) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void setRefreshInterval(int interval) {
        super.setRefreshInterval(interval);
    }

    @Override
    public void destroy() {
        Log.d("AdsLog", "TTNativeBanner destroy 5454 ");
    }

    /**
     * Looks up every view inside bannerView, so the inflated layout must hold the title,
     * description, close, icon and logo ids. The icon is set only when the first image exists and
     * is valid; otherwise the layout's default stays.
     */
    private void bindAdData(View bannerView, final TTNativeAd ad) {
        Log.d("AdsLog", "TTNativeBanner setAdData");

        TextView tvTitle = (TextView)bannerView.findViewById(titleId);
        TextView tvDesc = (TextView)bannerView.findViewById(descId);

        tvTitle.setText(ad.getTitle());
        tvDesc.setText(ad.getDescription());

        ImageView adClose = (ImageView)bannerView.findViewById(closeId);
        // The close view gets the dislike dialog here and is also passed to
        // registerViewForInteraction below as the dislike view.
        bindDislike(ad, adClose);

        //获取图片
        if(ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if(image != null && image.isValid()) {
                ImageView imageIcon = (ImageView)bannerView.findViewById(iconId);

                // Glide fetches the image URL asynchronously and places it into the icon view when
                // it arrives.
                Glide.with(activity).load(image.getImageUrl()).into(imageIcon);
            }
        }

        Log.d("AdsLog", "TTNativeBanner setAdData 55");
        //穿山甲的logo
        ImageView logoImageView = (ImageView)bannerView.findViewById(logoId);
        // The logo view always gets the TT logo drawable, replacing whatever the layout set.
        logoImageView.setImageResource(ttLogoDrawableId);
        Log.d("AdsLog", "TTNativeBanner setAdData 66");

        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        // Registering the banner root makes a tap anywhere on the banner count as an ad click; the
        // creative list stays empty.
        clickViewList.add(bannerView);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();

        //对广告总容器和用户不喜欢事件视图进行绑定
        ad.registerViewForInteraction((ViewGroup) bannerView, clickViewList, creativeViewList, adClose, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // Each event does nothing when the ad argument is null. A plain click and a
                // creative click both map to onADClicked.
                if (ad != null) {
                    ToastUtil.show(activity, "广告" + ad.getTitle() + "被点击");
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToastUtil.show(activity, "广告" + ad.getTitle() + "被创意按钮被点击");
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    ToastUtil.show(activity, "广告" + ad.getTitle() + "展示");
                    // The listener's onADReceiv is tied to the show event, not to the load.
                    listener.onADReceiv();
                }
            }
        });

    }

    /**
     * Selecting a dislike reason clears the container but leaves its visibility unchanged, and
     * cancelling does nothing. When the ad offers no dialog, taps on the view are ignored.
     */
    private void bindDislike(TTNativeAd ad, View dislikeView) {

        final TTAdDislike dislikeDialog = ad.getDislikeDialog(activity);
        if(dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    adContainer.removeAllViews();
                }

                @Override
                public void onCancel() {

                }
            });
        }


        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });
    }

}
