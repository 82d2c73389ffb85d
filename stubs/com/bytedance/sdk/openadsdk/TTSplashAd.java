// Stand-in for the TT ad SDK: a splash ad. Its view names the code id and has a "skip" child.
// Once the listener is set: onAdShow later, then a 5 s countdown on the main looper (shown on the
// skip child) ending in onAdTimeOver; skip -> onAdSkip instead; a click on the view -> onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private static final int COUNTDOWN_SECONDS = 5;

    private final Handler countdown = StandIn.mainHandler();
    private final FrameLayout view;
    private final TextView skip;
    private AdInteractionListener listener;
    private boolean started;
    private boolean finished;

    TTSplashAd(Context context, AdSlot slot) {
        view = StandIn.adView(context, StandIn.title(slot));
        skip = StandIn.addChild(view, "skip", "Skip", clicked -> finish(true));
        view.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.onAdClicked(clicked, StandIn.INTERACTION_TYPE);
            }
        });
    }

    /** A FrameLayout. */
    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (started) {
            return;
        }
        started = true;
        StandIn.later(() -> {
            if (!finished && this.listener != null) {
                this.listener.onAdShow(view, StandIn.INTERACTION_TYPE);
                tick(COUNTDOWN_SECONDS);
            }
        });
    }

    private void tick(int secondsLeft) {
        if (finished) {
            return;
        }
        if (secondsLeft == 0) {
            finish(false);
            return;
        }
        skip.setText("Skip " + secondsLeft);
        countdown.postDelayed(() -> tick(secondsLeft - 1), 1000);
    }

    /** Ends the splash once: skipped or timed over. */
    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        countdown.removeCallbacksAndMessages(null);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
