/*
 * Loads one template-rendered native express ad and shows it as an interstitial in a dialog built
 * around the ad view. The constructor wires a loader whose listener does the work. onADLoaded
 * builds the layout and opens the dialog, while render, click and close events go to the caller's
 * MosInterAdListener and failures reach it through onADError. The callbacks share the dialog
 * field, so a new load, a render failure or a close first dismisses and clears any dialog already
 * open. A request starts only when loadAd is called after construction.
 */
package com.elvitro.adslib.interstitial;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvitro.adslib.MosInterAdListener;
import com.elvitro.adslib.config.AdDialog;
import com.elvitro.adslib.config.DisplayUtil;
import com.elvitro.adslib.core.base.BaseInterAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TemplateInterstitialAd extends BaseInterAd {

    /**
     * Created once in the constructor; loadAd only starts a request on it.
     */
    private NativeExpressAdLoader adLoader;
    private MosInterAdListener listener;
    private Activity activity;
    /**
     * The dialog on screen, or null; a new one replaces it on each successful load.
     */
    AdDialog dialog;

    public TemplateInterstitialAd(Activity activity, final String unit_id, final MosInterAdListener listener) {
        this.listener = listener;
        // Must be assigned before createAdSize runs below, because that method reads this field to
        // choose the size.
        this.activity = activity;
        dialog = null;
        Log.d("AdsLog", "MosTemplateInterstitialAD GDT unit_id:" + unit_id);
        adLoader = new NativeExpressAdLoader(activity, unit_id, createAdSize(),
                new InterstitialAdListener() {

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Only the first view is used, matching the single ad requested in loadAd.
                        NativeExpressADView nativeExpressADView = list.get(0);

                        // only one interstitial dialog is shown at a time
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        // Read at load time, so the container follows the orientation current now
                        // rather than the one seen when the ad size was chosen.
                        int screenOrientation = activity.getResources().getConfiguration().orientation;

                        LinearLayout container = new LinearLayout(activity);
                        LinearLayout.LayoutParams containerlayout = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        container.setOrientation(screenOrientation);

                        containerlayout.setMargins(0, 0, 0, 0);
                        container.setLayoutParams(containerlayout);
                        container.setGravity(Gravity.CENTER);

                        // The ad keeps its own rendered size and is centered inside the full-size
                        // container.
                        FrameLayout.LayoutParams adLayoutParam = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        adLayoutParam.gravity = Gravity.CENTER;
                        nativeExpressADView.setLayoutParams(adLayoutParam);

                        container.addView(nativeExpressADView);

                        dialog = new AdDialog(activity);
                        // An empty BitmapDrawable replaces the window's default background, so
                        // only the ad is drawn over the activity.
                        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        dialog.setView(container, 0, 0, 0, 0);
                        dialog.show();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        // Render failure closes the empty dialog and goes to onADError with code
                        // 800, the same callback that onNoAD uses.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        listener.onADError(new AdError(800, "MosTemplateInterstitialAD onRenderFail"));
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // Show is reported when rendering succeeds; exposure events are ignored,
                        // so this is the only show signal the caller gets.
                        listener.onADShow();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        listener.onADClick();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // The dialog is cleared before the caller is told, so a later load does
                        // not find a stale dialog.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        listener.onADClose();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // The SDK's error object is passed on with its own code and message.
                        listener.onADError(adError);
                    }
                });
    }

    /**
     * Picks the requested width from the orientation at construction time. Landscape asks for a
     * fixed width of 250, portrait asks for the full width, and in both cases the SDK chooses the
     * height. Density and scale factor are only logged.
     */
    private ADSize createAdSize() {
        float screenDensity = DisplayUtil.getScreenDensity(activity);
        float pixelScaleFactor = DisplayUtil.getPixelScaleFactor(activity);
        Log.d("AdsLog", "MosTemplateInterstitialAD  ScreenDendity:" + screenDensity);
        Log.d("AdsLog", "MosTemplateInterstitialAD  PixelScaleFactor:" + pixelScaleFactor);
        ADSize adSize;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("AdsLog", "MosTemplateInterstitialAD hhhh ORIENTATION_LANDSCAPE  ADSize");
            adSize = new ADSize(250, ADSize.AUTO_HEIGHT);
        } else {
            Log.d("AdsLog", "MosTemplateInterstitialAD vvvv ORIENTATION_PORTRAIT  ADSize");
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }


    @Override
    public void loadAd() {
        // Requests exactly one ad; the answer arrives in onADLoaded or onNoAD above.
        adLoader.loadAd(1);
    }

}
