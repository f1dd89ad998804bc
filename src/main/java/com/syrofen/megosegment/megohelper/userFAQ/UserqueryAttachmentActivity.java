/*
 * A screen with no layout of its own that launches the camera, the gallery picker or an any-type
 * file chooser. It then forwards the result, with the request code used to launch it, to the
 * FeedbackGetImageResult held by FeedBackgetActivityResult, and closes.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackgetActivityResult;
import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;

/**
 * Picks an attachment for a user query from the source in the "came" extra ("camera", "gellary" or
 * "File") and hands the result to the query screen.
 */
public class UserqueryAttachmentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the picker is already open, so launching again is skipped; its result
		// still arrives in onActivityResult.
		if (savedInstanceState != null)
			return;
		String came = getIntent().getStringExtra("came");
		if ("camera".equals(came)) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), UserFAQActivity.REQUEST_CAMERA);
		} else if ("gellary".equals(came)) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), UserFAQActivity.REQUEST_GALLERY);
		} else {
			// Any other "came" value, null included, opens the file chooser.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			// File picks reach the receiver with request code 2.
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FeedbackGetImageResult result = FeedBackgetActivityResult.getInstance().getFeedbackGetImageResult();
		if (result != null)
			result.getImageResult(requestCode, resultCode, data);
		// Finishes even when no receiver is registered or the user cancelled.
		finish();
	}
}
