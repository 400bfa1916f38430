package live;

import android.text.TextUtils;

import app.analytics.YouTubeLiveHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zennolor.jp.lumixlab.LlcApplication;

/**
 * Sign-in check before YouTube live delivery: Play services must be there, then an account must
 * be chosen on the credential, whose token is then fetched.
 */
public final class LiveHelper {

    /** Returns 0 when signed in, 1 when an account must be chosen, else the Play services code. */
    private static int check() throws Exception {
        YouTubeLiveHelper.getInstance();
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LlcApplication.getContext());
        if (code != ConnectionResult.SUCCESS) return code;
        if (TextUtils.isEmpty(YouTubeLiveHelper.credential.getSelectedAccountName())) return 1;
        YouTubeLiveHelper.credential.getToken();
        return 0;
    }

    public static void login(FragmentCallback callback) {
        try {
            int result = check();
            if (result == 0) callback.onCameraCheck();
            else if (result == 1) callback.onAccountPick();
            else callback.onPlayServicesError(result);
        } catch (Exception e) {
            callback.onError();
        }
    }

    public static void attach(AuthCallback callback) {
        try {
            int result = check();
            if (result == 0) callback.onAccountChanged();
            else if (result == 1) callback.onChooseAccount();
            else callback.onPlayServicesError(result);
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    public static void pickAccount(AuthCallback callback) {
        attach(callback);
    }
}
