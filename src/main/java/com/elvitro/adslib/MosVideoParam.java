/*
 * Reads the Mintegral reward video settings from AdConfigManager. hasVideoParam checks that an ad
 * id is configured, and getVideoParam packs the app id, app key and ad id into a JSON string under
 * the keys vId, vKey and vrUId. The last two getters return a fixed literal and read no config.
 */
package com.elvitro.adslib;

import android.util.Log;

import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdKeyConfig;
import com.elvitro.adslib.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MosVideoParam {
    private final static String TAG = "AdsLog";

    public static boolean hasVideoParam() {
        SdkConfig rSdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_MINTEGRAL);
        if (rSdkConfig != null) {
            // The position config is not null-checked, so a Mintegral SDK config without a reward
            // video position throws here. An ad id counts only when it is non-null and non-empty.
            AdKeyConfig adkey = rSdkConfig.getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getAdKeyConfig();
            if (adkey != null && adkey.adId != null && !adkey.adId.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static String getVideoParam() {
        // Stays empty when there is no Mintegral config, no ad key config, or a JSONException
        // occurs.
        String rJsonString = "";
        try {
            SdkConfig rSdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_MINTEGRAL);
            AdKeyConfig adkey;
            // Unlike hasVideoParam, this does not test adId for null or emptiness before building
            // the JSON.
            if (rSdkConfig != null && (adkey = rSdkConfig.getPosConfig(AContanst.POSSIGN_REWARDVIDEO).getAdKeyConfig()) != null) {
                JSONObject rJsonObj = new JSONObject();
                rJsonObj.put("vId", rSdkConfig.appId);
                rJsonObj.put("vKey", rSdkConfig.appKey);
                rJsonObj.put("vrUId", adkey.adId);
                rJsonString = rJsonObj.toString();
            }
            Log.d(TAG, "MosVideoParam mintegral getVideoParam :" + rJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "MosVideoParam mintegral getVideoParam JSONException error !!");
        }
        return rJsonString;
    }

    /**
     * Both getters return the same fixed literal and never consult AdConfigManager.
     */
    public static String getVideoAppID() {
        return "55706";
    }

    public static String getRewardVideoID() {
        return "55706";
    }
}
