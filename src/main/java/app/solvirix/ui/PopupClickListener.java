/*
 * Handles the two buttons of a firmware list popup. Action 0 closes the popup and asks the
 * fragment for the stop-notification dialog; any other action closes it and asks for the
 * delete-zip dialog.
 */
package app.solvirix.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

public final class PopupClickListener implements View.OnClickListener {
    public final FirmwareUpdateListFragment fragment;  // 1. 화면 객체 (final)
    public final PopupWindow popup;                    // 2. 닫을 팝업 (final)
    public final int action;                           // 3. 동작 종류 (final)

    // 생성자 파라미터 3개
    public PopupClickListener(FirmwareUpdateListFragment fragment, PopupWindow popup, int action) {
        this.fragment = fragment;
        this.popup = popup;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:  // 중지 버튼
                // The popup is dismissed first, so it is already gone when the dialog opens.
                popup.dismiss();
                fragment.showUpdateDialog("ENQUIRY_STOP_NOTIFICATION");
                break;

            default:  // 삭제 버튼
                popup.dismiss();
                fragment.showUpdateDialog("ENQUIRY_DELETE_ZIP");
                break;
        }
    }
}
