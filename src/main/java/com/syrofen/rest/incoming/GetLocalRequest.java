/*
 * Sends the last known version with the token that MainApplication holds when the object is
 * created.
 */
package com.syrofen.rest.incoming;

import com.syrofen.mecomapp.MainApplication;

public class GetLocalRequest {

    public String lastVersion;
    public String tokenKey = MainApplication.getTokenKey();

    public GetLocalRequest(String lastVersion) {
        this.lastVersion = lastVersion;
    }

}
