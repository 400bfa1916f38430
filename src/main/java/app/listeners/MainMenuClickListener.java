/*
 * Handles the main drawer's menu entries. The action index chosen at construction decides the
 * target: the settings screen, one of three web-view pages chosen by a "type" extra, or an
 * external support page. Every branch first closes the drawer. The in-app screens start through
 * the activity's firstPermissionLauncher with the shared transition options, and the external page
 * starts directly with those options turned into a bundle.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.binding.MainDrawerBinding;
import androidx.core.app.ActivityOptionsCompat;
import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;
import com.zennolor.jp.lumixlab.controller.activity.SettingWebViewActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final ActivityOptionsCompat transition;

    public MainMenuClickListener(MainActivity activity, ActivityOptionsCompat transition, int i) {
        this.action = i;
        this.activity = activity;
        this.transition = transition;
    }

    @Override
    public final void onClick(View view) {
        Uri uri;

        ActivityOptionsCompat transition = this.transition;
        MainActivity activity = this.activity;
        // Action 0 opens settings. Actions 1 to 3 open SettingWebViewActivity with type
        // "privacy_policy", "agreement" or "license_information". Any other value, including
        // negative ones, falls to the external support page.
        switch (this.action) {
            case 0:
                int i = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                Intent intent = new Intent(activity.currentActivity, SettingActivity.class);
                // The intent is built on activity.currentActivity as context, and the launcher
                // receives the transition so the screen change is animated.
                activity.firstPermissionLauncher.launch(intent, transition);
                return;
            case 1:
                int j = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                Intent intent2 = new Intent(activity.currentActivity, SettingWebViewActivity.class);
                // SettingWebViewActivity reads this "type" extra to decide which document to load,
                // so the three strings must match what it expects.
                intent2.putExtra("type", "privacy_policy");
                activity.firstPermissionLauncher.launch(intent2, transition);
                return;
            case 2:
                int k = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                Intent intent3 = new Intent(activity.currentActivity, SettingWebViewActivity.class);
                intent3.putExtra("type", "agreement");
                activity.firstPermissionLauncher.launch(intent3, transition);
                return;
            case 3:
                int l = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                Intent intent4 = new Intent(activity.currentActivity, SettingWebViewActivity.class);
                intent4.putExtra("type", "license_information");
                activity.firstPermissionLauncher.launch(intent4, transition);
                return;
            default:
                int m = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                // The support page opens in whatever app handles ACTION_VIEW. The Japanese page is
                // used when the app language code equals "ja", ignoring case, and the global
                // English page is used otherwise.
                Intent intent5 = new Intent("android.intent.action.VIEW");
                if ("ja".equalsIgnoreCase(AppUtilManager.getLanguageCode())) {
                    uri = Uri.parse("https://support.example/software/index_ap.html");
                } else {
                    uri = Uri.parse("https://support.example/global/en/index_ap.html");
                }
                if (!TextUtils.isEmpty("")) {
                    intent5.setData(uri.buildUpon().encodedAuthority(":@" + uri.getAuthority()).build());
                } else {
                    intent5.setData(uri.buildUpon().build());
                }
                activity.startActivity(intent5, transition.toBundle());
                return;
        }
    }
}
