// Stand-in for the GDT ad SDK: a banner view. loadAD() shows one ad (text naming the unit id and
// a close control tagged "close") on the main looper, and reloads every `refresh` seconds.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStandIn;

import java.util.function.Consumer;

public class BannerView extends FrameLayout {

    private final String posId;
    private final Handler handler = AdStandIn.mainHandler();
    private final Runnable rotation = this::answer;
    private BannerADListener listener;
    private int refreshSeconds;
    private boolean showClose = true;
    private boolean rotating;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    /** Seconds between reloads, 0 for none; applies at once to a banner already showing. */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
        if (rotating) {
            scheduleRotation();
        }
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void setShowClose(boolean show) {
        showClose = show;
        View close = findViewWithTag(AdStandIn.CLOSE_TAG);
        if (close != null) {
            close.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void loadAD() {
        handler.post(this::answer);
    }

    /** Stops the reloads and every pending answer, and empties the view. */
    public void destroy() {
        rotating = false;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    private void answer() {
        AdError error = AdStandIn.checkRequest(posId, 1);
        if (error != null) {
            report(l -> l.onNoAD(error));
            return;
        }
        removeAllViews();
        View ad = AdStandIn.adView(getContext(), posId);
        ad.setOnClickListener(v -> report(BannerADListener::onADClicked));
        addView(ad);
        View close = AdStandIn.closeView(getContext(), v -> close());
        close.setVisibility(showClose ? VISIBLE : GONE);
        addView(close);
        rotating = true;
        report(BannerADListener::onADReceiv);
        report(BannerADListener::onADExposure);
        scheduleRotation();
    }

    /** The user closed the ad: it goes away and stops reloading. */
    private void close() {
        rotating = false;
        handler.removeCallbacks(rotation);
        removeAllViews();
        report(BannerADListener::onADClosed);
    }

    private void scheduleRotation() {
        handler.removeCallbacks(rotation);
        if (refreshSeconds > 0) {
            handler.postDelayed(rotation, refreshSeconds * 1000L);
        }
    }

    private void report(Consumer<BannerADListener> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
