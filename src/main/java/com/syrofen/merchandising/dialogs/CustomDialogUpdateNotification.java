/*
 * Shows a list of update items in a ListView through UpdateNotificationAdapter, with a single
 * control labelled OK. Tapping it reports "unlock" to an onDialogFinish listener, dismisses the
 * dialog and resets MePreference's finishWith to 0. Pressing back also resets finishWith and,
 * after doFinishActivity(true), finishes the hosting Activity.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.handler.UpdateNotificationAdapter;
import com.syrofen.merchandising.utility.MePreference;

import java.util.List;

public class CustomDialogUpdateNotification extends Dialog implements
		OnClickListener {
	private TextView done;
	private Context context;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	List<UpdateItem> updateItemList;
	private ListView updateNotificationListView;
	private UpdateNotificationAdapter notificationAdapter;

	/**
	 * The list is handed to the adapter only in onCreate, so the items must be ready before the
	 * dialog is shown.
	 */
	public CustomDialogUpdateNotification(Context context, int theme,
			List<UpdateItem> updateItems) {
		super(context, theme);
		this.updateItemList = updateItems;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_update_notification);
		System.out.println("check<<<<<CustomDialogUpdateNotification.onCreate<<<<<<<<<<<");
		done = (TextView) findViewById(R.id.done);
		updateNotificationListView = (ListView) findViewById(R.id.update_listview);
		// A new adapter is built on each onCreate from the context and list passed to the
		// constructor.
		notificationAdapter = new UpdateNotificationAdapter(context,updateItemList);
		updateNotificationListView.setAdapter(notificationAdapter);
		// The label is fixed to OK here, replacing whatever text the layout gives it.
		done.setText("OK");
		done.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.skip) {
			if (dialogResult != null
					&& dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("skip");
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
			
		}else if (view.getId() == R.id.done) {
			// The listener runs before dismiss and before finishWith is reset to 0.
			if (dialogResult != null
					&& dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("unlock");
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}

	public interface OnDialogResult {
	}

	public interface onDialogFinish extends OnDialogResult {
		void finish(String type);
	}

	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}
	
	@Override
	public void onBackPressed() {
		if(isFinishActivity()){
			super.onBackPressed();
			((Activity)context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		} else{
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}
	
	/**
	 * Affects only back presses made after this call; dofinish is also public and can be set
	 * directly.
	 */
	public void doFinishActivity(boolean dofinish) {
		this.dofinish = dofinish;
	}

	public boolean isFinishActivity() {
		return dofinish;
	}
}
