package com.syrofen.megosegment.megohelper.Handler;

/**
 * The help desk's shared state: the theme its screens take and which modules ask the user to connect
 * (register) first.
 */
public class HelpConstant {
	public static int theme_type = 1;
	public static String theme_color = "#3F51B5";
	public static boolean IS_HELP;
	public static boolean IS_FAQ;
	public static boolean IS_FEEDBACK;
	public static boolean IS_TUTORIAL;
	public static boolean IS_RATINGREVIEW;
	public static boolean IS_USER_FAQ;
	public static boolean IS_USER_SURVEY;
	public static boolean IS_USER_MENUSURVEY;
	public static boolean IS_HELP_INAPP_CHECK;
}
