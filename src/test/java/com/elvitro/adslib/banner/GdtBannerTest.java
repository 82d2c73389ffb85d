/*
 * Places each of the three GDT banner classes in a FrameLayout that is the content of a plain
 * Activity, with a gdt banner unit registered through the parser before each test. Every banner
 * reports to a recording listener, so the checks compare listener method names in order. The tests
 * move the main looper's clock with idle to reach timed loads and refreshes. The helpers check
 * that a load replaces what the container held, and that hide or close leaves the container empty
 * and GONE.
 */
package com.elvitro.adslib.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.base.banner.BaseBannerAd;
import com.elvitro.adslib.config.ResourceUtil;
import com.qq.e.ads.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GDT banners (job 4) in a host activity's container, with the gdt config registered.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtBannerTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty events list.
     */
    private final List<String> events = new ArrayList<>();
    private final MosBannerADListener listener = TestSupport.recorder(MosBannerADListener.class, events);
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // This response has no resCode, and the banners below are given the unit id "unit"
        // directly.
        TestSupport.register("{'result':{'data':{'gdt':{'app_id':'app','priority':1,"
                + "'banner':[{'unit_id':'unit','priority':'1','type':'general'}]}}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void nativeBannerShowsAdAfterFirstTimedLoad() {
        // The native banner starts loading from its constructor, with no loadAd call.
        new NativeBannerAd(activity, "unit", container, listener);
        // Nothing is shown at 400 ms but the ad is there by 500 ms, so the first timed load lands
        // between the two.
        idle(400);
        assertEquals(0, container.getChildCount());
        idle(100);
        assertEquals("Ad for unit", ((TextView) find("elvitro_nbanner_title")).getText().toString());
        assertEquals("Description of unit", ((TextView) find("elvitro_nbanner_desc")).getText().toString());
        find("elvitro_nbanner_root").performClick();
        // The native banner reports no onADExposure, unlike the SDK banners in assertShowsSdkView.
        assertEquals(List.of("onADReceiv", "onADClicked"), events);
    }

    @Test
    public void sdkBannerShowsItsViewAsOnlyChild() {
        // The placeholder lets the helper prove that loading replaces the container's content
        // instead of adding to it.
        container.addView(new View(activity));
        assertShowsSdkView(new SdkBannerAd(activity, "unit", container, listener));
    }

    @Test
    public void unifiedSdkBannerShowsItsViewAsOnlyChild() {
        container.addView(new View(activity));
        assertShowsSdkView(new UnifiedSdkBannerAd(activity, "unit", container, listener));
    }

    @Test
    public void closeHidesBannerAndReportsIt() {
        new NativeBannerAd(activity, "unit", container, listener);
        idle(500);
        find("elvitro_nbanner_close").performClick();
        assertEmptyAndGone();
        closeSdkBanner(new SdkBannerAd(activity, "unit", container, listener));
        closeSdkBanner(new UnifiedSdkBannerAd(activity, "unit", container, listener));
        // One onADClosed for each of the three banners.
        assertEquals(3, Collections.frequency(events, "onADClosed"));
    }

    @Test
    public void hideStopsBannerUntilLoadAd() {
        NativeBannerAd nativeBanner = new NativeBannerAd(activity, "unit", container, listener);
        // Hidden before its first timed load, it shows nothing even after 60 s.
        nativeBanner.hide();
        idle(60_000);
        assertEmptyAndGone();
        nativeBanner.loadAd();
        idle(30_000);
        // After loadAd and 30 s, onADReceiv has been counted twice. After destroy, 60 more seconds
        // add none.
        assertEquals(2, received());
        nativeBanner.destroy();
        idle(60_000);
        assertEquals(2, received());

        hideThenLoad(new SdkBannerAd(activity, "unit", container, listener));
        hideThenLoad(new UnifiedSdkBannerAd(activity, "unit", container, listener));
        // Each SDK banner's reload adds one more onADReceiv, making four.
        assertEquals(4, received());
    }

    @Test
    public void setRefreshAndShowCloseReachCurrentView() {
        SdkBannerAd sdkBanner = new SdkBannerAd(activity, "unit", container, listener);
        sdkBanner.loadAd();
        // idle(0) runs only the tasks already due, without moving the clock.
        idle(0);
        sdkBanner.setShowClose(false);
        sdkBanner.setRefresh(10);
        // With refresh set to 10, 10,000 ms of looper time brings one more onADReceiv, and the
        // close view stays GONE after setShowClose(false).
        idle(10_000);
        assertEquals(2, received());
        assertEquals(View.GONE, container.findViewWithTag("close").getVisibility());
        sdkBanner.hide();
        // Called while hidden, with nothing asserted afterwards, so the test needs only that they
        // do not throw.
        sdkBanner.setShowClose(true);
        sdkBanner.setRefresh(10);

        UnifiedSdkBannerAd unifiedBanner = new UnifiedSdkBannerAd(activity, "unit", container, listener);
        unifiedBanner.loadAd();
        idle(0);
        unifiedBanner.setRefresh(10);
        idle(10_000);
        assertEquals(4, received());
        unifiedBanner.hide();
        unifiedBanner.setRefresh(10);
    }

    /** A gdt config without an app id: each banner's load answers no ad. */
    @Test
    public void loadWithoutGdtAppIdReportsNoAd() {
        // The gdt channel has no app_id, and all three banners report onNoAD, the native one from
        // its constructor.
        TestSupport.register("{'result':{'data':{'gdt':{'priority':1}}}}");
        new SdkBannerAd(activity, "unit", container, listener).loadAd();
        new UnifiedSdkBannerAd(activity, "unit", container, listener).loadAd();
        new NativeBannerAd(activity, "unit", container, listener);
        idle(500);
        assertEquals(Collections.nCopies(3, "onNoAD"), events);
    }

    /** Loads into a container that held a placeholder view. */
    private void assertShowsSdkView(BaseBannerAd banner) {
        banner.loadAd();
        idle(0);
        // One child only: the placeholder was removed and the BannerView put in its place.
        assertEquals(1, container.getChildCount());
        BannerView view = (BannerView) container.getChildAt(0);
        view.getChildAt(0).performClick();
        // The SDK banners report exposure between receiving and the click.
        assertEquals(List.of("onADReceiv", "onADExposure", "onADClicked"), events);
    }

    private void closeSdkBanner(BaseBannerAd banner) {
        banner.loadAd();
        idle(0);
        container.findViewWithTag("close").performClick();
        assertEmptyAndGone();
    }

    private void hideThenLoad(BaseBannerAd banner) {
        // Whatever the container holds at this point, so the reload can be shown to put a new view
        // in.
        View first = container.getChildAt(0);
        banner.hide();
        assertEmptyAndGone();
        banner.loadAd();
        idle(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotSame(first, container.getChildAt(0));
    }

    private void assertEmptyAndGone() {
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    private int received() {
        return Collections.frequency(events, "onADReceiv");
    }

    private View find(String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
