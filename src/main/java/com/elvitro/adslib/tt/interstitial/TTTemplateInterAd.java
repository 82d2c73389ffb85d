/*
 * Requests an SDK-rendered interstitial for the given unit id each time show() runs and displays
 * it as soon as it loads. Load errors, clicks, shows and dismissals are each toasted and then
 * forwarded to the MosInterAdListener. The listener therefore sees onADError, or, after a
 * successful load, onADShow, onADClick and onADClose as the SDK reports them.
 */
package com.elvitro.adslib.tt.interstitial;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.ads.base.BaseInterAd;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.qq.e.comm.util.AdError;

public class TTTemplateInterAd extends BaseInterAd {
    private TTAdNative adNative;
    private Activity mActivity;
    private String unitId = null;
    private MosInterAdListener listener;

    public TTTemplateInterAd(Activity activity,String unitId, MosInterAdListener listener) {
        this.listener = listener;
        this.mActivity = activity;
        this.unitId = unitId;
        Log.d("AdsLog","TTTemplateInter  unit_id:" +this.unitId);
        //创建TTAdNative对象
        adNative = TTSdkInitializer.getAdManager().createAdNative(activity);
    }

    @Override
    public void show() {
        Log.d("AdsLog", "TTTemplateInter show");
        // Nothing is preloaded, so each call issues a fresh request and shows whatever arrives.
        loadAd();
    }

    private void loadAd() {
        Log.d("AdsLog","TTTemplateInter loadInteractionAd");
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true) // 是否支持 DeepLink
                .setImageAcceptedSize(600,600)
                .build();

        //请求广告，调用插屏广告异步请求接口
        adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("AdsLog","TTTemplateInter loadInteractionAd onErrorcode: " + code +"  message: " + message);
                ToastUtil.show(mActivity, "code: " + code +"  message: " + message);
                AdError error = new AdError(code,message);
                // The SDK's code and message are carried over unchanged into an AdError.
                listener.onADError(error);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                Log.d("AdsLog","TTTemplateInter loadInteractionAd onInteractionAdLoad");
                ToastUtil.show(mActivity, "type:  " +ttInteractionAd.getInteractionType());
                // The listener is attached before showInteractionAd so the show event caused by
                // that call is already forwarded.
                ttInteractionAd.setAdInteractionListener( new TTInteractionAd.AdInteractionListener() {

                            @Override
                            public void onAdClicked() {
                                Log.d("AdsLog","TTTemplateInter loadInteractionAd onAdClicked");
                                ToastUtil.show(mActivity, "广告被点击");
                                listener.onADClick();
                            }

                            @Override
                            public void onAdShow() {
                                Log.d("AdsLog","TTTemplateInter loadInteractionAd onAdShow");
                                ToastUtil.show(mActivity, "广告被展示");
                                listener.onADShow();
                            }

                            @Override
                            public void onAdDismiss() {
                                Log.d("AdsLog","TTTemplateInter loadInteractionAd onAdDismiss");
                                ToastUtil.show(mActivity, "广告消失");
                                // The SDK's dismissal is the only source of onADClose in this
                                // class.
                                listener.onADClose();
                            }

                        });
                // Shown immediately on the activity held since construction; the caller makes no
                // further call.
                ttInteractionAd.showInteractionAd(mActivity);

            }

        });
    }
}
