/*
 * Shows short debug toasts through one shared Toast, created lazily from the application context
 * and reused for every message. Nothing is shown unless AdConfigManager.debug is set.
 */
package com.elvitro.adslib.tt.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elvitro.adslib.config.AdConfigManager;

public final class ToastUtil {

  private static Toast toast;

  public static void show(Context context, String msg) {
    showWithDuration(context,msg,Toast.LENGTH_SHORT);
  }

  public static void showWithDuration(Context context, String msg,int duration) {
    if (AdConfigManager.debug) {
      Toast toast = getToast(context);
      if (toast != null) {
        toast.setDuration(duration);
        // String.valueOf turns a null message into the text "null" instead of failing.
        toast.setText(String.valueOf(msg));
        toast.show();
      } else {
        // Reached only when no Toast exists yet and the context is null, so the message goes to
        // the log instead.
        Log.i("TToast", "toast msg: " + msg);
      }
    }
  }

  @SuppressLint("ShowToast")
  private static Toast getToast(Context context) {
    // A null context cannot create a Toast, so this returns the existing one, which may still be
    // null.
    if (context == null) {
      return toast;
    }
    if (toast == null) {
      synchronized (ToastUtil.class) {
        if (toast == null) {
          // Uses the application context so the static field does not keep the caller's Activity
          // alive.
          toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
      }
    }
    return toast;
  }
}
