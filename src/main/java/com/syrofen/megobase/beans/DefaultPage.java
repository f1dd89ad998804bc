package com.syrofen.megobase.beans;

import java.io.Serializable;

/**
 * The "defaultpage" block of the app functions; parsed with the configuration, read by nothing.
 */
public class DefaultPage implements Serializable {
}
