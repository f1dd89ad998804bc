/*
 * A skip rule with a skipCount, on only when isEnabled equals 1.
 */
package com.syrofen.beans;

public final class UserSkip {
	public int isEnabled;
	public int skipCount;

	public boolean isEnabled() { return isEnabled == 1; }
}
