package com.syrofen.beans;

import java.util.ArrayList;

/**
 * Boxes that may prompt for registration: the menu, the app header and app events.
 */
public final class CustomPrompt {
	public int isEnabled;
	public ArrayList<CustomPromptAppEvents> appevents = new ArrayList<CustomPromptAppEvents>();
	public CustomPromptMenu menu;
	public CustomPromptAppHeader appheader;

	public boolean isEnabled() { return isEnabled == 1; }
}
