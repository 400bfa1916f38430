/*
 * Routes button taps from many dialogs, popups and fragments to their handling code. The
 * constructor stores a target object and an integer action code. onClick switches on that code,
 * casts the target to the one type that case expects, and runs that case's steps. Most cases only
 * dismiss the target; others forward to a listener, view model or callback held by the target,
 * copy text to the clipboard, navigate, cancel a background save, or reset camera Wi-Fi state.
 * Each code must be paired with a target of its expected type, or the cast throws
 * ClassCastException when the click arrives.
 */
package app.solvirix.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.binding.FormBinding;
import app.binding.LiveDeliveryBinding;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.listeners.FrameSaveCallback;
import app.listeners.MainResultHandler;
import app.popup.DropdownController;
import app.popup.PasswordToggleController;
import app.popup.PopupController;
import media.FileTransfer;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryDeliveringFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryListFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.widget.FileListPanel;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;
import com.zennolor.jp.lumixlab.widget.ThumbnailPanel;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * One instance is made per wired button and its fields are final, so every click re-reads the
 * target's current fields rather than anything captured when the listener was built.
 */
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 through 25 have their own cases, and every other
     * value, including negatives, falls to the default password-toggle branch.
     */
    public final int action;
    /**
     * Object that the chosen branch casts and acts on; its runtime type must match the cast in the
     * branch selected by action.
     */
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each case returns on its own, so exactly one branch runs per click; several branches do
     * nothing when a listener or field on the target is null, leaving that dialog open.
     */
    @Override
    public final void onClick(View view) {
        DeviceTypeDialogFragment deviceTypeDialogFragment;
        ConfirmDialogFragment3 confirmDialogFragment3;
        FrameSaveCallback frameSaveCallback;
        GalleryFragment galleryFragment;
        CyriNexSaveFragment cyriNexSaveFragment;
        FileTransfer saveTask;
        NoticeDialogFragment noticeDialogFragment;
        MainResultHandler mainResultHandler;
        NoticeDialogFragmentV2 noticeDialogFragmentV2;
        InfoDialogFragment infoDialogFragment;
        ShareDialogFragment shareDialogFragment;
        LiveDeliveryDeliveringFragment liveDeliveryDeliveringFragment;
        String str;
        String string;
        TextDialogFragment textDialogFragment;
        LiveDeliveryFinishListener liveDeliveryFinishListener;
        Fragment fragment;
        LiveDeliveryListFragment liveDeliveryListFragment;
        NoticeFragment noticeFragment;
        LutTransferDialog lutTransferDialog;
        LiveDeliveryItemFragment liveDeliveryItemFragment;
        ActionDialog actionDialog;
        InfoOnlyDialog infoOnlyDialog;
        TextSelectDialog textSelectDialog;
        ShutterRemoteControlFragment shutterRemoteControlFragment;
        ScreenWidthFragment screenWidthFragment;
        DialogWidthFragment dialogWidthFragment;
        CameraWifiConnectFragment cameraWifiConnectFragment;
        CameraConnection cameraConnection;
        BindingDialogFragment thumbnailSheet;
        CenteredDialogFragment centeredDialogFragment;
        FileListPanel fileListPanel;
        ThumbnailSheet optionPopup;
        ThumbnailPanel thumbnailPanel;
        PopupController popupController;
        DropdownController dropdownController;
        PasswordToggleController passwordToggleController;
        switch (this.action) {
            case 0:
                deviceTypeDialogFragment = (DeviceTypeDialogFragment) this.target;
                deviceTypeDialogFragment.dismissNow();
                return;
            case 1:
                confirmDialogFragment3 = (ConfirmDialogFragment3) this.target;
                // With no listener the dialog stays open and nothing is tracked or shown.
                frameSaveCallback = confirmDialogFragment3.listener;
                if (frameSaveCallback != null) {
                    boolean executing = frameSaveCallback.named;
                    galleryFragment = (GalleryFragment) frameSaveCallback.activity;
                    // The completion toast appears only when the callback's named flag is false;
                    // tracking of the frame id and the dismissal happen in both cases.
                    if (!executing) {
                        galleryFragment.showToast(galleryFragment.getString(R.string.gallery_completed));
                    }
                    galleryFragment.getClass();
                    GalleryFragment.trackAddPhotoComplete(frameSaveCallback.frameId);
                    confirmDialogFragment3.dismissNow();
                    return;
                }
                return;
            case 2:
                cyriNexSaveFragment = (CyriNexSaveFragment) this.target;
                // Cancellation is gated on editLoader alone: when it is null, no flags change and
                // the dialog is not dismissed.
                if (cyriNexSaveFragment.editLoader != null) {
                    saveTask = cyriNexSaveFragment.transfer;
                    if (saveTask != null) {
                        // stop the save worker and mark the task as cancelled
                        if (saveTask.executor == null) {
                            saveTask.executor = Executors.newSingleThreadExecutor();
                        }
                        saveTask.executor.shutdownNow();
                        saveTask.cancelled = true;
                    }
                    // These flags are set whenever editLoader is non-null, even when there is no
                    // save task to stop.
                    ImageHelper.getInstance().cancelled = true;
                    ImageHelper.getInstance().busy = true;
                    // dismissAllowingStateLoss lets the dialog close even after its fragment state
                    // has been saved, where a plain dismiss would throw.
                    cyriNexSaveFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                noticeDialogFragment = (NoticeDialogFragment) this.target;
                mainResultHandler = noticeDialogFragment.viewModel;
                if (mainResultHandler != null) {
                    // Opens the shutter remote screen through the activity held by the handler,
                    // then closes the notice; with no handler the tap is ignored.
                    mainResultHandler.activity.openShutterRemoteScreen(true, true, null);
                    noticeDialogFragment.dismissNow();
                    return;
                }
                return;
            case 4:
                noticeDialogFragmentV2 = (NoticeDialogFragmentV2) this.target;
                noticeDialogFragmentV2.dismissNow();
                return;
            case 5:
                infoDialogFragment = (InfoDialogFragment) this.target;
                infoDialogFragment.dismissNow();
                return;
            case 6:
                shareDialogFragment = (ShareDialogFragment) this.target;
                shareDialogFragment.dismissNow();
                return;
            case 7:
                liveDeliveryDeliveringFragment = (LiveDeliveryDeliveringFragment) this.target;
                // The URL is read from the bound text view at click time, so whatever text is
                // shown is what gets copied.
                str = ((LiveDeliveryBinding) liveDeliveryDeliveringFragment.binding).urlText.getText().toString();
                string = liveDeliveryDeliveringFragment.getString(R.string.copied_message);
                ((ClipboardManager) LlcApplication.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, str));
                LlcApplication.getContext().showMsg(string);
                return;
            case 8:
                textDialogFragment = (TextDialogFragment) this.target;
                liveDeliveryFinishListener = textDialogFragment.liveDeliveryFinishListener;
                if (liveDeliveryFinishListener != null) {
                    fragment = liveDeliveryFinishListener.fragment;
                    fragment.getClass();
                    // popBackStack with inclusive false returns to an existing description-entry
                    // destination and keeps it; only when that destination is not on the back
                    // stack is it navigated to afresh, so a second copy is never stacked.
                    if (!NavHostFragment.findNavController(fragment).popBackStack(R.id.live_delivery_description_entry_fragment, false)) {
                        NavHostFragment.findNavController(fragment).navigate(R.id.live_delivery_description_entry_fragment, null, null);
                    }
                    // Value 8 is View.GONE, so the main activity layout is hidden and takes no
                    // space.
                    fragment.requireActivity().findViewById(R.id.activity_main_layout).setVisibility(8);
                }
                // Reached whether or not a finish listener exists, so this dialog always closes.
                textDialogFragment.dismissNow();
                return;
            case 9:
                liveDeliveryListFragment = (LiveDeliveryListFragment) this.target;
                liveDeliveryListFragment.getClass();
                // Pops a single entry from the list fragment's navigation back stack.
                NavHostFragment.findNavController(liveDeliveryListFragment).popBackStack();
                return;
            case 10:
                noticeFragment = (NoticeFragment) this.target;
                // The callback runs before the dialog is dismissed, and it must be non-null at
                // this point.
                noticeFragment.callback.onAction();
                noticeFragment.dismiss();
                return;
            case 11:
                lutTransferDialog = (LutTransferDialog) this.target;
                int mode = lutTransferDialog.mode;
                // Transfer work is queued on the shared application executor only for modes 0 and
                // 1; for every other mode the tap just closes the dialog.
                if (mode == 0 || mode == 1) {
                    LlcApplication.executor.execute(new LutTransferTask3(lutTransferDialog, 2));
                }
                lutTransferDialog.dismissAllowingStateLoss();
                return;
            case 12:
                liveDeliveryItemFragment = (LiveDeliveryItemFragment) this.target;
                liveDeliveryItemFragment.dismissAllowingStateLoss();
                return;
            case 13:
                actionDialog = (ActionDialog) this.target;
                actionDialog.getClass();
                return;
            case 14:
                infoOnlyDialog = (InfoOnlyDialog) this.target;
                infoOnlyDialog.dismissNow();
                return;
            case 15:
                textSelectDialog = (TextSelectDialog) this.target;
                if (textSelectDialog.listener != null) {
                    // The dialog is dismissed first, then operation 1 is sent to the shutter
                    // fragment found through the listener's target; without a listener nothing
                    // happens.
                    textSelectDialog.dismissNow();
                    ((ShutterRemoteControlFragment) textSelectDialog.listener.target).sendOperation(1);
                    return;
                }
                return;
            case 16:
                shutterRemoteControlFragment = (ShutterRemoteControlFragment) this.target;
                shutterRemoteControlFragment.getClass();
                // Operation 1 is sent only when isRapidClick returns false, so taps it flags are
                // dropped without any feedback.
                if (!AppUtilManager.isRapidClick()) {
                    shutterRemoteControlFragment.sendOperation(1);
                    return;
                }
                return;
            case 17:
                screenWidthFragment = (ScreenWidthFragment) this.target;
                screenWidthFragment.dismissNow();
                return;
            case 18:
                dialogWidthFragment = (DialogWidthFragment) this.target;
                cameraWifiConnectFragment = dialogWidthFragment.adapter.fragment;
                // The connect type is set to "camera" and searching stops before any connection
                // state is cleared.
                cameraWifiConnectFragment.connectType = "camera";
                cameraWifiConnectFragment.stopSearch();
                cameraConnection = cameraWifiConnectFragment.getCameraConnection();
                // Connection flags and state are reset only when both a view model and a camera
                // connection exist; the network releases and dismissal below run either way.
                if (cameraWifiConnectFragment.viewModel != null && cameraConnection != null) {
                    // The chained assignment sets wifiConnected to Boolean.FALSE and then
                    // wifiEnabled to that same value.
                    cameraConnection.wifiEnabled = cameraConnection.wifiConnected = Boolean.FALSE;
                    cameraConnection.setWifiState(WifiConnectionState.WIFI_UNCONNECTED);
                    // set the current list again so observers refresh
                    CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                }
                // The network binding is released first, then the Wi-Fi session, before the dialog
                // closes.
                WifiConnector.releaseNetwork();
                WifiSessionManager.releaseWifi();
                dialogWidthFragment.dismissNow();
                return;
            case 19:
                thumbnailSheet = (BindingDialogFragment) this.target;
                thumbnailSheet.dismissNow();
                return;
            case 20:
                centeredDialogFragment = (CenteredDialogFragment) this.target;
                // The dialog is dismissed before its helper's action runs; the helper field is
                // read again after dismissNow.
                if (centeredDialogFragment.contentHelper != null) {
                    centeredDialogFragment.dismissNow();
                    centeredDialogFragment.contentHelper.onAction();
                    return;
                }
                return;
            case 21:
                fileListPanel = (FileListPanel) this.target;
                // The panel's selected index is written back to the picture style dialog reached
                // through the dispatcher's target, and the dropdown text is set to the title of
                // the spinner item at that index; an index outside spinnerItems makes get throw
                // before the panel closes.
                ResponseDispatcher callback = fileListPanel.listHolder;
                int selectedIndex = fileListPanel.selectedIndex;
                PictureStyleDialogFragment pictureStyleDialogFragment = (PictureStyleDialogFragment) callback.target;
                pictureStyleDialogFragment.selectedIndex = selectedIndex;
                ((FormBinding) pictureStyleDialogFragment.binding).dropdownText.setText(((EditDialogSpinnerBean) pictureStyleDialogFragment.spinnerItems.get(selectedIndex)).getTitle());
                fileListPanel.dismiss();
                return;
            case 22:
                optionPopup = (ThumbnailSheet) this.target;
                optionPopup.dismiss();
                return;
            case 23:
                thumbnailPanel = (ThumbnailPanel) this.target;
                thumbnailPanel.dismiss();
                return;
            case 24:
                popupController = (PopupController) this.target;
                // Typed text is cleared and the popup hidden; without an input field the popup
                // stays as it is.
                if (popupController.inputField != null) {
                    Editable text = popupController.inputField.getText();
                    if (text != null) {
                        text.clear();
                    }
                    popupController.hide();
                    return;
                }
                return;
            case 25:
                dropdownController = (DropdownController) this.target;
                dropdownController.toggle();
                return;
            default:
                passwordToggleController = (PasswordToggleController) this.target;
                if (passwordToggleController.passwordField != null) {
                    // The selection end is captured before the transformation swap and put back
                    // afterwards, so the cursor keeps its place; getSelectionEnd returns -1 when
                    // there is no selection, and the check below then skips restoring it.
                    int selectionEnd = passwordToggleController.passwordField.getSelectionEnd();
                    // Toggles masking: if the field currently uses a password transformation it is
                    // removed by setting null, otherwise it is applied. Example: a field showing
                    // "abc" as dots switches to plain "abc", and a second tap masks it again.
                    if (passwordToggleController.passwordField == null || !(passwordToggleController.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleController.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleController.passwordField.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleController.passwordField.setSelection(selectionEnd);
                    }
                    // The controller is hidden after every toggle, so each tap both switches
                    // masking and closes it.
                    passwordToggleController.hide();
                    return;
                }
                return;
        }
    }
}
