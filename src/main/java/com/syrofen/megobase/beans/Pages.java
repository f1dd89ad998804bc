package com.syrofen.megobase.beans;

import java.io.Serializable;

/**
 * The "page" block of the app functions; parsed with the configuration, read by nothing.
 */
public class Pages implements Serializable {
}
