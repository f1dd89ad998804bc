/*
 * Stand-in for Firebase's instance id (com.google.firebase:firebase-iid): Firebase's servers can't be reached
 * here, so the registration token is made on this device, once per process, as a random id of the form
 * Firebase hands out.
 */
package com.google.firebase.iid;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token;

    private FirebaseInstanceId() {
        byte[] id = new byte[8], key = new byte[48];
        SecureRandom random = new SecureRandom();
        random.nextBytes(id);
        random.nextBytes(key);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        token = b64.encodeToString(id) + ":" + b64.encodeToString(key);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public String getToken() {
        return token;
    }
}
