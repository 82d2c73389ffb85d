// Stand-in for the TT ad SDK: the "why hide this ad" dialog, a plain AlertDialog with a list of
// reasons. Choosing one -> onSelected(index, reason); cancelling -> onCancel().
package com.bytedance.sdk.openadsdk;

import android.app.AlertDialog;
import android.content.Context;

public class TTAdDislike {
    private static final String[] REASONS = {"Not interested", "Seen it too often", "Misleading content"};

    private final Context context;
    private DislikeInteractionCallback callback;

    TTAdDislike(Context context) {
        this.context = context;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Why hide this ad?")
                .setItems(REASONS, (dialog, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, REASONS[which]);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
