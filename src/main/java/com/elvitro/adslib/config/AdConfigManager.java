package com.elvitro.adslib.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the registered SDK configs and reads the host app's settings (its manifest meta-data).
 */
public class AdConfigManager {
    /**
     * While true, the debug toasts are shown.
     */
    public static boolean debug = false;

    private static final Map<String, SdkConfig> configs = new LinkedHashMap<>();

    /**
     * Replaces any config registered under the same sign.
     */
    public static void register(SdkConfig config) {
        configs.put(config.sdkSign, config);
    }

    /**
     * Null when no config is registered under this sign.
     */
    public static SdkConfig getSdkConfig(String sdkSign) {
        return configs.get(sdkSign);
    }

    /**
     * The registered config with the highest priority; the first registered wins a tie.
     */
    public static SdkConfig getDefaultSdkConfig() {
        SdkConfig best = null;
        for (SdkConfig config : configs.values()) {
            if (best == null || config.priority > best.priority) {
                best = config;
            }
        }
        return best;
    }

    /**
     * The manifest meta-data value of this name as text, or "" when it is absent.
     */
    public static String getConfigValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
