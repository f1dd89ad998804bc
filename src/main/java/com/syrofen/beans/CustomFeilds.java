/*
 * An int switch (isEnabled) plus the configured profile fields, each a CustomFeildValues.
 */
package com.syrofen.beans;

import java.util.ArrayList;

public final class CustomFeilds {
	public int isEnabled;
	public ArrayList<CustomFeildValues> values = new ArrayList<CustomFeildValues>();
}
