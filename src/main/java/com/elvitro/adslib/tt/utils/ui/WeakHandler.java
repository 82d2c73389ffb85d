/*
 * Passes each message to a callback held only through a weak reference, so the handler does not
 * keep the callback alive. Once the callback has been collected, or when a message is null,
 * messages are dropped without notice.
 */
package com.elvitro.adslib.tt.utils.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

  private final WeakReference<MessageCallback> callbackRef;

  public WeakHandler(MessageCallback callback) {
    callbackRef = new WeakReference<MessageCallback>(callback);
  }

  @Override
  public void handleMessage(Message msg) {
    MessageCallback callback = callbackRef.get();
    if (callback == null || msg == null) {
      return;
    }
    callback.onMessage(msg);
  }

  public static interface MessageCallback {
    void onMessage(Message msg);
  }
}
