package com.syrofen.megosegment.megohelper.Handler;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQGoogleMTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQHouzzTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQIluinaTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQLeo3Theme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQMaximTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQNewTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQPniterestTheme;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FAQThemeFive;

/**
 * The FAQ screen: the FAQ page of the help desk's theme, from the stored FAQ.
 */
public class FAQActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setId(R.id.segment_faq_container);
		setContentView(frame);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(frame.getId(), page(HelpConstant.theme_type, HelpConstant.theme_color)).commit();
	}

	private static Fragment page(int theme, String colour) {
		switch (theme) {
			case 2:
				return FAQIluinaTheme.getInstance(colour);
			case 3:
				return FAQLeo3Theme.getInstance(colour);
			case 4:
				return FAQMaximTheme.getInstance(colour);
			case 5:
				return FAQNewTheme.getInstance(colour);
			case 6:
				return FAQPniterestTheme.getInstance(colour);
			case 8:
				return FAQGoogleMTheme.getInstance(colour);
			case 9:
				return FAQThemeFive.getInstance(colour);
			case 10:
				return FAQSkyBlueTheme.getInstance(colour);
			default:
				return FAQHouzzTheme.getInstance(colour);
		}
	}
}
