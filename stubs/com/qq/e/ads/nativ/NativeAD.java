// Stand-in for the GDT ad SDK: loads native ad data for a unit id and answers on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }

    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context ctx, String appId, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Categories only narrow the request; the stand-in serves its ad whatever they are. */
    public void setCategories(List<String> categories) {
    }

    public void loadAD(int count) {
        AdStandIn.mainHandler().post(() -> {
            AdError error = AdStandIn.checkRequest(posId, count);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeADDataRef> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeADDataRef(posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
