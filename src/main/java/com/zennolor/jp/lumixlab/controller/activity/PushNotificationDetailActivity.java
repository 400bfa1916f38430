/*
 * Shows one push notification that arrives in the launch intent as a parcelable. It displays an
 * optional image, the start date, the title, an HTML body, an author line and an action button
 * whose visibility depends on the push type. setupListeners also registers a receiver for the
 * firmware-deleted broadcast, which onDestroy unregisters. setupData registers the launcher that
 * openPushLink uses to send the push link to a viewing app. For firmware push types, the button
 * also appears when the app's update list holds an entry matching the push's lens or camera name
 * and version.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.core.CallbackHandler;

import app.util.StringUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import broadcast.BroadcastSender;

import app.listeners.PushDetailClickListener;
import app.listeners.PushImageCallback;
import app.listeners.PushMessageReceiver;
import app.listeners.TransferBaseActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ItemDetailBinding2;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;

public class PushNotificationDetailActivity extends TransferBaseActivity {
    /**
     * Set once setupListeners finds a firmware entry matching the push; nothing here resets it.
     */
    public boolean hasMatchingUpdate = false;
    public ActivityResultLauncher browserLauncher;
    public PushMessageReceiver firmwareDeletedReceiver;
    public PushInfoEntity pushInfo;
    public final static int initialState = 0;

    /**
     * Needs pushInfo from setupListeners and browserLauncher from setupData. Any exception, such
     * as a null link or no app able to view it, is caught and ignored, so the tap does nothing
     * instead of crashing.
     */
    public final void openPushLink() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.pushInfo.getPushLink()));
            this.browserLauncher.launch(intent, null);
        } catch (Exception e) {
            // Enters and leaves the lock without doing any work.
            synchronized (ThreadLock.class) {
            }
        }

    }


    @Override
    public final ViewBinding createViewBinding() {
        return ItemDetailBinding2.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        // The receiver is registered through the sender obtained with the application context, and
        // onDestroy unregisters it through the same sender.
        this.firmwareDeletedReceiver = new PushMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter("BROADCAST_ACTION_FIRMWARE_DELETED");
        BroadcastSender.getInstance(LlcApplication.getContext()).register(intentFilter, this.firmwareDeletedReceiver);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Every view update below is skipped when there is no bundle or the parcelable is
                // missing, which leaves the layout as inflated.
                this.pushInfo = bundle.getParcelable("BUNDLE_KEY_PUSH_INFO_DATA");
                if (this.pushInfo != null) {
                    // Without an image URL the icon and its divider are hidden. With one, Glide
                    // loads the image as a bitmap into a callback bound to this activity.
                    if (TextUtils.isEmpty(this.pushInfo.getPushImage())) {
                        ((ItemDetailBinding2) this.binding).iconView.setVisibility(View.GONE);
                        ((ItemDetailBinding2) this.binding).divider.setVisibility(View.GONE);
                    } else {
                        ((ItemDetailBinding2) this.binding).iconView.setVisibility(View.VISIBLE);
                        ((ItemDetailBinding2) this.binding).divider.setVisibility(View.VISIBLE);
                        PushImageCallback pushImageCallback = new PushImageCallback(this);
                        Glide.with(this).asBitmap().load(this.pushInfo.getPushImage()).into(pushImageCallback);
                    }
                    ((ItemDetailBinding2) this.binding).valueText.setText(DateTimeFormatter.ofPattern("yyyy/MM/dd").withLocale(AppUtilManager.getLocaleOrDefault()).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(this.pushInfo.getPushStartday())));
                    ((ItemDetailBinding2) this.binding).statusText.setText(this.pushInfo.getPushTitile());
                    // The start day above is shown as yyyy/MM/dd in the device zone, using the app
                    // locale; for example, epoch 0 gives 1970/01/01 in a UTC zone. The body is
                    // parsed as HTML in legacy mode, and an empty body clears the text rather than
                    // keeping the layout's default.
                    if (!TextUtils.isEmpty(this.pushInfo.getPushText())) {
                        Spanned htmlSource = Html.fromHtml(this.pushInfo.getPushText(), Html.FROM_HTML_MODE_LEGACY);
                        ((ItemDetailBinding2) this.binding).subtitleText.setText(htmlSource);
                    } else {
                        ((ItemDetailBinding2) this.binding).subtitleText.setText("");
                    }
                    // Type 1 shows the button only when there is a link. Types 2 and 3 show it for
                    // a link or a matching firmware update. Any other type hides it. INVISIBLE
                    // rather than GONE keeps the button's space in the layout.
                    switch (this.pushInfo.getPushType()) {
                        case 1:
                            boolean shouldShowButton = !TextUtils.isEmpty(this.pushInfo.getPushLink());
                            ((ItemDetailBinding2) this.binding).button.setVisibility(shouldShowButton ? View.VISIBLE : View.INVISIBLE);
                            break;
                        case 2:
                        case 3:
                            // Reads the update list held by the application object. Entries of any
                            // device type other than 0 or 1 never match.
                            List<UpdateInfoEntity> updatelist = LlcApplication.getContext().getUpdateInfoEntityList();
                            for (UpdateInfoEntity data : updatelist) {
                                // Device type 0 is compared with the push's lens name and type 1
                                // with its camera name, and the version must match in both cases.
                                // TextUtils.equals counts two nulls as equal. For example, an
                                // entry (type 1, name A, version 2.0) matches a push whose camera
                                // is A and version is 2.0, and the loop stops there.
                                if (data.getUpdateDeviceType() == 0 && TextUtils.equals(data.getUpdateName(), this.pushInfo.getPushFwupLens()) && TextUtils.equals(data.getUpdateVersion(), this.pushInfo.getPushFwupVersion())) {
                                    this.hasMatchingUpdate = true;
                                    break;
                                }
                                if (data.getUpdateDeviceType() == 1 && TextUtils.equals(data.getUpdateName(), this.pushInfo.getPushFwupCamera()) && TextUtils.equals(data.getUpdateVersion(), this.pushInfo.getPushFwupVersion())) {
                                    this.hasMatchingUpdate = true;
                                    break;
                                }
                            }
                            ((ItemDetailBinding2) this.binding).button.setVisibility((this.hasMatchingUpdate || !TextUtils.isEmpty(this.pushInfo.getPushLink())) ? View.VISIBLE : View.INVISIBLE);
                            break;
                        default:
                            ((ItemDetailBinding2) this.binding).button.setVisibility(View.INVISIBLE);
                            break;
                    }
                    // The author line is set only when an author exists; otherwise the title keeps
                    // the layout's text.
                    if (!TextUtils.isEmpty(this.pushInfo.getPushAuthor())) {
                        ((ItemDetailBinding2) this.binding).titleText.setText(this.getString(R.string.ack_menu_push_title) + " : " + this.pushInfo.getPushAuthor());
                    }
                    // The screen event with the delivery id is sent only when tracking is enabled.
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap data = StringUtils.mapOf("ActionName", "OpenPushSilent");
                        data.put("NotificationId", this.pushInfo.getPushDeliveryId());
                        AnalyticsTracker.trackScreen("Push Silent画面", data);
                    }
                }
            }
        }
    }

    @Override
    public final void setupData() {
        // registerForActivityResult has to be called before the activity reaches STARTED.
        // openPushLink relies on this launcher already existing.
        this.browserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 22));
        ((ItemDetailBinding2) this.binding).imageView.setOnClickListener(new PushDetailClickListener(this, 0));
        ((ItemDetailBinding2) this.binding).button.setOnClickListener(new PushDetailClickListener(this, 1));
    }

    @Override
    public final void onBackgroundHook() {
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // The receiver is unregistered only if setupListeners created it.
        super.onDestroy();
        if (this.firmwareDeletedReceiver != null) {
            BroadcastSender.getInstance(LlcApplication.getContext()).unregister(this.firmwareDeletedReceiver);
        }
    }

    @Override
    public final void setupViews() {

    }
}
