/*
 * Builds and posts the reminder notification from a ReminderBean, using the title as content title
 * and ticker and the description as expanded big text. The constructor fetches the
 * NotificationManager once. displayNotification makes sure the "reminder" channel exists on
 * Android 8 and later, and both posting and cancelling use the single static id.
 */
package com.talriza;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class ReminderNotification {

    private static int notificationID = 9716;
    private Context context;
    private NotificationManager manager;

    public ReminderNotification(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void displayNotification(ReminderBean reminderBean, String modeofnot) {

        Log.i("Start", "notification");
        NotificationCompat.Builder builder;
        // From Android 8 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("reminder", "Workout reminder", NotificationManager.IMPORTANCE_HIGH));
        // On versions before Android 8, the builder ignores the channel id passed here.
        builder = new NotificationCompat.Builder(context, "reminder");
        builder.setContentTitle(reminderBean.remindertitle);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(reminderBean.reminderdescription));
        // From Android 8 the channel's sound setting applies instead of this one.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setTicker(reminderBean.remindertitle);
        builder.setSmallIcon(R.drawable.app_icon_new);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_new));

        }
        // PRIORITY_MAX changes how the notification is presented only before Android 8; from then
        // on the channel's IMPORTANCE_HIGH decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            builder.setPriority(NotificationCompat.PRIORITY_MAX);


        Notification notification = builder.build();
        // The id is notificationID, so each new reminder replaces the one already shown and
        // cancelNotification removes it.
        manager.notify(notificationID, notification);
    }

    /**
     * Removes the notification posted under notificationID, if it is still shown.
     */
    public void cancelNotification() {
        Log.i("Cancel", "notification");
        manager.cancel(notificationID);
    }

}
