package com.google.android.gms.common;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Stand-in for Play services' availability check (not served): Play services always count as there. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No resolution dialog can be built here. */
    public Dialog getErrorDialog(Fragment fragment, int errorCode, int requestCode) {
        return null;
    }
}
