/*
 * Shows a confirmation dialog whose title, message, buttons and title spacing depend on
 * enquiryType, and deletes a downloaded update file on request. Touches outside the dialog do not
 * dismiss it. loadData applies the type and creates a FirmwareUpdateManager if none was supplied.
 * The two buttons are wired to DialogButtonClickListener3 with codes 0 and 1. enquiryType and
 * position are public fields that callers set before the dialog loads or before deleteUpdateEntry
 * runs.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.analytics.AppUtilManager;
import app.binding.DialogButtonsBinding3;
import app.firmware.FirmwareUpdateManager;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.List;

public class EnquiryDialogFragment extends BaseDownloadDialogFragment<DialogButtonsBinding3> {

    /**
     * Must be non-null by the time loadData runs, because switching on a null string throws
     * NullPointerException. An unknown value hides the message and the negative button and leaves
     * the title as laid out.
     */
    public String enquiryType;
    /**
     * Index into the list passed to deleteUpdateEntry.
     */
    public int position;
    /**
     * Created in loadData only when nothing was assigned beforehand.
     */
    public FirmwareUpdateManager updateHelper;
    public FirmwareFragmentHolder listener;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogButtonsBinding3.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Code 0 serves the positive button and 1 the negative button. The negative button is
        // visible only for the zip-delete and stop-notification types.
        binding.positiveButton.setOnClickListener(new DialogButtonClickListener3(this, 0));
        binding.negativeButton.setOnClickListener(new DialogButtonClickListener3(this, 1));
    }

    @Override
    public final void loadData() {
        applyEnquiryType(enquiryType);
        if (updateHelper == null) {
            updateHelper = new FirmwareUpdateManager();
        }
    }

    public final void applyEnquiryType(@NonNull final String enquiryType) {
        // The message and the negative button start hidden on each call, so each type shows only
        // what it needs and no controls remain from an earlier type.
        int marginBottom = 0;
        binding.messageText.setVisibility(View.GONE);
        binding.negativeButton.setVisibility(View.GONE);
        switch (enquiryType) {
            case "ENQUIRY_DELETE_ZIP":
                binding.titleText.setText(getString(2132017530));
                marginBottom = AppUtilManager.dpToPx(41.5f);
                binding.positiveButton.setText(getString(2132017305));
                binding.negativeButton.setVisibility(View.VISIBLE);
                binding.negativeButton.setText(getString(2132017531));
                break;

            case "ENQUIRY_STOP_NOTIFICATION":
                // The title is two strings separated by a blank line, made from two platform line
                // separators.
                final String message = getString(2132017570) +
                        System.lineSeparator() + System.lineSeparator() +
                        getString(2132017571);
                binding.titleText.setText(message);
                marginBottom = AppUtilManager.dpToPx(30.0f);
                binding.positiveButton.setText(getString(2132017305));
                binding.negativeButton.setVisibility(View.VISIBLE);
                binding.negativeButton.setText(getString(2132017569));
                break;

            case "ENQUIRY_STOP_NOTIFICATION_CLICK_STOP":
                binding.titleText.setText(getString(2132017572));
                marginBottom = AppUtilManager.dpToPx(8.0f);
                binding.messageText.setVisibility(View.VISIBLE);
                binding.positiveButton.setText(getString(2132017313));
                break;
        }

        // A zero margin, as after an unknown type, leaves the title's layout params untouched.
        // Otherwise they are replaced with full-width, wrap-content params that carry only the
        // bottom margin, for example 41.5 dp converted to pixels for zip deletion.
        if (marginBottom != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = marginBottom;
            binding.titleText.setLayoutParams(params);
        }
    }

    /**
     * position must be a valid index into infoList. The first file at the stored path is deleted,
     * and the stored path is cleared only when that succeeds.
     */
    public final void deleteUpdateEntry(@NonNull List<UpdateInfoEntity> infoList) {
        String filePath = infoList.get(position).getUpdateDownloadPath();
        if (AppUtilManager.deleteFirstChildFile(filePath)) {
            AppDatabase.getInstance(LlcApplication.getContext())
                    .updateInfoDao().updateByNameAndId("", infoList.get(position).getUpdateId());
        }
    }
}
