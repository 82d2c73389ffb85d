// Stand-in for the TT ad SDK: a reward video. Showing it -> onAdShow, then after a 15 s video
// on the main looper onVideoComplete, onRewardVerify(true, slot amount, slot name), onAdClose.
// While it plays the activity's requested orientation is the slot's (1 portrait, 2 landscape).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class TTRewardVideoAd {
    private static final long VIDEO_MS = 15_000;
    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 2;

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        int previous = activity.getRequestedOrientation();
        if (slot.getOrientation() == VERTICAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (slot.getOrientation() == HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        StandIn.later(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        StandIn.mainHandler().postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName());
            }
            activity.setRequestedOrientation(previous);
            if (listener != null) {
                listener.onAdClose();
            }
        }, VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
