package com.google.android.gms.auth;

import android.content.Intent;

/** Stand-in (sign-in not served): Play services missing while asking for a token. */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int code;

    public GooglePlayServicesAvailabilityException(int code, String message, Intent intent) {
        super(message, intent);
        this.code = code;
    }

    public int getConnectionStatusCode() {
        return code;
    }
}
