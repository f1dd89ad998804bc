package com.syrofen.megosegment.megohelper.helperinterface;

import android.content.Intent;

/**
 * Receives the result of an attachment picked for the help desk.
 */
public interface FeedbackGetImageResult {
	void getImageResult(int requestCode, int resultCode, Intent data);
}
