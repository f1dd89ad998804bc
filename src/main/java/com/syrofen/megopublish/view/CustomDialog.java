/*
 * Shows an item's image full-size in a dialog, with a button that closes it. The three-argument
 * constructor selects image mode and stores the context. The caller then passes the image path or
 * URL to setItemUrl before the dialog is shown. onCreate swaps in an empty ViewStub, and
 * setCustomView inflates the image layout into it and loads the image. With the two-argument
 * constructor viewId stays 0, so nothing is inflated.
 */
package com.syrofen.megopublish.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.syrofen.LruCache.ImageLoader;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

import java.io.File;

public class CustomDialog extends Dialog {


	private Context mContext;
	private int viewId;
	private ViewStub viewStub;

	private String item_url;

	private static final int VIEW_CONTENT 	= 1;
	private static final int SHARE_CONTENT 	= 2;
	private static final int RATE_IT 		= 3;
	public RatingBar content_ratingbar;

	private OnDialogResult onDialogResult;


	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context, int theme,OnDialogResult onDialogResult) {
		super(context, theme);
		viewId	=	VIEW_CONTENT;
		this.mContext =	 context;
		this.onDialogResult	=	onDialogResult;


	}

	/**
	 * Must be called before the dialog is first shown, because onCreate reads item_url. The
	 * product_id argument is not stored.
	 */
	public void setItemUrl(String item_url,int product_id){
		this.item_url	=	item_url;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bare ViewStub is set as the content so that setCustomView can choose which layout to
		// inflate into that spot.
		viewStub	=	new ViewStub(getContext());
		setContentView(viewStub);
		setCustomView();

	}

	private void setCustomView() {

		if(viewId==VIEW_CONTENT){
			viewStub.setLayoutResource(R.layout.app_dialog_view_image);
			viewStub.inflate();

			ImageView content_image =	(ImageView) findViewById(R.id.content_image);
			final ImageButton btn_dismiss	=	(ImageButton)findViewById(R.id.btn_dismiss);

			// A local file is scaled to the screen width and the configured item image height.
			int height = Utility.getDimen(mContext, R.dimen.megopublish_itemimage_height, false);
			int width = MainApplication.width;

			// local files are loaded scaled, remote urls as they are
			if(!(item_url.startsWith("http://") || item_url.startsWith("https://"))) {
				// Only a url starting with http:// or https:// counts as remote.
				ImageLoader.loadImage(Uri.fromFile(new File(item_url)), content_image, width, height);
			}else{
				ImageLoader.loadImage(item_url,content_image);
			}

			// Dismissing only closes the dialog, and onDialogResult is not called here.
			btn_dismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.this.dismiss();
				}
			});
		}

	}


	public interface OnDialogResult{
		void finish();
	}
}
