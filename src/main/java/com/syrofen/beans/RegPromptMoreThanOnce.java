/*
 * A repeat-prompt schedule of MoreCounts entries; morecount starts empty, and isEnabled() is true
 * only for 1.
 */
package com.syrofen.beans;

import java.util.ArrayList;

public final class RegPromptMoreThanOnce {
	public int isEnabled;
	public ArrayList<MoreCounts> morecount = new ArrayList<MoreCounts>();

	public boolean isEnabled() { return isEnabled == 1; }
}
