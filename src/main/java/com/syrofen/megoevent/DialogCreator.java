/*
 * Shows queued success messages one at a time, each as a launched MainActivity ("prompt"), a short
 * toast, or nothing. A one-second Timer runs myTimerTask, which counts ticks while the static
 * isCancel is true and then posts to handler; handler cancels the timer and calls showDialogs.
 * showDialogs removes the head message and each of its branches schedules a fresh timer, so the
 * queue keeps draining until it is empty.
 */
package com.syrofen.megoevent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrofen.megoeventbuilder.bean.SuccessMsg;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DialogCreator {

	private ArrayList<SuccessMsg> msges;
	private Context context;
	public Timer timer;
	/**
	 * Static, so it is shared by every instance; showDialog sets it false, which freezes the tick
	 * count of every pending task until it is set true again.
	 */
	public static boolean isCancel = true;
	/**
	 * The no-argument Handler uses the looper of the thread that constructs this object, so
	 * showDialogs runs there rather than on the Timer thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (timer != null) {
				timer.purge();
				timer.cancel();
			}

			showDialogs();

		}

	};
	private boolean isMevolife;

	public DialogCreator(Context context, ArrayList<SuccessMsg> msges, boolean isMevolife) {

		this.context = context;
		// Copies into a new list, so removing shown messages never changes the caller's list.
		this.msges = new ArrayList<SuccessMsg>();
		this.msges.addAll(msges);

		myTimerTask myTimerTask = new myTimerTask();
		timer = new Timer();
		timer.schedule(myTimerTask, 1000, 1000);

		this.isMevolife = isMevolife;

	}

	public void showDialogs() {

		if (msges != null && msges.size() > 0) {
			
			String msg = msges.get(0).msg ;
			String credits = msges.get(0).creadits;
			String type = msges.get(0).displayType;
			String header = msges.get(0).displayHeader;
			msges.remove(0);
			
			// Every type starts a new timer, so the rest of the queue keeps being shown.
			if (timer != null) {
        		timer.cancel();
        	}
			if (type.equalsIgnoreCase("prompt")) {

				showDialog(credits, msg,header);

			} else if (type.equalsIgnoreCase("toast")) {

				showToast(credits, msg);

			} else {

				if (type.equalsIgnoreCase("none")) {
					System.out.println("None");
				}
				myTimerTask myTimerTask = new myTimerTask();
				timer = new Timer();
				timer.schedule(myTimerTask, 1000, 1000);

			}
		} else {
			if (timer != null) {
        		timer.cancel();
        	}
		}
	}

	public void showDialog(String credit, String message, String header) {

		isCancel = false;
		Intent intent = new Intent(this.context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("credit", credit);
		intent.putExtra("message", message);
		intent.putExtra("header",header);
		intent.putExtra("ismevolife", isMevolife);
		this.context.startActivity(intent);

		myTimerTask myTimerTask = new myTimerTask();
		timer = new Timer();
		timer.schedule(myTimerTask, 1000, 1000);
	}

	public void showToast(String credit, String message) {
		Toast.makeText(context, message + " ", Toast.LENGTH_SHORT).show();
		myTimerTask myTimerTask = new myTimerTask();
		timer = new Timer();
		timer.schedule(myTimerTask, 1000, 1000);
	}

	// Counts ticks only while no prompt is open; on the second counted tick the next message is shown.
	class myTimerTask extends TimerTask {
		int counter = 1;

		@Override
		public void run() {
			if (isCancel) {
				counter++;
			}
			// counter starts at 1, so with isCancel true the ticks at 1 s and 2 s bring it to 3
			// and post once; later ticks push it past 3, so one task never posts twice.
			if (counter == 3) {
				handler.sendEmptyMessage(0);
			}
		}
	}
}
