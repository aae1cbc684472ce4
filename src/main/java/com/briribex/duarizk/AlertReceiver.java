/*
 * Posts a notification with id 1 when the broadcast arrives; tapping it opens GlobalList and
 * dismisses it.
 */
package com.briribex.duarizk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, GlobalList.class), 0);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.notif)
                .setContentTitle("وقت الدعاء!")
                .setDefaults(R.mipmap.notif)
                .setContentText("حان وقت الدعاء حسب الوقت الذي حددته سابقا");
        b.setContentIntent(contentIntent);
        // Replaces the defaults set in the builder chain, so sound is the only default applied.
        b.setDefaults(Notification.DEFAULT_SOUND);
        b.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 1 first and then notifying under the same id keeps at most one such alert
        // showing.
        notificationManager.cancel(1);
        notificationManager.notify(1, b.build());
    }
}
