/*
 * Feeds results back into GalleryFragment. As a PositionCallback it applies the sort option chosen
 * at a position in the popup. As an ActivityResultCallback, type 1 interprets result codes from
 * launched screens and updates the fragment's item lists, adapter or host activity. Every other
 * type passes a list to loadThumbnails. Every path changes the fragment's fields and views
 * directly.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.PositionCallback;
import app.binding.DetailScreenBinding;
import app.dispatch.DispatchTask;
import app.analytics.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public final class GalleryActionCallback implements ActivityResultCallback, PositionCallback {
    /**
     * Selects the onActivityResult branch. Type 1 expects an ActivityResult; 0 and every other
     * value expect a List for loadThumbnails.
     */
    public final int type;
    public final GalleryFragment fragment;

    /**
     * An out-of-range index changes nothing but still dismisses the popup. A valid index shows the
     * option's value, moves the check mark, re-sorts the items and stores the chosen key.
     */
    @Override
    public void onValueChanged(int index) {
        GalleryFragment fragment = this.fragment;
        ArrayList optionList = fragment.sortOptions;
        int listSize = optionList.size();
        if (index < listSize) {
            PopupWindowBean selectedItem = (PopupWindowBean) optionList.get(index);
            ((DetailScreenBinding) fragment.binding).sectionOne.sortLabel.setText(selectedItem.getValue());

            // The loop stops at the first checked entry, so single selection holds only if at most
            // one entry was checked before. If the chosen entry was the checked one, it is
            // unchecked here and checked again below.
            for (int j = 0; j < listSize; ++j) {
                PopupWindowBean item = (PopupWindowBean) optionList.get(j);
                if (item.isChecked()) {
                    item.setChecked(false);
                    break;
                }
            }

            selectedItem.setChecked(true);
            fragment.gridHelper.setItems(optionList);
            fragment.sortEntities(selectedItem.getKey(), false);
            // The option's key is the stored value, and the fixed string is the second argument.
            PreferenceStore.getInstance().putValue(selectedItem.getKey(), "GALLERY_FRAGMENT_ORDER_VALUE_STORE_KEY");
        }

        PopupWindow popup = fragment.gridHelper;
        if (popup != null && popup.isShowing()) {
            fragment.gridHelper.dismiss();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.type) {
            case 0: {
                List fileInfoCacheList = (List) result;
                this.fragment.loadThumbnails(fileInfoCacheList, false);
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                GalleryFragment fragment = this.fragment;
                if (activityResult != null) {
                    int resultCode = activityResult.getResultCode();
                    Intent resultData = activityResult.getData();
                    // Dispatches on the result code. 205 forwards a tab id, 206 and 201 open the
                    // shutter remote screen, 209 consumes album-share input, 230 relaunches
                    // cameraIntent, 200 applies edit results, and 202 syncs the gallery state. Any
                    // other code does nothing.
                    if (resultCode != 205) {
                        if (resultCode != 206) {
                            if (resultCode != 209) {
                                if (resultCode != 230) {
                                    switch (resultCode) {
                                        case 200:
                                            if (resultData != null) {
                                                // A media codec error only shows a message for 5000
                                                // ms. All list updates are skipped, including
                                                // updateAdapterFilter.
                                                if (resultData.getBooleanExtra("EDITING_MEDIACODEC_ERROR", false)) {
                                                    LlcApplication.getContext().showMsg(fragment.context.getString(2132017465), 5000L, fragment.requireActivity());
                                                    return;
                                                }

                                                // The three lists match by position: status i and
                                                // rating i belong to edit id i. A missing or short
                                                // list yields -1, which means no change. For
                                                // example, ids [10, 11] with statuses [2] leave id
                                                // 11's status as it was.
                                                ArrayList<CharSequence> editIdList = resultData.getCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID");
                                                ArrayList<Integer> editStatusList = resultData.getIntegerArrayListExtra("INTENT_KEY_FILE_EDIT_STATUS");
                                                ArrayList<Integer> ratingList = resultData.getIntegerArrayListExtra("INTENT_KEY_FILE_RATING_ID");
                                                if (editIdList != null && !editIdList.isEmpty()) {
                                                    boolean isChanged = false;

                                                    for (int i = 0; i < editIdList.size(); ++i) {
                                                        // Each id must parse as a long; a non-numeric entry
                                                        // throws NumberFormatException.
                                                        long fileEditId = Long.parseLong((String) editIdList.get(i));
                                                        int editStatus = -1;
                                                        if (editStatusList != null && !editStatusList.isEmpty() && i < editStatusList.size()) {
                                                            editStatus = editStatusList.get(i).intValue();
                                                        }

                                                        int rating = -1;
                                                        if (ratingList != null && !ratingList.isEmpty() && i < ratingList.size()) {
                                                            rating = ratingList.get(i).intValue();
                                                        }

                                                        // Every visible item with this edit id is updated,
                                                        // not only the first one.
                                                        for (int position = 0; position < fragment.visibleItems.size(); ++position) {
                                                            GalleryInfoEntity item = (GalleryInfoEntity) fragment.visibleItems.get(position);
                                                            if (item.getFileEditId() == fileEditId) {
                                                                if (-1 != editStatus) {
                                                                    item.setEditStatus(editStatus);
                                                                }

                                                                int fileRating = item.getFileRating();
                                                                // A real rating change marks the list for full
                                                                // re-filtering below. Otherwise, including a
                                                                // status-only change, just this row is redrawn.
                                                                if (-1 != rating && rating != fileRating) {
                                                                    item.setFileRating(rating);
                                                                    isChanged = true;
                                                                } else {
                                                                    fragment.galleryAdapter.notifyItemChanged(position);
                                                                }

                                                                if (item.getFileType() == 3) {
                                                                    // Video items (type 3) also get DispatchTask mode 6,
                                                                    // with their position, on the application executor.
                                                                    LlcApplication.executor.execute(new DispatchTask(fragment, item, position, 6));
                                                                }
                                                            }
                                                        }

                                                        // The same status and rating go to allItems, so
                                                        // items hidden by the current filter stay in step.
                                                        fragment.allItems.forEach(new EditStatusUpdater(editStatus, rating, fileEditId));
                                                    }

                                                    if (isChanged) {
                                                        fragment.applyGroupFilter();
                                                        // Parent entries are filtered only when the order
                                                        // key is "0" or "1".
                                                        fragment.filterParentEntries("0".equals(fragment.getOrderKey()) || "1".equals(fragment.getOrderKey()));
                                                        fragment.galleryAdapter.applyItems(fragment.visibleItems, false);
                                                    }
                                                }

                                                // Runs for every 200 result that carries data, even
                                                // when no edit ids were returned.
                                                fragment.updateAdapterFilter();
                                            }

                                            return;
                                        case 201: {
                                            EmptyMarker host = fragment.hostCallback;
                                            if (host != null) {
                                                ((MainActivity) host).openShutterRemoteScreen(true, true, null);
                                            }

                                            return;
                                        }
                                        case 202:
                                            if (resultData != null) {
                                                // -1 is passed when the result type extra is
                                                // missing.
                                                fragment.syncGalleryState(resultData.getIntExtra("INTENT_KEY_TRANSFER_ALL_FILES_FINISH_RESULT_TYPE", -1), false);
                                            }

                                            return;
                                        default:
                                            break;
                                    }
                                } else {
                                    Intent intentBlt = fragment.cameraIntent;
                                    if (intentBlt != null) {
                                        fragment.activityLauncher.launch(intentBlt, null);
                                    }
                                }
                            } else {
                                // The share URIs are consumed and the launch flag cleared every
                                // time, but thumbnails load only when no load is running.
                                // isLoading is set before loadThumbnails is called.
                                fragment.consumeAlbumShareUris();
                                LlcApplication.getContext().setAlbumShareLaunchApp(false);
                                if (!fragment.isLoading) {
                                    List list = fragment.pollAlbumShareList();
                                    fragment.isLoading = true;
                                    fragment.loadThumbnails(list, true);
                                }
                            }
                        } else {
                            EmptyMarker host = fragment.hostCallback;
                            if (host != null) {
                                ((MainActivity) host).openShutterRemoteScreen(true, true, null);
                            }
                        }
                    } else {
                        // The tab action runs only when the host exists and the source extra is
                        // present; -1 means absent.
                        if (fragment.hostCallback != null && resultData != null) {
                            int tabTrackId = resultData.getIntExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", -1);
                            if (-1 != tabTrackId) {
                                ((MainActivity) fragment.hostCallback).handleTabAction(tabTrackId);
                            }
                        }

                    }
                }

                return;
            }
            default: {
                List list = (List) result;
                this.fragment.loadThumbnails(list, false);
                return;
            }
        }

    }

    public GalleryActionCallback(GalleryFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

}
