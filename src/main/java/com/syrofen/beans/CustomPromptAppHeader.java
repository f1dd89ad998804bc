/*
 * The app-header box that may prompt: its id, title and type.
 */
package com.syrofen.beans;

public final class CustomPromptAppHeader {
	public String boxId;
	public String boxTitle;
	public String type;
}
