package com.elvitro.adslib.config;

import org.json.JSONObject;

/**
 * One channel's JSON object from the backend config, and whether it could be read.
 */
public class SdkParam {
    public JSONObject json;
    public boolean valid;

    public SdkParam(JSONObject json, boolean valid) {
        this.json = json;
        this.valid = valid;
    }
}
