/*
 * Runs a splash screen that shows one template native ad in place of the default splash image. The
 * constructor hides the default image and logo, looks up the GDT template ad id for the splash
 * position, creates a NativeExpressAdLoader and starts loading at once with an 11 second timeout.
 * After the ad renders, a countdown ticks on the skip view. The end of the countdown, a tap on
 * skip, an ad click, a load or render failure and the timeout all lead to dismiss, and only the
 * first of these reports an outcome to the SplashADListener.
 */
package com.elvitro.adslib.splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.AdPosition;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.interstitial.InterstitialAdListener;
import com.elvitro.adslib.interstitial.NativeExpressAdLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class SplashAdController {
    /**
     * Set by the first dismiss call; the countdown stops rescheduling itself once this is true.
     */
    private boolean finished;
    private Activity activity;
    private AQuery aQuery;
    private int containerId;
    private int skipViewId;
    private int descViewId;
    private SplashADListener listener;
    private int countdownSeconds;
    private String skipText;
    private ViewGroup splashContainer;
    private NativeExpressAdLoader adLoader;
    private Handler mainHandler;
    private Handler timeoutHandler;

    /**
     * Runs every 1100 ms. While countdownSeconds is 0 or more it shows the count and reports it;
     * at -1 it reports 0 once more; at -2 it dismisses. Starting from 5 this gives ticks
     * 5,4,3,2,1,0,0 and a dismiss about 8000 ms after render (300 + 7 × 1100).
     */
    private Runnable skipTicker = new Runnable() {
        @Override
        public void run() {
            if(!finished){
                if (countdownSeconds <= -2) {
                    Log.d("AdsLog","mSkipCount: onADDismissed");
                    dismiss(null);
                } else if(countdownSeconds <= -1){
                    listener.onADTick(0);
                    countdownSeconds--;
                    mainHandler.postDelayed(this, 1100);
                } else {
                    aQuery.id(skipViewId).text(skipText + " " + countdownSeconds + "s");
                    listener.onADTick(countdownSeconds);
                    countdownSeconds--;
                    mainHandler.postDelayed(this, 1100);
                }

            }
        }
    };

    // 超时后结束闪屏
    private Runnable timeoutTask=new Runnable() {
        @Override
        public void run() {
            // Because the countdown alone lasts about 8 s after render, a load plus render taking
            // longer than about 3 s ends the splash here with error 9200 instead of a normal
            // dismissal.
            AdError error = new AdError(9200, "mos 闪屏超时退出");
            dismiss(error);
        }
    };

    public SplashAdController(Activity activity, SplashADListener listener,int bottomViewHeight) {
        Log.d("AdsLog","TSplashAD TSplashAD new:");
        this.activity = activity;
        aQuery=new AQuery(activity);

        //隐藏默认的闪屏图片和logo
        ImageView bodyImageView = (ImageView)activity.findViewById(ResourceUtil.getId(activity,"elvitro_nsplash_splashimage"));
        if(bodyImageView != null) {
            bodyImageView.setVisibility(View.GONE);
        }
        ImageView logoImageView = (ImageView)activity.findViewById(ResourceUtil.getId(activity,"elvitro_nakp_tsa_ad_logo"));
        if(logoImageView != null) {
            logoImageView.setVisibility(View.GONE);
        }

        containerId = ResourceUtil.getId(activity,"elvitro_tsplash_container");
        skipViewId = ResourceUtil.getId(activity,"elvitro_skip_view");
        descViewId = ResourceUtil.getId(activity,"elviTro_NSplashDesc");

        this.listener = listener;
        countdownSeconds = 5;
        // Stays empty when any level of the config is missing or unavailable; the loader is still
        // created and loads with it.
        String splashKey = "";

        //获取配置
        SdkConfig gdtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        if(gdtConfig != null) {
            AdPosition splashKeys = gdtConfig.getPosConfig(AContanst.POSSIGN_SPLASH);
            if(splashKeys != null && splashKeys.isAvailable()) {
                AdKeyConfig gdtSplashKey = splashKeys.getTypeConfig(AContanst.ADSPOS_TYPE_TEMPLATE);
                if(gdtSplashKey != null && gdtSplashKey.isAvailable()) {
                    splashKey = gdtSplashKey.adId;
                } else {
                    Log.d("AdsLog","TSplashAD SplashKey == null");
                }
            } else {
                Log.d("AdsLog","TSplashAD splashKeys == null");
            }
        } else {
            Log.d("AdsLog","TSplashAD gdtConfig == null");
        }

        adLoader = new NativeExpressAdLoader(activity, splashKey, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), new InterstitialAdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // loadAd asks for a single ad, so only the first entry is used.
                final NativeExpressADView adView = adList.get(0);

                aQuery.id(descViewId).text(adLoader.getDescription(adView));

                // The skip view becomes clickable only once an ad has loaded, and a tap ends the
                // splash as a normal dismissal.
                aQuery.id(skipViewId).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("AdsLog","mSkipTextResId onClick: onClick");
                        dismiss(null);
                    }
                });

                splashContainer = activity.findViewById(containerId);

                if(splashContainer.getVisibility() != View.VISIBLE) {
                    splashContainer.setVisibility(View.VISIBLE);
                }

                if (splashContainer.getChildCount() > 0) {
                    splashContainer.removeAllViews();
                }

                splashContainer.addView(adView);
            }

            @Override
            public void onNoAD(AdError adError) {
                dismiss(adError);
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                SplashAdController.this.listener.onADExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                // The listener gets onADClicked first and then onADDismissed.
                SplashAdController.this.listener.onADClicked();
                dismiss(null);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                dismiss(new AdError(800,"TSplashAD onRenderFail"));
            }


            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // The countdown starts 300 ms after a successful render; the null check skips it
                // once destroy has cleared mainHandler.
                SplashAdController.this.listener.onADPresent();
                // 开启倒计时
                if (mainHandler != null) {
                    mainHandler.postDelayed(skipTicker, 300);
                }
            }
        });
        // The layout's initial skip text becomes the label prefix, so a prefix P shows as P 3s.
        skipText = aQuery.id(skipViewId).getText().toString();
        finished = false;

        // Both handlers bind to the constructing thread's looper, and they must exist before show
        // posts the timeout.
        mainHandler = new Handler();
        timeoutHandler = new Handler();

        //网络加载广告
        show();
    }

    /**
     * Synchronized with the finished flag so that only the first caller reports: a non-null error
     * goes to onNoAD, and null goes to onADDismissed.
     */
    public synchronized  void dismiss(AdError error){
        if(!finished){
            finished = true;
            if(error != null){
                listener.onNoAD(error);
            }else {
                listener.onADDismissed();
            }
        }else {
            Log.d("AdsLog","TSplashAD onTurn onTurn:");
        }
    }

    public void show(){
        Log.d("AdsLog","TSplashAD TSplashAD show:");
        adLoader.loadAd(1);
        timeoutHandler.postDelayed(timeoutTask, 11000);
    }

    /**
     * 释放定时器
     */
    public void destroy() {
        Log.d("AdsLog", "TSplashAD destroy 5454 ");

        // Stops the countdown and the timeout without calling dismiss, so the listener gets no
        // outcome from this.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(skipTicker);
            mainHandler = null;
            skipTicker = null;
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler = null;
            timeoutTask = null;
        }
    }
}
