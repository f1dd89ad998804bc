/*
 * The three prompt kinds of the registration config; AutoPrompt carries only a switch that is true
 * for 1.
 */
package com.syrofen.beans;

public final class Prompts {
	public AutoPrompt auto_prompt;
	public RegistrationPrompt reg_prompt;
	public CustomPrompt custom_prompt;

	public static final class AutoPrompt {
		public int isEnabled;

		public boolean isEnabled() { return isEnabled == 1; }
	}
}
