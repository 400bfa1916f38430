/*
 * Controls checkbox selection in a gallery grid whose rows are parent headers followed by child
 * items that share a parentId. onTouchItem runs on touch release and returns true to stop a check
 * or uncheck, or false to let it proceed. It keeps the selection at five items or fewer. It also
 * blocks unchecking the item whose fileKeyId matches the first entry of selectedEntities when that
 * item is touched directly. onItemToggled and onLayoutChanged write the new checked flags into
 * GalleryFilterPopup's shared visibleEntities and selectedEntities lists, post PositionNotifier
 * runnables to refresh the changed rows, and update the selected count.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.EntityMatchPredicate;
import app.analytics.GalleryChildPredicate;
import app.analytics.ImageHelper;
import app.callback.LutIndexPredicate;
import app.gallery.GalleryEventListener;
import ui.LutSelectionPredicate;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class GallerySelectionHandler implements GalleryEventListener {

    public final RecyclerView recyclerView;
    public final GalleryFilterPopup adapter;

    public GallerySelectionHandler(GalleryFilterPopup adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onSelectionChanged(boolean isSelected, GalleryInfoEntity entity, Rect source) {
    }

    /**
     * Only ACTION_UP is judged. The checkbox state read here is the state before the touch toggles
     * it: checked means the user is unchecking, and unchecked means checking. Every group scan
     * starts at position data and runs to the end of visibleEntities.
     */
    @Override
    public final boolean onTouchItem(View view, MotionEvent event, int data, GalleryInfoEntity entity) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    //選択したデータが親だった場合
                    if (entity.isParent()) {
                        int brotherCount = 0;
                        boolean containsFirstSelected = false;

                        //選択したデータが何枚のデータがあるかカウント
                        for (int i = data; i < adapter.visibleEntities.size(); i++) {
                            final GalleryInfoEntity checkItem = adapter.visibleEntities.get(i);
                            //親データは除外
                            if (checkItem.isParent()) {
                                continue;
                            }

                            //親IDが同じならカウントアップ
                            if (checkItem.getParentId() == entity.getParentId()) {
                                brotherCount++;
                                if (adapter.selectedEntities.get(0).getFileKeyId() == checkItem.getFileKeyId()) {
                                    containsFirstSelected = true;
                                }
                            }
                        }

                        //選択したデータが１枚で、既にチェック済みのデータだった場合
                        if (brotherCount == 1 && containsFirstSelected) {
                            //return true でイベント中断
                            return true;
                        }

                        //選択したデータが親データではなく、かつチェック済みのデータだった場合
                    } else if (adapter.selectedEntities.get(0).getFileKeyId() == entity.getFileKeyId()) {
                        return true;
                    }
                }

                //チェックが入っていない場合（チェックを入れようとした場合と、entityが親データで兄弟のデータを選択しようとした場合）
                if (!checkBox.isChecked()) {
                    // A child can be checked only when its file type is not disabled, its file
                    // exists, and fewer than five items are selected. At five the hint is shown; a
                    // disabled or missing file is refused without a hint.
                    if (!entity.isParent()) {
                        if (!GalleryFilterPopup.isDisabledId(adapter, entity.getFileType())) {
                            if (ImageHelper.getInstance().isExistingFile(entity.getFilePath())) {
                                if (adapter.selectedEntities.size() < 5) {
                                    return false;
                                } else {
                                    GalleryFilterPopup.showHintTemporarily(adapter);
                                    return true;
                                }
                            }
                        }

                        return true;
                    }

                    //選択したデータが親データであり、かつ兄弟のデータ
                    int isParent = 0;
                    // Tallies the parent's children: isParent counts all of them, layoutCount
                    // counts those that are disabled or missing, and selectedCount counts the
                    // eligible ones not yet checked, which checking the parent would add.
                    int layoutCount = 0;
                    int selectedCount = 0;

                    //選択した親データの兄弟分ループ
                    for (int i = data; i < adapter.visibleEntities.size(); i++) {
                        final GalleryInfoEntity checkItem = adapter.visibleEntities.get(i);
                        //子IDを持つデータを対象(親ではない)
                        if (checkItem.isParent()) {
                            continue;
                        }

                        //同じ親IDを持つデータをカウント
                        if (checkItem.getParentId() == entity.getParentId()) {
                            isParent++;
                            if (!GalleryFilterPopup.isDisabledId(adapter, checkItem.getFileType())) {
                                if (ImageHelper.getInstance().isExistingFile(checkItem.getFilePath())) {
                                    if (!checkItem.isChecked()) {
                                        selectedCount++;
                                    }
                                    continue;
                                }
                            }
                            layoutCount++;
                        }
                    }

                    // If every child is disabled or missing, checking the parent would select
                    // nothing, so the touch is stopped. Otherwise the limit test below stops it
                    // when current plus new selections exceed five. For example, 3 selected plus 4
                    // eligible unchecked children gives 7.
                    if (isParent == layoutCount) {
                        return true;
                    }

                    //選択したデータ数が5枚を超えた場合はチェックできないようにする
                    if (adapter.selectedEntities.size() + selectedCount > 5) {
                        GalleryFilterPopup.showHintTemporarily(adapter);
                        return true;
                    }
                }
            } else if (view instanceof ConstraintLayout) {
                // レイアウトタッチ時
                CheckBox checkBox = view.findViewById(R.id.item_gallery_checkbox);

                //LayoutのCheckBoxをタッチした場合
                if (checkBox != null && checkBox.isChecked()) {
                    //既にチェック済みの兄弟データで選択したデータIDが選択済みデータとして設定されていたものと一致した場合
                    if (adapter.selectedEntities.get(0).getFileKeyId() == entity.getFileKeyId()) {
                        return true;
                    }
                }

                // A whole-row touch follows the child rules using the row's own checkbox. An
                // unchecked row can be checked only when eligible and under five selections. A
                // checked row that is not the first selection falls through and is allowed.
                if (checkBox != null && !checkBox.isChecked()) {
                    if (!GalleryFilterPopup.isDisabledId(adapter, entity.getFileType())) {
                        if (ImageHelper.getInstance().isExistingFile(entity.getFilePath())) {
                            if (adapter.selectedEntities.size() < 5) {
                                return false;
                            } else {
                                GalleryFilterPopup.showHintTemporarily(adapter);
                                return true;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies a toggle to the row at position data: isParent is the new checked value, and entity
     * is compared with parentId. When defaultKey is "0" or "1", the first parent header whose
     * parentId equals entity is also set to the negation of the stream check over visibleEntities.
     * The row is then added to or removed from selectedEntities, refreshed, and the count updated.
     */
    @Override
    public final void onItemToggled(int data, int entity, boolean isParent) {
        if (data < adapter.visibleEntities.size()) {
            final boolean writable = "0".equals(adapter.defaultKey)
                            || "1".equals(adapter.defaultKey);

            if (writable) {
                // 選択したデータのチェックを入れる。
                adapter.visibleEntities.get(data).setChecked(isParent);
                final boolean check = adapter.visibleEntities.stream().filter(new GalleryChildPredicate(entity, 3))
                        .anyMatch(new LutSelectionPredicate(13));
                for (int i = 0; i < adapter.visibleEntities.size(); i++) {
                    final GalleryInfoEntity item = adapter.visibleEntities.get(i);
                    // 親IDがentityと等しい親があれば
                    if (item.isParent() && item.getParentId() == entity) {
                        item.setChecked(!check);
                        // UI反映
                        recyclerView.post(new PositionNotifier(this, i, 0));
                        // 抜ける
                        break;
                    }
                }
            } else {
                // 選択したデータのチェックを付ける。
                adapter.visibleEntities.get(data).setChecked(isParent);
            }

            // selectedEntitiesにチェック済み追加、解除
            if (isParent) {
                adapter.selectedEntities.add(adapter.visibleEntities.get(data));
            } else {
                adapter.selectedEntities.removeIf(new LutIndexPredicate(this, data, 1));
            }

            // UI反映
            recyclerView.post(new PositionNotifier(this, data, 1));
            adapter.updateSelectedCount();
        }
    }

    /**
     * Applies a parent-row toggle to its whole group, matching entity against parentId, with
     * isApplied as the new state. Checking first collects the unchecked children, then checks and
     * adds each eligible one except the first selection; no five-item test is made here.
     * Unchecking clears and removes every child except the first selection and those with a
     * disabled file type, without testing whether the file exists. The row at data is set last.
     */
    @Override
    public final void onLayoutChanged(int data, int entity, boolean isApplied) {
        if (data < adapter.visibleEntities.size()) {
            final ArrayList<Integer> relatedEntities = new ArrayList<>();

            if (isApplied) {
                // 子リストを作成して、同じ親をもつものだけ追加
                for (int j = 0; j < adapter.visibleEntities.size(); j++) {
                    final GalleryInfoEntity item = adapter.visibleEntities.get(j);
                    if (!item.isParent() && item.getParentId() == entity) {
                        if (!item.isChecked()) {
                            relatedEntities.add(j);
                        }
                    }
                }

                // そのリストを元に子を全部処理対象にする
                for (int index : relatedEntities) {
                    final GalleryInfoEntity currentEntity = adapter.visibleEntities.get(index);

                    // 選択したデータと同じIDじゃないなら
                    if (currentEntity.getFileKeyId() != adapter.selectedEntities.get(0).getFileKeyId()) {
                        if (!GalleryFilterPopup.isDisabledId(adapter, currentEntity.getFileType())) {
                            if (ImageHelper.getInstance().isExistingFile(currentEntity.getFilePath())) {
                                // チェックを入れる
                                currentEntity.setChecked(true);
                                // 選択リスト追加
                                adapter.selectedEntities.add(currentEntity);
                                // UI反映
                                recyclerView.post(new PositionNotifier(this, index, 2));
                            }
                        }
                    }
                }

                // チェックを外す
            } else {
                for (int j = 0; j < adapter.visibleEntities.size(); j++) {
                    final GalleryInfoEntity item = adapter.visibleEntities.get(j);
                    if (!item.isParent() && item.getParentId() == entity) {
                        if (adapter.selectedEntities.get(0).getFileKeyId() != item.getFileKeyId()) {
                            if (!GalleryFilterPopup.isDisabledId(adapter, item.getFileType())) {
                                // チェックを外す
                                item.setChecked(false);
                                // 選択リストから削除
                                adapter.selectedEntities.removeIf(new EntityMatchPredicate(4, item));
                                // UI反映
                                recyclerView.post(new PositionNotifier(this, j, 3));
                            }
                        }
                    }
                }
            }

            // 選択したデータのチェックを付ける。
            adapter.visibleEntities.get(data).setChecked(isApplied);
            // UI反映
            recyclerView.post(new PositionNotifier(this, data, 4));
            adapter.updateSelectedCount();
        }
    }

    @Override
    public final void onPhotoInfo(long entity, String ignoredForCompatibility, String data, int signal, String original, int size) {

    }

    @Override
    public final void onRangeChanged(long start, long end) {
    }

    @Override
    public final void onReset() {
    }
}
