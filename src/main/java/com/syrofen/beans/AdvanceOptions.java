/*
 * An int switch (isEnabled) plus the per-box required-field rules as AdvanceData entries.
 */
package com.syrofen.beans;

import java.util.ArrayList;

public final class AdvanceOptions {
	public int isEnabled;
	public ArrayList<AdvanceData> data = new ArrayList<AdvanceData>();
}
