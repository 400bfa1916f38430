/*
 * On click, shows a notice dialog, but only when the LUT fragment has at least one selected LUT.
 * The dialog's action goes to an ActionAdapter of kind 5, and showNow attaches it at once under a
 * fixed tag.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutPhoneNoticeClickListener implements View.OnClickListener {
    public final LutFragment fragment;

    public LutPhoneNoticeClickListener(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LutFragment fragment = this.fragment;
        if (!fragment.selectedLuts.isEmpty()) {
            NoticeFragment dialog = new NoticeFragment();
            dialog.setContent("", "", new ActionAdapter(this, 5)::onAction);
            dialog.showNow(fragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
        }
    }
}
