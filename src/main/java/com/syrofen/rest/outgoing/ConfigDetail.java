package com.syrofen.rest.outgoing;

/**
 * The catalogue's configuration: theme, colour, animation and the rating, view and upload switches.
 */
public class ConfigDetail {

	public String theme;
	public String colorcode;
	public String animation;
	public String israting;
	public String isview;
	public String isupload;
	public String themeType;
}
