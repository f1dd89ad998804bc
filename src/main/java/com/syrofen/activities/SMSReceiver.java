package com.syrofen.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Passes the text of an incoming SMS to the verification screens as broadcast "myUpdate"
 * (extra "token"), where its last word fills the code.
 */
public class SMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent))
			body.append(message.getMessageBody());
		Intent update = new Intent("myUpdate");
		update.setPackage(context.getPackageName());
		update.putExtra("token", body.toString().trim());
		context.sendBroadcast(update);
	}
}
