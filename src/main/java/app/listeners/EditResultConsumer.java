/*
 * Fills the result intent of the editing screen when an RxJava stream emits, then sets result code
 * 200 and calls postRefresh. The intent carries the edit id, selected position, rating, update
 * flag and cut time. Mode 0 takes id and rating from getCurrentGalleryInfo and then releases the
 * edit repository's state; any other mode takes them from the repository's current item and leaves
 * the repository intact.
 */
package app.listeners;

import android.content.Intent;


import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class EditResultConsumer implements Consumer {
    public final int mode;
    public final EditingActivity activity;
    public final Intent intent;

    public EditResultConsumer(EditingActivity edit, Intent intent, int mode) {
        this.mode = mode;
        this.activity = edit;
        this.intent = intent;
    }

    @Override
    public final void accept(Object obj) {
        EditingActivity edit = this.activity;
        Intent intent = this.intent;
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i = EditingActivity.EDIT_REQUEST_CODE;
                intent.putExtra("INTENT_KEY_EDIT_ID", edit.getCurrentGalleryInfo().getFileEditId());
                intent.putExtra("INTENT_KEY_SELECTED_POSITION", edit.selectedIndex);
                intent.putExtra("INTENT_KEY_RATING", edit.getCurrentGalleryInfo().getFileRating());
                // True only when the edit status is exactly 1.
                intent.putExtra("INTENT_KEY_EDIT_UPDATE", 1 == edit.editRepository.editInfo.getEditStatus());
                // A positive cut end gives end minus start; otherwise the player duration is
                // rounded down to whole thousands, so 12345 becomes 12000.
                intent.putExtra("INTENT_KEY_CUT_TIME", edit.editRepository.editInfo.getEditCutEnd() > 0 ?
                        edit.editRepository.editInfo.getEditCutEnd() - edit.editRepository.editInfo.getEditCutStart() :
                        edit.videoPlayer.getDuration() / 1000 * 1000);
                edit.setResult(200, intent);
                // The repository is cleared only after every value above has been read from it,
                // since the extras are built from its state.
                edit.editRepository.clear();
                edit.editRepository.bitmapByIndex = null;
                edit.editRepository.resizedBitmapMap = null;
                edit.editRepository.listener = null;
                edit.postRefresh();
                return;
            default:
                intent.putExtra("INTENT_KEY_EDIT_ID", edit.editRepository.getCurrentItem().getFileEditId());
                intent.putExtra("INTENT_KEY_SELECTED_POSITION", edit.selectedIndex);
                intent.putExtra("INTENT_KEY_RATING", edit.editRepository.getCurrentItem().getFileRating());
                intent.putExtra("INTENT_KEY_EDIT_UPDATE", 1 == edit.editRepository.editInfo.getEditStatus());
                intent.putExtra("INTENT_KEY_CUT_TIME", edit.editRepository.editInfo.getEditCutEnd() > 0 ?
                        edit.editRepository.editInfo.getEditCutEnd() - edit.editRepository.editInfo.getEditCutStart() :
                        edit.videoPlayer.getDuration() / 1000 * 1000);
                edit.setResult(200, intent);
                edit.postRefresh();
                return;
        }
    }
}
