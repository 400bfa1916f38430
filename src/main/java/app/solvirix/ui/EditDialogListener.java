/*
 * Receives the outcome of an edit dialog: either cancellation or the chosen EditDialogSpinnerBean.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;

public interface EditDialogListener {
    void onCancel();

    void onSelect(EditDialogSpinnerBean editDialogSpinnerBean);
}
