/*
 * Starts AppDownloadService once for each action code 0 to 4 and checks what each one does to
 * notification 7 and to task 7 in the SDK's download controller. Each round posts the notification
 * again and resets the task to status 1, so the rounds do not affect each other.
 */
package com.elvitro.adslib.tt.utils.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;
import com.elvitro.adslib.TestSupport;
import com.elvitro.adslib.tt.utils.sdk.TTSdkInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadServiceTest {

    @Test
    public void eachActionCancelsTheNotificationOrChangesTheTaskAsItsCodeSays() {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.register("{'result':{'data':{'tt':{'app_id':'t1'}}}}");
        TTSdkInitializer.init(context);
        TTGlobalAppDownloadController controller =
                TTSdkInitializer.getAdManager().getGlobalAppDownloadController(context);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // action -> notification still shown, task status afterwards (null: removed)
        String[] expected = {"true 1", "false 9", "false 9", "true 9", "true null"};
        for (int action = 0; action < expected.length; action++) {
            notifications.notify(7, new Notification());
            // The key has to be the Long 7L, matching the long "id" extra.
            controller.tasks.put(7L, 1);
            Intent intent = new Intent(context, AppDownloadService.class)
                    .putExtra("action", action).putExtra("id", 7L).putExtra("internalStatusKey", 9);
            // Builds the service and calls create, then startCommand, so the intent reaches
            // onStartCommand with flags 0 and startId 1.
            Robolectric.buildService(AppDownloadService.class, intent).create().startCommand(0, 1);
            boolean cancelled = shadowOf(notifications).getNotification(7) == null;
            // The message names the action, so a failure shows which round broke.
            assertEquals("action " + action, expected[action], cancelled + " " + controller.tasks.get(7L));
        }
    }
}
