package com.elvitro.adslib.config;

/**
 * One ad unit of a position: its type, unit id and priority, with the gdt banner item "v" and the
 * tt reward item "d" (the requested video orientation).
 */
public class AdKeyConfig {
    public String type;
    public String adId;
    public int priority;
    public int v;
    public int orientation;

    public AdKeyConfig(String type, String adId, int priority, int v, int orientation) {
        this.type = type;
        this.adId = adId;
        this.priority = priority;
        this.v = v;
        this.orientation = orientation;
    }

    /**
     * A key can be requested only when it names a unit id.
     */
    public boolean isAvailable() {
        return adId != null && !adId.isEmpty();
    }
}
