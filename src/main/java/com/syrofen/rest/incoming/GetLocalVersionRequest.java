/*
 * Carries only the token, taken from MainApplication when the object is created.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class GetLocalVersionRequest {
    public String tokenKey = MainApplication.getTokenKey();
}
