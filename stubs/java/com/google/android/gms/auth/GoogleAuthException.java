package com.google.android.gms.auth;

/** Stand-in (sign-in not served): a failed token request. */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
