/*
 * Shows a splash ad in its own layout: the constructor replaces the activity's content view, finds
 * the container, arms a 2000 ms guard and requests the ad. On load, the SDK's splash view fills
 * the container and its clicks, shows, skips and countdown end go to the listener, the last two
 * both as onADDismissed. The guard, delivered through WeakHandler to onMessage, dismisses only if
 * no load callback has arrived. onStop marks the loader stopped, and the next onResume then
 * dismisses. The listener must be installed with setListener before any callback, since every
 * callback calls it directly.
 */
package com.elvitro.adslib.tt.splash;

import android.app.Activity;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.core.base.BaseSplashAd;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.elvitro.adslib.tt.utils.ui.WeakHandler;

public class TTSplashLoader extends BaseSplashAd implements WeakHandler.MessageCallback {
    protected Activity activity;
    protected MosSplashADListener listener;
    private String posId;
    private TTAdNative adNative;

    private FrameLayout container;
    private final WeakHandler timeoutHandler = new WeakHandler(this);
    /**
     * Set by onStop and never cleared, so every resume after a stop dismisses the splash.
     */
    private boolean stopped;
    /**
     * True once any load callback arrives; read only when the guard message is handled.
     */
    private boolean loadAnswered;


    public TTSplashLoader(Activity activity,MosSplashADListener listener, int bottomViewHeight,String posId) {
        super(activity,listener,bottomViewHeight);
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        Log.d("AdsLog","TTSplashAD TTSplashAD");
        int layout = ResourceUtil.getLayoutId(activity,"elvitro_activity_tt_splash");
        int containerId = ResourceUtil.getId(activity,"elvitro_tt_splash_container");
        // The content view must be set before findViewById, otherwise the container lookup finds
        // nothing.
        this.activity.setContentView(layout);
        container = this.activity.findViewById(containerId);

        adNative = TTSdkInitializer.getAdManager().createAdNative(this.activity);
        // The local 2000 ms guard runs alongside the 2000 ms timeout passed to loadSplashAd. Any
        // SDK callback sets loadAnswered, which suppresses the guard's dismissal.
        timeoutHandler.sendEmptyMessageDelayed(1, 2000);

        // Stores the general position type in the inherited posType field; the ad code id stays in
        // posId.
        setPosId(AContanst.ADSPOS_TYPE_GENERAL);
        //请求广告
        loadSplashAd();
    }
    /**
     * Empty: loading already starts in the constructor.
     */
    @Override
    public void fetchSplashAd() {

    }

    @Override
    public void setListener(MosSplashADListener mySplashADListener) {
        this.listener = mySplashADListener;
    }

    @Override
    public void setPosId(String posId) {
        this.posType = posId;
    }

    @Override
    public String getPosId() {
        return this.posType;
    }

    @Override
    public void onResume() {
        Log.d("AdsLog","TTSplashAD onResume");
        if (stopped) {
            // The pending guard is dropped first so it cannot send a second dismissal.
            timeoutHandler.removeCallbacksAndMessages(null);
            listener.onADDismissed();
        }
    }

    @Override
    public void destroy() {
        // Only cancels the pending guard; the SDK view and listener are left in place.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        Log.d("AdsLog","TTSplashAD onStop");
        stopped = true;
    }

    private void loadSplashAd() {
        Log.d("AdsLog","TTSplashAD loadSplashAd");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d("AdsLog","TTSplashAD code:"+code+"message"+message);
                Log.d("AdsLog", message);
                loadAnswered=true;
                toast(message);
                // An SDK error is passed on unchanged as a MosError; setting loadAnswered keeps
                // the guard from also dismissing.
                listener.onNoAD(new MosError(code,message));
            }

            @Override
            @MainThread
            public void onTimeout() {
                loadAnswered = true;
                Log.d("AdsLog","TTSplashAD onTimeout");
                toast("开屏广告加载超时");
                // A timeout is reported as a dismissal, not as onNoAD.
                listener.onADDismissed();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("AdsLog","开屏广告请求成功");
                Log.d("AdsLog","TTSplashAD onSplashAdLoad");
                loadAnswered = true;
                timeoutHandler.removeCallbacksAndMessages(null);
                // A null ad returns here with loadAnswered set and the guard cancelled, so no
                // listener callback follows from this path.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Cleared first so the container holds only the newest splash view.
                container.removeAllViews();
                //把SplashView 添加到ViewGroup中
                container.addView(view);

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("AdsLog","TTSplashAD onAdClicked");
                        toast("开屏广告点击");
                        listener.onADClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("AdsLog","TTSplashAD  onAdShow");
                        toast("开屏广告展示");
                        listener.onADPresent();
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("AdsLog","TTSplashAD  onAdSkip");
                        toast("开屏广告跳过");
                        listener.onADDismissed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("AdsLog","onAdTimeOver");
                        toast("开屏广告倒计时结束");
                        listener.onADDismissed();
                    }
                });
            }
        }, 2000);
    }

    private void toast(String str) {
        ToastUtil.show(activity, str);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1:
                // Example: with an error at 800 ms, loadAnswered is already true when the guard
                // fires at 2000 ms, so nothing happens; with no callback at all the guard
                // dismisses.
                if (!loadAnswered) {
                    toast("广告已超时，跳到主页面");
                    listener.onADDismissed();
                }
                break;
            default:
                break;
        }
    }
}
