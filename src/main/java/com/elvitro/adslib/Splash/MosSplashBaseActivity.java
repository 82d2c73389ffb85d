/*
 * Base splash activity. onCreate runs ElviTroTool.init. On success, API 23 and later check three
 * runtime permissions and request any missing ones with code 1024, then call fetchSplashAD, which
 * is empty here and meant for subclasses. Init failure leaves for the target activity with
 * isSDKInitSuccess false, while a denied permission opens the app's settings page instead.
 * goTargetActivity starts the activity in this package that handles the action
 * MosSplashActivityToTarget, then finishes this one. Back and Home key presses are consumed.
 */
package com.elvitro.adslib.Splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elvitro.adslib.ElviTroListener;
import com.elvitro.adslib.ElviTroTool;
import com.elvitro.adslib.MosError;

import java.util.ArrayList;
import java.util.List;

public class MosSplashBaseActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
    }

    /**
     * SDK 初始化
     */
    private void initSDK() {
        Log.d("AdsLog", "MosSplashActivity onCreate ElviTroTool init call");
        ElviTroTool.init(this, new ElviTroListener() {
            @Override
            public void onFail(MosError error) {
                Log.d("AdsLog", "ElviTroTool init onFail code:" + error.getErrorCode() + ", errmsg:" + error.getErrorMsg());
                initSDKFail(error);
            }

            @Override
            public void onSuccess() {
                Log.d("AdsLog", "ElviTroTool onSuccess:");
                initSDKSuccess();
            }
        });
    }


    /**
     * 初始化广告SDK成功 -继承
     */
    protected void initSDKSuccess() {
        // 6.0 以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            //直接拉开屏
            fetchSplashAD();
        }
    }


    /**
     * 初始化广告SDK失败 ,继承
     */
    protected void initSDKFail(MosError error) {
        //例如 直接跳转至下一个页面
        goTargetActivity(false, false, error.getErrorCode(), "ElviTroTool init onFail code:" + error.getErrorMsg(), false, false);
    }


    /**
     * 跳转至目标界面.
     */
    protected void goTargetActivity(boolean isSDKInitSuccess, boolean isSplashSuccess, int errCode, String errMsg, boolean isADClick, boolean isExposure) {
        Log.d("AdsLog", "MosSplashActivity goTargetActivity ");
        Intent intent = new Intent();
        intent.setAction("MosSplashActivityToTarget");
        intent.putExtra("isSDKInitSuccess", isSDKInitSuccess);
        intent.putExtra("isSplashSuccess", isSplashSuccess);
        intent.putExtra("errCode", "" + errCode);
        intent.putExtra("errMsg", "" + errMsg);
        intent.putExtra("isADClick", "" + isADClick);
        intent.putExtra("isExposure", "" + isExposure);
        intent.setPackage(getPackageName());
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back on the target activity does
        // not return here.
        finish();
    }


    /**
     * 拉开屏广告
     */
    protected void fetchSplashAD() {
    }

    private void permissionSuccess() {
        fetchSplashAD();
    }

    /**
     * Shows a toast, opens this app's settings page so the user can grant the permissions, and
     * closes the splash without fetching an ad.
     */
    private void permissionFail() {
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivity(i);
        finish();
    }

    // ---------------动态权限系统预留接口 适用于6.0以上，以下版本默认有动态权限----------------------------
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Each of the three permissions is added only when not yet granted; an empty list skips
        // the request entirely.
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (lackedPermission.size() == 0) {
            permissionSuccess();
        } else {
            // Request for lacked permission;
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the one checked in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Any single denial fails, so a result of granted then denied returns false. An empty result
     * array has nothing to deny and returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, or any denied permission, goes to permissionFail.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            permissionSuccess();
        } else {
            permissionFail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back cannot leave the splash before navigation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
