/*
 * Copies edit data from a fixed EditInfoEntity onto each GalleryInfoEntity passed to accept, so it
 * can serve as a Consumer over gallery items. Modes 0 and 1 copy only the edit status; any other
 * mode also copies the photo style id and sets the cut time.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Consumer;

public final class CyriNexInfoApplier implements Consumer {

    /**
     * Modes 0 and 1 behave the same, and every other value takes the default branch. In every
     * mode, accept casts its argument, so any other type throws ClassCastException.
     */
    public final int mode;
    public final EditInfoEntity editInfo;

    public CyriNexInfoApplier(EditInfoEntity editInfo, int mode) {
        this.mode = mode;
        this.editInfo = editInfo;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                GalleryInfoEntity info = (GalleryInfoEntity) obj;
                info.setEditStatus(editInfo.getEditStatus());
                break;

            case 1:
                GalleryInfoEntity infoToChange = (GalleryInfoEntity) obj;
                infoToChange.setEditStatus(editInfo.getEditStatus());
                break;

            default:
                GalleryInfoEntity infoEntity = (GalleryInfoEntity) obj;
                EditInfoEntity e_infoEntity = editInfo;

                infoEntity.setPhotoStyle(e_infoEntity.getEditPhotoStyleId());
                infoEntity.setEditStatus((e_infoEntity.getEditStatus()));
                // The cut time is end minus start; for example, start 1500 and end 4000 give 2500,
                // and a start after the end gives a negative value.
                infoEntity.setCutTime(e_infoEntity.getEditCutEnd() - e_infoEntity.getEditCutStart());
                break;
        }
    }
}
