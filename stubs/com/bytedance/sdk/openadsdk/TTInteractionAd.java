// Stand-in for the TT ad SDK: an interstitial shown in a plain Dialog whose view names the code
// id. Shown -> onAdShow; a click on its content -> onAdClicked; dismissed (the "close" child or
// the dialog's own dismiss) -> onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

public class TTInteractionAd {
    private final String title;
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        title = StandIn.title(slot);
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        FrameLayout content = StandIn.adView(activity, title);
        StandIn.addChild(content, "close", "\u00d7", clicked -> dialog.dismiss());
        content.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(shown -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        dialog.setOnDismissListener(dismissed -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
