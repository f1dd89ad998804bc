package com.syrofen.megopublish.util;

/**
 * Keys of the values handed to the catalogue's screens.
 */
public class AppKey {

    /** The theme colour, in the bundle a screen is created with. */
    public static final String APPTHEMECOLOR = "appthemecolor";
}
