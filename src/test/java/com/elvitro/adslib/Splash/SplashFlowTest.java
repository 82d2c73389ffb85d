/*
 * Runs MosSplashActivity from start to navigation under Robolectric, once for each way a splash
 * can be chosen and ended. Each test builds a backend response out of channel entries, serves it
 * through TestSupport and launches the activity. It then runs the main looper until the chosen
 * splash view appears and checks the intent the activity starts. Which channel and unit kind
 * appear shows the selection rules: channel priority, unit priority, units being present, and
 * screen orientation. tearDown stops the server after every test, so a server never outlives its
 * test.
 */
package com.elvitro.adslib.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.splash.GdtSplashAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash activity launched against the backend stand-in, through each splash kind to the
 * host's target activity, and the rules that pick the kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** A channel entry whose splash units, of the given types in falling priority, are named "sign-type". */
    static String channel(String sign, double priority, String... types) {
        StringBuilder units = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            // Unit priority is a quoted string that counts down from types.length, so the first
            // type listed ranks highest: for "general", "native" the units are gdt-general at '2'
            // and gdt-native at '1'.
            units.append(i > 0 ? "," : "").append(String.format("{'unit_id':'%s-%s','priority':'%d','type':'%s'}",
                    sign, types[i], types.length - i, types[i]));
        }
        // The channel priority is a double printed with %s, so 2 becomes 2.0. With no types the
        // splash array is empty, and the channel is registered without any splash unit.
        return String.format("'%s':{'app_id':'%s-app','priority':%s,'splash':[%s]}", sign, sign, priority, units);
    }

    /**
     * Wraps the two channel entries under result.data with resCode 0, the code the parser tests
     * treat as success.
     */
    static String response(String gdt, String tt) {
        return "{'resCode':0,'result':{'data':{" + gdt + "," + tt + "}}}";
    }

    /**
     * serve clears the config registry and replaces the server before the launch. The activity's
     * config fetch completes later, so callers still wait with idleUntil.
     */
    static MosSplashActivity launch(String json) throws Exception {
        TestSupport.serve(json);
        return TestSupport.launchSplash().get();
    }

    /**
     * Looks up the id by resource name at run time and returns null while no view with that id is
     * in the activity's hierarchy.
     */
    static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    static Intent assertNavigated(MosSplashActivity activity, boolean splashSuccess, String errCode, String clicked) {
        Intent target = TestSupport.awaitNavigation(activity);
        assertEquals("MosSplashActivityToTarget", target.getAction());
        assertTrue(target.getBooleanExtra("isSDKInitSuccess", false));
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing by default.
        assertEquals(splashSuccess, target.getBooleanExtra("isSplashSuccess", !splashSuccess));
        assertEquals(errCode, target.getStringExtra("errCode"));
        assertEquals(clicked, target.getStringExtra("isADClick"));
        return target;
    }

    /**
     * True only once the container exists and has at least one child, that is, once an ad view has
     * been added to it.
     */
    private static boolean showsAd(Activity activity, String container) {
        ViewGroup group = view(activity, container);
        return group != null && group.getChildCount() > 0;
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due. Unlike
     * idleUntil, it does not wait in real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Both channels have a unit: the higher-priority gdt wins and shows its general splash. */
    @Test
    public void generalSplashShowsAdTicksAndSucceeds() throws Exception {
        // gdt at priority 2 outranks tt at 1, and both have a general unit.
        MosSplashActivity activity = launch(response(channel("gdt", 2, "general"), channel("tt", 1, "general")));
        assertTrue(TestSupport.idleUntil(() -> showsAd(activity, "elvitro_splash_container")));

        ViewGroup container = view(activity, "elvitro_splash_container");
        // The ad view's text contains the unit id, which proves the gdt unit was the one loaded.
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("gdt-general"));
        assertEquals(View.INVISIBLE, view(activity, "elvitro_splash_holder").getVisibility());
        assertEquals(View.VISIBLE, view(activity, "elvitro_splash_app_logo").getVisibility());
        TextView skip = view(activity, "elvitro_splash_skip_view");
        // The skip label starts at 5, and one second of looper time lowers it to 4.
        assertEquals("跳过 5", skip.getText().toString());
        idle(1000);
        assertEquals("跳过 4", skip.getText().toString());
        // Navigation reports success, errCode "0" and no click, and it also carries isExposure
        // "true".
        assertEquals("true", assertNavigated(activity, true, "0", "false").getStringExtra("isExposure"));
    }

    /** Only gdt has a unit, a native one: title, countdown, a background click, then the countdown ends. */
    @Test
    public void nativeSplashCountsDownAndRecordsClick() throws Exception {
        // tt has the higher priority but no unit, so gdt's only unit, a native one, is used.
        MosSplashActivity activity = launch(response(channel("gdt", 1, "native"), channel("tt", 2)));
        assertTrue(TestSupport.idleUntil(() -> view(activity, "elviTro_NSplashDesc") != null
                && "Ad for gdt-native".equals(((TextView) view(activity, "elviTro_NSplashDesc")).getText().toString())));

        // After 600 ms the native skip label still reads 5, with an "s" suffix that the general
        // splash label lacks.
        idle(600);
        assertEquals("跳过 5s", ((TextView) view(activity, "elvitro_skip_view")).getText().toString());
        // A click on the background ends the splash, and the navigation reports isADClick "true".
        view(activity, "elvitro_nsplash_background").performClick();
        assertNavigated(activity, true, "0", "true");
    }

    /** Landscape takes gdt over a higher-priority tt, and a native key over the general one. */
    @Test
    @Config(qualifiers = "land")
    public void landscapePicksGdtNativeSplashAndSkipEndsIt() throws Exception {
        // In landscape gdt wins although tt has priority 2, and its native unit wins although the
        // general unit is listed first at priority 2.
        MosSplashActivity activity = launch(response(channel("gdt", 1, "general", "native"), channel("tt", 2, "general")));
        assertTrue(TestSupport.idleUntil(() -> view(activity, "elviTro_NSplashDesc") != null
                && "Ad for gdt-native".equals(((TextView) view(activity, "elviTro_NSplashDesc")).getText().toString())));

        // Only checks that the description does not span the parent's width in this orientation.
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(activity, "elviTro_NSplashDesc").getLayoutParams().width);
        view(activity, "elvitro_skip_view").performClick();
        assertNavigated(activity, true, "0", "false");
    }

    @Test
    public void templateSplashShowsExpressViewAndSucceeds() throws Exception {
        // tt outranks gdt but has no unit, so gdt's template unit is used.
        MosSplashActivity activity = launch(response(channel("gdt", 1, "template"), channel("tt", 2)));
        assertTrue(TestSupport.idleUntil(() -> showsAd(activity, "elvitro_tsplash_container")));

        assertEquals("Description of gdt-template", ((TextView) view(activity, "elviTro_NSplashDesc")).getText().toString());
        // After 400 ms the template skip label still reads 5s.
        idle(400);
        assertEquals("跳过 5s", ((TextView) view(activity, "elvitro_skip_view")).getText().toString());
        assertEquals("true", assertNavigated(activity, true, "0", "false").getStringExtra("isExposure"));
    }

    /** Only tt has a unit: its splash view, then skip. */
    @Test
    public void ttSplashShowsViewAndSkipSucceeds() throws Exception {
        // gdt outranks tt but has no unit, so tt's general unit is used.
        MosSplashActivity activity = launch(response(channel("gdt", 2), channel("tt", 1, "general")));
        assertTrue(TestSupport.idleUntil(() -> showsAd(activity, "elvitro_tt_splash_container")));

        // The tt splash view is the container's first child, and its title and skip views are
        // found by tag.
        ViewGroup splash = (ViewGroup) ((ViewGroup) view(activity, "elvitro_tt_splash_container")).getChildAt(0);
        assertEquals("Ad for tt-general", ((TextView) splash.findViewWithTag("title")).getText().toString());
        splash.findViewWithTag("skip").performClick();
        assertNavigated(activity, true, "0", "false");
    }

    /** A listener set on the gdt controller before its fetch hears the ad. */
    @Test
    public void gdtControllerListenerSetBeforeFetchHearsTheAd() {
        // register parses the response straight into the registry, so no server runs, and
        // GdtSplashAd is built on a plain Activity.
        TestSupport.register(response(channel("gdt", 1, "native"), channel("tt", 1)));
        List<String> events = new ArrayList<>();
        GdtSplashAd splash = new GdtSplashAd(Robolectric.buildActivity(Activity.class).setup().get());
        // The recorder adds each listener method name to events as it is called.
        splash.setListener(TestSupport.recorder(MosSplashADListener.class, events));
        splash.fetchSplashAd();
        assertTrue(TestSupport.idleUntil(() -> events.contains("onADPresent")));
    }

    /** Both channels have a unit: the higher-priority tt wins (the general splash test has gdt higher). */
    @Test
    public void bothChannelsWithUnitsUseHigherPriorityChannel() throws Exception {
        // Only checks that the tt container fills. Together with the general splash test, this
        // shows that channel priority, not channel order, decides.
        MosSplashActivity activity = launch(response(channel("gdt", 1, "general"), channel("tt", 2, "general")));
        assertTrue(TestSupport.idleUntil(() -> showsAd(activity, "elvitro_tt_splash_container")));
    }
}
