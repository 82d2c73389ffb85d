package com.elvitro.adslib.Splash;

import static com.elvitro.adslib.Splash.SplashFlowTest.assertNavigated;
import static com.elvitro.adslib.Splash.SplashFlowTest.channel;
import static com.elvitro.adslib.Splash.SplashFlowTest.launch;
import static com.elvitro.adslib.Splash.SplashFlowTest.response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.elvitro.adslib.MosError;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.splash.NativeSplashAd;
import com.elvitro.adslib.splash.TemplateSplashAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The splash's exits short of an ad: init failure, nothing configured, a denied permission, and
 * the SDK answering no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashErrorTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Backend unreachable, then a response with a non-zero resCode: no splash, isSDKInitSuccess false. */
    @Test
    public void initFailureNavigatesWithoutSplash() throws Exception {
        Intent unreachable = TestSupport.awaitNavigation(TestSupport.launchSplash().get());
        assertFalse(unreachable.getBooleanExtra("isSDKInitSuccess", true));
        assertFalse(unreachable.getBooleanExtra("isSplashSuccess", true));
        assertEquals("1000", unreachable.getStringExtra("errCode"));

        Intent refused = TestSupport.awaitNavigation(launch("{'resCode':3,'resMsg':'refused'}"));
        assertFalse(refused.getBooleanExtra("isSDKInitSuccess", true));
        assertEquals("3", refused.getStringExtra("errCode"));
    }

    /**
     * No channel with an app id, app ids but no splash unit, only a tt unit of a type tt can't
     * show, and in landscape only a general gdt unit: init succeeded, the splash did not.
     */
    @Test
    public void noUsableSplashUnitNavigatesWith810() throws Exception {
        String noAppId = "{'resCode':0,'result':{'data':{'gdt':{'splash':[{'unit_id':'u','priority':'1','type':'general'}]},'tt':{}}}}";
        assertNavigated(launch(noAppId), false, "810", "false");
        assertNavigated(launch(response(channel("gdt", 1), channel("tt", 1))), false, "810", "false");
        assertNavigated(launch(response(channel("gdt", 1), channel("tt", 1, "native"))), false, "810", "false");
        RuntimeEnvironment.setQualifiers("+land");
        assertNavigated(launch(response(channel("gdt", 1, "general"), channel("tt", 1))), false, "810", "false");
    }

    /** Launched with no permission granted: after init it asks for them, and a denial opens the app's settings. */
    @Test
    public void deniedPermissionOpensAppSettingsAndFinishes() throws Exception {
        TestSupport.serve(response(channel("gdt", 1, "general"), channel("tt", 1)));
        MosSplashActivity activity = Robolectric.buildActivity(MosSplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(TestSupport.idleUntil(() -> shadow.getLastRequestedPermission() != null));
        assertEquals(1024, shadow.getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** Both kinds built on a host, with a gdt config lacking their key type: the SDK's no-ad code reaches the listener once each. */
    @Test
    public void noAdFromSdkReachesSplashListener() {
        TestSupport.register(response(channel("gdt", 1, "general"), channel("tt", 1)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(ResourceUtil.getLayoutId(host, "elvitro_nsplash_activity_portrait"));
        List<Integer> codes = new ArrayList<>();
        MosSplashADListener listener = (MosSplashADListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MosSplashADListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onNoAD")) {
                        codes.add(((MosError) args[0]).getErrorCode());
                    }
                    return null;
                });

        new NativeSplashAd(host, listener, 0);
        assertTrue(TestSupport.idleUntil(() -> codes.size() == 1));
        new TemplateSplashAd(host, listener, 0);
        assertTrue(TestSupport.idleUntil(() -> codes.size() > 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.nCopies(2, AdStandIn.ERROR_NO_UNIT_ID), codes);
    }

    /**
     * A template ad that fails to render ends the splash with one no-ad; splashes destroyed before
     * the SDK answers start no countdown.
     */
    @Test
    public void renderFailureReportsOnceAndDestroyedSplashStartsNoCountdown() {
        TestSupport.register(response(channel("gdt", 1, "template", "native"), channel("tt", 1)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(ResourceUtil.getLayoutId(host, "elvitro_nsplash_activity_portrait"));
        List<String> events = new ArrayList<>();
        MosSplashADListener listener = TestSupport.recorder(MosSplashADListener.class, events);

        new TemplateSplashAd(host, listener, 0);
        ViewGroup container = host.findViewById(ResourceUtil.getId(host, "elvitro_tsplash_container"));
        for (int i = 0; i < 10 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((NativeExpressADView) container.getChildAt(0)).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(Collections.singletonList("onNoAD"), events);

        events.clear();
        new NativeSplashAd(host, listener, 0).destroy();
        new TemplateSplashAd(host, listener, 0).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(events.contains("onADTick"));
    }
}
