/*
 * Loads TemplateInterstitialAd for a gdt template unit under the custom position and checks the
 * result. The ad shows a NativeExpressADView inside an AdDialog and reports to a
 * MosInterAdListener that records "show", "click", "close" or "error CODE". idle runs the main
 * looper's pending tasks, so each load finishes before the checks. expressView and find look for
 * the ad view in the dialog's view tree.
 */
package com.elvitro.adslib.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdDialog;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GDT template interstitial: an express ad in an AdDialog, events to MosInterAdListener. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // The unit id "gdt-inter" is registered under the custom position with type template.
        TestSupport.register("{'resCode':0,'result':{'data':{'gdt':{'app_id':'gdt-app','priority':1,"
                + "'custom':[{'unit_id':'gdt-inter','priority':'1','type':'template'}]}}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadShowsCentredAdInDialogAndReportsShowClickClose() {
        // Read back from the registry, so the id loaded is the one the parser registered.
        String unit = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_GDT)
                .getPosConfig(AContanst.POSSIGN_CUSTOM).getAdKeyConfig().adId;
        load(unit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        NativeExpressADView adView = expressView(dialog);
        // The ad sits centred in a LinearLayout inside the dialog.
        assertEquals(Gravity.CENTER, ((LinearLayout) adView.getParent()).getGravity());
        adView.performClick();
        // The close view is found by tag inside the ad view, and idle lets the dismissal run.
        adView.findViewWithTag("close").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void secondLoadReplacesOpenDialog() {
        TemplateInterstitialAd ad = load("gdt-inter");
        Dialog first = ShadowDialog.getLatestDialog();
        // Loading again while the first dialog is open dismisses it and shows a new one.
        ad.loadAd();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void renderFailureAndEmptyUnitReportErrors() {
        new TemplateInterstitialAd(activity, "gdt-inter", TestSupport.interRecorder(events)).loadAd();
        // Runs just one queued task, enough for the dialog to exist, then destroys the express
        // view before the rest run. The ad then reports error 800.
        shadowOf(Looper.getMainLooper()).runOneTask();
        expressView(ShadowDialog.getLatestDialog()).destroy();
        idle();
        assertEquals(Arrays.asList("error 800"), events);

        events.clear();
        load("");
        // An empty unit id reports error 4001 and no other event.
        assertEquals(Arrays.asList("error 4001"), events);
    }

    private TemplateInterstitialAd load(String unit) {
        TemplateInterstitialAd ad = new TemplateInterstitialAd(activity, unit, TestSupport.interRecorder(events));
        ad.loadAd();
        idle();
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a message when the dialog's decor view holds no express view.
     */
    private static NativeExpressADView expressView(Dialog dialog) {
        View found = find(dialog.getWindow().getDecorView());
        assertNotNull("no express view in the dialog", found);
        return (NativeExpressADView) found;
    }

    /**
     * A depth-first search in child order that returns the first NativeExpressADView, or null when
     * there is none.
     */
    private static View find(View view) {
        if (view instanceof NativeExpressADView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
