/*
 * Wraps the GDT SDK's standard splash ad. The constructor finds the container, skip text,
 * placeholder and logo views in the activity's current layout, then has AdLoaderFactory create the
 * SplashAD with this object as its SplashADListener. Each SDK callback is forwarded to the
 * MosSplashADListener, with AdError converted to MosError. When the ad appears, the placeholder is
 * hidden and so is the logo unless configured otherwise, and each tick updates the skip label.
 */
package com.elvitro.adslib.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;
import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdLoaderFactory;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.core.base.BaseSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GeneralSplashAd extends BaseSplashAd implements SplashADListener {

    private SplashAD splashAd;
    private MosSplashADListener listener;
    private Activity activity;
    private TextView skipText;
    private ImageView holderView;
    private ImageView appLogoView;
    /**
     * Holds the config value read in the constructor; the logo stays visible only when it is "1".
     */
    private String appLogFlag = "";

    public GeneralSplashAd(Activity activity, MosSplashADListener listener, int bottomViewHeight) {
        super(activity,listener,bottomViewHeight);

        Log.d("AdsLog", "MosSplashAD MosSplashAD new:");
        this.listener = listener;
        this.activity = activity;
        int containerResId = ResourceUtil.getId(this.activity, "elvitro_splash_container");
        int skipViewResId = ResourceUtil.getId(this.activity, "elvitro_splash_skip_view");
        int holderResId = ResourceUtil.getId(this.activity, "elvitro_splash_holder");
        int appLogoResId = ResourceUtil.getId(this.activity, "elvitro_splash_app_logo");

        // findViewById finds these views only if the activity's content view already holds the
        // splash layout.
        appLogoView = (ImageView) this.activity.findViewById(appLogoResId);
        appLogFlag = AdConfigManager.getConfigValue(this.activity, "elvitro_Splash_AppLog");
        Log.d("AdsLog", "strAppLogIsShow :" + appLogFlag);

        ViewGroup container = (ViewGroup) this.activity.findViewById(containerResId);
        skipText = (TextView) this.activity.findViewById(skipViewResId);
        holderView = (ImageView) this.activity.findViewById(holderResId);
        // The skip text view is also given to the SDK, and this object becomes its listener, so
        // every SDK event comes back to the methods below.
        splashAd = AdLoaderFactory.createSplashAd(activity, container, skipText, this,bottomViewHeight);
        setType(AContanst.ADSPOS_TYPE_GENERAL);

    }

    @Override
    public void setListener(MosSplashADListener listener) {
        this.listener = listener;
    }

    @Override
    public void onADDismissed() {
        // The callbacks use the listener without a null check, so a listener must be set before
        // the SDK calls back.
        listener.onADDismissed();

    }

    @Override
    public void onNoAD(AdError error) {
        listener.onNoAD(new MosError(error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onADPresent() {
        // The placeholder image is hidden once the ad is on screen.
        holderView.setVisibility(View.INVISIBLE);
        Log.d("AdsLog", "onADPresent strAppLogIsShow :" + appLogFlag);
        if (!appLogFlag.equals("1")) {
            appLogoView.setVisibility(View.GONE);
        }
        listener.onADPresent();
    }

    @Override
    public void onADClicked() {
        listener.onADClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Shown rounded to whole seconds, e.g. 4600 ms shows 5.
        skipText.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
        listener.onADTick(millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        listener.onADExposure();
    }

    @Override
    public void destroy() {

    }

}
