package com.syrofen.theme.bean;

/**
 * The catalogue's look as configured (MegoPublishConfig): theme number, colour, the screen-change
 * animation and which extras show. Animation "1" slides, "2" fades, anything else changes at once.
 */
public class AppStyle {

	public int themeNumber;
	public String colorType;
	public String animation;
	public boolean isRating;
	public boolean isView;
	public boolean isUpload;
	public String themeType;
	/** Opening a screen: enter and exit animations. */
	public int anim_in, anim_out1;
	/** Going back: enter and exit animations. */
	public int anim_in1, anim_out;

	public AppStyle(String theme, String color, String animation, String israting, String isview, String isupload, String themeType) {
		try {
			this.themeNumber = Integer.parseInt(theme);
		} catch (NumberFormatException e) {
			this.themeNumber = 15;
		}
		this.colorType = color;
		this.animation = animation;
		this.isRating = Boolean.parseBoolean(israting);
		this.isView = Boolean.parseBoolean(isview);
		this.isUpload = Boolean.parseBoolean(isupload);
		this.themeType = themeType;
		if ("1".equals(animation)) {
			anim_in = android.R.anim.slide_in_left;
			anim_out1 = android.R.anim.slide_out_right;
			anim_in1 = android.R.anim.slide_in_left;
			anim_out = android.R.anim.slide_out_right;
		} else if ("2".equals(animation)) {
			anim_in = anim_in1 = android.R.anim.fade_in;
			anim_out1 = anim_out = android.R.anim.fade_out;
		}
	}
}
