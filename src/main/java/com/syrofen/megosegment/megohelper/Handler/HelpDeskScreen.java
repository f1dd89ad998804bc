package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syrofen.megosegment.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;

/**
 * Shows a help desk screen that is built as a view (help, feedback, rating prompt, user query, survey);
 * the extras of its intent go to that screen.
 */
public class HelpDeskScreen extends FragmentActivity {

	private static final String SCREEN = "helpdesk_screen";

	public static Intent intent(Context context, Class<?> screen) {
		return new Intent(context, HelpDeskScreen.class).putExtra(SCREEN, screen.getName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String screen = getIntent().getStringExtra(SCREEN);
		View view;
		if (HelpActivity.class.getName().equals(screen))
			view = new HelpActivity().onCreateView(this);
		else if (FeedbackActivity.class.getName().equals(screen))
			view = new FeedbackActivity().onCreateView(this, 0);
		else if (UserFAQActivity.class.getName().equals(screen))
			view = new UserFAQActivity().onCreateView(this);
		else if (UserSurveyActivity.class.getName().equals(screen))
			view = new UserSurveyActivity().onCreateView(this);
		else
			view = new RatingReviewPropmt().onCreateView(this);
		setContentView(view);
	}
}
