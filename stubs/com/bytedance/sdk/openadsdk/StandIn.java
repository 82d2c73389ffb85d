// Stand-in for the TT ad SDK: shared helpers. Answers land later on the main looper, and the ad
// data (title, description, image) and plain ad views are made here from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

final class StandIn {
    /** Error code answered when a request has no code id. */
    static final int ERROR_EMPTY_CODE_ID = 40001;
    /** Interaction type reported by every stand-in ad: opens a landing page. */
    static final int INTERACTION_TYPE = 2;
    /** Tag of the text child in every view made by {@link #adView}. */
    static final String TAG_TITLE = "title";

    interface ErrorCallback {
        void onError(int code, String message);
    }

    private StandIn() {
    }

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    static void later(Runnable action) {
        mainHandler().post(action);
    }

    /** Answers a load later: onError for an empty code id, otherwise onLoaded. */
    static void load(AdSlot slot, ErrorCallback onError, Runnable onLoaded) {
        later(() -> {
            String codeId = slot.getCodeId();
            if (codeId == null || codeId.isEmpty()) {
                onError.onError(ERROR_EMPTY_CODE_ID, "The ad slot has no code id");
            } else {
                onLoaded.run();
            }
        });
    }

    static String title(AdSlot slot) {
        return "Ad for " + slot.getCodeId();
    }

    static String description(AdSlot slot) {
        return "Description of " + slot.getCodeId();
    }

    static TTImage image() {
        return new TTImage(new File("stubs/placeholder.png").getAbsolutePath());
    }

    /** A frame holding one centred text child (tag {@link #TAG_TITLE}). */
    static FrameLayout adView(Context context, String text) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setTag(TAG_TITLE);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** Adds a small clickable text child in the frame's top end corner. */
    static TextView addChild(FrameLayout frame, String tag, String text, View.OnClickListener click) {
        TextView child = new TextView(frame.getContext());
        child.setTag(tag);
        child.setText(text);
        child.setOnClickListener(click);
        frame.addView(child, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return child;
    }
}
