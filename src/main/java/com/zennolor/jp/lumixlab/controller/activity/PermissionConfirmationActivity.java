/*
 * Presents three rows for the Bluetooth, storage and location permission groups and a confirm
 * button that turns on only once all three groups are granted. setupListeners builds the per-group
 * permission arrays for the running Android version, and setupData wires the rows and the button
 * to click listeners. onResume rereads the grant state each time the screen comes back, so a
 * change made in the system Settings page shows up. requestPermissionType maps a group to its
 * array and to request code 0, 1 or 2, and requestPermissions decides between the system dialog
 * and the Settings page.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;

import androidx.core.app.ActivityCompat;


import app.analytics.AppUtilManager;

import androidx.core.content.ContextCompat;

import app.listeners.PermissionClickListener;
import app.listeners.PermissionRequestCode;
import app.listeners.TransferBaseActivity;

import app.solvirix.ui.ActionDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.binding.PanelBinding;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

public class PermissionConfirmationActivity extends TransferBaseActivity {
    /**
     * The lists gather permission names per group. The matching arrays below are snapshots taken
     * by setupListeners, and they are what the rest of the class reads.
     */
    public final ArrayList<String> bluetoothPermissions = new ArrayList<>();
    public final ArrayList<String> storagePermissions = new ArrayList<>();
    /**
     * These start as empty arrays, so reading them before setupListeners runs yields no
     * permissions rather than null.
     */
    public String[] bluetoothPermissionArray = new String[0];
    public String[] storagePermissionArray = new String[0];
    public final static int initialState = 0;
    public int bluetoothRequestState = initialState;
    public int storageRequestState = initialState;
    public int locationRequestState = initialState;
    public final ArrayList<String> locationPermissions = new ArrayList<>();
    public String[] locationPermissionArray = new String[0];
    public ActionDialog permissionHelper;

    /**
     * Acts only on the first permission in the array that is still denied, then stops. If every
     * permission is granted, or the array is empty, nothing happens. With forceRequest, the whole
     * array goes to the system dialog. Without it, the dialog is used only when the system reports
     * that a rationale is due. Otherwise, which includes a permission never asked for before, the
     * app's page in system Settings is opened.
     */
    public final void requestPermissions(int resultCode, String[] permissions, Boolean forceRequest) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                if (forceRequest) {
                    // Requests the full array, not only the denied entry, under resultCode as the
                    // request code.
                    ActivityCompat.requestPermissions(this, permissions, resultCode);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        ActivityCompat.requestPermissions(this, permissions, resultCode);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI built from this app's package name points the Settings
                        // details screen at this app.
                        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                        intent.setData(uri);
                        this.startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Request codes are 0 for Bluetooth, 1 for storage and 2 for location. Any other enum value
     * does nothing.
     */
    public final void requestPermissionType(PermissionRequestCode permissionRequestCode, boolean forceRequest) {
        if (PermissionRequestCode.REQUEST_BLUETOOTH_PERMISSION == permissionRequestCode) {
            requestPermissions(0, bluetoothPermissionArray, forceRequest);
        } else if (PermissionRequestCode.REQUEST_FILE_ACCESS_PERMISSION == permissionRequestCode) {
            requestPermissions(1, storagePermissionArray, forceRequest);
        } else if (PermissionRequestCode.LOCATION_LOCATION_PERMISSION == permissionRequestCode) {
            requestPermissions(2, locationPermissionArray, forceRequest);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the base class's creation code already sees it.
        useDefaultCutout = true;
        super.onCreate(savedInstanceState);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each group follows the same pattern. When all its permissions are granted, the row is
        // disabled and unselected, its check icon shows and the label uses the first string.
        // Otherwise the row is enabled and selected, the icon is gone and the label uses the
        // settings string.
        boolean hasBluetoothPermission = AppUtilManager.hasAllPermissions(this.bluetoothPermissionArray);
        ((PanelBinding) this.binding).firstLayout.setEnabled(!hasBluetoothPermission);
        ((PanelBinding) this.binding).iconOne.setVisibility(hasBluetoothPermission ? View.VISIBLE : View.GONE);
        ((PanelBinding) this.binding).firstLayout.setSelected(!hasBluetoothPermission);
        ((PanelBinding) this.binding).labelOne.setText(hasBluetoothPermission ? this.getResources().getString(R.string.notice_btn_set) : this.getResources().getString(R.string.location_request_btn_setting));
        boolean hasStoragePermission = AppUtilManager.hasAllPermissions(this.storagePermissionArray);
        ((PanelBinding) this.binding).secondLayout.setEnabled(!hasStoragePermission);
        ((PanelBinding) this.binding).iconTwo.setVisibility(hasStoragePermission ? View.VISIBLE : View.GONE);
        ((PanelBinding) this.binding).secondLayout.setSelected(!hasStoragePermission);
        ((PanelBinding) this.binding).labelTwo.setText(hasStoragePermission ? this.getResources().getString(R.string.notice_btn_set) : this.getResources().getString(R.string.location_request_btn_setting));
        // Location is updated last, before the button, because the button reads all three rows'
        // enabled flags. The button is enabled and selected only when no row is enabled. For
        // example, with Bluetooth and storage granted but location missing, thirdLayout stays
        // enabled and the button stays off.
        boolean hasLocationPermission = AppUtilManager.hasAllPermissions(this.locationPermissionArray);
        ((PanelBinding) this.binding).thirdLayout.setEnabled(!hasLocationPermission);
        ((PanelBinding) this.binding).iconThree.setVisibility(hasLocationPermission ? View.VISIBLE : View.GONE);
        ((PanelBinding) this.binding).thirdLayout.setSelected(!hasLocationPermission);
        ((PanelBinding) this.binding).labelThree.setText(hasLocationPermission ? this.getResources().getString(R.string.notice_btn_set) : this.getResources().getString(R.string.location_request_btn_setting));
        ((PanelBinding) this.binding).actionButton.setEnabled(!(((PanelBinding) this.binding).firstLayout.isEnabled()||((PanelBinding) this.binding).secondLayout.isEnabled()||((PanelBinding) this.binding).thirdLayout.isEnabled()));
        ((PanelBinding) this.binding).actionButton.setSelected(!(((PanelBinding) this.binding).firstLayout.isEnabled()||((PanelBinding) this.binding).secondLayout.isEnabled()||((PanelBinding) this.binding).thirdLayout.isEnabled()));
    }

    @Override
    public final ViewBinding createViewBinding() {
        return PanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        // On Android 12 (S) and later the three runtime Bluetooth permissions are listed; on
        // earlier versions the Bluetooth array stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.bluetoothPermissions.add(BLUETOOTH_SCAN);
            this.bluetoothPermissions.add(BLUETOOTH_ADVERTISE);
            this.bluetoothPermissions.add(BLUETOOTH_CONNECT);
        }
        this.bluetoothPermissionArray = this.bluetoothPermissions.toArray(new String[0]);
        // Up to Android 12L (S_V2), storage means READ_EXTERNAL_STORAGE. From Android 13 on, it
        // means the separate image and video media permissions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            this.storagePermissions.add(READ_EXTERNAL_STORAGE);
        } else {
            this.storagePermissions.add(READ_MEDIA_IMAGES);
            this.storagePermissions.add(READ_MEDIA_VIDEO);
        }
        this.storagePermissionArray = this.storagePermissions.toArray(new String[0]);
        // Fine and coarse location are always requested together as one group.
        this.locationPermissions.add(ACCESS_FINE_LOCATION);
        this.locationPermissions.add(ACCESS_COARSE_LOCATION);
        this.locationPermissionArray = this.locationPermissions.toArray(new String[0]);

    }

    /**
     * Listener codes 0, 1 and 2 go to the Bluetooth, storage and location rows, and code 3 goes to
     * the confirm button.
     */
    @Override
    public final void setupData() {
        ((PanelBinding) this.binding).firstLayout.setOnClickListener(new PermissionClickListener(this, 0));
        ((PanelBinding) this.binding).secondLayout.setOnClickListener(new PermissionClickListener(this, 1));
        ((PanelBinding) this.binding).thirdLayout.setOnClickListener(new PermissionClickListener(this, 2));
        ((PanelBinding) this.binding).actionButton.setOnClickListener(new PermissionClickListener(this, 3));
    }

    @Override
    public final void setupViews() {
        // Creates the dialog helper held in permissionHelper; nothing here shows it.
        permissionHelper = new ActionDialog();
        ((PanelBinding) this.binding).includedBar.dividerTop.setBackground(ContextCompat.getDrawable(currentActivity, R.color.white));
        ((PanelBinding) this.binding).includedBar.dividerMiddle.setBackground(ContextCompat.getDrawable(currentActivity, R.color.white));
        ((PanelBinding) this.binding).includedBar.iconImage.setSelected(true);
        ((PanelBinding) this.binding).includedBar.titleText.setSelected(true);
        ((PanelBinding) this.binding).includedBar.captionText.setTextColor(currentActivity.getColor(R.color.white));
    }


}
