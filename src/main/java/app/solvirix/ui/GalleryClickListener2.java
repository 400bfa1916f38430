/*
 * Handles clicks for the gallery screen, choosing its behavior by the action code fixed at
 * construction, and every branch works on the given GalleryFragment. Branches open host
 * navigation, filter and sort dropdowns, selection mode, and dialogs that are created once and
 * reused. The save and share branches first check free storage against the selected items' size.
 * Edit-info lookups run as Room Singles on the io scheduler, deliver on the main thread and are
 * disposed at ON_DESTROY. Action 12 builds the selection footer and attaches new instances of this
 * class, with actions 7 to 10, to its buttons.
 */
package app.solvirix.ui;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.util.Size;
import android.view.View;

import app.analytics.AppUtilManager;
import app.analytics.GalleryItemMapper;
import app.analytics.ImageHelper;
import app.binding.DetailScreenBinding;
import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoQuery3;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.gallery2.EditCopyCallback;
import app.gallery2.FileCheckBatch;
import app.gallery2.ListLoadCallback;
import app.listeners.AccumulatingConsumer;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;

import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class GalleryClickListener2 implements View.OnClickListener {

    /**
     * Codes 0 to 15 each select one branch of onClick; any other value runs the default
     * notice-dialog branch.
     */
    public final int action;
    public final GalleryFragment fragment;

    public GalleryClickListener2(GalleryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GalleryFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // The host is cast to MainActivity, so when it is set it must be that activity;
                // with no host the click does nothing.
                if (fragment.hostCallback != null) {
                    ((MainActivity) fragment.hostCallback).updateBadgeAndCloseDrawer();
                }
                return;
            case 1:
                if (fragment.hostCallback != null) {
                    ((MainActivity) fragment.hostCallback).openPushNotifications();
                }
                return;
            // Actions 2 and 3 both open the filter dialog.
            case 2:
                fragment.showFilterDialog();
                return;
            case 3:
                fragment.showFilterDialog();
                return;
            case 4:
                // Without a host, neither is the bottom navigation hidden nor is selection mode
                // entered.
                if (fragment.hostCallback != null) {
                    ((MainActivity) fragment.hostCallback).setBottomNavigationVisible(false);
                    fragment.setSelectionMode(true);
                    return;
                }
                return;
            case 5:
                fragment.resetSelection();
                return;
            case 6:
                // Every click builds a new sheet and replaces gridHelper, so the previous sheet is
                // no longer referenced here.
                fragment.gridHelper = new ThumbnailSheet(fragment.context);

                // getBottom is the text view's bottom edge within its parent and becomes the
                // sheet's top margin; before layout it is 0.
                int offset = ((DetailScreenBinding) fragment.binding).sectionOne.textView.getBottom();
                fragment.gridHelper.setTopMargin(offset);

                fragment.gridHelper.setItems(fragment.sortOptions);
                fragment.gridHelper.showAsDropDown(view);
                fragment.gridHelper.callback = new GalleryActionCallback(fragment, 3);
                return;
            case 7:
                // Actions 7 and 10 only show the progress view.
                fragment.showProgressView();
                return;
            case 8:
                fragment.showProgressView();
                // The AtomicLong gives AccumulatingConsumer a total it can add to from inside
                // forEach, where a local long could not be changed.
                final AtomicLong totalSize = new AtomicLong();
                fragment.selectedItems.forEach(new AccumulatingConsumer(totalSize, 5));
                // The total is divided by 1024 twice with truncation, so 5,767,168 bytes is
                // checked as 5 MB.
                if (AppUtilManager.hasEnoughStorage(totalSize.get() / 1024L / 1024L)) {
                    // Both flags on the shared ImageHelper instance are cleared before the save
                    // dialog is shown.
                    ImageHelper.getInstance().cancelled = false;
                    ImageHelper.getInstance().busy = false;
                    // The dialog is built on first use and kept in itemListener, so later clicks
                    // reuse the same instance.
                    if (fragment.itemListener == null) {
                        fragment.itemListener = new CyriNexSaveFragment();
                    } else {
                        if (fragment.itemListener.isAdded()) {
                            // already shown, nothing to do
                            return;
                        }
                    }

                    // galleryEntities is set before showNow, which commits the dialog immediately,
                    // while previewSize and adapter are assigned only after showNow returns.
                    fragment.itemListener.galleryEntities = (List) fragment.selectedItems.stream().map(new GalleryItemMapper(19)).collect(Collectors.toList());
                    fragment.itemListener.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017594));
                    // The preview size is the measured size of the binding's root view; it is 0 by
                    // 0 if that view has not been measured yet.
                    fragment.itemListener.previewSize = new Size(((DetailScreenBinding) fragment.binding).root.getMeasuredWidth(), ((DetailScreenBinding) fragment.binding).root.getMeasuredHeight());
                    fragment.itemListener.adapter = new GalleryUpdateStatusHandler(fragment);
                }
                return;
            case 9:
                fragment.showProgressView();
                // Example: files of 3 MB and 1 MB sum to 4,194,304 bytes, which is checked as 4
                // MB.
                long shareSize = 0;
                for (GalleryInfoEntity entity : (List<GalleryInfoEntity>) fragment.selectedItems) {
                    ImageHelper.getInstance();
                    String filePath = entity.getFilePath();
                    File file = new File(filePath);
                    // a missing file counts as -1
                    long fileSize = file.exists() && file.isFile() ? file.length() : -1L;
                    shareSize += fileSize;
                }
                long storage = shareSize / 1024L / 1024L;
                if (AppUtilManager.hasEnoughStorage(storage)) {
                    fragment.showLoadingDialog();
                    // Files go into a new folder, named after the current epoch milliseconds,
                    // under share_media in the external cache directory, so each share gets its
                    // own folder.
                    File externalCacheDir = fragment.context.getExternalCacheDir();
                    File file = new File(externalCacheDir, "share_media");
                    if (file.exists() || file.mkdirs()) {
                        long toEpochMilli = Instant.now().toEpochMilli();
                        File file2 = new File(file.getPath(), String.valueOf(toEpochMilli));
                        // mkdirs returns false when the folder already exists or cannot be made;
                        // either way the loading dialog is closed and nothing is dispatched.
                        if (!file2.mkdirs()) {
                            fragment.dismissLoading();
                            return;
                        }
                        // The rest of the share runs as DispatchRunnable action 2 on
                        // LlcApplication.executor rather than in this handler, with the new folder
                        // passed in.
                        LlcApplication.executor.execute(new DispatchRunnable(2, fragment, file2));
                        return;
                    } else {
                        fragment.dismissLoading();
                        return;
                    }
                }
                return;
            case 10:
                fragment.showProgressView();
                return;
            case 11:
                // Same pattern as action 6, but with a ThumbnailDialog kept in itemDecoration, the
                // filter options and a GallerySelectionListener.
                fragment.itemDecoration = new ThumbnailDialog(fragment.context);

                offset = ((DetailScreenBinding) fragment.binding).sectionOne.textView.getBottom();
                fragment.itemDecoration.setTopMargin(offset);

                fragment.itemDecoration.adapter.setItems(fragment.filterOptions);
                fragment.itemDecoration.showAsDropDown(view);
                fragment.itemDecoration.actionCallback = new GallerySelectionListener(fragment);
                return;
            case 12:
                final boolean hasValidPhotos;
                ((DetailScreenBinding) fragment.binding).dividerView.setVisibility(View.VISIBLE);
                ((DetailScreenBinding) fragment.binding).sectionTwo.root.setVisibility(View.GONE);
                ((DetailScreenBinding) fragment.binding).footerContainer.setVisibility(View.VISIBLE);
                ((DetailScreenBinding) fragment.binding).sectionFour.statusText.setText(fragment.getString(2132017652));
                // Example: with 5 selected, 3 photos and 1 missing, 3+1 differs from 5, so the
                // primary button is enabled and the first of the two colors is used; with 4 photos
                // and 1 missing it is disabled.
                hasValidPhotos = (fragment.photoCount + fragment.missingCount) != fragment.selectedItems.size();
                ((DetailScreenBinding) fragment.binding).sectionFour.statusText.setTextColor(fragment.context.getColor(hasValidPhotos ? 2131099755 : 2131099754));
                ((DetailScreenBinding) fragment.binding).sectionFour.primaryButton.setEnabled(hasValidPhotos);
                ((DetailScreenBinding) fragment.binding).sectionFour.buttonGroup.setVisibility(View.VISIBLE);
                ((DetailScreenBinding) fragment.binding).sectionFour.secondaryButton.setVisibility(View.VISIBLE);
                ((DetailScreenBinding) fragment.binding).sectionFour.tertiaryButton.setVisibility(View.GONE);
                ((DetailScreenBinding) fragment.binding).sectionFour.quaternaryButton.setVisibility(View.GONE);
                ((DetailScreenBinding) fragment.binding).footerContainer.setOnClickListener(new GalleryClickListener2(fragment, 7));
                ((DetailScreenBinding) fragment.binding).sectionFour.primaryButton.setOnClickListener(new GalleryClickListener2(fragment, 8));
                ((DetailScreenBinding) fragment.binding).sectionFour.shareButton.setOnClickListener(new GalleryClickListener2(fragment, 9));
                ((DetailScreenBinding) fragment.binding).sectionFour.secondaryButton.setOnClickListener(new GalleryClickListener2(fragment, 10));
                return;
            case 13:
                // Only the first selected item's edit id is looked up; with nothing selected the
                // click does nothing.
                if (!fragment.selectedItems.isEmpty()) {
                    // load the edit info of the first selected item
                    FileCheckBatch presenter = fragment.presenter;
                    long fileEditId = ((GalleryInfoEntity) fragment.selectedItems.get(0)).getFileEditId();
                    EditInfoDao editInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao();
                    // acquire reserves one argument slot and bindLong fills position 1, which is
                    // 1-based as in SQLite.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM edit_info WHERE edit_id=?", 1);
                    query.bindLong(1, fileEditId);
                    // The query runs on the io scheduler once subscribed, and its result is
                    // delivered on the main thread to EditCopyCallback.
                    Single single = RxRoom.createSingle(new EditInfoQuery3(editInfoDao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                    // AutoDispose ends the subscription at the fragment's ON_DESTROY, so no
                    // callback arrives after the fragment is destroyed.
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), event));
                    new ScopedSubscriber(converter, single).subscribe(new EditCopyCallback(presenter, fragment));
                }
                return;
            case 14:
                // The loading dialog is shown only when something is selected. Every selected item
                // is mapped by GalleryItemMapper(26) into the list passed to findByEditIds, and
                // ListLoadCallback gets the result.
                if (!fragment.selectedItems.isEmpty()) {
                    fragment.showLoadingDialog();
                    FileCheckBatch presenter = fragment.presenter;
                    List list = (List) fragment.selectedItems.stream().map(new GalleryItemMapper(26)).collect(Collectors.toList());
                    Single single = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao().findByEditIds(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), event));
                    new ScopedSubscriber(converter, single).subscribe(new ListLoadCallback(presenter, fragment));
                }
                return;
            case 15:
                // The prompt dialog is created once and reused; while it is still added the click
                // returns, otherwise it is shown and then given its contentAdapter.
                if (fragment.promptDialog == null) {
                    fragment.promptDialog = new CenteredChoiceDialogFragment();
                } else {
                    if (fragment.promptDialog.isAdded())
                        // already shown, nothing to do
                        return;
                }
                fragment.promptDialog.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017591));
                fragment.promptDialog.contentAdapter = new GalleryActionCallback(fragment, 2);
                return;
            default:
                // Same reuse pattern for the notice dialog, which also gets a
                // GalleryActionCallback with code 2.
                if (fragment.noticeDialog == null) {
                    fragment.noticeDialog = new GalleryDialogFragment();
                } else {
                    if (fragment.noticeDialog.isAdded())
                        // already shown, nothing to do
                        return;
                }
                fragment.noticeDialog.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017588));
                fragment.noticeDialog.galleryController = new GalleryActionCallback(fragment, 2);
                return;
        }
    }
}
