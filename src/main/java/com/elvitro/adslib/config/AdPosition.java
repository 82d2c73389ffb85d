package com.elvitro.adslib.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad units configured for one position ("splash", "banner", ...). The getters never return
 * null: a missing key comes back as an empty key that is not available.
 */
public class AdPosition {
    public String posSign;
    private final List<AdKeyConfig> keys = new ArrayList<>();

    public AdPosition(String posSign) {
        this.posSign = posSign;
    }

    public void add(String type, String adId, int priority, int v, int d) {
        keys.add(new AdKeyConfig(type, adId, priority, v, d));
    }

    /**
     * Orders the keys by priority, highest first; the first is the default key.
     */
    public void sort() {
        keys.sort((a, b) -> Integer.compare(b.priority, a.priority));
    }

    public boolean isAvailable() {
        return getAdKeyConfig().isAvailable();
    }

    /**
     * The default key.
     */
    public AdKeyConfig getAdKeyConfig() {
        return keys.isEmpty() ? emptyKey() : keys.get(0);
    }

    /**
     * The first key of the given type.
     */
    public AdKeyConfig getTypeConfig(String type) {
        for (AdKeyConfig key : keys) {
            if (key.type.equals(type)) {
                return key;
            }
        }
        return emptyKey();
    }

    /**
     * The first key of any other type than the given one.
     */
    public AdKeyConfig getKeyExcluding(String type) {
        for (AdKeyConfig key : keys) {
            if (!key.type.equals(type)) {
                return key;
            }
        }
        return emptyKey();
    }

    /**
     * The key of the given unit id.
     */
    public AdKeyConfig getAdKey(String adId) {
        for (AdKeyConfig key : keys) {
            if (key.adId.equals(adId)) {
                return key;
            }
        }
        return emptyKey();
    }

    private static AdKeyConfig emptyKey() {
        return new AdKeyConfig("", "", 0, 0, 0);
    }
}
