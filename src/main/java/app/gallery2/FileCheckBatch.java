/*
 * Drives two gallery batch tasks for the fragment. applyEditToBatch pastes one source edit onto
 * the target at position i of a list of edits: it builds a merged EditInfoEntity and finds the
 * matching gallery item. It then either skips ahead with sendNextEditMessage at i + 1, or runs
 * EditApplyTask on an IO thread and hands the outcome, with all the loop state, to
 * FrameEditConsumer. collectExistingFiles is a countdown join on pendingCount: only the last
 * expected call filters the paths to files that exist and posts them to the UI thread.
 */
package app.gallery2;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import app.listeners.EditApplyTask;
import app.listeners.EditFilePredicate;

import app.solvirix.ui.DispatchRunnable;

import android.util.Size;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileCheckBatch {
    /**
     * Number of collectExistingFiles calls still outstanding, decremented by each call without
     * locking; nothing in this class sets it, so it must be set before the calls begin. Starting
     * at 0 would make the first call reach -1, and no call would ever collect.
     */
    public int pendingCount;

    /**
     * i is the position in list2 of the edit being replaced and must be a valid index, or
     * list2.get throws IndexOutOfBoundsException; i2 = i + 1 is the next position. editInfoEntity
     * supplies the pasted adjustments, galleryFragment supplies the lifecycle and galleryFragment2
     * receives the skip message; size, size2 and z are only forwarded.
     */
    public final void applyEditToBatch(GalleryFragment galleryFragment, List<GalleryInfoEntity> list, EditInfoEntity editInfoEntity, int i, List<EditInfoEntity> list2, Size size, Size size2, boolean z, GalleryFragment galleryFragment2) {
        EditInfoEntity editInfoEntity2 = list2.get(i);
        int i2 = i + 1;
        // The merged entity takes the target's identity and geometry from editInfoEntity2: edit
        // id, photo style, ratio, crop, true size, portrait flag, file start, crop and cut ranges,
        // batch id, file path and enlarge. The LUT, tone, colour, HSL and effect settings come
        // from the source editInfoEntity. A new EditInfoEntity field needs a line here choosing
        // its side, or the copy leaves it unset.
        EditInfoEntity editInfoEntity3 = new EditInfoEntity();
        editInfoEntity3.setEditId(editInfoEntity2.getEditId());
        editInfoEntity3.setEditPhotoStyleId(editInfoEntity2.getEditPhotoStyleId());
        editInfoEntity3.setEditLutId(editInfoEntity.getEditLutId());
        editInfoEntity3.setEditLutIntensity(editInfoEntity.getEditLutIntensity());
        editInfoEntity3.setEditRatio(editInfoEntity2.getEditRatio());
        editInfoEntity3.setEditCropBean(editInfoEntity2.getEditCropBean());
        editInfoEntity3.setEditTureWidth(editInfoEntity2.getEditTureWidth());
        editInfoEntity3.setEditTureHeight(editInfoEntity2.getEditTureHeight());
        editInfoEntity3.setEditPortrait(editInfoEntity2.getEditPortrait());
        editInfoEntity3.setEditFileStart(editInfoEntity2.getEditFileStart());
        editInfoEntity3.setEditCropStart(editInfoEntity2.getEditCropStart());
        editInfoEntity3.setEditCropLengthWidth(editInfoEntity2.getEditCropLengthWidth());
        editInfoEntity3.setEditCutStart(editInfoEntity2.getEditCutStart());
        editInfoEntity3.setEditCutEnd(editInfoEntity2.getEditCutEnd());
        editInfoEntity3.setEditExposure(editInfoEntity.getEditExposure());
        editInfoEntity3.setEditBrightness(editInfoEntity.getEditBrightness());
        editInfoEntity3.setEditContrast(editInfoEntity.getEditContrast());
        editInfoEntity3.setEditHighlight(editInfoEntity.getEditHighlight());
        editInfoEntity3.setEditShadow(editInfoEntity.getEditShadow());
        editInfoEntity3.setEditHslColor(editInfoEntity.getEditHslColor());
        editInfoEntity3.setEditHslJson(editInfoEntity.getEditHslJson());
        editInfoEntity3.setEditSaturation(editInfoEntity.getEditSaturation());
        editInfoEntity3.setEditWhiteBalance(editInfoEntity.getEditWhiteBalance());
        editInfoEntity3.setEditWhiteBalanceTint(editInfoEntity.getEditWhiteBalanceTint());
        editInfoEntity3.setEditToneColor(editInfoEntity.getEditToneColor());
        editInfoEntity3.setEditTonePointWhite(editInfoEntity.getEditTonePointWhite());
        editInfoEntity3.setEditTonePointRed(editInfoEntity.getEditTonePointRed());
        editInfoEntity3.setEditTonePointGreen(editInfoEntity.getEditTonePointGreen());
        editInfoEntity3.setEditTonePointBlue(editInfoEntity.getEditTonePointBlue());
        editInfoEntity3.setEditSpliteType(editInfoEntity.getEditSpliteType());
        editInfoEntity3.setEditSpliteShadowHue(editInfoEntity.getEditSpliteShadowHue());
        editInfoEntity3.setEditSpliteShadowColor(editInfoEntity.getEditSpliteShadowColor());
        editInfoEntity3.setEditSpliteHighlightHue(editInfoEntity.getEditSpliteHighlightHue());
        editInfoEntity3.setEditSpliteHighlightColor(editInfoEntity.getEditSpliteHighlightColor());
        editInfoEntity3.setEditSharp(editInfoEntity.getEditSharp());
        editInfoEntity3.setEditGranular(editInfoEntity.getEditGranular());
        editInfoEntity3.setEditGaussianBlur(editInfoEntity.getEditGaussianBlur());
        editInfoEntity3.setEditVignette(editInfoEntity.getEditVignette());
        editInfoEntity3.setEditBatchId(editInfoEntity2.getEditBatchId());
        editInfoEntity3.setFilePath(editInfoEntity2.getFilePath());
        editInfoEntity3.setEditHslRedHue(editInfoEntity.getEditHslRedHue());
        editInfoEntity3.setEditHslRedLuminance(editInfoEntity.getEditHslRedLuminance());
        editInfoEntity3.setEditHslRedSaturation(editInfoEntity.getEditHslRedSaturation());
        editInfoEntity3.setEditHslOrangeHue(editInfoEntity.getEditHslOrangeHue());
        editInfoEntity3.setEditHslOrangeLuminance(editInfoEntity.getEditHslOrangeLuminance());
        editInfoEntity3.setEditHslOrangeSaturation(editInfoEntity.getEditHslOrangeSaturation());
        editInfoEntity3.setEditHslYellowHue(editInfoEntity.getEditHslYellowHue());
        editInfoEntity3.setEditHslYellowLuminance(editInfoEntity.getEditHslYellowLuminance());
        editInfoEntity3.setEditHslYellowSaturation(editInfoEntity.getEditHslYellowSaturation());
        editInfoEntity3.setEditHslGreenHue(editInfoEntity.getEditHslGreenHue());
        editInfoEntity3.setEditHslGreenLuminance(editInfoEntity.getEditHslGreenLuminance());
        editInfoEntity3.setEditHslGreenSaturation(editInfoEntity.getEditHslGreenSaturation());
        editInfoEntity3.setEditHslDeepSkyBlueHue(editInfoEntity.getEditHslDeepSkyBlueHue());
        editInfoEntity3.setEditHslDeepSkyBlueLuminance(editInfoEntity.getEditHslDeepSkyBlueLuminance());
        editInfoEntity3.setEditHslDeepSkyBlueSaturation(editInfoEntity.getEditHslDeepSkyBlueSaturation());
        editInfoEntity3.setEditHslBlueHue(editInfoEntity.getEditHslBlueHue());
        editInfoEntity3.setEditHslBlueLuminance(editInfoEntity.getEditHslBlueLuminance());
        editInfoEntity3.setEditHslBlueSaturation(editInfoEntity.getEditHslBlueSaturation());
        editInfoEntity3.setEditHslPurpleHue(editInfoEntity.getEditHslPurpleHue());
        editInfoEntity3.setEditHslPurpleLuminance(editInfoEntity.getEditHslPurpleLuminance());
        editInfoEntity3.setEditHslPurpleSaturation(editInfoEntity.getEditHslPurpleSaturation());
        editInfoEntity3.setEditHslOrchidHue(editInfoEntity.getEditHslOrchidHue());
        editInfoEntity3.setEditHslOrchidLuminance(editInfoEntity.getEditHslOrchidLuminance());
        editInfoEntity3.setEditHslOrchidSaturation(editInfoEntity.getEditHslOrchidSaturation());
        editInfoEntity3.setEditEnlarge(editInfoEntity2.getEditEnlarge());
        // Picks the first gallery item that EditFilePredicate, built with the merged entity and
        // argument 6, accepts; orElse(null) turns no match into null.
        GalleryInfoEntity garGalleryInfoEntity = (GalleryInfoEntity) list.stream().filter(new EditFilePredicate(editInfoEntity3, 6)).findFirst().orElse(null);
        if (garGalleryInfoEntity == null) {
            // No matching gallery item: the target is skipped by passing false and i2 with the
            // same source edit and list.
            galleryFragment2.sendNextEditMessage(editInfoEntity, i2, list2, false);
        } else {
            // The IO work is bound to galleryFragment's lifecycle. FrameEditConsumer receives both
            // the original target and the merged entity, along with i, i2, both sizes, both lists
            // and both fragments.
            AppUtilManager.runOnIoWithLifecycle(galleryFragment.getLifecycle(), new EditApplyTask(z, editInfoEntity, garGalleryInfoEntity), new FrameEditConsumer(this, garGalleryInfoEntity, z, editInfoEntity2, editInfoEntity, editInfoEntity3, size2, list, size, list2, i, galleryFragment2, i2, galleryFragment));
        }
    }

    /**
     * Example: with pendingCount at 3, the first two calls only decrement it and the third builds
     * and posts the list. Each path becomes a File, and paths whose file does not exist are
     * dropped.
     */
    public final void collectExistingFiles(ArrayList<String> arrayList, GalleryCallback galleryCallback) {
        // Only the call that brings the pending count down to zero collects the files.
        if (--this.pendingCount == 0) {
            ArrayList arrayList2 = new ArrayList();
            for (String path : arrayList) {
                File file = new File(path);
                if (file.exists()) {
                    arrayList2.add(file);
                } else {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
            arrayList2.size();
            synchronized (ThreadLock.class) {
            }
            GalleryFragment galleryFragment = (GalleryFragment) galleryCallback;
            // If the fragment is no longer attached to an activity, the collected list is
            // discarded and nothing is posted.
            if (galleryFragment.getActivity() != null) {
                galleryFragment.getActivity().runOnUiThread(new DispatchRunnable(3, galleryFragment, arrayList2));
            }
        }
    }
}
