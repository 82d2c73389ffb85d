/*
 * Robolectric tests of MosRewardVideoAD. Each test registers a two-channel config, loads and shows
 * a reward video, and checks the event order, the requested orientation and the ad's validity.
 * Time is advanced on the main looper so playback runs through to reward and close. The debug flag
 * is static, so tearDown resets it and stops the test server.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfig;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 2: MosRewardVideoAD plays the reward video of the default (highest priority) SDK config.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener calls are appended here as short tags, so each test compares the whole sequence as
     * one string.
     */
    private final List<String> events = new ArrayList<>();
    private final MosRewardVideoListener listener = new MosRewardVideoListener() {
        public void onADLoad() { events.add("load"); }
        public void onADShow() { events.add("show"); }
        public void onADExpose() { events.add("expose"); }
        public void onReward() { events.add("reward"); }
        public void onADClick() { events.add("click"); }
        public void onADClose() { events.add("close"); }
        public void onError(AdError error) { events.add("error"); }
    };

    /** Both channels configured, each with a reward unit; the TT one asks for landscape ("d" 2). */
    private static String config(String gdtPriority, String ttPriority) {
        // Single-quoted JSON, which org.json's lenient parser accepts; the priorities are spliced
        // in raw so a test can pass decimals.
        return "{'resCode':0,'result':{'data':{"
                + "'gdt':{'app_id':'g','priority':" + gdtPriority + ",'rewardvideo':[{'unit_id':'gdt-reward','priority':'1','type':'general'}]},"
                + "'tt':{'app_id':'t','priority':" + ttPriority + ",'rewardvideo':[{'unit_id':'tt-reward','priority':'1','type':'general','d':2}]}}}}";
    }

    /** Registers the config as ElviTroTool does when the fetch has succeeded. */
    private void register(String json) {
        TestSupport.register(json);
        // Mirrors onResponse, which initialises the TT SDK once a tt config is registered.
        TTSdkInitializer.init(activity);
    }

    private MosRewardVideoAD loadedAd() {
        MosRewardVideoAD ad = new MosRewardVideoAD(activity, listener);
        ad.load();
        // Pumps the looper until onADLoad arrives, and fails the test if it never does.
        assertTrue(TestSupport.idleUntil(() -> events.contains("load")));
        return ad;
    }

    @After
    public void tearDown() {
        // AdConfigManager.debug is static and would otherwise carry into later tests.
        TestSupport.stopServer();
        AdConfigManager.debug = false;
    }

    @Test
    public void ttDefaultPlaysRewardVideoInConfiguredOrientation() throws Exception {
        // 1.25 outranks 1.2: priorities are compared after scaling by 100.
        TestSupport.serve(config("1.2", "1.25"));
        List<String> init = new ArrayList<>();
        // Goes through the real fetch against the test server, so onResponse itself initialises
        // the TT SDK.
        ElviTroTool.init(activity, new ElviTroListener() {
            public void onSuccess() { init.add("ok"); }
            public void onFail(MosError error) { init.add("fail"); }
        });
        assertTrue(TestSupport.idleUntil(() -> !init.isEmpty()));
        assertEquals("[ok]", init.toString());

        MosRewardVideoAD ad = loadedAd();
        ad.show();
        // Fourteen seconds in, playback is under way and the TT unit's "d" of 2 has turned the
        // activity to landscape.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // One more second ends playback, and the close restores the unspecified orientation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[load, show, reward, close]", events.toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void gdtDefaultPlaysRewardVideoOnce() {
        // gdt priority 2 beats tt 1, so gdt is the default channel.
        register(config("2", "1"));
        MosRewardVideoAD ad = loadedAd();
        assertTrue(ad.isValid());

        ad.show();
        // Showing spends the ad: isValid turns false at once, while isReady still reports true.
        assertFalse(ad.isValid());
        assertTrue(ad.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals("[load, show, expose, reward, close]", events.toString());
        assertFalse(ad.isValid());
    }

    @Test
    public void gdtRewardVideoIsInvalidOneSecondBeforeExpiry() {
        register(config("2", "1"));
        MosRewardVideoAD ad = new MosRewardVideoAD(activity, listener);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Loaded at time zero, the ad is still valid at 30 minutes minus 1001 ms and invalid 1 ms
        // later, so it expires one second before the 30-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).minusMillis(1001));
        assertTrue(ad.isValid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(ad.isValid());
    }

    /** No config, then a default of another sign: no backend, load reports an error, the rest do nothing. */
    @Test
    public void noBackendLoadReportsErrorAndRestDoNothing() {
        // With no config at all, load reports one error; a lone mintegral config then becomes the
        // default, has no backend here and gives the second error.
        TestSupport.resetConfig();
        new MosRewardVideoAD(activity, listener).load();
        AdConfigManager.register(new SdkConfig("m-app", "m-key", 1, AContanst.SDKSIGN_MINTEGRAL));
        MosRewardVideoAD ad = new MosRewardVideoAD(activity, listener);
        ad.load();
        // Mute and show on an ad without a backend add no events.
        ad.setVideoMute(true);
        ad.show();
        assertFalse(ad.isReady() || ad.isValid());
        assertEquals("[error, error]", events.toString());
    }

    @Test
    public void ttShowWithoutLoadOnlyToasts() {
        register(config("1", "2"));
        // Enables the debug toast that show gives when nothing was loaded.
        AdConfigManager.debug = true;
        MosRewardVideoAD ad = new MosRewardVideoAD(activity, listener);

        ad.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals("TTRewardVideo show 请先加载广告", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", events.toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
