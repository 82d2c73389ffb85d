// Stand-in for the GDT ad SDK: the data of one native ad (title, description, image), made from
// its unit id.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import com.qq.e.comm.util.AdStandIn;

public class NativeADDataRef {

    private static final String TAG = "GdtStandIn";

    private final String title;
    private final String desc;
    private final String imgUrl;

    NativeADDataRef(String posId) {
        this.title = AdStandIn.title(posId);
        this.desc = AdStandIn.desc(posId);
        this.imgUrl = AdStandIn.imageUrl();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** Reports that the ad was shown in {@code view} (which may be null). */
    public void onExposured(View view) {
        Log.d(TAG, "exposure of " + title);
    }

    /** Reports a click on the ad in {@code view}. */
    public void onClicked(View view) {
        Log.d(TAG, "click on " + title);
    }
}
