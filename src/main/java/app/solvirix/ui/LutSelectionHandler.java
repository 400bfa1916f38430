/*
 * Links the picture style dialog to LUT saving. Selecting an option starts a new thread that runs
 * LutSaveTask with the stored fragment, entity, list item and dialog. Cancelling sets the shared
 * ImageHelper cancelled flag and closes the dialog.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.analytics.ImageHelper;

public final class LutSelectionHandler implements EditDialogListener {
    public final LutFragment fragment;
    public final String styleId;
    public final LutInfoEntity lutInfo;
    public final EditLutListBean listBean;
    public final String photoStyle;
    public final PictureStyleDialogFragment dialog;

    public LutSelectionHandler(LutFragment fragment, String styleId, LutInfoEntity lutInfo, EditLutListBean listBean, String photoStyle, PictureStyleDialogFragment dialog) {
        this.fragment = fragment;
        this.styleId = styleId;
        this.lutInfo = lutInfo;
        this.listBean = listBean;
        this.photoStyle = photoStyle;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
        ImageHelper.getInstance().cancelled = true;
        this.dialog.dismiss();
    }

    @Override
    public final void onSelect(EditDialogSpinnerBean spinnerOption) {
        // styleId becomes the task's source file path and photoStyle its mode, so whether the
        // source gets deleted depends on photoStyle being "2".
        new Thread(new LutSaveTask(this, spinnerOption, this.styleId, this.lutInfo, this.listBean, this.photoStyle, this.dialog)).start();
    }
}
