/*
 * Shared click handler for NameInputFragment, where the type fixed at construction picks the
 * action: 0 dismisses, 1 validates and submits the typed name, any other value swaps the error
 * layout back to the input header. A submitted name must be non-empty and contain only ASCII
 * characters. A non-ASCII name shows the content layout and keeps the dialog open. A valid name
 * goes to the dialog's LutActionListener, which starts either a LUT rename or a DispatchRunnable
 * on a new thread before the dialog closes.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import app.analytics.AppUtilManager;
import app.binding.EditFieldBinding;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final NameInputFragment fragment;

    public DialogClickListener(NameInputFragment dialog, int index) {
        this.type = index;
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:

                fragment.dismiss();
                return;
            case 1: {
                NameInputFragment dialog = fragment;
                String text = dialog.binding.inputText.getText().toString();
                // Empty input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(text)) return;
                if (AppUtilManager.hasNonAsciiChars(text)) {
                    // The header is hidden with INVISIBLE, so it keeps its space, and the content
                    // layout is shown so the user can correct the name.
                    dialog.binding.headerLayout.setVisibility(View.INVISIBLE);
                    dialog.binding.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    LutActionListener listener = dialog.callback;
                    String name = dialog.binding.inputText.getText().toString();
                    // Listener type 1 renames the camera LUT at the fragment's selectedPosition,
                    // whose id and position both go to LutRenameTask; every other type hands the
                    // name to DispatchRunnable with code 6.
                    switch (listener.type){
                        case 1:
                            LutFragment lutFragment = listener.fragment;
                            int lutId = ((LutCameraBean.DataBean.DataListBean) lutFragment.cameraLutItems.get(lutFragment.selectedPosition)).getLutId();
                            int pointer = lutFragment.selectedPosition;
                            new Thread(new LutRenameTask(lutFragment, lutId, name, pointer)).start();
                            break;
                        default:
                            LutFragment lutFragment1 = listener.fragment;
                            new Thread(new DispatchRunnable(6,lutFragment1, name)).start();
                            break;
                    }
                    // The dialog closes right after the thread starts, without waiting for the
                    // rename or dispatch to finish.
                    dialog.dismiss();

                }
                return;
            }
            // Any type other than 0 or 1 reverses the non-ASCII layout swap: the content is
            // removed with GONE and the header is shown again.
            default:
                BaseDownloadDialogFragment dialog = fragment;
                ((EditFieldBinding) dialog.binding).contentLayout.setVisibility(View.GONE);
                ((EditFieldBinding) dialog.binding).headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
