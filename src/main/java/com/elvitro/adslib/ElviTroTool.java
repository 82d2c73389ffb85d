/*
 * Fetches the backend config over HTTP on a worker thread. Back on the main thread, it parses and
 * registers that config and starts the TT SDK only when a tt channel was registered. The listener
 * gets onFail with code 1000 when the fetch throws an IOException, onFail with the parser's error
 * for a non-zero code, and onSuccess otherwise.
 */
package com.elvitro.adslib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.SdkConfigParser;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sets the library up: fetches the SDK config from the backend named by the host's
 * elvitro_ConfigUrl setting, registers it and initialises the TT SDK when it is configured.
 */
public class ElviTroTool {
    private static final String TAG = "AdsLog";

    /**
     * The fetch runs off the main thread; the listener is called on the main thread.
     */
    public static void init(final Activity activity, final ElviTroListener listener) {
        // An absent setting yields "", which new URL rejects with MalformedURLException, an
        // IOException, so the listener gets code 1000.
        final String address = AdConfigManager.getConfigValue(activity, "elvitro_ConfigUrl");
        // Bound to the main looper whatever thread calls init, so each listener call lands on the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String response = fetch(address);
                mainHandler.post(() -> onResponse(activity, response, listener));
            } catch (IOException e) {
                Log.d(TAG, "ElviTroTool init fetch failed: " + e);
                mainHandler.post(() -> listener.onFail(new MosError(1000, "ElviTroTool 获取后台配置失败: " + e)));
            }
        }).start();
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // getInputStream throws IOException for an HTTP error status, which init turns into code
        // 1000.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once at the end, so a multi-byte UTF-8 character split
            // across two 4096-byte reads stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static void onResponse(Activity activity, String response, ElviTroListener listener) {
        MosError error = SdkConfigParser.parseResponse(response);
        if (error.getErrorCode() != 0) {
            listener.onFail(error);
            return;
        }
        // Runs before onSuccess, so the TT SDK is initialised by the time the host reacts.
        if (AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT) != null) {
            TTSdkInitializer.init(activity);
        }
        listener.onSuccess();
    }
}
