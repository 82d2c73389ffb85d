/*
 * Splash screen that runs after the base class has initialised the SDK and checked permissions. It
 * chooses GDT or TT from the splash ad key configs and the screen orientation, creates the
 * matching BaseSplashController in mSplashObj and fetches an ad. Controller callbacks go through a
 * wrapper that forwards to an optional listener. With a null listener, onNoAD and onSuccessNext
 * leave for the target activity and pass the controller's clicked and exposed flags. Config errors
 * also leave, with code 810, and Android lifecycle calls are passed on to the controller.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.core.base.BaseSplashController;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.splash.GdtSplashAd;
import com.elvitro.adslib.tt.splash.TTSplash;

public class MosSplashActivity extends MosSplashBaseActivity {
    /**
     * Null until createGDTSplash or createTTSplash runs. Its clicked and exposed flags feed
     * isADClick, isADExposure and the navigation extras.
     */
    protected BaseSplashController mSplashObj = null;

    /**
     * Set to this in onCreate and used for the layout lookup and the orientation check.
     */
    protected Activity mAct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate starts SDK initialisation, whose success path later calls
        // fetchSplashAD.
        super.onCreate(savedInstanceState);
        mAct = this;
        Log.d("AdsLog", "MosSplashActivity MosSplashActivity");
        setContentWaitView();
    }

    public void setContentWaitView() {
        // The wait layout is looked up by its resource name, not by an R constant.
        int tmResId = ResourceUtil.getLayoutId(mAct, "elvitro_splash_activity_wait");
        mAct.setContentView(tmResId);
    }


    @Override
    protected void fetchSplashAD() {
        Log.d("AdsLog", "MosSplashActivity fetchSplashAD");

        // Both SDK configs and their splash position configs are dereferenced without null checks,
        // so both must exist.
        SdkConfig tmGdtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        SdkConfig tmTtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
        AdKeyConfig tmGdtKeyConfig = tmGdtConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();
        AdKeyConfig tmTtKeyConfig = tmTtConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();
        // Three outcomes: neither SDK is available (error 11), at least one splash key is
        // available (pick an SDK), or no splash key is available (error 22).
        if (!tmGdtConfig.isAvailable() && !tmTtConfig.isAvailable()) {
            //客户没有配置ID
            MosError tmErr = new MosError(810, " MosSplashActivity 开屏 11 appid 无效或为没有配置 ！！");
            goTargetActivity(true, false, tmErr.getErrorCode(), tmErr.getErrorMsg(), false, false);
        } else if (tmGdtKeyConfig.isAvailable() || tmTtKeyConfig.isAvailable()) {
            // An empty result, or any sign other than TT or GDT, falls to the error 33 branch. For
            // example, both keys are available but the default SDK config carries another sign.
            String tmSdkSign = getUseWhichSDK();
            if (tmSdkSign.equals(AContanst.SDKSIGN_TT)) {
                //TT
                createTTSplash();
            } else if (tmSdkSign.equals(AContanst.SDKSIGN_GDT)) {
                //GDT
                createGDTSplash();
            } else {
                MosError tmErr = new MosError(810, " MosSplashActivity 开屏 33 appid 或 广告位id 无效或为没有配置 ！！");
                goTargetActivity(true, false, tmErr.getErrorCode(), tmErr.getErrorMsg(), false, false);
                return;
            }
            // Set again after the fetch, as before it (see createGDTSplash). Passing null means this
            // activity navigates on its own for onNoAD and onSuccessNext.
            setListener(null);
        } else {
            //客户没有配置广告位
            MosError tmErr = new MosError(810, " MosSplashActivity 开屏 22 广告位id 无效或为没有配置 ！！");
            goTargetActivity(true, false, tmErr.getErrorCode(), tmErr.getErrorMsg(), false, false);
        }
    }


    /**
     * Checks run in order. Landscape always picks GDT, even when only TT has a splash key.
     * Otherwise, exactly one available key picks that SDK, and two available keys defer to the
     * default SDK config's sign. With no key available, it navigates itself with error 44 and
     * returns an empty string.
     */
    private String getUseWhichSDK() {
        String tmRet = "";

        SdkConfig tmGdtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT);
        SdkConfig tmTtConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
        AdKeyConfig tmGdtKeyConfig = tmGdtConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();
        AdKeyConfig tmTtKeyConfig = tmTtConfig.getPosConfig(AContanst.POSSIGN_SPLASH).getAdKeyConfig();

        // Example: in landscape with only the TT key configured, this still returns GDT.
        int tmOrientation = mAct.getResources().getConfiguration().orientation;
        if (tmOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏 用广点通
            tmRet = AContanst.SDKSIGN_GDT;
        } else if (!tmGdtKeyConfig.isAvailable() && !tmTtKeyConfig.isAvailable()) {//两个SDK 都没有配置 ID 都限制
            MosError tmErr = new MosError(810, " MosSplashActivity 44 开屏 appid 或 广告位id 无效或为没有配置 ！！");
            goTargetActivity(true, false, tmErr.getErrorCode(), tmErr.getErrorMsg(), false, false);
        } else if (!tmGdtKeyConfig.isAvailable() && tmTtKeyConfig.isAvailable()) {
            //使用了 TT
            tmRet = AContanst.SDKSIGN_TT;
        } else if (tmGdtKeyConfig.isAvailable() && !tmTtKeyConfig.isAvailable()) {
            //使用了 GDT
            tmRet = AContanst.SDKSIGN_GDT;
        } else if (tmGdtKeyConfig.isAvailable() && tmTtKeyConfig.isAvailable()) {
            //两个SDK 都配置了 ID
            tmRet = AdConfigManager.getDefaultSdkConfig().sdkSign;
        } else {
            // 无广告
        }

        return tmRet;
    }


    protected void createGDTSplash() {
        Log.d("AdsLog", "MosSplashActivity createGDTSplash");
        mSplashObj = new GdtSplashAd(mAct);
        // Set before the fetch too, so that a config error found there navigates.
        setListener(null);
        mSplashObj.fetchSplashAd();
    }

    protected void createTTSplash() {
        Log.d("AdsLog", "MosSplashActivity createTTSplash");
        mSplashObj = new TTSplash(mAct);
        setListener(null);
        mSplashObj.fetchSplashAd();
    }

    protected void createTestSplash() {
        Log.d("AdsLog", "MosSplashActivity createTestSplash");
    }

    /**
     * Installs a new wrapper on each call, replacing any earlier one, and does nothing while
     * mSplashObj is null. With a null adListener, dismiss, present, click, tick and exposure
     * callbacks are only logged.
     */
    protected void setListener(final MosSplashADListener adListener) {
        Log.d("AdsLog", "MosSplashActivity setListener");
        if (mSplashObj != null) {
            mSplashObj.setListener(new MosSplashADListener() {
                @Override
                public void onADDismissed() {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onADDismissed:");
                    if (adListener != null) {
                        adListener.onADDismissed();
                    }
                }

                @Override
                public void onNoAD(MosError error) {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onNoAD: errcode:" + error.getErrorCode() + " errmsg:" + error.getErrorMsg());
                    if (adListener != null) {
                        adListener.onNoAD(error);
                    } else {
                        // Leaves with SDK init marked successful and the splash marked failed. It
                        // passes on the SDK's error code and message with the controller's click
                        // and exposure flags.
                        goTargetActivity(true, false, error.getErrorCode(), error.getErrorMsg(), mSplashObj.clicked, mSplashObj.exposed);
                    }
                }

                @Override
                public void onADPresent() {
                    Log.d("AdsLog", "MosSplashActivity onADPresent:");
                    if (adListener != null) {
                        adListener.onADPresent();
                    }
                }

                @Override
                public void onADClicked() {
                    Log.d("AdsLog", "MosSplashActivity onADClicked:");
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onADTick: " + millisUntilFinished);
                    if (adListener != null) {
                        adListener.onADTick(millisUntilFinished);
                    }
                }

                @Override
                public void onADExposure() {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onADExposure:");
                    if (adListener != null) {
                        adListener.onADExposure();
                    }
                }

                @Override
                public void onSuccessNext() {
                    Log.d("AdsLog", "MosSplashActivity SplashAD onSuccessNext:");
                    if (adListener == null) {
                        // Success leaves with both flags true, error code 0 and the message
                        // Success.
                        goTargetActivity(true, true, 0, "Success", mSplashObj.clicked, mSplashObj.exposed);
                    } else {
                        adListener.onSuccessNext();
                    }
                }
            });
        }
    }

    /**
     * False before a controller exists; afterwards it mirrors the controller's clicked flag.
     */
    public boolean isADClick() {
        boolean ret = false;
        if (mSplashObj == null) {
            ret = false;
        } else {
            ret = mSplashObj.clicked;
        }
        return ret;
    }

    /**
     * False before a controller exists; afterwards it mirrors the controller's exposed flag.
     */
    public boolean isADExposure() {
        boolean ret = false;
        if (mSplashObj == null) {
            ret = false;
        } else {
            ret = mSplashObj.exposed;
        }
        return ret;
    }

    /**
     * Each lifecycle override calls super first, then forwards to the controller only if one was
     * created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mSplashObj != null) {
            mSplashObj.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashObj != null) {
            mSplashObj.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashObj != null) {
            mSplashObj.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSplashObj != null) {
            mSplashObj.onStop();
        }
    }

}
