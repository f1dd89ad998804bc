/*
 * Builds a scrolling column from the tutorial JSON stored under Tutorial: for each page, an image
 * loaded by Utility.makeImageRequest above its text, and then an OK button that closes the screen.
 * The seen flag is written as soon as the screen is built, not when OK is tapped.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megosegment.util.Utility;

/**
 * The tutorial, from the stored tutorial: its pages one below the other. Closing it marks it seen, so
 * that the help desk shows it once.
 */
public class TutorialActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final MeHelpSharedPref share = MeHelpSharedPref.getInstance(this);
		Tuotorial tutorial = new Gson().fromJson(share.getUserObject("Tutorial"), Tuotorial.class);
		LinearLayout pages = new LinearLayout(this);
		pages.setOrientation(LinearLayout.VERTICAL);
		// With no stored tutorial, or no page list, the screen shows only the OK button.
		if (tutorial != null && tutorial.tutorial_obj_data != null) {
			for (Tuotorial.TutorialPage page : tutorial.tutorial_obj_data) {
				ImageView image = new ImageView(this);
				pages.addView(image);
				Utility.makeImageRequest(page.image, this, image);
				TextView text = new TextView(this);
				text.setText(page.text);
				text.setPadding(24, 12, 24, 24);
				pages.addView(text);
			}
		}
		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pages.addView(done);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(pages);
		setContentView(scroll);
		// Marks the tutorial seen even when no pages were found.
		share.set_Tutorial_chech("seen");
	}
}
