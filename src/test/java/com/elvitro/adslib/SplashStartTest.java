/*
 * Serves the sample config read from stubs/backend/sample-config.json, a path resolved against the
 * working directory, then launches the splash activity and waits for it to navigate. It prints the
 * target intent and each of its extras. It then asserts only the action, the package and
 * isSDKInitSuccess, so it holds whichever splash kind the sample config leads to.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvitro.adslib.Splash.MosSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: MosSplashActivity launched with the sample config served by the backend stand-in.
 * It prints the intent it navigates to, with its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void launchWithSampleConfigNavigatesAfterInit() throws Exception {
        // A missing file makes readAllBytes throw, so the test fails before launching.
        TestSupport.serve(new String(Files.readAllBytes(Paths.get("stubs/backend/sample-config.json")), StandardCharsets.UTF_8));
        MosSplashActivity activity = TestSupport.launchSplash().get();

        Intent target = TestSupport.awaitNavigation(activity);

        System.out.println("navigated to: " + target);
        for (String key : target.getExtras().keySet()) {
            System.out.println("  " + key + " = " + target.getExtras().get(key));
        }
        assertEquals("MosSplashActivityToTarget", target.getAction());
        // The target intent is addressed to the host's own package.
        assertEquals(activity.getPackageName(), target.getPackage());
        assertTrue(target.getBooleanExtra("isSDKInitSuccess", false));
    }
}
