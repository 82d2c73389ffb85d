// Stand-in for the GDT ad SDK: loads express (template) ad views for a unit id and answers on the
// main looper; the caller renders each view.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The appId is ignored in this stub, unlike the GDT SDK, which uses it to identify the app to
     * its ad service.
     */
    public NativeExpressAD(Context ctx, ADSize size, String appId, String posId,
                           NativeExpressADListener listener) {
        this.context = ctx;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        // This stub builds the ad views locally without any network request, unlike the GDT SDK,
        // which fetches its ads from its servers.
        AdStandIn.mainHandler().post(() -> {
            AdError error = AdStandIn.checkRequest(posId, count);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, size, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
