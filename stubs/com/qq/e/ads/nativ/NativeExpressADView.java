// Stand-in for the GDT ad SDK: the view of one express ad. render() fills it on the main looper
// with the ad text and a close control (tag "close"); clicks and closing reach the listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    private final ADSize size;
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final NativeADDataRef data;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String posId,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.posId = posId;
        this.listener = listener;
        this.data = new NativeADDataRef(posId);
    }

    public void render() {
        AdStandIn.mainHandler().post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
                return;
            }
            removeAllViews();
            addView(AdStandIn.adView(getContext(), posId), new LayoutParams(
                    toPixels(size.width(), ViewGroup.LayoutParams.MATCH_PARENT),
                    toPixels(size.height(), ViewGroup.LayoutParams.WRAP_CONTENT)));
            addView(AdStandIn.closeView(getContext(), v -> listener.onADClosed(this)));
            setOnClickListener(v -> listener.onADClicked(this));
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /** Empties the view; it answers no more clicks, and a later render fails. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
        setOnClickListener(null);
        setClickable(false);
    }

    public NativeADDataRef getBoundData() {
        return data;
    }

    private int toPixels(int dp, int whenNotGiven) {
        if (dp <= 0) {
            return whenNotGiven;
        }
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
