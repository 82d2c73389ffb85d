// Stand-in for the GDT ad SDK: a splash ad that fetches and shows itself in a container, counts
// down five seconds on the main looper and then dismisses; the skip view dismisses at once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStandIn;

public class SplashAD {

    private static final long SHOW_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;

    private final Activity activity;
    private final ViewGroup adContainer;
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = AdStandIn.mainHandler();
    private long millisLeft = SHOW_MILLIS;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (millisLeft <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(millisLeft);
            millisLeft -= TICK_MILLIS;
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    /** Starts at once; the answer comes later on the main looper. fetchDelay is not needed here. */
    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                    String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
        handler.post(this::answer);
    }

    private void answer() {
        AdError error = AdStandIn.checkRequest(posId, 1);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        View ad = AdStandIn.adView(activity, posId);
        ad.setOnClickListener(v -> {
            if (!dismissed) {
                listener.onADClicked();
            }
        });
        adContainer.addView(ad);
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> dismiss());
        }
        listener.onADPresent();
        listener.onADExposure();
        tick.run();
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(tick);
        listener.onADDismissed();
    }
}
