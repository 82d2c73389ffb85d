/*
 * Turns the backend's JSON configuration into SdkConfig objects registered with AdConfigManager.
 * parseResponse checks resCode, then hands result.data to parseSdkParam once for the gdt channel
 * and once for the tt channel. Each channel's object yields an app id, a priority and one
 * AdPosition per position key present, built by parsePosition. The overall result is a MosError
 * with code 0 when at least one channel parses and code 1100 otherwise. JSON errors are caught per
 * position and per channel, and a malformed response becomes code 1100 instead of an exception.
 */
package com.elvitro.adslib.config;

import android.util.Log;

import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.MosError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigParser {

    public static SdkParam emptyParam = new SdkParam(null, false);

    /**
     * 解析后台返回的配置数据，依次解析 gdt 和 tt 渠道参数
     */
    public static MosError parseResponse(String responseStr) {
        MosError error;
        try {
            JSONObject root = new JSONObject(responseStr);
            // optInt gives 0 when resCode is absent, so a response without it is treated as
            // success and must then carry result.data.
            int resCode = root.optInt("resCode");
            if (resCode != 0) {
                String resMsg = root.optString("resMsg");
                error = new MosError(resCode, resMsg);
            } else {
                // getJSONObject throws when result or data is missing, which ends in the catch
                // below as code 1100 with the response length.
                JSONObject jsonResult = root.getJSONObject("result");
                String SDKVerCode =jsonResult.optString("SDKVerCode");
                Log.d("AdsLog","SDKVerCode: "+SDKVerCode);
                JSONObject jsonData = jsonResult.getJSONObject("data");//data
                MosError error_gdt = parseSdkParam(jsonData, AContanst.SDKSIGN_GDT);//parse gdt
                MosError error_tt = parseSdkParam(jsonData, AContanst.SDKSIGN_TT);//parse tt

                // A channel absent from data yields code 1100 from parseSdkParam; one code 0 is
                // enough, e.g. gdt 0 and tt 1100 gives success.
                if (error_gdt == null && error_tt == null) {
                    error = new MosError(1100, "mos本地 初始化 后台未配置 所有sdk 参数");
                } else if ((error_gdt != null && error_gdt.getErrorCode() == 0) || (error_tt != null && error_tt.getErrorCode() == 0)) {
                    Log.d("AdsLog", "mos本地 初始化  dfhr342  存在一份sdk配置参数 ");
                    error = new MosError(0, "Success");
                } else {
                    error = new MosError(1100, "mos本地 初始化 dkjk344  后台sdk 参数全部解析失败");
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            error = new MosError(1100, "mos本地 初始化 11 zz 解析网络数据json失败" + " 数据长度：" + responseStr.length());
        }
        return error;
    }

    /**
     * 解析指定Sdk渠道参数
     */
    public static MosError parseSdkParam(JSONObject jsonData, String sdk) {
        Log.d("AdsLog", "mos本地 初始化 parseSDKParam 4fkdkd start   sdkSign:" + sdk);
        SdkParam sdkParam = getSdkParam(jsonData, sdk);
        if (sdkParam == null) {
            Log.d("AdsLog", "mos本地 初始化 parseSDKParam 后台未配置sdk参数  start   sdkSign:" + sdk);
            return null;
        }
        // Reached when the channel key is missing or does not hold a JSON object.
        if (!sdkParam.valid) {
            return new MosError(1100, "mos本地 初始化 parseSDKParam 32df343 解析网络数据json失败 sdkSign:" + sdk);
        }
        JSONObject jsonParam = sdkParam.json;
        // optString gives an empty app id when app_id is absent; the config is still built and
        // registered.
        String appId = jsonParam.optString("app_id");//"app_id": "1111",
        // Scaled by 100 and truncated, e.g. 1.25 gives 125; a missing or non-numeric value makes
        // optDouble return NaN, which the int cast turns into 0.
        int priority = (int) (getOptDouble(jsonParam, "priority") * 100);//"priority": 1.11
        SdkConfig sdkConfig = new SdkConfig(appId, "", priority, sdk);//创建对应sdk 的 config
        //解析 splash
        AdPosition positionSplash = parsePosition(sdk, AContanst.POSSIGN_SPLASH, jsonParam);
        if (positionSplash != null) {
            sdkConfig.addPosition(positionSplash);
        }
        //解析 banner
        AdPosition positionBanner = parsePosition(sdk, AContanst.POSSIGN_BANNER, jsonParam);
        if (positionBanner != null) {
            sdkConfig.addPosition(positionBanner);
        }


        AdPosition positionInline = parsePosition(sdk, AContanst.POSSIGN_INLINE, jsonParam);
        if (positionInline != null) {
            sdkConfig.addPosition(positionInline);
        }


        //解析 custom
        AdPosition positionCustom = parsePosition(sdk, AContanst.POSSIGN_CUSTOM, jsonParam);
        if (positionCustom != null) {
            sdkConfig.addPosition(positionCustom);
        }
        //解析  rewardvideo
        AdPosition positionRewardvideo = parsePosition(sdk, AContanst.POSSIGN_REWARDVIDEO, jsonParam);
        if (positionRewardvideo != null) {
            sdkConfig.addPosition(positionRewardvideo);
        }

        //解析  test
        AdPosition positionTest = parsePosition(sdk, AContanst.POSSIGN_TEST, jsonParam);
        if (positionTest != null) {
            sdkConfig.addPosition(positionTest);
        }

        //注册配置
        AdConfigManager.register(sdkConfig);
        // complete runs after register and after all positions are added; reaching this point is
        // what gives this channel code 0.
        sdkConfig.complete();
        Log.d("AdsLog", "mos本地 初始化 parseSDKParam 3dfsf3 成功解析   sdkSign:" + sdk);
        return new MosError(0, "Success  成功解析 sdkSign:" + sdk);
    }

    /**
     * 解析广告位单的参数
     */
    public static AdPosition parsePosition(String sdkSign, String PosSign, JSONObject jsonParam) {
        AdPosition adPosition;
        boolean isSucc = false;
        try {
            // getJSONArray throws when the key is absent or not an array, so the position becomes
            // null; so does a non-object element, which discards items read before it.
            JSONArray posList = jsonParam.getJSONArray(PosSign);
            adPosition = new AdPosition(PosSign);

            for (int i = 0; i < posList.length(); ++i) {
                JSONObject item = posList.getJSONObject(i);
                String unitid = item.optString("unit_id");//"unit_id": "YYY",
                // "1" or 1 gives 1; a decimal is truncated and a missing priority gives 0.
                int priority = getOptInt(item, "priority");
                String type = item.optString("type");//"type": "gdt"
                // v is read only for gdt banner items and d only for tt rewardvideo items; there a
                // missing field gives 0 from getOptInt, while all other items keep 1.
                int v = 1;
                if (PosSign.equals(AContanst.POSSIGN_BANNER) && sdkSign.equals(AContanst.SDKSIGN_GDT)) {
                    v = getOptInt(item, "v");
                }
                int d = 1;
                if (PosSign.equals(AContanst.POSSIGN_REWARDVIDEO) && sdkSign.equals(AContanst.SDKSIGN_TT)) {
                    d = getOptInt(item, "d");
                }

                isSucc = true;
                adPosition.add(type, unitid, priority, v, d);
            }

            // An empty array leaves isSucc false, so a position with no units comes back null and
            // is not added.
            if (isSucc == false) {
                adPosition = null;
            }
        } catch (JSONException e) {
            Log.d("AdsLog", "mos本地 没有配置 未解析到参数  onProcessAdsPosKey PosSign:" + PosSign);
            adPosition = null;
        }
        return adPosition;
    }

    /**
     * 安全获取SdkParam
     */
    public static SdkParam getSdkParam(JSONObject jsonData, String Name) {
        // Always returns an SdkParam; valid is true only when the channel key holds a JSON object.
        SdkParam param;
        try {
            //获取  指定渠道的  渠道参数 如 tt 的json
            JSONObject sdkParam = jsonData.getJSONObject(Name);
            param = new SdkParam(sdkParam, true);
        } catch (JSONException e) {
            Log.d("AdsLog", " getJSONObject catch 未解析到 Name:" + Name);
            param = new SdkParam(null, false);
        }
        return param;
    }

    /**
     * 安全得到int
     */
    public static int getOptInt(JSONObject json, String name) {
        int val;
        try {
            val = json.optInt(name);
        } catch (Exception e) {
            Log.d("AdsLog", " getOptInt catch 未解析到 Name:" + name);
            val = 0;
        }
        return val;
    }

    /**
     * 安全得到double
     */
    public static double getOptDouble(JSONObject json, String name) {
        double val;
        try {
            // Unlike getOptInt, a missing or non-numeric field gives NaN from optDouble, not 0;
            // the catch's 0 applies only if the call throws.
            val = json.optDouble(name);
        } catch (Exception e) {
            Log.d("AdsLog", " getOptInt catch 未解析到 Name:" + name);
            val = 0;
        }
        return val;
    }

}
