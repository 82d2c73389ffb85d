/*
 * Tests both TT interstitials: TTNativeInterAd, which shows a native ad in the library's dialog,
 * and TTTemplateInterAd, which shows the SDK's interaction ad. setUp registers one 'custom' native
 * unit and reads its id back from AdConfigManager, so the tests use the id exactly as the config
 * was parsed. The interRecorder events show as "show", "click", "close" or "error <code>".
 */
package com.elvitro.adslib.tt.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TT interstitials: a native ad in the library's dialog, and the SDK's interaction ad. */
@RunWith(RobolectricTestRunner.class)
public class TTInterstitialTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private String unit;

    @Before
    public void setUp() {
        TestSupport.register("{'resCode':0,'result':{'data':{'tt':{'app_id':'tt-app','priority':1,"
                + "'custom':[{'unit_id':'tt-inter','priority':'1','type':'native'}]}}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTSdkInitializer.init(activity);
        // Reading the id through getSdkConfig, getPosConfig and getAdKeyConfig ties the tests to
        // how the custom position is parsed; it should give 'tt-inter'.
        unit = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT)
                .getPosConfig(AContanst.POSSIGN_CUSTOM).getAdKeyConfig().adId;
    }

    @Test
    public void nativeInterShowsPosterDialogAndReportsShowClickClose() {
        new TTNativeInterAd(activity, unit, TestSupport.interRecorder(events)).show();
        // The dialog appears only after the load answer has been handled, so the test polls for it
        // instead of idling once.
        assertTrue(TestSupport.idleUntil(
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getIdentifier returns 0 for a name it does not know, so a missing style resource shows
        // up as a theme mismatch here.
        assertEquals(resource("elvitro_native_insert_dialog", "style"),
                ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        // The dialog cannot be cancelled, so back presses and outside touches do not close it;
        // only the close view dismisses it.
        assertFalse(shadowOf(dialog).isCancelable());
        ImageView poster = dialog.findViewById(resource("elvitro_nacp_img_poster", "id"));
        assertNotNull(poster.getDrawable());
        dialog.findViewById(resource("elvitro_nacp_nativeADContainer", "id")).performClick();
        dialog.findViewById(resource("elvitro_nacp_addialog_close", "id")).performClick();
        // The dismissal runs as a posted task, so the looper has to idle before isShowing turns
        // false.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void templateInterShowsSdkAdAndReportsShowClickClose() {
        new TTTemplateInterAd(activity, unit, TestSupport.interRecorder(events)).show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.getWindow().getDecorView().findViewWithTag("close").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void loadErrorsOfBothReachOnADError() {
        // An empty unit id makes the SDK's load call onError with code 40001. Each ad type has to
        // pass that error on to its listener, and no dialog is created, so getLatestDialog stays
        // null.
        new TTNativeInterAd(activity, "", TestSupport.interRecorder(events)).show();
        new TTTemplateInterAd(activity, "", TestSupport.interRecorder(events)).show();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("error 40001", "error 40001"), events);
    }

    private int resource(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private static void idle() {
        // Runs every task due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
