// Stand-in for the TT ad SDK: a banner the SDK renders. Its view names the code id; with a slide
// interval it reloads its content every interval (the text shows the rotation count and the
// interval) for as long as it sits in a parent.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTBannerAd {
    private final Handler rotation = StandIn.mainHandler();
    private final String title;
    private final FrameLayout view;
    private final TextView label;
    private AdInteractionListener listener;
    private TTAdDislike dislike;
    private int slideIntervalMs;
    private int rotations;
    private boolean shown;

    TTBannerAd(Context context, AdSlot slot) {
        title = StandIn.title(slot);
        view = StandIn.adView(context, title);
        label = view.findViewWithTag(StandIn.TAG_TITLE);
        view.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.onAdClicked(clicked, StandIn.INTERACTION_TYPE);
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    /** Restarts the rotation at the new interval; 0 or less stops it. */
    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
        rotation.removeCallbacksAndMessages(null);
        scheduleRotation();
    }

    private void scheduleRotation() {
        if (slideIntervalMs > 0) {
            rotation.postDelayed(this::rotate, slideIntervalMs);
        }
    }

    private void rotate() {
        if (view.getParent() == null) {
            return;
        }
        rotations++;
        label.setText(title + " (rotation " + rotations + ", every " + slideIntervalMs + " ms)");
        scheduleRotation();
    }

    /** onAdShow comes later, once, if the banner view is in a parent by then. */
    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        StandIn.later(() -> {
            if (!shown && this.listener != null && view.getParent() != null) {
                shown = true;
                this.listener.onAdShow(view, StandIn.INTERACTION_TYPE);
            }
        });
    }

    /** Adds a small dislike child (tag "dislike") whose click shows the dislike dialog. */
    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        if (dislike == null) {
            dislike = new TTAdDislike(view.getContext());
            StandIn.addChild(view, "dislike", "\u00d7", clicked -> dislike.showDislikeDialog());
        }
        dislike.setDislikeInteractionCallback(callback);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
