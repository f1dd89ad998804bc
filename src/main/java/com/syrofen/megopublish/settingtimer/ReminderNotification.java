package com.syrofen.megopublish.settingtimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syrofen.megopublish.R;

public class ReminderNotification {

	private static int notificationID = 9716;
	private NotificationManager manager;
	private Context context;
	public ReminderNotification(Context contcxt)
	{
		this.context = contcxt;
		manager = (NotificationManager) contcxt .getSystemService(Context.NOTIFICATION_SERVICE);
	
		
	}
	
	/**
	 * Posts a notification that closes when tapped, with the default sound, a ticker and the
	 * bean's title and description.
	 */
	public void displayNotification(ReminderBean reminderBean,String header)
	{
		   Log.i("Start", "notification");
		
		   // Use NotificationCompat.Builder to set up our notification.
		   NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		   
		   builder.setContentTitle(reminderBean.remindertitle);
		   
		   //dismiss the notification when it is tapped
		   builder.setAutoCancel(true);
		   builder.setWhen(System.currentTimeMillis());
		   

		   // Specify the 'big view' content to display the long
		   // event description that may not fit the normal content text.
			   builder.setStyle(new NotificationCompat.BigTextStyle().bigText(reminderBean.reminderdescription));
		   
		  
		   //default notification sound
		   builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		   
		   
		   
		   //ticker text shown briefly in the status bar when the notification arrives
		   builder.setTicker(reminderBean.remindertitle);
		   builder.setSmallIcon(R.drawable.app_icon_new);
		   

		   //setLargeIcon is used to display icon in the body 
		   //of notification.
		   if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		   {
			   builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon_new));
		   }
		   

		   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
		       // The priority call is made only from API 16 on, as the check requires.
		       builder.setPriority(Notification.PRIORITY_MAX);
		   }
		   
		   // This intent is fired when notification is clicked
		   Intent intentaddinc = new Intent();
	        // The activity is named by a class-name string, so the compiler does not catch it if
	        // that class is renamed.
	        intentaddinc.setClassName(context, "com.talriza.SplashActivity");
	        intentaddinc.addCategory(Intent.CATEGORY_DEFAULT);
	        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes it on
	        // each post.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentaddinc, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        builder.setContentIntent(pendingIntent);
		   
		   
		   //Builds the notification and issues it.
		   Notification notification = builder.build();
		   // The id is notificationID, so a later post replaces the notification on screen
		   // and cancelNotification removes it.
		   manager.notify(notificationID, notification);
	}
	
	/**
	 * call to cancel the notification
	 */
	public void cancelNotification()
	{
		Log.i("Cancel", "notification");
		// This removes only a notification posted under notificationID.
		manager.cancel(notificationID);
	}
}
