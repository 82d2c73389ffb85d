// Stand-in for the GDT ad SDK: a reward video ad. loadAD() readies one video valid for 30 minutes;
// showAD() plays a 15 s video on the main looper, then rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStandIn;

public class RewardVideoAD {

    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private static final long VIDEO_MILLIS = 15 * 1000L;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = AdStandIn.mainHandler();
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId,
                         RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            AdError error = AdStandIn.checkRequest(posId, 1);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Plays the loaded video; without a fresh, unshown video it answers onError. */
    public void showAD() {
        if (!loaded || shown || SystemClock.elapsedRealtime() >= expireTimestamp) {
            handler.post(() -> listener.onError(
                    new AdError(AdStandIn.ERROR_NOT_READY, "no loaded video to show")));
            return;
        }
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(() -> {
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        }, VIDEO_MILLIS);
    }

    public boolean hasShown() {
        return shown;
    }

    /** When the loaded video expires, on the SystemClock.elapsedRealtime() clock; 0 before a load. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
