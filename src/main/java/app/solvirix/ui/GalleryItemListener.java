/*
 * Routes list events from one GalleryFragment to screen actions. It resets scroll, keeps header
 * and child check marks in step, opens the editor (sometimes through a tip screen first) and shows
 * an action dialog for a range. Check changes are written into fragment.visibleItems and reported
 * to galleryAdapter by the same index, so list indices and adapter positions must match. On
 * selection it computes start and end rectangles and a start scale on the host MainActivity. It
 * then reads the item's edit record on an IO thread and hands it to a callback on the main thread.
 */
package app.solvirix.ui;

import androidx.room.RoomSQLiteQuery;

import android.content.Intent;
import scope.ScopedSubscriber;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.analytics.GalleryChildPredicate;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.binding.DetailScreenBinding;
import app.binding.MainDrawerBinding;
import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoQuery3;
import app.gallery.GalleryEventListener;
import app.listeners.GalleryItemFilter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.room.rxjava3.RxRoom;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Single;
import app.wifi.CyriNexCallback;
import app.wifi.WifiOffSender;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Handles item events from the gallery list of a GalleryFragment.
 */
public final class GalleryItemListener implements GalleryEventListener {

    public final GalleryFragment fragment;

    public GalleryItemListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReset() {
        GalleryFragment fragment = this.fragment;
        // When isViewBound is false, the reset does nothing.
        if (fragment.isViewBound()) {
            ((DetailScreenBinding) fragment.binding).touchRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final boolean onTouchItem(View view, MotionEvent event, int index, GalleryInfoEntity entry) {
        // Returning false leaves every touch unconsumed.
        return false;
    }

    @Override
    public final void onSelectionChanged(boolean isActive, GalleryInfoEntity entry, Rect bounds) {
        MainActivity activity = (MainActivity) this.fragment.hostCallback;
        activity.getClass();
        // endRect becomes the content panel's visible rectangle. Both rectangles are then shifted
        // by the panel's returned global offset, so they share one coordinate space.
        activity.endRect = new Rect();
        Point point = new Point();
        ((MainDrawerBinding) activity.binding).contentPanel.getGlobalVisibleRect(activity.endRect, point);
        bounds.offset(-point.x, -point.y);
        activity.endRect.offset(-point.x, -point.y);
        // If the panel is relatively wider than the item, the item's height sets the scale and the
        // item is widened equally on both sides. Otherwise its width sets the scale and its height
        // is extended. Example: panel 1000x500 and item 200x200 give startScale 200/500 = 0.4 and
        // extra (0.4*1000-200)/2 = 100. The item grows to 400x200, matching the panel's 2:1 ratio.
        if (((float) activity.endRect.width()) / activity.endRect.height() > ((float) bounds.width()) / bounds.height()) {
            activity.startScale = ((float) bounds.height()) / activity.endRect.height();
            float maxExtraWidth = (activity.startScale * activity.endRect.width() - bounds.width()) / 2.0f;
            bounds.left = (int) (((float) bounds.left) - maxExtraWidth);
            bounds.right = (int) (((float) bounds.right) + maxExtraWidth);
        } else {
            activity.startScale = ((float) bounds.width()) / activity.endRect.width();
            float maxExtraHeight = (activity.startScale * activity.endRect.height() - bounds.height()) / 2.0f;
            bounds.top = (int) (((float) bounds.top) - maxExtraHeight);
            bounds.bottom = (int) (((float) bounds.bottom) + maxExtraHeight);
        }
        // bounds is changed in place and stored, so the caller's Rect is altered too.
        activity.startRect = bounds;
        WifiOffSender wifiOffSender = activity.permissionHelper;
        wifiOffSender.getClass();
        EditInfoDao editInfoDao = AppDatabase.getDatabase(LlcApplication.getContext()).editInfoDao();
        long fileEditId = entry.getFileEditId();
        // Selects the edit record whose edit_id equals the entry's file edit id. The query runs on
        // the IO scheduler, and its result is delivered on the main thread.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM edit_info WHERE edit_id=?", 1);
        query.bindLong(1, fileEditId);
        Single stream = RxRoom.createSingle(new EditInfoQuery3(editInfoDao, query))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is disposed at the activity's ON_DESTROY, so the callback does not run
        // after the activity is destroyed.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(activity.getLifecycle(), androidx.lifecycle.Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, stream).subscribe(new CyriNexCallback(wifiOffSender, activity, isActive, entry));
    }

    /**
     * An index past the end of visibleItems does nothing. Otherwise the item's check is set and
     * its row and the selection are refreshed.
     */
    @Override
    public final void onItemToggled(int groupIndex, int checkedId, boolean isChecked) {
        GalleryFragment fragment = this.fragment;
        if (groupIndex < fragment.visibleItems.size()) {
            // Only order keys "0" and "1" also update a parent header. For these keys, the first
            // header whose parentId is checkedId gets the opposite of anyMatch. Any other key
            // changes only the toggled item.
            if ("0".equals(fragment.getOrderKey()) || "1".equals(fragment.getOrderKey())) {
                fragment.visibleItems.get(groupIndex).setChecked(isChecked);
                boolean anyMatch = fragment.visibleItems.stream().filter(new GalleryChildPredicate(checkedId, 1)).anyMatch(new GalleryItemFilter(23));
                int loopIndex = 0;
                while (true) {
                    if (loopIndex < fragment.visibleItems.size()) {
                        GalleryInfoEntity current = fragment.visibleItems.get(loopIndex);
                        // The loop stops at the first matching header, or at the end of the list
                        // if no header matches.
                        if (current.isParent() && current.getParentId() == checkedId) {
                            current.setChecked(!anyMatch);
                            fragment.galleryAdapter.notifyItemChanged(loopIndex);
                            break;
                        }
                        loopIndex++;
                    } else {
                        break;
                    }
                }
            } else {
                fragment.visibleItems.get(groupIndex).setChecked(isChecked);
            }
            fragment.galleryAdapter.notifyItemChanged(groupIndex);
            fragment.clearSelection(true);
        }
    }

    /**
     * Starts the editor for the item at selectedPosition. A position past the list does nothing,
     * and any exception while building or launching is caught and dropped.
     */
    @Override
    public final void onPhotoInfo(long editId, String filePath, String fileResolution, int selectedPosition, String fileName, int fileType) {
        GalleryFragment fragment = this.fragment;
        fragment.getClass();
        try {
            if (selectedPosition < fragment.visibleItems.size()) {
                Bundle extras = new Bundle();
                extras.putParcelable("INTENT_KEY_GALLERY_INFO", fragment.visibleItems.get(selectedPosition));
                // The full-list extra holds only the items that pass GalleryItemFilter(19), copied
                // into a new ArrayList.
                extras.putParcelableArrayList("INTENT_KEY_GALLERY_INFO_ALL", new ArrayList((List) fragment.visibleItems.stream().filter(new GalleryItemFilter(19)).collect(Collectors.toList())));
                Intent editingIntent = new Intent(fragment.context, EditingActivity.class);
                editingIntent.putExtra("INTENT_KEY_GALLERY_INFO", extras);
                editingIntent.putExtra("INTENT_KEY_EDIT_ID", editId);
                editingIntent.putExtra("INTENT_KEY_SELECTED_POSITION", selectedPosition);
                editingIntent.putExtra("INTENT_KEY_FILE_PATH", filePath);
                editingIntent.putExtra("INTENT_KEY_FILE_RESOLUTION", fileResolution);
                editingIntent.putExtra("INTENT_KEY_FILE_NAME", fileName);
                editingIntent.putExtra("INTENT_KEY_FILE_TYPE", fileType);
                PreferenceStore.getInstance().getClass();
                String magicTipState = PreferenceStore.getString("DEVICE_SHOW_MAGIC_LUT_TIP_STATE");
                // An empty tip-state preference routes to the tip screen. The editor intent is
                // kept in fragment.cameraIntent, and the tip screen gets the same extras.
                if (TextUtils.isEmpty(magicTipState)) {
                    fragment.cameraIntent = editingIntent;
                    PreferenceStore.getInstance().getClass();
                    PreferenceStore.putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_TIP_STATE");
                    Intent tipIntent = new Intent(fragment.context, MagicLutTipActivity.class);
                    tipIntent.putExtra("INTENT_KEY_GALLERY_INFO", extras);
                    tipIntent.putExtra("INTENT_KEY_EDIT_ID", editId);
                    tipIntent.putExtra("INTENT_KEY_SELECTED_POSITION", selectedPosition);
                    tipIntent.putExtra("INTENT_KEY_FILE_PATH", filePath);
                    tipIntent.putExtra("INTENT_KEY_FILE_RESOLUTION", fileResolution);
                    tipIntent.putExtra("INTENT_KEY_FILE_NAME", fileName);
                    tipIntent.putExtra("INTENT_KEY_FILE_TYPE", fileType);
                    fragment.activityLauncher.launch(tipIntent, null);
                } else {
                    // A non-empty tip state launches the editor directly.
                    fragment.activityLauncher.launch(editingIntent, null);
                }
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    @Override
    public final void onRangeChanged(long minVal, long maxVal) {
        GalleryFragment fragment = this.fragment;
        // One dialog is created lazily and reused. A call while it is already added returns early,
        // so the earlier range stays in place.
        if (fragment.dragHelper == null) {
            fragment.dragHelper = new GalleryActionDialogFragment();
        } else if (fragment.dragHelper.isAdded()) {
            return;
        }
        fragment.dragHelper.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017608));
        // arguments is set only after showNow returns. Code that runs during showNow therefore
        // sees the previous value, or none on first use.
        fragment.dragHelper.arguments = new GalleryItemRef(fragment, minVal, maxVal);
    }

    /**
     * Header toggle: sets the item at groupIndex and copies its check state to every non-parent
     * item whose parentId is checkedId, redrawing each one. Unlike onItemToggled, it ignores the
     * order key.
     */
    @Override
    public final void onLayoutChanged(int groupIndex, int checkedId, boolean isChecked) {
        GalleryFragment fragment = this.fragment;
        if (groupIndex < fragment.visibleItems.size()) {
            fragment.visibleItems.get(groupIndex).setChecked(isChecked);
            for (int loopIndex = 0; loopIndex < fragment.visibleItems.size(); loopIndex++) {
                GalleryInfoEntity current = fragment.visibleItems.get(loopIndex);
                if (!current.isParent() && current.getParentId() == checkedId) {
                    current.setChecked(isChecked);
                    fragment.galleryAdapter.notifyItemChanged(loopIndex);
                }
            }
            fragment.galleryAdapter.notifyItemChanged(groupIndex);
            fragment.clearSelection(true);
        }
    }
}
