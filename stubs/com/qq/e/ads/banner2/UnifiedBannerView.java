// Stand-in for the GDT ad SDK: the unified banner view; it is the stand-in banner view reporting
// to a UnifiedBannerADListener.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends BannerView {

    public UnifiedBannerView(Activity activity, String appId, String posId,
                             UnifiedBannerADListener listener) {
        // The appId reaches the BannerView constructor, which ignores it in this stub, unlike the
        // GDT SDK, which uses it to identify the app to its ad service.
        super(activity, ADSize.BANNER, appId, posId);
        setADListener(new Forwarder(listener));
    }

    /** Passes the banner callbacks on to the unified listener. */
    private static final class Forwarder implements BannerADListener {

        private final UnifiedBannerADListener target;

        Forwarder(UnifiedBannerADListener target) {
            this.target = target;
        }

        @Override
        public void onNoAD(AdError error) {
            target.onNoAD(error);
        }

        @Override
        public void onADReceiv() {
            target.onADReceive();
        }

        @Override
        public void onADExposure() {
            target.onADExposure();
        }

        @Override
        public void onADClosed() {
            target.onADClosed();
        }

        @Override
        public void onADClicked() {
            target.onADClicked();
        }

        @Override
        public void onADLeftApplication() {
            target.onADLeftApplication();
        }

        @Override
        public void onADOpenOverlay() {
            target.onADOpenOverlay();
        }

        @Override
        public void onADCloseOverlay() {
            target.onADCloseOverlay();
        }
    }
}
