/*
 * Shows a dialog without a title, holding a text field and a submit button that posts a reply
 * through SocialDataFetcher.addReply, using the blog, post and comment ids given to the
 * constructor. When the request finishes, the optional onReplyDialogFinish listener receives the
 * outcome and the response, and the dialog then dismisses itself.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.rest.incoming.CommentReplyResponse;
import com.fenririx.app.megoblogs.R;
import com.fenririx.app.megoblogs.social.SocialDataFetcher;

public class ReplyDialog extends Dialog 
{
	private Context context;
	private String cubeId, postId, commentId;
	private EditText replyEditText;
	private Button submitReply;
	private SocialDataFetcher socialDataFetcher;
	private MegoEngageController engageController;
	/**
	 * Tells the caller whether the reply went through; commentReplyResponse is the callback data
	 * cast to CommentReplyResponse.
	 */
	public interface onReplyDialogFinish
	{
		public void onDialogFinish(boolean isFetched , CommentReplyResponse commentReplyResponse);
	}
	private onReplyDialogFinish onReplyDialogFinish;
	
	public ReplyDialog(Context context, String blogEID, String postId, 
			String commentEID, onReplyDialogFinish fragment) {
		super(context); 
		this.context = context;
		this.engageController = MegoEngageController.getInstance(context);
		this.onReplyDialogFinish = fragment;
		
		socialDataFetcher = new SocialDataFetcher(context);
		this.cubeId = blogEID;
		this.postId = postId;
		this.commentId = commentEID;
	}
	
	
	/**
	 * Leaves onReplyDialogFinish null, so a finished submit only dismisses the dialog.
	 */
	public ReplyDialog(Context context, String blogEID, String postId, 
			String commentEID) {
		super(context); 
		this.context = context;
		this.engageController = MegoEngageController.getInstance(context);
		 
		socialDataFetcher = new SocialDataFetcher(context);
		this.cubeId = blogEID;
		this.postId = postId;
		this.commentId = commentEID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		setContentView(R.layout.reply_dialog);
		replyEditText = (EditText) findViewById(R.id.replyEditText);
		
		submitReply= (Button) findViewById(R.id.submitReply);
		submitReply.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// The reply text is read when the button is tapped and is sent as it stands, even
				// if empty.
				socialDataFetcher.addReply(new SocialDataFetcher.SocialDataFetcherCallback() {
					@Override
					public void onDone(boolean isDone, Object data) {
						if (onReplyDialogFinish != null)
							onReplyDialogFinish.onDialogFinish(isDone, (CommentReplyResponse) data);
						// Dismisses on success and on failure, after the listener has run.
						dismiss();
					}
				}, replyEditText.getText().toString(), cubeId, postId, commentId);
			}
		});
	}
	

}
