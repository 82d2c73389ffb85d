/*
 * Handles start intents that carry an int action, a long id and an internal status. It applies
 * them to the TT SDK's global download controller and to the notification with the same id. The
 * service cannot be bound. It depends on TTSdkInitializer having been initialized, since
 * getAdManager throws otherwise.
 */
package com.elvitro.adslib.tt.utils.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;

public class AppDownloadService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    handleIntent(intent);
    return super.onStartCommand(intent, flags, startId);
  }

  private void handleIntent(Intent intent) {
    if (intent != null) {
      // Missing extras default to action 0, id -1 and status -1, so an intent with no extras only
      // cancels notification -1.
      int action = intent.getIntExtra("action", 0);
      long id = intent.getLongExtra("id", -1);
      int internalStatus = intent.getIntExtra("internalStatusKey", -1);
      TTGlobalAppDownloadController downloadController = TTSdkInitializer
          .getAdManager()
          .getGlobalAppDownloadController(getApplicationContext());
      if (downloadController != null) {
        // Actions 1 and 2 only pass the status to the controller. Action 3 cancels the
        // notification, then changes the status. Action 4 removes the task, then cancels. Unknown
        // values do nothing.
        switch (action) {
          case 0:
            cancelNotification(id);
            break;
          case 1:
          case 2:
            downloadController.changeDownloadStatus(internalStatus, id);
            break;
          case 3:
            cancelNotification(id);
            downloadController.changeDownloadStatus(internalStatus, id);
            break;
          case 4:
            downloadController.removeDownloadTask(id);
            cancelNotification(id);
            break;
          default:
            break;
        }
      }
    }
  }

  private void cancelNotification(long id) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // The long id is cast to int, so only its low 32 bits pick the notification; for example,
      // 4294967297 becomes 1.
      notificationManager.cancel((int) id);
    }
  }
}
