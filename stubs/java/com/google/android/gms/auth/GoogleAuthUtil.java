package com.google.android.gms.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google sign-in's token source (not served; sign-in is not rebuilt): hands each
 * account on the device a token for the scope, kept until cleared.
 */
public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws java.io.IOException, GoogleAuthException {
        String key = accountName + " " + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = "token-" + Integer.toHexString(key.hashCode()) + "-" + tokens.size();
            tokens.put(key, token);
        }
        return token;
    }

    public static synchronized void clearToken(Context context, String token) {
        tokens.values().remove(token);
    }
}
