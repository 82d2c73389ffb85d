// Stand-in for the TT ad SDK: the entry point. init keeps the config and makes the one manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Objects;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = Objects.requireNonNull(adConfig, "adConfig");
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    public static synchronized TTAdManager getAdManager() {
        if (manager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return manager;
    }
}
