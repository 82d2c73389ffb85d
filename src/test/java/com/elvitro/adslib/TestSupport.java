package com.elvitro.adslib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;


import com.elvitro.adslib.Splash.MosSplashActivity;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfigParser;
import com.qq.e.comm.util.AdError;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ConfigServer;

/**
 * Shared test steps: the backend stand-in on the port the manifest names, a clean config
 * registry, and a bounded wait that runs the main looper.
 */
public final class TestSupport {
    public static final int PORT = 18080;
    private static ConfigServer server;

    /**
     * Serves this JSON as the backend config until stopServer; a fresh registry goes with it.
     */
    public static void serve(String json) throws IOException {
        stopServer();
        resetConfig();
        Path file = Files.createTempFile("config", ".json");
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(PORT, file);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Empties the config registry, then registers the given backend response.
     */
    public static void register(String json) {
        resetConfig();
        SdkConfigParser.parseResponse(json);
    }

    @SuppressWarnings("unchecked")
    public static void resetConfig() {
        try {
            Field field = AdConfigManager.class.getDeclaredField("configs");
            field.setAccessible(true);
            ((Map<String, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds; false when
     * it still does not after 200 s of looper time (about 10 s of real time, for the config fetch
     * that runs on its own thread).
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /**
     * A listener of the given interface that adds the name of each call to the events.
     */
    public static <T> T recorder(Class<T> type, List<String> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
    }

    /**
     * An interstitial listener that adds "show", "click", "close" or "error CODE" to the events.
     */
    public static MosInterAdListener interRecorder(List<String> events) {
        return new MosInterAdListener() {
            public void onADShow() { events.add("show"); }
            public void onADClick() { events.add("click"); }
            public void onADClose() { events.add("close"); }
            public void onADError(AdError error) { events.add("error " + error.getErrorCode()); }
        };
    }

    /**
     * Starts the splash activity as the launcher starts it, with its permissions granted.
     */
    public static ActivityController<MosSplashActivity> launchSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MosSplashActivity.class).setup();
    }

    /**
     * The intent the splash navigated to, waiting for it; null when it never navigates.
     */
    public static Intent awaitNavigation(MosSplashActivity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
