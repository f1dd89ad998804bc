/*
 * Shows the given comments in a ListView inside a dialog of the given style, using
 * FatchCommentAdapter with the current HelpConstant.theme_type as a string. With a null list, no
 * adapter is set and the list stays empty.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.syrofen.megosegment.megohelper.Handler.HelpConstant;

import java.util.ArrayList;

/**
 * All comments on a query, in a dialog.
 */
public class FetchAllCommentsMaxim extends Dialog {

	public FetchAllCommentsMaxim(Context context, int style, ArrayList<FetchCommentDetail> comments) {
		super(context, style);
		ListView list = new ListView(context);
		if (comments != null)
			list.setAdapter(new FatchCommentAdapter(context, comments, String.valueOf(HelpConstant.theme_type)));
		setContentView(list);
	}
}
