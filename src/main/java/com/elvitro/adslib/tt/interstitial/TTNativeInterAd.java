/*
 * Requests one native ad each time show() runs and presents it in a custom non-cancelable Dialog
 * built from resource ids resolved in the constructor. When the SDK returns ads, showDialog
 * inflates the layout, sizes the poster from the screen width, wires the close view and registers
 * the container for SDK click and show events. loadImage then fetches the first image with Glide.
 * The dialog is displayed only once that image has been decoded, through showIfAttached on the
 * main thread. The dialog and view fields are replaced on every showDialog, and ad events go to
 * the MosInterAdListener given at construction.
 */
package com.elvitro.adslib.tt.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.ads.base.BaseInterAd;
import com.elvitro.adslib.config.NativeInterViewHolder;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTNativeInterAd extends BaseInterAd {
    private TTAdNative adNative;
    private ViewGroup adContainer;
    private Activity mActivity;
    private String unitId = null;
    private ImageView posterView;
    private ImageView closeView;
    private RequestManager requestManager;
    private MosInterAdListener listener;
    /**
     * Ids looked up by resource name once in the constructor; showDialog uses them to pick the
     * dialog style, inflate the layout and find the container, poster and close views.
     */
    private NativeInterViewHolder viewHolder = null;


    /**
     * Holds the most recent dialog; the close listener reads this field, and showDialog dismisses
     * the previous dialog before replacing it.
     */
    private Dialog dialog;

    private boolean loading = false;
    public TTNativeInterAd(Activity activity,String unitId, MosInterAdListener listener) {
        this.listener = listener;
        this.mActivity = activity;
        this.unitId = unitId;
        Log.d("AdsLog","TTNativeInter  unit_id:" +this.unitId);

        viewHolder = new NativeInterViewHolder();
        viewHolder.dialogStyle = ResourceUtil.getStyleId(activity,"elvitro_native_insert_dialog");
        viewHolder.layout = ResourceUtil.getLayoutId(activity,"elvitro_nacp_view");
        viewHolder.closeId = ResourceUtil.getId(activity,"elvitro_nacp_addialog_close");
        //广告  数据
        viewHolder.containerId = ResourceUtil.getId(activity,"elvitro_nacp_nativeADContainer");
        //渲染 容器的一部分
        viewHolder.nativeAdContainerId = ResourceUtil.getId(activity,"elvitro_nacp_native_ad_container");
        viewHolder.logoId = ResourceUtil.getId(activity,"elvitro_nacp_img_logo");
        viewHolder.nameId = ResourceUtil.getId(activity,"elvitro_nacp_text_name");
        viewHolder.descId = ResourceUtil.getId(activity,"elvitro_nacp_text_desc");
        viewHolder.posterId = ResourceUtil.getId(activity,"elvitro_nacp_img_poster");

        //创建TTAdNative对象
        adNative = TTSdkInitializer.getAdManager().createAdNative(mActivity);
        // Requests go through this activity-bound Glide RequestManager, so they follow the
        // activity's lifecycle.
        requestManager = Glide.with(activity);
    }

    @Override
    public void show() {
        Log.d("AdsLog", "TTNativeInter show");
        // No ad is cached: every call starts a new request, and the dialog appears later, only
        // after both the ad and its image arrive.
        loadAd();
    }

    private void loadAd() {
        Log.d("AdsLog","TTNativeInter loadInteractionAd");
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(2)
                .build();
        //请求广告，调用feed广告异步请求接口
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;

                Log.d("AdsLog","TTNativeInter loadNativeAd  onError");
                ToastUtil.show(mActivity, "load error : " + code + ", " + message);
                AdError error = new AdError(code,message);
                // Load failures are shown as a toast and then forwarded to the listener as an
                // AdError carrying the SDK's code and message unchanged.
                listener.onADError(error);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                loading = false;
                // Only the first ad of the batch is used; when that entry is null nothing is shown
                // and no listener callback follows.
                if (ads.get(0)!= null) {
                    showDialog(ads.get(0));
                }
            }

        });
    }

    private void showDialog( TTNativeAd ad) {
        // only one interstitial dialog is open at a time
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(mActivity, viewHolder.dialogStyle);//设置自定义Theme样式
        // Since the back key cannot dismiss it, the close view is the path that dismisses the
        // dialog and reports onADClose.
        dialog.setCancelable(false);//不可取消显示
        dialog.setContentView(viewHolder.layout); //自定义布局文件

        adContainer = dialog.findViewById(viewHolder.containerId);//广告容器
        posterView = dialog.findViewById(viewHolder.posterId);

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int adWidth = 0;
        if (dm != null) {
            adWidth = dm.widthPixels;
        }
        // Example: on a screen 1080 pixels wide the poster may grow to 1080 pixels wide and is at
        // least 360 by 360; if no metrics are available all three limits are 0.
        int minWH = adWidth/3;
        posterView.setMaxWidth(adWidth);
        //此方法设置广告的大小，单位是像素。
        posterView.setMinimumWidth(minWH);
        posterView.setMinimumHeight(minWH);

        closeView = dialog.findViewById(viewHolder.closeId);//dialog关闭按钮
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses whatever dialog the field currently holds before telling the listener
                // it closed.
                listener.onADClose();
            }
        });
        //广告容器可点击，关闭按钮交给SDK作为dislike视图
        ad.registerViewForInteraction(adContainer, Collections.<View>singletonList(adContainer), new ArrayList<View>(), closeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                listener.onADClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                listener.onADClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                listener.onADShow();
            }
        });
        // The poster is loaded only after registration, so the dialog is fully wired before it can
        // be shown.
        loadImage(ad);
    }
    /**
     * Starts a Glide load straight into the poster when the first image is valid, then a second
     * request for the same URL whose callback sets the drawable and shows the dialog.
     */
    private void loadImage(TTNativeAd ad) {

        //加载大图
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                requestManager.load(image.getImageUrl()).into(posterView);
            }
        } else {
            // An ad with no image has no poster to show: no dialog.
            return;
        }

        TTImage image = ad.getImageList().get(0);
        String uri = image.getImageUrl();
        // Only this target's callback shows the dialog, so it stays hidden until the image has
        // been decoded; Glide delivers the result on the main thread.
        requestManager.load(uri).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
                applyDrawable(drawable,transition);
            }

            public void applyDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
                // Guards against a poster view that was never found in the layout.
                if (posterView == null) {
                    return;
                }
                posterView.setImageDrawable(drawable);
                showIfAttached();
            }
        });

    }

    private void showIfAttached() {
        // A finishing activity gets no dialog, so no window is added for an activity that is going
        // away.
        if (mActivity.isFinishing()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Dialog.show must run on the main thread; a call from any other thread fails here at
            // once with an exception.
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }

        // 展示广告
        dialog.show();

    }

}
