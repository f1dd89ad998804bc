package com.syrofen.beans;

/**
 * The fields a box (module) requires before it opens, and how they are asked for: placement
 * "profile", "prompt" or "custom" (then deeplink is the action to start).
 */
public final class AdvanceData {
	public String boxId;
	public String[] required = new String[0];
	public String placement;
	public String deeplink;
}
