/*
 * Tests three TT helpers. TTSdkInitializer initialises the SDK only once, with the registered app
 * id. ToastUtil shows toasts only while AdConfigManager.debug is set. WeakHandler stops delivering
 * messages once its callback has been garbage-collected. Private static state, both the
 * initializer's flag and the SDK's stored config, is read and reset through reflection.
 */
package com.elvitro.adslib.tt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;
import com.elvitro.adslib.tt.utils.ui.ToastUtil;
import com.elvitro.adslib.tt.utils.ui.WeakHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTUtilsTest {

    /**
     * Reads a declared field, private ones included; pass null as owner for a static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The app id and app name that the TT stand-in was initialised with. */
    private static String initialisedWith() throws Exception {
        // The SDK keeps the TTAdConfig it was given in the static field config, and that config
        // has no getters, so appId and appName are read reflectively.
        Object config = field(TTAdSdk.class, null, "config");
        return field(config.getClass(), config, "appId") + " " + field(config.getClass(), config, "appName");
    }

    @Test
    public void initUsesRegisteredAppIdAndAppNameOnce() throws Exception {
        Field initialized = TTSdkInitializer.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Clearing the static flag makes the test start uninitialised, even if another test in
        // this JVM has already called init.
        initialized.set(null, false);
        // assertThrows accepts any RuntimeException, which includes the IllegalStateException the
        // SDK throws before init.
        assertThrows(RuntimeException.class, TTSdkInitializer::getAdManager);
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.register("{'result':{'data':{'tt':{'app_id':'first'}}}}");
        TTSdkInitializer.init(context);
        // The JSON gives no app name, so "Takedown" comes from the initializer itself; the app id
        // comes from the registered config.
        assertEquals("first Takedown", initialisedWith());
        TestSupport.register("{'result':{'data':{'tt':{'app_id':'second'}}}}");
        TTSdkInitializer.init(context);
        // After registering 'second', the second init changes nothing, so the SDK still holds
        // "first".
        assertEquals("first Takedown", initialisedWith());
        // No assertion here: the call only has to return without throwing once init has run.
        TTSdkInitializer.getAdManager();
    }

    @Test
    public void toastShowsOnlyWhileDebug() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            AdConfigManager.debug = false;
            ToastUtil.show(context, "hidden");
            assertEquals(0, ShadowToast.shownToastCount());
            AdConfigManager.debug = true;
            ToastUtil.show(context, "shown");
            assertEquals("shown", ShadowToast.getTextOfLatestToast());
        } finally {
            // debug is a static flag; it is reset in finally so a failed assertion does not leave
            // toasts enabled for later tests.
            AdConfigManager.debug = false;
        }
    }

    @Test
    public void weakHandlerDropsMessagesOnceCallbackIsGone() {
        List<Message> received = new ArrayList<>();
        WeakHandler.MessageCallback callback = received::add;
        WeakHandler handler = new WeakHandler(callback);
        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first message is delivered while the local variable still holds the callback
        // strongly.
        assertEquals(1, received.size());
        WeakReference<Object> probe = new WeakReference<>(callback);
        callback = null;
        // System.gc is only a request, so it is repeated up to 50 times until the weak probe
        // clears.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        assertNull(probe.get());
        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Message 2 is handled after the callback has been collected and does not reach received,
        // so the size stays at 1.
        assertEquals(1, received.size());
    }
}
