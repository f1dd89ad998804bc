/*
 * Builds the feedback form view and, as the Response for its own request, handles the server's
 * answer. onCreateView fills the question from the header or the stored FeedBack settings, presets
 * the stars, and on Send posts the rating, text and developer e-mail through RestApiController
 * with request type 13. A reply shows its message and closes the hosting activity; an error shows
 * a toast and leaves the form open.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

/**
 * The feedback form: the question asked (the given header, else the stored feedback prompt), the stars
 * and the user's words, sent to the app's developer address.
 */
public class FeedbackHouzzTheme implements Response {

	private final Context context;
	private final String header;
	private final int ratingCount;
	private final String colour;
	private final String email;

	public FeedbackHouzzTheme(Context context, String header, int snapshot, int ratingCount, String colour, String email) {
		this.context = context;
		this.header = header;
		this.ratingCount = ratingCount;
		this.colour = colour;
		this.email = email;
	}

	public View onCreateView() {
		View view = LayoutInflater.from(context).inflate(R.layout.segment_feedback_form, null);
		TextView question = view.findViewById(R.id.feedback_question);
		final RatingBar stars = view.findViewById(R.id.feedback_rating);
		final EditText text = view.findViewById(R.id.feedback_text);
		Button send = view.findViewById(R.id.feedback_send);
		String prompt = header;
		// A null header falls back to the stored prompt; if nothing is stored, the question is set
		// to null and shows empty.
		if (prompt == null) {
			FeedBack_Config config = new Gson().fromJson(MeHelpSharedPref.getInstance(context).getUserObject("FeedBack"), FeedBack_Config.class);
			prompt = config == null ? null : config.Prompt;
		}
		question.setText(prompt);
		// ratingCount is only the starting star value; the user can change it before sending.
		stars.setRating(ratingCount);
		send.setBackgroundColor(Color.parseColor(colour));
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only text counts as empty, so nothing is sent and the field shows an
				// error.
				if (text.getText().toString().trim().length() == 0) {
					text.setError(context.getString(R.string.enter_Please_fill_this_field));
					return;
				}
				ReviewSubmitFeedback feedback = new ReviewSubmitFeedback(context);
				feedback.devemail = email;
				// The rating is sent as a float string, so 4 stars become 4.0.
				feedback.rating_star = String.valueOf(stars.getRating());
				feedback.feedback = text.getText().toString();
				new RestApiController(context, FeedbackHouzzTheme.this, 13).makeReviewSubmitResponce(feedback);
			}
		});
		return view;
	}

	@Override
	public void onResponseObtained(Object response, int type, boolean cached) {
		// The reply is parsed from the response's toString form, and context must be an Activity
		// for the closing cast below.
		FeedSubmitValue reply = new Gson().fromJson(response.toString(), FeedSubmitValue.class);
		Toast.makeText(context, reply.Massage, Toast.LENGTH_LONG).show();
		((Activity) context).finish();
	}

	@Override
	public void onErrorObtained(String error, int type) {
		Toast.makeText(context, R.string.segment_feedback_not_sent, Toast.LENGTH_LONG).show();
	}
}
