package com.syrofen.megoevent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The earned-reward prompt that DialogCreator opens: header, credits and message, closed by its done
 * button, after which DialogCreator goes on with the next message.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean isMevolife = getIntent().getBooleanExtra("ismevolife", false);
		setContentView(isMevolife ? R.layout.creditsprompt_new : R.layout.creditsprompt);
		TextView heading = (TextView) findViewById(isMevolife ? R.id.meward_heading_new : R.id.meward_heading);
		TextView points = (TextView) findViewById(isMevolife ? R.id.meward_rewardPoints_new : R.id.meward_rewardPoints);
		TextView text = (TextView) findViewById(isMevolife ? R.id.meward_rewardText_new : R.id.meward_rewardText);
		String header = getIntent().getStringExtra("header");
		if (header != null && header.length() > 0) {
			heading.setText(header);
		}
		points.setText(getIntent().getStringExtra("credit"));
		text.setText(getIntent().getStringExtra("message"));
		findViewById(isMevolife ? R.id.meward_done_new : R.id.meward_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// lets DialogCreator show the messages queued behind this prompt
		DialogCreator.isCancel = true;
		super.onDestroy();
	}
}
