/*
 * Matches records against one edit record as a java.util.function.Predicate, for filtering or
 * searching collections. Mode 5 treats the tested object as a LUT record and compares its LUT id
 * with the edit's LUT id. Every other mode treats it as a gallery record and compares its edit id
 * with the edit's id.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.function.Predicate;

public final class EditFilePredicate implements Predicate {
    public final int mode;
    public final EditInfoEntity editInfo;

    public EditFilePredicate(EditInfoEntity editInfo, int mode) {
        this.mode = mode;
        this.editInfo = editInfo;
    }

    @Override
    public final boolean test(Object o) {
        boolean bool = false;
        EditInfoEntity editInfo = this.editInfo;
        // The tested object is cast without a check, so a LUT record given to a gallery mode, or
        // the reverse, throws ClassCastException. For example, with an edit whose id is 7, a
        // gallery record with edit id 7 passes and one with 8 does not.
        switch (mode) {
            case 0:
                GalleryInfoEntity entity = (GalleryInfoEntity) o;
                int editRequestCode = EditingActivity.EDIT_REQUEST_CODE;
                return entity.getFileEditId() == editInfo.getEditId() ? true : bool;
            case 1:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
            case 2:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
            case 3:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
            case 4:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
            case 5:
                return ((LutInfoEntity) o).getLutId() == editInfo.getEditLutId() ? true : bool;
            case 6:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
            default:
                return ((GalleryInfoEntity) o).getFileEditId() == editInfo.getEditId() ? true : bool;
        }
    }
}
