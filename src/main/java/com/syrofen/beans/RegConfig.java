/*
 * Nested static holders mirror the nesting of the configuration, one class per object. No field
 * has a default, so any part that is absent stays null (or 0 for ints), and callers must check
 * each level.
 */
package com.syrofen.beans;

/**
 * The registration configuration of the app, as the user server sends it (RegConfigRequest).
 */
public final class RegConfig {

	/**
	 * This is null when the configuration has no details, and every path below starts here.
	 */
	public ConfigDetails configDetails;

	public static final class ConfigDetails {
		public Basic basic;
		public Verification verification;
		public ReVerification reverification;
		public AdvanceOptions advance_options;
		public Prompts prompts;
		public AppData appData;
		public Login login;
	}

	public static final class Basic {
		public GeneralPrompt general_prompt;
		public General general;
		public Fields fields;
	}

	public static final class GeneralPrompt {
		public String theme;
		/** "optional" or "mandatory". */
		public String reg_type;
		/** "portrait" or "landscape". */
		public String app_type;
		/**
		 * The value is kept as text and has no accessor here.
		 */
		public String self_reg_approval;
		/** "email" or "sms". */
		public String reg_mode;
		/**
		 * The int is kept raw, with no helper converting it to a flag.
		 */
		public int verify_no;
	}

	public static final class General {
		/**
		 * An int with no boolean helper, unlike the beans that define isEnabled().
		 */
		public int showpassword;
	}

	public static final class Verification {
		public EmailVerification email_verification;
	}

	public static final class AppData {
		/**
		 * An int read directly; this class defines no isEnabled() helper.
		 */
		public int isEnabled;
		public String size;
		public String version;
	}

	public static final class Login {
		public LoginRequirement login_req;
	}
}
