package com.syrofen.megosegment.megohelper.userFetchComment;

import android.content.Context;

import com.syrofen.megosegment.megohelper.Handler.HelpConstant;

import java.util.ArrayList;

/**
 * The recent comments under a query: the comment list of the help desk's theme.
 */
public class FetchUserFaqAdapter extends FatchCommentAdapter {

	public FetchUserFaqAdapter(Context context, ArrayList<FetchCommentDetail> comments) {
		super(context, comments, String.valueOf(HelpConstant.theme_type));
	}
}
