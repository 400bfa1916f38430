/*
 * Handles the options of the bottom dialog that adds media to the gallery. Action 0 opens a system
 * content picker, action 1 asks the main activity to start the camera-based selection, and any
 * other action only closes the dialog. Actions 0 and 1 record an analytics event first, and they
 * do nothing when the dialog has no callback, leaving it open.
 */
package app.solvirix.ui;

import android.os.Build;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

public final class GalleryPickerClickListener implements View.OnClickListener {
    public final BottomDialogFragment dialog;
    public final int action;

    public GalleryPickerClickListener(@NonNull final BottomDialogFragment dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (dialog.callback != null) {
                    GalleryFragment.trackAddPhotoOperation(dialog.callback.fragment,
                            "\u30b9\u30de\u30db\u306e\u30ab\u30e1\u30e9\u30ed\u30fc\u30eb\u304b\u3089");
                    // From API 33 (TIRAMISU) the permission launcher gets a single wildcard MIME
                    // type. Older versions pass an array of image and video types to
                    // contentLauncher.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // GetMultipleContents takes one MIME type; the fragment's launcher narrows
                        // this one to images and videos.
                        final String mediaRequest = "*/*";
                        dialog.callback.fragment.permissionLauncher.launch(mediaRequest, null);
                    } else {
                        final String[] mimetypes = {"image/*", "video/*"};
                        dialog.callback.fragment.contentLauncher.launch(mimetypes, null);
                    }
                    // dismissNow closes the dialog synchronously, right after the launch request
                    // is made.
                    dialog.dismissNow();
                }
                break;
            case 1:
                if (dialog.callback != null) {
                    GalleryFragment.trackAddPhotoOperation(dialog.callback.fragment, "\u30ab\u30e1\u30e9\u304b\u3089");

                    // hostCallback is cast to MainActivity, so it must be that activity whenever
                    // it is set. Without a host the dialog still closes.
                    final EmptyMarker activity = dialog.callback.fragment.hostCallback;
                    if (activity != null) {
                        ((MainActivity) activity).onSelected(-1, "gallery", null);
                    }

                    dialog.dismissNow();
                }
                break;
            default:
                dialog.dismissNow();
                break;
        }
    }
}
