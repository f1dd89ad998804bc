package com.fenririx.app.bean.incoming;

import java.io.Serializable;

/**
 * An entry of the "social" list of the answer; no screen reads its fields.
 */
@SuppressWarnings("serial")
public class Social implements Serializable {
}
