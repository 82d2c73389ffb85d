// Stand-in for the GDT ad SDK: helpers shared by the stand-in ad classes (main-looper posting,
// request checks, the ad texts and image made from the unit id, and the small ad/close views).
package com.qq.e.comm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public final class AdStandIn {

    /** Error code for a request without a unit id. */
    public static final int ERROR_NO_UNIT_ID = 4001;
    /** Error code for a request that asks for fewer than one ad. */
    public static final int ERROR_BAD_COUNT = 4002;
    /** Error code for showing an ad that is not loaded, already shown or expired. */
    public static final int ERROR_NOT_READY = 4003;
    /** Tag of the close control inside ad views. */
    public static final String CLOSE_TAG = "close";

    private AdStandIn() {
    }

    /** A handler on the main looper: every answer and timer of the stand-in runs there. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The error for a request of {@code count} ads for unit {@code posId}, or null when valid. */
    public static AdError checkRequest(String posId, int count) {
        if (posId == null || posId.isEmpty()) {
            return new AdError(ERROR_NO_UNIT_ID, "no ad unit id given");
        }
        if (count < 1) {
            return new AdError(ERROR_BAD_COUNT, "ad count must be at least 1, was " + count);
        }
        return null;
    }

    public static String title(String posId) {
        return "Ad for " + posId;
    }

    public static String desc(String posId) {
        return "Description of " + posId;
    }

    /** Absolute path of the placeholder picture under stubs/. */
    public static String imageUrl() {
        return new File("stubs/placeholder.png").getAbsolutePath();
    }

    /** The visible content of an ad: its title and description. */
    public static TextView adView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText(title(posId) + "\n" + desc(posId));
        return view;
    }

    /**
     * A small "X" control tagged {@link #CLOSE_TAG}, for the top right corner of a FrameLayout;
     * a click runs {@code onClose}.
     */
    public static TextView closeView(Context context, View.OnClickListener onClose) {
        TextView view = new TextView(context);
        view.setText("X");
        view.setTag(CLOSE_TAG);
        view.setOnClickListener(onClose);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }
}
