/*
 * Decides whether a splash ad can be shown and, if so, creates a TTSplashLoader and relays its
 * events to the caller. fetchSplashAd checks the SDK and splash-position config, then requires
 * portrait orientation and the general position type. Each failed check reports error 810 through
 * onNoAD and leaves no loader. Constructing the loader starts the request at once, so
 * fetchSplashAd ends by wrapping the stored listener into it. The wrapper forwards each event,
 * sets the inherited clicked and exposed flags, and follows every dismissal with onSuccessNext;
 * lifecycle calls reach the loader only while it exists.
 */
package com.elvitro.adslib.tt.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.core.base.BaseSplashAd;
import com.elvitro.adslib.core.base.BaseSplashController;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.SdkConfig;

public class TTSplash extends BaseSplashController {
    /**
     * Null until setListener runs, so errors from a fetch made before setListener reach no one.
     */
    public MosSplashADListener listener;
    private BaseSplashAd splashAd = null;

    public TTSplash(Activity activity){
        super(activity);
        listener = null;
        Log.d("AdsLog", "TTSplash  TTSplash");
    }
    @Override
    public void fetchSplashAd() {
        Log.d("AdsLog", "TTSplash  fetchSplashAD");
        SdkConfig config = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
        AdKeyConfig posConfig = config.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();
        // 开屏配置无效  没必要进行
        if (config.isAvailable()==false || posConfig.isAvailable() == false){
            MosError error = new MosError(810," TTSplash 开屏 appid 或 广告位id 无效或为没有配置 ！！");
            if (listener!=null){
                listener.onNoAD(error);
            }
            return;
        }

        int orientation = activity.getResources().getConfiguration().orientation;
        // A loader is created only in portrait and only for the general position type. Otherwise
        // splashAd stays null, which is reported as 810 below, and the lifecycle calls skip it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d("AdsLog", "TTSplash onCreate ORIENTATION_PORTRAIT");
            if (posConfig.type.equals(AContanst.ADSPOS_TYPE_GENERAL)) {
                // The loader gets a null listener, a bottom height of 5 and the configured ad id;
                // its constructor replaces the activity's content view and starts loading.
                splashAd = new TTSplashLoader(activity, null, 5,posConfig.adId);
            }else {
                Log.d("AdsLog", "TTSplash fetchSplashAD 配置错误 没有id");
            }
        } else {
            Log.d("AdsLog", "TTSplash fetchSplashAD 配置错误 not exist  hh splashid");
        }

        if (splashAd == null) {
            MosError error = new MosError(810, " TTSplash 开屏 横屏 或 广告位类型 不支持 ！！");
            if (listener != null) {
                listener.onNoAD(error);
            }
            return;
        }
        // Installs a wrapper around the stored listener so the loader has a non-null listener
        // before any callback. A later setListener call replaces it.
        setListener(listener);

    }

    @Override
    public void onResume() {
        if (splashAd!=null){
            // After a stop, resuming makes the loader dismiss the splash; before a stop it only
            // logs.
            splashAd.onResume();
        }
    }

    @Override
    public void onPause() {



    }

    @Override
    public void onStop() {
        if (splashAd!=null){
            splashAd.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (splashAd != null) {
            // Cancels the loader's pending guard; the reference is then dropped.
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void setListener(MosSplashADListener mySplashADListener) {
        Log.d("AdsLog", "TTSplash  setListener");
        // Stored at once, so an error from fetchSplashAd reaches it too.
        this.listener = mySplashADListener;
        if (splashAd == null) {
            Log.d("AdsLog", "TTSplash setListener mSplashAD == null");
        } else {
            // Each wrapper method checks the listener passed to this call, captured here, not the
            // field, and forwards only when it is non-null.
            splashAd.setListener(new MosSplashADListener() {
                @Override
                public void onADDismissed() {
                    Log.d("AdsLog", "TTSplash SplashAD onADDismissed:");
                    if (mySplashADListener != null) {
                        mySplashADListener.onADDismissed();
                    }
                    // So the caller sees onADDismissed and then onSuccessNext, in that order, for
                    // every dismissal.
                    onSuccessNext();
                }

                @Override
                public void onNoAD(MosError mosError) {
                    Log.d("AdsLog", "TTSplash SplashAD onNoAD: errcode:" + mosError.getErrorCode() + " errmsg:" + mosError.getErrorMsg());
                    if (mySplashADListener != null) {
                        mySplashADListener.onNoAD(mosError);
                    }
                }

                @Override
                public void onADPresent() {
                    Log.d("AdsLog", "TTSplash onADPresent:");
                    if (mySplashADListener != null) {
                        mySplashADListener.onADPresent();
                    }
                }

                @Override
                public void onADClicked() {
                    Log.d("AdsLog", "TTSplash onADClicked:");
                    if (mySplashADListener != null) {
                        // The flag is set only when a listener is present; with a null listener
                        // the click is neither recorded nor forwarded.
                        clicked = true;
                        mySplashADListener.onADClicked();
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d("AdsLog", "TTSplash SplashAD onADTick: " + millisUntilFinished);
                    if (mySplashADListener != null) {
                        mySplashADListener.onADTick(millisUntilFinished);
                    }
                }

                @Override
                public void onADExposure() {
                    Log.d("AdsLog", "TTSplash SplashAD onADExposure:");
                    if (mySplashADListener != null) {
                        // Same rule as the click flag: exposure is recorded only when a listener
                        // exists.
                        exposed = true;
                        mySplashADListener.onADExposure();
                    }
                }

                @Override
                public void onSuccessNext() {
                    Log.d("AdsLog", "TTSplash SplashAD onSuccessNext:");
                    if (mySplashADListener != null) {
                        mySplashADListener.onSuccessNext();
                    }
                }
            });

        }
    }

}
