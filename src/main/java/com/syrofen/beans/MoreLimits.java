/*
 * Further prompt limits: a user-skip rule and a day-based rule, on only when isEnabled is 1.
 */
package com.syrofen.beans;

public final class MoreLimits {
	public int isEnabled;
	public UserSkip userskip;
	public DayBasisLimit daybaseLimit;

	public boolean isEnabled() { return isEnabled == 1; }
}
