/*
 * Handles taps on list rows across several screens. Each instance carries a kind, a target object
 * and a row position, and onClick casts the target to the class that kind expects. The kinds cover
 * the transfer gallery, a picture-style dropdown, LUT choice in the editor, crop ratio thumbnails,
 * LUT number lists, an image slot grid, template options and, for any other kind, a frame list.
 * Several branches follow the same order: clear the old selection flag, set the new one, notify
 * the adapter for both rows, then store the new index and pass it on. A target that does not match
 * its kind fails with ClassCastException at the cast.
 */
package app.gallery;

import com.zennolor.jp.lumixlab.widget.PositionCallback;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AspectRatio;
import app.analytics.CallbackAdapter;
import app.analytics.EditStateHolder;
import app.analytics.GeometryUtils;
import app.analytics.ImageCropUtils;
import app.analytics.ImageHelper;
import app.analytics.ToolButton;
import app.binding.CropScreenBinding;
import app.binding.FormBinding;
import app.binding.ListScreenBinding3;
import app.binding.LutTransferDialogBinding;
import app.binding.VideoCutBinding;
import app.core.CallbackHandler;
import app.listeners.AutoTransferGalleryHolder;
import app.listeners.DeferredActionRunnable;
import app.listeners.EditingCallbacks;
import app.solvirix.ui.ActionAdapter;
import app.solvirix.ui.LutActionTask;
import app.solvirix.ui.LutTransferFragment;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import app.solvirix.ui.PictureStyleDialogFragment;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.LutNumberBean;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.FileListPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 through 6 each have their own case, and any other value is
     * handled as a FrameAdapter tap.
     */
    public final int kind;
    /**
     * Cast according to kind, for example a GalleryPhotoAdapter for 0 and a CallbackHandler
     * wrapping an ImageCropActivity for 3.
     */
    public final Object target;
    /**
     * Adapter position captured when the row was bound; each branch uses it as the index of the
     * tapped item.
     */
    public final int position;

    /**
     * Always builds a kind 3 listener; the handler's target must be an ImageCropActivity, and the
     * bean argument is not stored.
     */
    public ActionClickListener(CallbackHandler handler, EditingToolCropListBean editingToolCropListBean, int i) {
        this.kind = 3;
        this.target = handler;
        this.position = i;
    }

    /**
     * Argument order is target, position, kind.
     */
    public ActionClickListener(Object obj, int i, int kind) {
        this.kind = kind;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AutoTransferGalleryHolder holder = ((GalleryPhotoAdapter) this.target).galleryHolder;
                // With no holder attached the tap is ignored.
                if (holder != null) {
                    AutoTransferFilesGalleryActivity autoTransferFilesGalleryActivity = holder.activity;
                    // Row positions run opposite to galleryItems: with 10 items, position 0 picks
                    // index 9 and position 9 picks index 0.
                    autoTransferFilesGalleryActivity.finishWithSelection(autoTransferFilesGalleryActivity.galleryItems.size() - this.position - 1);
                }
                return;
            }
            case 1: {
                // The ActionAdapter's target is the dropdown panel, and the panel's listHolder
                // target is the picture-style dialog that receives the choice.
                FileListPanel fileListPanel = (FileListPanel) ((ActionAdapter) this.target).target;
                ((EditDialogSpinnerBean) fileListPanel.items.get(fileListPanel.selectedIndex)).setSelect(false);
                ((EditDialogSpinnerBean) fileListPanel.items.get(this.position)).setSelect(true);
                // The old row is notified before selectedIndex is overwritten, because that field
                // is the only record of which row to redraw.
                fileListPanel.adapter.notifyItemChanged(fileListPanel.selectedIndex);
                fileListPanel.adapter.notifyItemChanged(this.position);
                fileListPanel.selectedIndex = this.position;
                PictureStyleDialogFragment styleDialog = (PictureStyleDialogFragment) fileListPanel.listHolder.target;
                // The dialog keeps its own selectedIndex and shows the title from its
                // spinnerItems, which must hold an entry at this position.
                styleDialog.selectedIndex = this.position;
                ((FormBinding) styleDialog.binding).nameText.setText(((EditDialogSpinnerBean) styleDialog.spinnerItems.get(this.position)).getTitle());
                // The panel closes only after the dialog has been updated.
                fileListPanel.dismiss();
                return;
            }
            case 2: {
                EditingActivity editingActivity = ((EditingCallbacks) this.target).activity;
                ArrayList<EditLutListBean> lutList = editingActivity.lutList;
                // Intensity is read from the tapped LUT's bean before either branch runs, so a
                // repeat tap and a new choice both work with that LUT's stored value.
                editingActivity.lutIntensity = lutList.get(this.position).getLutIntensity();
                int previousIndex = editingActivity.selectedLutIndex;
                int selected = this.position;
                // Tapping the LUT that is already selected opens its intensity editor instead of
                // reselecting it. Index 0 has no editor, so a repeat tap there changes nothing
                // except clearing the shared name below.
                if (selected == previousIndex) {
                    if (selected != 0) {
                        // Intensity is scaled by 100 for the seek bar, so 0.75 maps to about 75;
                        // intensityFormat must yield a whole number or parseInt throws
                        // NumberFormatException.
                        int parseInt = Integer.parseInt(editingActivity.intensityFormat.format(editingActivity.lutIntensity / 0.01d));
                        ((VideoCutBinding) editingActivity.binding).recyclerView.setVisibility(8);
                        ((VideoCutBinding) editingActivity.binding).seekBar.setProgress(parseInt);
                        ((VideoCutBinding) editingActivity.binding).seekBar.setVisibility(0);
                        ((VideoCutBinding) editingActivity.binding).subtitleText.setVisibility(0);
                        ((VideoCutBinding) editingActivity.binding).middlePanel.setVisibility(8);
                        ((VideoCutBinding) editingActivity.binding).titleText.setVisibility(0);
                        ((VideoCutBinding) editingActivity.binding).titleText.setText(String.valueOf(parseInt));
                        // With the list and middle panel hidden and the slider, subtitle and value
                        // title shown, the placeholder panel comes up and is labelled with the
                        // selected LUT's cube title.
                        editingActivity.showPlaceholderPanel();
                        ((VideoCutBinding) editingActivity.binding).rangeLabelText.setText(lutList.get(editingActivity.selectedLutIndex).getCubeTitle());
                        editingActivity.isLocked = true;
                    }
                } else {
                    // The previous selection is cleared first so only one bean stays selected.
                    lutList.get(previousIndex).setSelect(false);
                    EditLutListBean editLutListBean = lutList.get(selected);
                    editLutListBean.setSelect(true);
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    Long lutId = editLutListBean.getLutId();
                    imageHelper.getClass();
                    // The bitmap is decoded from the path ImageHelper gives for this LUT id.
                    Bitmap lutBitmap = StringUtils.decodeBitmap(ImageHelper.getLutBitmapPath(lutId));
                    // Id -99 takes the refreshLut path instead of applying a bitmap; getLutId must
                    // be non-null here because the comparison unboxes it.
                    if (editLutListBean.getLutId() == -99L) {
                        editingActivity.filterApplier.refreshLut(editingActivity.editInfo);
                    } else {
                        editingActivity.filterApplier.updateLutIntensity(editingActivity.lutIntensity, lutBitmap, editingActivity.editInfo);
                    }
                    // The preview is refreshed only after the filter holds the new LUT.
                    editingActivity.refreshEditView(true);
                    // When batchItemCurrentIndex is above 0, the repository's edit record gets the
                    // same id and intensity as the activity's editInfo below.
                    if (editingActivity.batchItemCurrentIndex > 0) {
                        EditInfoEntity editInfoEntity = editingActivity.editRepository.editInfo;
                        editInfoEntity.setEditLutId(editLutListBean.getLutId());
                        editInfoEntity.setEditLutIntensity(editingActivity.lutIntensity);
                    }
                    editingActivity.editInfo.setEditLutId(editLutListBean.getLutId());
                    editingActivity.editInfo.setEditLutIntensity(editingActivity.lutIntensity);
                    // previousIndex and selected are locals, so both notifications use the right
                    // rows even though selectedLutIndex changes right after.
                    editingActivity.filterAdapter2.notifyItemChanged(previousIndex);
                    editingActivity.filterAdapter2.notifyItemChanged(selected);
                    editingActivity.selectedLutIndex = selected;
                    // With more than 6 LUTs the bar scrolls to keep the choice in view: in a list
                    // of 10, picks 0 to 2 snap to the start, 8 and 9 snap to the end, and pick 5
                    // scrolls to position 3 offset by half an item.
                    if (lutList.size() > 6) {
                        int offset = editingActivity.filterAdapter2.itemSize / 2;
                        if (selected < 3 || selected > lutList.size() - 3) {
                            editingActivity.bottomLayoutManager.scrollToPositionWithOffset(selected < 3 ? 0 : lutList.size() - 1, 0);
                        } else {
                            editingActivity.bottomLayoutManager.scrollToPositionWithOffset(selected - 2, offset);
                        }
                    }
                }
                // Runs for both branches: index 0 clears the shared name, and other indexes set it
                // to the cube title or keep the earlier name when that title is empty.
                if (selected != 0) {
                    EditLutListBean selectedBean = lutList.get(selected);
                    if (!TextUtils.isEmpty(selectedBean.getCubeTitle())) {
                        EditStateHolder.getInstance().name = selectedBean.getCubeTitle();
                    }
                } else {
                    EditStateHolder.getInstance().name = null;
                }
                return;
            }
            case 3: {
                // handler.target must be an ImageCropActivity.
                CallbackHandler handler = (CallbackHandler) this.target;
                handler.getClass();
                int defaultIndex = ImageCropActivity.DEFAULT_INDEX;
                ImageCropActivity imageCropActivity = (ImageCropActivity) handler.target;
                imageCropActivity.getClass();
                // A copy of the frame before the change, used at the end to work out how much the
                // bitmap must be rescaled.
                RectF previousFrame = new RectF(((CropScreenBinding) imageCropActivity.binding).rotateView.getFramePaintView().getFrameRectF());
                // Tapping the selected thumbnail deselects it and leaves selectedPosition at -1.
                // Otherwise the previous thumbnail is cleared and redrawn, and this one becomes
                // selected.
                if (imageCropActivity.thumbnails.get(this.position).isSelect()) {
                    imageCropActivity.thumbnails.get(this.position).setSelect(false);
                    imageCropActivity.selectedPosition = -1;
                } else {
                    int previousPosition = imageCropActivity.selectedPosition;
                    if (previousPosition >= 0) {
                        imageCropActivity.thumbnails.get(previousPosition).setSelect(false);
                        imageCropActivity.adapter.notifyItemChanged(imageCropActivity.selectedPosition);
                    }
                    imageCropActivity.thumbnails.get(this.position).setSelect(true);
                    imageCropActivity.selectedPosition = this.position;
                }
                imageCropActivity.adapter.notifyItemChanged(this.position);
                // Thumbnail positions are shifted by one so that -1 maps to the first AspectRatio:
                // no selection uses values()[0], and thumbnail 2 uses values()[3].
                imageCropActivity.cropRatio = AspectRatio.values()[imageCropActivity.selectedPosition + 1];
                RectF frameRectF = ((CropScreenBinding) imageCropActivity.binding).rotateView.getFramePaintView().getFrameRectF();
                int ratioIndex = imageCropActivity.selectedPosition + 1;
                float[][] ratioTable = ImageCropUtils.ratioTable;
                // ratioTable rows are read with the same shifted index. A positive pair is a fixed
                // ratio, zeros mean the bitmap's own ratio, and a negative pair leaves the frame
                // size as it is.
                if (ratioIndex >= 0 && ratioIndex < AspectRatio.values().length) {
                    float[] ratio = ratioTable[ratioIndex];
                    float ratioWidth = ratio[0];
                    if (ratioWidth > 0.0f && ratio[1] > 0.0f) {
                        float scaleX = frameRectF.width() / ratio[0];
                        float scaleY = frameRectF.height() / ratio[1];
                        // The side that is long relative to the ratio decides. For example, a 400
                        // by 300 frame with ratio 1:1 gives scaleX 400 above scaleY 300, so the
                        // height is recomputed from the width and becomes 400. With equal scales
                        // nothing changes.
                        if (scaleX > scaleY) {
                            frameRectF.bottom = (frameRectF.width() * (ratio[1] / ratio[0])) + frameRectF.top;
                        } else if (scaleX < scaleY) {
                            frameRectF.right = (frameRectF.height() * (ratio[0] / ratio[1])) + frameRectF.left;
                        }
                    } else if (ratioWidth == 0.0f && ratio[1] == 0.0f) {
                        // Original ratio: follow the bitmap's size, swapped when rotated by 90 or 270 degrees
                        Bitmap originalBitmap = ((CropScreenBinding) imageCropActivity.binding).rotateView.getOriginalBitmap();
                        // Without a bitmap the size stays 1 by 1, so the frame is fitted to a
                        // square.
                        float[] bitmapSize = {1.0f, 1.0f};
                        if (originalBitmap != null) {
                            int rotate90times = ((CropScreenBinding) imageCropActivity.binding).rotateView.getBitmapPaintView().getRotate90times();
                            // For example, a 4000 by 3000 bitmap with rotate90times 1 is matched
                            // as 3000 by 4000.
                            if (rotate90times == 0 || rotate90times == 2) {
                                bitmapSize[0] = originalBitmap.getWidth();
                                bitmapSize[1] = originalBitmap.getHeight();
                            } else {
                                bitmapSize[0] = originalBitmap.getHeight();
                                bitmapSize[1] = originalBitmap.getWidth();
                            }
                        }
                        float scaleX = frameRectF.width() / bitmapSize[0];
                        float scaleY = frameRectF.height() / bitmapSize[1];
                        if (scaleX > scaleY) {
                            frameRectF.bottom = (frameRectF.width() * (bitmapSize[1] / bitmapSize[0])) + frameRectF.top;
                        } else if (scaleX < scaleY) {
                            frameRectF.right = (frameRectF.height() * (bitmapSize[0] / bitmapSize[1])) + frameRectF.left;
                        }
                    } else if (ratioWidth < 0.0f && ratio[1] < 0.0f) {
                        frameRectF.set(frameRectF);
                    }
                }
                // The same shifted index sets the view's proportion, or null when the index falls
                // outside AspectRatio.
                int proportionIndex = imageCropActivity.selectedPosition + 1;
                if (proportionIndex < 0 || proportionIndex >= AspectRatio.values().length) {
                    ((CropScreenBinding) imageCropActivity.binding).rotateView.setProportion(null);
                } else {
                    float[] proportion = ratioTable[proportionIndex];
                    ((CropScreenBinding) imageCropActivity.binding).rotateView.setProportion(proportion);
                }
                ((CropScreenBinding) imageCropActivity.binding).rotateView.getFramePaintView().setFrameRectF(frameRectF);
                ((CropScreenBinding) imageCropActivity.binding).rotateView.clampFrame();
                // The frame is read back after clampFrame so the scale uses its final size.
                RectF newFrame = ((CropScreenBinding) imageCropActivity.binding).rotateView.getFramePaintView().getFrameRectF();
                int zeroIndex = GeometryUtils.ZERO_INDEX;
                float newSize;
                float oldSize;
                // The factor comes from the side compared across the two frames. For example, an
                // old 400 by 300 frame and a new 300 by 300 frame is relatively taller, so the
                // factor is the width ratio 300 / 400 = 0.75, which is passed to the bitmap view
                // before the crop is applied.
                if (newFrame.height() / newFrame.width() > previousFrame.height() / previousFrame.width()) {
                    newSize = newFrame.width();
                    oldSize = previousFrame.width();
                } else {
                    newSize = newFrame.height();
                    oldSize = previousFrame.height();
                }
                ((CropScreenBinding) imageCropActivity.binding).rotateView.getBitmapPaintView().setScaleForRatioChange(newSize / oldSize);
                ((CropScreenBinding) imageCropActivity.binding).rotateView.applyCrop(true);
                return;
            }
            case 4: {
                // The adapter's page click listener carries the mode, the owning fragment as
                // payload and its own position, which is passed on together with this row's
                // position.
                CallbackAdapter callback = ((LutNumberAdapter) this.target).pageClickListener;
                // Kind 6 belongs to LutFragment; every other kind is taken as a LutTransferFragment
                switch (callback.mode) {
                    case 6: {
                        LutFragment lutFragment = (LutFragment) callback.payload;
                        // Out-of-range positions are ignored. Only the first selected bean found
                        // is cleared, so the list is expected to hold at most one selection.
                        if (this.position < lutFragment.numberItems.size()) {
                            for (int i = 0; i < lutFragment.numberItems.size(); i++) {
                                LutNumberBean lutNumberBean = lutFragment.numberItems.get(i);
                                if (lutNumberBean.isSelect()) {
                                    lutNumberBean.setSelect(false);
                                    lutFragment.numberAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            // The selection is set and redrawn at once; the follow-up task is
                            // posted to the list view, so it runs after this click returns.
                            lutFragment.numberItems.get(this.position).setSelect(true);
                            lutFragment.numberAdapter.notifyItemChanged(this.position);
                            ((ListScreenBinding3) lutFragment.binding).cameraLutList.post(new LutActionTask(lutFragment, this.position, callback.position, 3));
                        }
                        return;
                    }
                    default: {
                        LutTransferFragment lutPickerSheet = (LutTransferFragment) callback.payload;
                        // Same flow as the LutFragment case, with a DeferredActionRunnable posted
                        // to the dialog's number list.
                        if (this.position < lutPickerSheet.lutNumberList.size()) {
                            for (int i = 0; i < lutPickerSheet.lutNumberList.size(); i++) {
                                LutNumberBean lutNumberBean = (LutNumberBean) lutPickerSheet.lutNumberList.get(i);
                                if (lutNumberBean.isSelect()) {
                                    lutNumberBean.setSelect(false);
                                    lutPickerSheet.numberAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            ((LutNumberBean) lutPickerSheet.lutNumberList.get(this.position)).setSelect(true);
                            lutPickerSheet.numberAdapter.notifyItemChanged(this.position);
                            ((LutTransferDialogBinding) lutPickerSheet.binding).numberRecyclerView.post(new DeferredActionRunnable(this.position, callback.position, 2, lutPickerSheet));
                        }
                        return;
                    }
                }
            }
            case 5: {
                ImageSlotAdapter fileGridAdapter = (ImageSlotAdapter) this.target;
                IndexCallback indexCallback = fileGridAdapter.selectionListener;
                // Without a selection listener the tap does nothing and selectedPosition is left
                // as it was.
                if (indexCallback != null) {
                    indexCallback.onSelect(this.position);
                    // After the callback, the selection is reset and every row rebinds with the
                    // UPDATE_DELETE_BUTTON payload, which gives the holder a partial rebind.
                    fileGridAdapter.selectedPosition = -1;
                    int size = fileGridAdapter.items.size();
                    fileGridAdapter.notifyItemRangeChanged(0, size, "UPDATE_DELETE_BUTTON");
                    return;
                }
                return;
            }
            case 6: {
                TemplateOptionAdapter templateOptionAdapter = (TemplateOptionAdapter) this.target;
                PositionCallback toolButtons = templateOptionAdapter.listener;
                // The listener hears the position before the selection data below is updated.
                if (toolButtons != null) {
                    toolButtons.onValueChanged(this.position);
                }
                int buttonType = templateOptionAdapter.buttonType;
                if (buttonType == 3) {
                    // Keep one selection among positions below 2 and one among the rest
                    HashSet replaced = new HashSet();
                    // selectedPositions and optionValues are static, so every
                    // TemplateOptionAdapter shares them. For example, with {0, 4} selected,
                    // tapping 1 gives {1, 4}, and then tapping 5 gives {1, 5}.
                    HashSet selectedPositions = TemplateOptionAdapter.selectedPositions;
                    if (this.position < 2) {
                        Iterator it = selectedPositions.iterator();
                        while (it.hasNext()) {
                            Integer num = (Integer) it.next();
                            if (num.intValue() < 2) {
                                replaced.add(num);
                            }
                        }
                    } else {
                        Iterator it = selectedPositions.iterator();
                        while (it.hasNext()) {
                            Integer num = (Integer) it.next();
                            if (num.intValue() >= 2) {
                                replaced.add(num);
                            }
                        }
                    }
                    // Matches are collected first and removed afterwards, because removing from
                    // the set inside the loop would throw ConcurrentModificationException.
                    selectedPositions.removeAll(replaced);
                    selectedPositions.add(this.position);
                    templateOptionAdapter.notifyDataSetChanged();
                    return;
                }
                // Other button types store the tapped position in optionValues under the matching
                // ToolButton ordinal, or under -1 for type -1. Type 0 and unknown types only
                // redraw.
                HashMap hashMap = TemplateOptionAdapter.optionValues;
                switch (buttonType) {
                    case -1:
                        hashMap.put(-1, this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 0:
                    default:
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 1:
                        hashMap.put(ToolButton.BTN_ASPECT_RATIO.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 2:
                        hashMap.put(ToolButton.BTN_FRAME_COLOR.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 4:
                        hashMap.put(ToolButton.BTN_LOGO.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 5:
                        hashMap.put(ToolButton.BTN_TEXT_ALIGN.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 6:
                        hashMap.put(ToolButton.BTN_TEXT_COLOR.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                    case 7:
                        hashMap.put(ToolButton.BTN_FONT.ordinal(), this.position);
                        templateOptionAdapter.notifyDataSetChanged();
                        return;
                }
            }
            default: {
                FrameAdapter frameAdapter = (FrameAdapter) this.target;
                // In display mode 1 one row is marked at a time, and the previously marked row is
                // redrawn unless it was -1.
                if (frameAdapter.displayMode == 1) {
                    int previousPosition = frameAdapter.modeOnePosition;
                    frameAdapter.modeOnePosition = this.position;
                    if (previousPosition != -1) {
                        frameAdapter.notifyItemChanged(previousPosition);
                    }
                    frameAdapter.notifyItemChanged(frameAdapter.modeOnePosition);
                    frameAdapter.notifyItemChanged(this.position);
                }
                // Select mode toggles membership, so a second tap removes the row. This runs in
                // addition to the mode 1 marking when both apply.
                if (frameAdapter.selectMode) {
                    HashSet selectedPositions = frameAdapter.selectedPositions;
                    if (selectedPositions.contains(Integer.valueOf(this.position))) {
                        selectedPositions.remove(Integer.valueOf(this.position));
                    } else {
                        selectedPositions.add(Integer.valueOf(this.position));
                    }
                    frameAdapter.notifyItemChanged(this.position);
                }
                // The listener is called last, after both selection states are updated.
                IndexListener indexListener = frameAdapter.listener;
                if (indexListener != null) {
                    indexListener.onItemSelected(this.position);
                    return;
                }
                return;
            }
        }
    }
}
