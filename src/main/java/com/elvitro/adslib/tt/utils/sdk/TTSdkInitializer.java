/*
 * Runs one-time initialization of the TT SDK and hands out its ad manager. init builds the SDK
 * configuration from the TT entry in AdConfigManager and the host app's app_name string, then
 * calls TTAdSdk.init once. getAdManager refuses to run until that has happened.
 */
package com.elvitro.adslib.tt.utils.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvitro.adslib.AContanst;
import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.ResourceUtil;
import com.elvitro.adslib.config.SdkConfig;

public class TTSdkInitializer {

  /**
   * Set only after TTAdSdk.init returns, so an init that throws leaves it false and a later call
   * tries again.
   */
  private static boolean initialized = false;

  public static TTAdManager getAdManager() {
    if (!initialized) {
      // Fails fast for callers such as TTRewardVideoAdapter and AppDownloadService that run before
      // init.
      throw new RuntimeException("TTAdSdk is not init, please check.");
    }
    return TTAdSdk.getAdManager();
  }

  public static void init(Context context) {
    initSdk(context);
  }

  private static void initSdk(Context context) {
    if (!initialized) {
      TTAdSdk.init(context, createConfig(context));
      initialized = true;
    }
  }

  private static TTAdConfig createConfig(Context context) {
    SdkConfig sdkConfig = AdConfigManager.getSdkConfig(AContanst.SDKSIGN_TT);
    // Resolves the host app's app_name string by name, so the app name given to the SDK comes from
    // the host's resources.
    int appNameRes = ResourceUtil.getStringId(context,"app_name");
    return new TTAdConfig.Builder()
            .appId(sdkConfig.appId)
            .useTextureView(true)
            .appName(context.getResources().getString(appNameRes))
            .titleBarTheme(1)
            .allowShowNotify(true)
            .allowShowPageWhenScreenLock(true)
            .debug(AdConfigManager.debug)
            .directDownloadNetworkType(4, 3)
            .supportMultiProcess(false)
            .build();
  }
}
