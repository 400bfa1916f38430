/*
 * Handles clicks in the LUT transfer dialog: action 0 is the confirm path and any other action
 * dismisses the dialog. In mode 0, confirm opens a ChoiceDialogFragment2 in mode 0 when any LUT in
 * the list matches LutFilterPredicate(3), and otherwise hands the selected LUTs to the message
 * handler and closes. In any other mode it takes the LUT at pendingPosition: an empty name cancels
 * that LUT's id and closes, otherwise the choice dialog opens in mode 1 with that id selected.
 */
package app.solvirix.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import java.util.ArrayList;
import java.util.List;

public final class LutPickClickListener implements View.OnClickListener {

    public final LutTransferFragment fragment;

    public final int action;

    public LutPickClickListener(LutTransferFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                LutTransferFragment host = this.fragment;
                int mode = host.lutMode;
                ArrayList<LutCameraBean.DataBean.DataListBean> list = host.lutList;
                if (mode == 0) {
                    if (list.stream().anyMatch(new LutFilterPredicate(3))) {

                        Fragment dialog = host.selectionDialog;
                        // The choice dialog is made once and reused; a click while it is already
                        // added returns, so a double tap cannot show it twice.
                        if (dialog == null) {
                            host.selectionDialog = new ChoiceDialogFragment2();
                        } else if (dialog.isAdded()) {
                            return;
                        }

                        ChoiceDialogFragment2 dialogFragment = host.selectionDialog;
                        dialogFragment.mode = 0;
                        dialogFragment.showNow(host.getChildFragmentManager(), host.getString(2132017798));
                        host.selectionDialog.callback = new AdapterHolder(host, 0);
                        return;
                    }

                    List lutIds = host.selectedLuts;
                    host.messageHandler.onPhoneListReady(lutIds);
                    host.dismissAllowingStateLoss();
                    return;
                }

                // A pendingPosition at or past the end of the list does nothing and leaves the
                // dialog open.
                if (host.pendingPosition < list.size()) {
                    LutCameraBean.DataBean.DataListBean lut = list.get(host.pendingPosition);
                    // A null name counts as empty here too.
                    if (TextUtils.isEmpty(lut.getLutName())) {
                        int id = lut.getLutId();
                        host.messageHandler.onLutCancelled(String.valueOf(id));
                        host.dismissAllowingStateLoss();
                        return;
                    }

                    Fragment dialog = host.selectionDialog;
                    if (dialog == null) {
                        host.selectionDialog = new ChoiceDialogFragment2();
                    } else if (dialog.isAdded()) {
                        return;
                    }

                    ChoiceDialogFragment2 dialogFragment = host.selectionDialog;
                    dialogFragment.mode = 1;
                    dialogFragment.selectedIndex = lut.getLutId();
                    host.selectionDialog.showNow(host.getChildFragmentManager(), host.getString(2132017798));
                    host.selectionDialog.callback = new AdapterHolder(host, 1);
                    return;
                }
                break;
            default:
                this.fragment.dismissAllowingStateLoss();
        }
    }
}
