/*
 * Picks and builds the splash ad for the GDT SDK from the stored configuration, then relays its
 * events to one MosSplashADListener. fetchSplashAd checks that the SDK config and the splash key
 * config are available. It then chooses a layout and a general, native or template controller by
 * orientation and configured type. If nothing can be built, it reports code 810 through onNoAD
 * when a listener is set. setListener wraps the caller's listener so that dismissal also drives
 * next. next, onPause, onResume and the canJump flag together decide when onSuccessNext fires.
 */
package com.elvitro.adslib.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.core.base.BaseSplashAd;
import com.elvitro.adslib.core.base.BaseSplashController;

public class GdtSplashAd extends BaseSplashController {

    /**
     * Null until fetchSplashAd builds a controller, and null again after onDestroy; the methods
     * that use it check for null first.
     */
    private BaseSplashAd splashAdController = null;
    /**
     * Public so the caller can assign it before fetchSplashAd, which passes this field on to
     * setListener.
     */
    public MosSplashADListener listener;

    public GdtSplashAd(Activity activity) {
        super(activity);
    }

    @Override
    public void fetchSplashAd() {
        SdkConfig adSdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        AdKeyConfig keyConfig = adSdkConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();
        if (adSdkConfig.isAvailable() && keyConfig.isAvailable()) {
            // Only landscape and portrait are handled; any other orientation value builds nothing
            // and ends in the 810 report below.
            int screenOrientation = activity.getResources().getConfiguration().orientation;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d("AdsLog", "GDTSplash onCreate ORIENTATION_LANDSCAPE");
                // the general splash has no landscape layout
                if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_GENERAL)) {
                    // In landscape the general key is replaced by the key getKeyExcluding returns
                    // for another type; if that key is not available, the check below reports 810.
                    keyConfig = adSdkConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getKeyExcluding(AContanst.ADSPOS_TYPE_GENERAL);
                }
                if (!keyConfig.isAvailable()) {

                    MosError error = new MosError(810, "开屏 横 appid 或 广告位id 无效或为没有配置 ！！");
                    if (listener != null) {
                        listener.onNoAD(error);
                    }
                    return;
                }
                if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_NATIVE)) {
                    // Each layout is set on the activity before its controller is built, because
                    // the controllers look up their views in the activity's content during
                    // construction.
                    activity.setContentView(ResourceUtil.getLayoutId(activity, "elvitro_nsplash_activity_landscape"));
                    splashAdController = new NativeSplashAd(activity, null, 0);
                } else if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_TEMPLATE)) {
                    activity.setContentView(ResourceUtil.getLayoutId(activity, "elvitro_nsplash_activity_landscape"));
                    splashAdController = new TemplateSplashAd(activity, null, 0);
                } else {
                    // An unknown type leaves splashAdController null, reported as 810 below.
                    Log.d("AdsLog", "MosSplashActivity fetchSplashAD 配置错误 没有id");
                }
            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d("AdsLog", "GDTSplash onCreate ORIENTATION_PORTRAIT");
                if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_GENERAL)) {
                    // Portrait is the only orientation where the general splash is built, and it
                    // uses its own layout.
                    activity.setContentView(ResourceUtil.getLayoutId(activity, "elvitro_activity_splash"));
                    splashAdController = new GeneralSplashAd(activity, null, 0);
                } else if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_NATIVE)) {
                    activity.setContentView(ResourceUtil.getLayoutId(activity, "elvitro_nsplash_activity_portrait"));
                    splashAdController = new NativeSplashAd(activity, null, 0);
                } else if (keyConfig.type.equals(AContanst.ADSPOS_TYPE_TEMPLATE)) {
                    activity.setContentView(ResourceUtil.getLayoutId(activity, "elvitro_nsplash_activity_portrait"));
                    splashAdController = new TemplateSplashAd(activity, null, 0);
                } else {
                    Log.d("AdsLog", "GDTSplash fetchSplashAD 配置错误 没有id");
                }
            }
            // Reached when the configured type matches no branch, or when the orientation was
            // neither landscape nor portrait.
            if (splashAdController == null) {
                MosError error = new MosError(810, " GDTSplash 开屏 广告位类型 不支持 ！！");
                if (listener != null) {
                    listener.onNoAD(error);
                }
                return;
            }
            // Hands the field to the new controller through the wrapper; without this call no ad
            // event would reach the caller.
            setListener(listener);
        } else {
            MosError error = new MosError(810, " GDTSplash 开屏 appid 或 广告位id 无效或为没有配置 ！！");
            if (listener != null) {
                listener.onNoAD(error);
            }
        }
    }

    @Override
    public void setListener(MosSplashADListener listener) {

        // The listener is stored at once; it reaches the ad only after fetchSplashAd has created
        // a controller, which hands it on.
        this.listener = listener;
        if (splashAdController == null) {
            Log.d("AdsLog", "GDTSplash setListener mSplashAD == null");
        } else {
            // The wrapper captures the argument passed in, so a later call with another listener
            // installs a new wrapper on the controller.
            splashAdController.setListener(new MosSplashADListener() {
                @Override
                public void onADDismissed() {
                    Log.d("AdsLog", "SplashAD onADDismissed:");
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                    // Dismissal always calls next, even with no listener; next alone decides
                    // whether onSuccessNext fires now or waits for resume.
                    GdtSplashAd.this.next();
                }

                @Override
                public void onNoAD(MosError error) {
                    Log.d("AdsLog", "GDTSplash SplashAD onNoAD: errcode:" + error.getErrorCode() + " errmsg:" + error.getErrorMsg());
                    if (listener != null) {
                        listener.onNoAD(error);
                    }
                }

                @Override
                public void onADPresent() {
                    Log.d("AdsLog", "GDTSplash onADPresent:");
                    if (listener != null) {
                        listener.onADPresent();
                    }
                }

                @Override
                public void onADClicked() {
                    Log.d("AdsLog", "GDTSplash onADClicked:");
                    if (listener != null) {
                        // clicked and exposed are set only when a listener is present.
                        clicked = true;
                        listener.onADClicked();
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d("AdsLog", "GDTSplash SplashAD onADTick: " + millisUntilFinished);
                    if (listener != null) {
                        listener.onADTick(millisUntilFinished);
                    }
                }

                @Override
                public void onADExposure() {
                    Log.d("AdsLog", "GDTSplash SplashAD onADExposure:");
                    if (listener != null) {
                        exposed = true;
                        listener.onADExposure();
                    }
                }
            });
        }
    }

    @Override
    public void next() {
        if (canJump) {
            if (listener != null) {
                listener.onSuccessNext();
            }
        } else {
            canJump = true;
        }
    }

    @Override
    public void onPause() {

        // Only a controller that reports the general type holds back the jump; native and template
        // splashes move on even while the activity is paused.
        if (splashAdController != null && splashAdController.getType() == AContanst.ADSPOS_TYPE_GENERAL) {
            canJump = false;
        }
    }

    @Override
    public void onResume() {
        // If the ad was dismissed during the pause, canJump is true here and next fires
        // onSuccessNext. Otherwise the flag is restored, so a later dismissal jumps at once.
        if (splashAdController != null && splashAdController.getType() == AContanst.ADSPOS_TYPE_GENERAL) {
            if (canJump) {
                next();
            }
            canJump = true;
        }
    }

    @Override
    public void onDestroy() {
        if (splashAdController != null) {
            // Nulling the controller turns repeated onDestroy calls and later onPause or onResume
            // calls into no-ops.
            splashAdController.destroy();
            splashAdController = null;
        }
    }

}
