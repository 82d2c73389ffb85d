/*
 * Shows a native ad as a splash screen in views already in the activity layout, and ends the
 * splash itself. The constructor resolves view ids, hides the template container if present,
 * creates the NativeAD and calls loadAd, which requests one ad and sets an 11 second timeout.
 * onADLoaded fills in the image and title, wires the skip and click handlers, and starts a
 * countdown that ticks every 1100 ms. The countdown end, a skip tap, the timeout, no ad and an
 * error all go through finishSplash. Its finished flag lets the listener hear only one
 * onADDismissed or onNoAD.
 */
package com.elvitro.adslib.splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.elvitro.adslib.config.AdLoaderFactory;
import com.elvitro.adslib.config.ResourceUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeSplashView implements NativeAD.NativeAdListener {


    private AQuery query;
    private NativeAD nativeAd;
    private int backgroundResId;
    private int containerResId;
    private int splashImageResId;
    private int skipViewResId;
    private int descResId;
    private String skipText;
    private Activity activity;
    private SplashADListener listener;
    private NativeADDataRef adData;
    /**
     * Countdown in seconds; it starts at 5 and goes below zero before the splash ends.
     */
    private int skipCount;
    /**
     * Set once by finishSplash; it stops the countdown, and later finish calls only log.
     */
    private boolean finished;
    private Handler countdownHandler;
    private Handler timeoutHandler;

    public NativeSplashView(Activity activity, SplashADListener listener, int bottomViewHeight) {
        Log.d("AdsLog", "NSplashAD NSplashAD new:");
        this.activity = activity;
        query = new AQuery(this.activity);
        backgroundResId = ResourceUtil.getId(this.activity, "elvitro_nsplash_background");
        containerResId = ResourceUtil.getId(this.activity, "elvitro_splash_container");
        splashImageResId = ResourceUtil.getId(this.activity, "elvitro_nsplash_splashimage");
        skipViewResId = ResourceUtil.getId(this.activity, "elvitro_skip_view");
        descResId = ResourceUtil.getId(this.activity, "elviTro_NSplashDesc");
        ViewGroup templateContainer = (ViewGroup) this.activity.findViewById(ResourceUtil.getId(this.activity, "elvitro_tsplash_container"));
        if (templateContainer != null) {
            templateContainer.setVisibility(View.GONE);
        }
        this.listener = listener;
        skipCount = 5;
        nativeAd = AdLoaderFactory.createNativeAd(activity, this);
        // Reads the layout's skip label once, so each tick rebuilds the text as label plus seconds
        // instead of appending to the previous text.
        skipText = query.id(skipViewResId).getText().toString();
        finished = false;
        countdownHandler = new Handler();
        timeoutHandler = new Handler();
        loadAd();
    }

    /**
     * Synchronized together with the flag, so the first caller wins even when the timeout, a tap
     * and the countdown overlap; a null error means normal dismissal.
     */
    public synchronized void finishSplash(AdError error) {
        if (!finished) {
            finished = true;
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADDismissed();
            }
        } else {
            Log.d("AdsLog", "NSplashAD onTurn onTurn:");
        }
    }

    public void loadAd() {
        Log.d("AdsLog", "NSplashAD NSplashAD show:");
        ArrayList<String> keywords = new ArrayList<>();
        nativeAd.setCategories(keywords);
        nativeAd.loadAD(1);
        // The timeout is not cancelled when the ad loads; after a normal ending it still reaches
        // finishSplash, which only logs.
        timeoutHandler.postDelayed(timeoutTask, 11*1000);
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                // Trace from 5: the runs from 500 ms to 6000 ms show 5s down to 0s. The run at
                // 7100 ms sends a tick of 0 and moves to -2, and the run at 8200 ms dismisses,
                // before the 11 second timeout.
                if (skipCount <= -2) {
                    Log.d("AdsLog", "mSkipCount: onADDismissed");
                    finishSplash(null);
                } else if (skipCount <= -1) {
                    // This tick leaves the label unchanged and adds one more 1100 ms step at zero
                    // before dismissal.
                    listener.onADTick(0);
                    skipCount--;
                    countdownHandler.postDelayed(this, 1100L);
                } else {
                    query.id(skipViewResId).text(skipText + " " + skipCount + "s");
                    listener.onADTick(skipCount);
                    skipCount--;
                    countdownHandler.postDelayed(this, 1100L);
                }
            }
        }
    };

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AdError error = new AdError(9200, "mos 闪屏超时退出");
            finishSplash(error);
        }
    };

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {

        Log.d("AdsLog", "NSplashAD NSplashAD onADLoaded:");
        // An empty list ends nothing here; the splash waits for the timeout, which reports error
        // 9200.
        if (list.size() > 0) {
            adData = list.get(0);

            query.id(splashImageResId).image(adData.getImgUrl(), false, true);
            query.id(descResId).text(adData.getTitle());
            // The exposure call is made with the whole splash container view as soon as the ad is
            // filled in.
            adData.onExposured(activity.findViewById(containerResId));
            query.id(skipViewResId).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("AdsLog", "mSkipTextResId onClick: onClick");
                    finishSplash(null);
                }
            });
            query.id(backgroundResId).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("AdsLog", " mNSplashBackgroundResId onClick: onClick");
                    // The SDK is told of the click with the tapped view before the listener hears
                    // it; the splash stays open.
                    adData.onClicked(v);
                    listener.onADClicked();
                }
            });
            listener.onADPresent();
            Log.d("AdsLog", "NSplashAD onADLoaded 5454 ");
            // destroy drops the handler; an answer that comes after it starts no countdown.
            if (countdownHandler != null) {
                countdownHandler.postDelayed(countdownTask, 500);
            }
        }
        else {
            Log.i("AdsLog", "NSplashAD onADLoaded NOADReturn");
        }
    }

    @Override
    public void onNoAD(AdError error) {
        finishSplash(error);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        finishSplash(error);
    }

    public void destroy(){
        Log.d("AdsLog", "NSplashAD destroy 5454 ");
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler = null;
            countdownTask = null;
        }
        if (timeoutHandler != null) {
            // After destroy the timeout can no longer end the splash, so this view sends no
            // further callback from it.
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler = null;
            timeoutTask = null;
        }
    }
}
