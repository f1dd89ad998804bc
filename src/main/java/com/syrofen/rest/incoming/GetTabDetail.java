/*
 * Request body holding only the token, read from MainApplication when the object is created.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class GetTabDetail {
	public String tokenkey = MainApplication.getTokenKey();

}
