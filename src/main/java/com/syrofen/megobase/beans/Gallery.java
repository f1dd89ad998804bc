package com.syrofen.megobase.beans;

import java.io.Serializable;

/**
 * The "gallery" block of the app functions; parsed with the configuration, read by nothing.
 */
public class Gallery implements Serializable {
}
