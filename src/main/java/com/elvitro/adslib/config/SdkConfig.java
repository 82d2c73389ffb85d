package com.elvitro.adslib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * One SDK channel's config: its sign ("gdt", "tt", ...), app id, app key, priority and positions.
 */
public class SdkConfig {
    public String appId;
    public String appKey;
    public int priority;
    public String sdkSign;
    private final Map<String, AdPosition> positions = new HashMap<>();

    public SdkConfig(String appId, String appKey, int priority, String sdkSign) {
        this.appId = appId;
        this.appKey = appKey;
        this.priority = priority;
        this.sdkSign = sdkSign;
    }

    public void addPosition(AdPosition position) {
        positions.put(position.posSign, position);
    }

    /**
     * Never null: a position that is not configured comes back empty.
     */
    public AdPosition getPosConfig(String posSign) {
        AdPosition position = positions.get(posSign);
        return position != null ? position : new AdPosition(posSign);
    }

    /**
     * A channel can be used only when it names an app id.
     */
    public boolean isAvailable() {
        return appId != null && !appId.isEmpty();
    }

    /**
     * Called once all positions are added: orders each position's keys.
     */
    public void complete() {
        for (AdPosition position : positions.values()) {
            position.sort();
        }
    }
}
