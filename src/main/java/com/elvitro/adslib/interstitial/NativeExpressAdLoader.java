/*
 * Wraps one GDT NativeExpressAD built for a single unit with the gdt channel's app id and forwards
 * each SDK callback unchanged to the caller's listener. After the listener receives the loaded
 * views, each one is rendered, and the outcome later arrives through onRenderSuccess or
 * onRenderFail. Callers build the loader and then call loadAd; getDescription reads a loaded
 * view's bound data.
 */
package com.elvitro.adslib.interstitial;

import android.content.Context;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.config.AdConfigManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads GDT express ads of one unit with the gdt app id. The loaded views are handed to the
 * listener and then rendered, as the SDK needs before it shows them.
 */
public class NativeExpressAdLoader {
    private NativeExpressAD expressAd;

    public NativeExpressAdLoader(Context context, String unitId, ADSize adSize, final InterstitialAdListener listener) {
        // Precondition: a gdt config must already be registered, since getSdkConfig returns null
        // otherwise and reading appId from it would throw.
        String appId = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT).appId;
        expressAd = new NativeExpressAD(context, adSize, appId, unitId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // The listener gets the list before render is called, so it can hold or place the
                // views first.
                listener.onADLoaded(list);
                for (NativeExpressADView view : list) {
                    // Each view's render result comes back separately through the render callbacks
                    // below.
                    view.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                listener.onRenderFail(view);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                listener.onRenderSuccess(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                listener.onADExposure(view);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                listener.onADClicked(view);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                listener.onADClosed(view);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                listener.onADLeftApplication(view);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                listener.onADOpenOverlay(view);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                listener.onADCloseOverlay(view);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAD(error);
            }
        });
    }

    /**
     * Asks the SDK for count ads; the results come back through the wrapper callbacks above.
     */
    public void loadAd(int count) {
        expressAd.loadAD(count);
    }

    /**
     * The description of the ad that the view shows.
     */
    public String getDescription(NativeExpressADView view) {
        // Reads the ad data that the SDK bound to a view it loaded.
        return view.getBoundData().getDesc();
    }
}
