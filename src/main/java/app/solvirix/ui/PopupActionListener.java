/*
 * Click handler for the picture-style edit dialog, with one instance per view and a fixed selector
 * choosing the behaviour. Depending on the code, it cancels, or clears and cancels, through the
 * dialog's callback and dismisses the dialog. Other codes toggle actionLayout, swap headerLayout
 * for bodyLayout, open the style dropdown, hide the keyboard, or submit the typed name. The
 * dropdown case copies the dialog's spinnerItems and selectedIndex into the FileListPanel popup.
 * The submit case builds an EditDialogSpinnerBean from the text and the selected item. Those
 * dialog fields must therefore be set before the user clicks those views.
 */
package app.solvirix.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.analytics.AppUtilManager;
import app.binding.FormBinding;
import app.binding.RecyclerLayoutBinding;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.widget.BaseBindingDialog;
import com.zennolor.jp.lumixlab.widget.FileListPanel;

import java.util.ArrayList;

public final class PopupActionListener implements View.OnClickListener {

    /**
     * Fixed at construction. Codes 0 to 7 each have a branch; any other value hides actionLayout,
     * the same as case 1.
     */
    public final int action;
    public final PictureStyleDialogFragment dialog;

    public PopupActionListener(PictureStyleDialogFragment dialog, int selector) {
        this.action = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PictureStyleDialogFragment dialogFragment = this.dialog;

        switch (this.action) {
            case 0: {
                // The callback may be null; the dialog is dismissed either way.
                EditDialogListener listener = dialogFragment.callback;
                if (listener != null) {
                    listener.onCancel();
                }
                dialogFragment.dismiss();
                break;
            }
            case 1: {
                ((FormBinding) dialogFragment.binding).actionLayout.setVisibility(View.GONE);
                break;
            }
            // Hides the header and shows the body. Case 6 does roughly the reverse when
            // hasNonAsciiChars reports true.
            case 2: {
                ((FormBinding) dialogFragment.binding).headerLayout.setVisibility(View.GONE);
                ((FormBinding) dialogFragment.binding).bodyLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                // キーボードが表示されていなかった場合のみドロップダウンを表示
                EditText inputField = ((FormBinding) dialogFragment.binding).inputField;
                // With the keyboard up, the first tap only closes it; a later tap, once this call
                // hides nothing, opens the dropdown.
                if (!dialogFragment.inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
                    // When hasSelection is set, the dropdown is skipped entirely.
                    if (!dialogFragment.hasSelection) {
                        int buttonBottom = ((FormBinding) dialogFragment.binding).footerLayout.getBottom();
                        int titleTop = ((FormBinding) dialogFragment.binding).bodyLayout.getTop();

                        FileListPanel popup = dialogFragment.popup;
                        RecyclerLayoutBinding popupBinding = (RecyclerLayoutBinding) popup.binding;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupBinding.myRecycler.getLayoutParams();

                        // The popup list is as wide as the footer row: its right edge minus its
                        // left edge.
                        params.width = ((FormBinding) dialogFragment.binding).footerLayout.getRight() - ((FormBinding) dialogFragment.binding).footerLayout.getLeft();
                        // The top margin adds the footer's bottom, the body's top and 25dp in
                        // pixels. For example, a bottom of 300 and a top of 40, with 25dp as 75px
                        // on a 3x screen, give 415.
                        params.topMargin = (int) (buttonBottom + titleTop + popup.context.getResources().getDimension(R.dimen.dp25));

                        popupBinding.myRecycler.setLayoutParams(params);
                        dialogFragment.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        FileListPanel panel = dialogFragment.popup;
                        panel.selectedIndex = dialogFragment.selectedIndex;
                        ArrayList items = dialogFragment.spinnerItems;
                        ArrayList adapterItems = panel.adapter.items;
                        // The adapter's own list is emptied and refilled from spinnerItems.
                        // panel.items is then pointed at the dialog's list object itself, not a
                        // copy.
                        adapterItems.clear();
                        adapterItems.addAll(items);
                        panel.items = items;
                        dialogFragment.popup.setAnimationStyle(R.style.WindowRightTopAnim);
                        // The popup is anchored below footerLayout, and avatarImage is then
                        // rotated to 180 degrees.
                        dialogFragment.popup.showAsDropDown(((FormBinding) dialogFragment.binding).footerLayout);
                        ((FormBinding) dialogFragment.binding).avatarImage.setRotation(180);
                    }
                }
                break;
            }
            case 4: {
                // キーボードを閉じる
                dialogFragment.inputMethodManager.hideSoftInputFromWindow(((FormBinding) dialogFragment.binding).inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            // Clears the input, then takes the same cancel-and-dismiss path as case 0.
            case 5: {
                ((FormBinding) dialogFragment.binding).inputField.setText("");
                EditDialogListener listener = dialogFragment.callback;
                if (listener != null) {
                    listener.onCancel();
                }
                dialogFragment.dismiss();
                break;
            }
            case 6: {
                // Submit path. Empty text does nothing, and so does a false result from
                // hasEnoughStorage(1L).
                String inputText = ((FormBinding) dialogFragment.binding).inputField.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    if (AppUtilManager.hasEnoughStorage(1L)) {
                        // When hasNonAsciiChars is true, nothing is submitted. The body is hidden
                        // with INVISIBLE, which keeps its space, and the header is shown.
                        boolean isFullWidth = AppUtilManager.hasNonAsciiChars(inputText);
                        if (isFullWidth) {
                            ((FormBinding) dialogFragment.binding).bodyLayout.setVisibility(View.INVISIBLE);
                            ((FormBinding) dialogFragment.binding).headerLayout.setVisibility(View.VISIBLE);
                        } else {
                            EditDialogSpinnerBean spinnerBean = new EditDialogSpinnerBean("LOGC3", inputText);

                            // A selectedIndex of -1 means no style is picked: the bean keeps its
                            // constructor key and takes the key_slct_cpy string as its style.
                            // Otherwise, key and title come from spinnerItems at that index, which
                            // must be in range.
                            if (dialogFragment.selectedIndex == -1) {
                                spinnerBean.setSelectStyle(dialogFragment.getString(R.string.key_slct_cpy));
                            } else {
                                spinnerBean.setKey(((EditDialogSpinnerBean) dialogFragment.spinnerItems.get(dialogFragment.selectedIndex)).getKey());
                                spinnerBean.setSelectStyle(((EditDialogSpinnerBean) dialogFragment.spinnerItems.get(dialogFragment.selectedIndex)).getTitle());
                            }

                            ((FormBinding) dialogFragment.binding).inputField.setText("");
                            // The input is cleared before onSelect. Unlike the cancel cases, this
                            // path does not dismiss the dialog.
                            EditDialogListener listener = dialogFragment.callback;
                            if (listener != null) {
                                listener.onSelect(spinnerBean);
                            }
                        }
                    }
                }
                break;
            }
            // Shows actionLayout again, undoing case 1 and the default branch.
            case 7: {
                ((FormBinding) dialogFragment.binding).actionLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                ((FormBinding) dialogFragment.binding).actionLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
