/*
 * Tests TT banners under Robolectric, loading native and template banners into a FrameLayout that
 * is a real activity's content view. The SDK here answers loads on the main looper, so each test
 * calls load, idles the looper so the posted answer runs, and then checks the container's views
 * and the recorded listener events. The asserted lists show that listener callbacks land in events
 * under their method names, in call order. Native banners are checked through the library's own
 * view ids, and template banners through the child views of the SDK banner view.
 */
package com.elvitro.adslib.tt.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.adslib.MosBannerADListener;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.core.base.BaseBannerAd;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * TT banners (job 5) in a host activity's container, with the tt config registered and the TT
 * SDK set up as ElviTroTool does.
 */
@RunWith(RobolectricTestRunner.class)
public class TTBannerTest {
    private final List<String> events = new ArrayList<>();
    private final MosBannerADListener listener = TestSupport.recorder(MosBannerADListener.class, events);
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // One tt entry with a single template-type banner unit named 'unit'; every test builds its
        // banners with that same id, and the SDK derives the shown title and description from it.
        TestSupport.register("{'result':{'data':{'tt':{'app_id':'app','priority':1,"
                + "'banner':[{'unit_id':'unit','priority':'1','type':'template'}]}}}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Has to run before any load, because in this setup TTAdSdk.getAdManager throws until the
        // SDK has been initialised.
        TTSdkInitializer.init(activity);
        container = new FrameLayout(activity);
        // The container becomes the content view, so find() can reach the banner views inflated
        // into it through activity.findViewById.
        activity.setContentView(container);
    }

    @Test
    public void nativeBannerBindsAdAndReportsShowAndClick() {
        new TTNativeBannerAd(activity, "unit", container, listener).load();
        // A zero-length idle runs only the tasks already posted, which are the load answer and the
        // deferred show callback, without moving the clock.
        idle(0);
        // The SDK builds the title as "Ad for " + codeId, so the unit id 'unit' gives "Ad for
        // unit"; the description follows the same pattern.
        assertEquals("Ad for unit", ((TextView) find("elvitro_nbanner_title")).getText().toString());
        assertEquals("Description of unit", ((TextView) find("elvitro_nbanner_desc")).getText().toString());
        ImageView logo = (ImageView) find("elvitro_nakp_tsa_ad_logo");
        assertEquals(ResourceUtil.getDrawableId(activity, "elvitro_tt_ad_logo"),
                shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The icon is not checked right after idle(0); the test waits for its drawable with
        // idleUntil instead.
        assertTrue(TestSupport.idleUntil(() -> ((ImageView) find("elvitro_nbanner_imageicon")).getDrawable() != null));
        container.getChildAt(0).performClick();
        // Exactly these two events, in this order: no other callback may fire during load, binding
        // or the click.
        assertEquals(List.of("onADReceiv", "onADClicked"), events);
    }

    @Test
    public void templateBannerShowsSdkViewAndReportsShowAndClick() {
        new TTTemplateBannerAd(activity, "unit", container, listener).load();
        idle(0);
        // Only one child: the click on child 0 can reach the SDK view's click listener only if
        // that view sits directly in the container.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(List.of("onADReceiv", "onADClicked"), events);
    }

    /**
     * Both banners share one container, so the template load starts from the container the native
     * dislike has just emptied. The native banner uses the library's close view, and the template
     * banner uses the SDK's child tagged "dislike".
     */
    @Test
    public void choosingDislikeReasonEmptiesContainer() {
        new TTNativeBannerAd(activity, "unit", container, listener).load();
        idle(0);
        dislike(find("elvitro_nbanner_close"));
        new TTTemplateBannerAd(activity, "unit", container, listener).load();
        idle(0);
        dislike(container.findViewWithTag("dislike"));
    }

    @Test
    public void templateSlidesEvery30sUntilRefreshIntervalSet() {
        TTTemplateBannerAd banner = new TTTemplateBannerAd(activity, "unit", container, listener);
        banner.load();
        // The SDK rotates only while a positive slide interval is set, so "rotation 1, every 30000
        // ms" after 30 s means the template banner sets 30000 ms on its own.
        idle(30_000);
        assertEquals("Ad for unit (rotation 1, every 30000 ms)", title());
        // The argument is in seconds: 10 becomes 10000 ms. Setting it restarts the timer, so the
        // next rotation falls exactly 10 s later, and the rotation count carries on from 1 to 2.
        banner.setRefreshInterval(10);
        idle(10_000);
        assertEquals("Ad for unit (rotation 2, every 10000 ms)", title());
    }

    @Test
    public void hideEmptiesContainerUntilNextLoad() {
        hideThenLoad(new TTNativeBannerAd(activity, "unit", container, listener));
        hideThenLoad(new TTTemplateBannerAd(activity, "unit", container, listener));
    }

    /**
     * Hide both empties the container and sets it GONE, and the next load must restore one child
     * and VISIBLE. A dislike, by contrast, leaves the container VISIBLE.
     */
    private void hideThenLoad(BaseBannerAd banner) {
        banner.load();
        idle(0);
        banner.hide();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        banner.load();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    private void dislike(View dislikeView) {
        dislikeView.performClick();
        // Item 0 is the first reason in the list; choosing it calls the dislike callback's
        // onSelected(0, reason), which must empty the container.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    private String title() {
        // Only the template banner's SDK view has a child tagged "title"; its text changes on each
        // rotation.
        return ((TextView) container.findViewWithTag("title")).getText().toString();
    }

    private View find(String name) {
        // Library views are resolved by resource name through ResourceUtil, not through generated
        // R ids.
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then,
        // including the SDK's delayed rotations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
