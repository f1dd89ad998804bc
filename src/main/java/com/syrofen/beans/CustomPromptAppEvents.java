/*
 * One app-event box that may prompt: its id, title and type, as plain fields.
 */
package com.syrofen.beans;

public final class CustomPromptAppEvents {
	public String boxId;
	public String boxTitle;
	public String type;
}
