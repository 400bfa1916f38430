/*
 * Runs gallery UI work on the looper it is given and dispatches each message by its what code to
 * steps on the GalleryFragment reached through the holder. Payloads arrive in the message Bundle
 * under BUNDLE_KEY_ keys. Several cases append entities to the fragment's allItems and re-sort
 * them, and others show dialogs, toasts or errors and move the album-share queue on. Cases 4, 5
 * and 6 start RxJava work on the io scheduler, bound to the fragment lifecycle until ON_DESTROY,
 * and hand the results to observer classes. The context is held only weakly, and once it is gone
 * every message is dropped.
 */
package app.solvirix.ui;

import android.content.Context;
import scope.ObservableSubscriber;
import scope.ScopedSubscriber;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.dispatch2.ItemCollector;
import app.editinfo.EditInfoDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.EditInfoListCallable;
import app.editinfo.GalleryInfoListCallable;
import app.listeners.AccumulatingConsumer;
import app.listeners.GalleryItemConsumer2;
import app.listeners.GalleryItemFilter;
import app.gallery2.FileCheckBatch;
import app.gallery2.ItemRefreshObserver;
import app.gallery2.ItemUpdateObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class GalleryMessageHandler extends Handler {
    /**
     * Strong reference used as the route to the fragment. Every case checks it for null before
     * use, so a null holder makes each case do nothing beyond its remove call.
     */
    public final GalleryHandlerOwner fragmentHolder;
    /**
     * Weak reference, so the handler does not keep the context alive. handleMessage reads it
     * before anything else and stops when it has been cleared.
     */
    public final WeakReference<Context> contextRef;

    public GalleryMessageHandler(@NonNull Looper looper,
                                 @NonNull Context context,
                                 @NonNull GalleryHandlerOwner fragmentHolder) {
        super(looper);
        contextRef = new WeakReference<>(context);
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Eğer context temizlenmişse, hiçbir mesaj işlenmez.
        if (contextRef.get() == null) {
            // A null token removes every pending callback and message of this handler, so nothing
            // queued earlier runs after the context is gone.
            removeCallbacksAndMessages(null);
            return;
        }

        switch (msg.what) {
            case 3:
                removeCallbacksAndMessages(3);
                if (fragmentHolder != null) {
                    final ArrayList<GalleryInfoEntity> dataList = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    // Every branch casts the holder to GalleryCallback. Any other holder type
                    // throws ClassCastException.
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    // This case sorts by the fragment's current order key, whereas cases 7 and 8
                    // take the key from the message.
                    final String typeKey = fragment.getOrderKey();
                    fragment.allItems.addAll(dataList);
                    fragment.sortEntities(typeKey, true);
                    // While an album share is in progress, the flag is cleared and the next share
                    // batch is loaded, and isLoading is left unchanged. Otherwise loading ends
                    // here.
                    if (fragment.isAlbumSharing) {
                        fragment.isAlbumSharing = false;
                        fragment.loadThumbnails(fragment.pollAlbumShareList(), true);
                    } else {
                        fragment.isLoading = false;
                    }
                }
                break;
            case 4:
                removeCallbacksAndMessages(4);
                if (fragmentHolder != null) {
                    final int originalSize = msg.getData().getInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE");
                    final ArrayList<GalleryInfoEntity> entities = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    AtomicLong totalSize = new AtomicLong();
                    // The consumer adds into totalSize for each entity. The sum is then divided by
                    // 1024 twice before the storage check, e.g. 5,242,880 becomes 5 and 1,048,575
                    // becomes 0.
                    entities.forEach(new AccumulatingConsumer(totalSize, 4));
                    // Without enough space, the loading indicator is dismissed and no database
                    // work starts.
                    if (!AppUtilManager.hasEnoughStorage(totalSize.get() / 1024L / 1024L)) {
                        fragment.dismissLoading();
                        break;
                    }
                    FileCheckBatch presenter = fragment.presenter;
                    ArrayList fileList = new ArrayList<>();
                    // The collector fills fileList from the entities, and that list becomes the
                    // input of the edit-info DAO callable below.
                    entities.forEach(new ItemCollector(9, fileList));
                    EditInfoDao editInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao();
                    EditInfoListCallable callable = new EditInfoListCallable(editInfoDao, fileList);
                    // The DAO call runs on the io scheduler. The converter disposes the
                    // subscription when the fragment reaches ON_DESTROY, so no result is delivered
                    // after that. ItemRefreshObserver also receives originalSize and the entity
                    // list from the message.
                    Single source = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent));
                    new ScopedSubscriber(converter, source).subscribe(new ItemRefreshObserver(presenter, fragment, originalSize, entities));
                }
                break;
            case 7:
                removeCallbacksAndMessages(7);
                if (fragmentHolder != null) {
                    final List<GalleryInfoEntity> modifiedItems = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    // Unlike case 3, the sort order here comes from the message rather than from
                    // the fragment's current key.
                    final String typeKey = msg.getData().getString("BUNDLE_KEY_GALLERY_ORDER_TYPE_KEY");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.allItems.addAll(modifiedItems);
                    fragment.sortEntities(typeKey, true);
                    fragment.dismissLoading();
                    // Reports success with a toast and records the number of added items, then
                    // moves on to the next queued album share.
                    fragment.showToast(fragment.getString(R.string.T_GALLERY_02));
                    GalleryFragment.trackAddPhotoComplete(modifiedItems.size());
                    GalleryFragment.consumeAlbumShareQueue(fragment);
                }
                break;
            case 8:
                removeCallbacksAndMessages(8);
                if (fragmentHolder != null) {
                    final List<GalleryInfoEntity> modifiedItems = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    final String typeKey = msg.getData().getString("BUNDLE_KEY_GALLERY_ORDER_TYPE_KEY");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.allItems.addAll(modifiedItems);
                    fragment.sortEntities(typeKey, true);
                    fragment.dismissLoading();
                    // Same merge as case 7, but the outcome is shown as a confirm dialog with
                    // false and the item count instead of a toast.
                    GalleryFragment.showConfirmDialog(fragment, false, modifiedItems.size());
                    GalleryFragment.consumeAlbumShareQueue(fragment);
                }
                break;
            case 9:
                removeCallbacksAndMessages(9);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.dismissLoading();
                    // Nothing is added here. The dialog is shown with true and a count of zero
                    // before the share queue advances.
                    GalleryFragment.showConfirmDialog(fragment, true, 0);
                    GalleryFragment.consumeAlbumShareQueue(fragment);
                }
                break;
            case 37:
                removeCallbacksAndMessages(37);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    // Only advances the album-share queue, without touching items or the loading
                    // indicator.
                    GalleryFragment.consumeAlbumShareQueue(fragment);
                }
                break;
            case 16:
                removeCallbacksAndMessages(16);
                if (fragmentHolder != null) {
                    // Cases 16 and 18 forward the index and entity from the message unchanged. The
                    // fragment method decides what to do with them.
                    int selectedIndex = msg.getData().getInt("BUNDLE_KEY_GALLERY_INFO_INDEX");
                    final GalleryInfoEntity selectedEntity = msg.getData().getParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.handleItemClick(selectedIndex, selectedEntity);
                }
                break;
            case 18:
                removeCallbacksAndMessages(18);
                if (fragmentHolder != null) {
                    int selectedIndex = msg.getData().getInt("BUNDLE_KEY_GALLERY_INFO_INDEX");
                    final GalleryInfoEntity selectedEntity = msg.getData().getParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.loadFrameForEntity(selectedIndex, selectedEntity);
                }
                break;
            case 5:
                removeCallbacksAndMessages(5);
                if (fragmentHolder != null) {
                    final int originalSize = msg.getData().getInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE");
                    final List<GalleryInfoEntity> items = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    final long[] selIds = msg.getData().getLongArray("BUNDLE_KEY_GALLERY_EDIT_ID");
                    // With no edit-id array the message is ignored, so no DAO work starts and the
                    // loading indicator is left as it is.
                    if (selIds != null) {
                        final List<Long> selectedEditIds = Arrays.stream(selIds).boxed().collect(Collectors.toList());
                        GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                        FileCheckBatch presenter = fragment.presenter;
                        ArrayList<GalleryInfoEntity> editedItems = new ArrayList<>();
                        // Ids and items are paired by index, and the loop stops at the shorter
                        // list. For example, ids [4, -1, 7] with items [A, B] give A edit id 4,
                        // skip B and ignore 7.
                        for (int i = 0; i < selectedEditIds.size() && i < items.size(); i++) {
                            long editId = selectedEditIds.get(i);
                            // -1 bir düzenleme olmadığını gösterir
                            if (editId > -1L) {
                                GalleryInfoEntity entity = items.get(i);
                                // The entity from the message list is changed in place, so the
                                // items passed to ItemUpdateObserver below carry the new edit ids
                                // too.
                                entity.setFileEditId(editId);
                                editedItems.add(entity);
                            }
                        }
                        GalleryInfoDao galleryInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();
                        GalleryInfoListCallable callable = new GalleryInfoListCallable(galleryInfoDao, editedItems);
                        // Only the entries that got an edit id go to the gallery DAO callable,
                        // which runs on the io scheduler. ItemUpdateObserver receives the full
                        // item list and originalSize, and it is disposed at ON_DESTROY.
                        Single source = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent));
                        new ScopedSubscriber(converter, source).subscribe(new ItemUpdateObserver(presenter, fragment, originalSize, items));
                    }
                }
                break;
            case 6:
                removeCallbacksAndMessages(6);
                if (fragmentHolder != null) {
                    final int originalSize = msg.getData().getInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE");
                    final ArrayList<GalleryInfoEntity> items = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    final long[] selIds = msg.getData().getLongArray("BUNDLE_KEY_GALLERY_FILE_KEY_IDS");
                    if (selIds != null) {
                        final List<Long> fileKeyIds = Arrays.stream(selIds).boxed().collect(Collectors.toList());
                        GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                        // Filtering works on a copy, so the message's list keeps every entry and
                        // is passed intact alongside the filtered one.
                        List filteredItems = (List) new ArrayList<>(items).stream()
                                .filter(new GalleryItemFilter(12)).collect(Collectors.toList());
                        // Emits each index from 0 to n-1 of the file-key id list on the io
                        // scheduler. With an empty array the range emits nothing and completes.
                        // The observer gets the ids, both lists and originalSize, and it is
                        // disposed at ON_DESTROY.
                        Observable source = Observable.range(0, fileKeyIds.size()).subscribeOn(Schedulers.io());
                        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent));
                        new ObservableSubscriber(converter, source).subscribe(
                                new GalleryLoadObserver(fragment, fileKeyIds, filteredItems, originalSize, items));
                    }
                }
                break;
            case 17:
                removeCallbacksAndMessages(17);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.dismissLoading();
                    fragment.clearSelection(false);
                    fragment.showErrorAndReset(fragment.getString(R.string.D_ERROR_16), true);
                    // Filters are applied with true only when the order key is "0" or "1". Any
                    // other key, including null, gives false.
                    fragment.applyFilters("0".equals(fragment.getOrderKey()) || "1".equals(fragment.getOrderKey()));
                }
                break;
            case 19:
                removeCallbacksAndMessages(19);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.dismissLoading();
                    fragment.clearSelection(false);
                    // Before the error is shown, the adapter is given the fragment's visibleItems
                    // again and selection is cleared.
                    fragment.galleryAdapter.applyItems(fragment.visibleItems, false);
                    fragment.showErrorAndReset(fragment.getString(R.string.D_ERROR_15), true);
                }
                break;
            case 14:
                removeCallbacksAndMessages(14);
                if (fragmentHolder != null) {
                    ArrayList entities = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
                    int editIndex = msg.getData().getInt("BUNDLE_KEY_GALLERY_EDIT_INFO_INDEX");
                    EditInfoEntity editInfo = (EditInfoEntity) msg.getData().getParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY");
                    List editInfoList = msg.getData().getParcelableArrayList("BUNDLE_KEY_GALLERY_EDIT_INFO_DATA");
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    if (fragment.getView() != null) {
                        // The available area is the view's measured width and its measured height
                        // minus a dimension resource. For example, 1080×2000 with a 160-pixel
                        // dimension gives 1080×1840. When the fragment has no view yet, nothing
                        // happens.
                        Size viewSize = new Size(fragment.getView().getMeasuredWidth(),
                                fragment.getView().getMeasuredHeight()
                                        - fragment.getResources().getDimensionPixelSize(2131165786));
                        // editIndex must lie inside editInfoList, or get throws.
                        EditInfoEntity currentEditInfo = (EditInfoEntity) editInfoList.get(editIndex);
                        int currentFileType = -1;
                        Size imageSize = null;
                        int editFileType = -1;
                        // Both matches scan every item, so if several items share an edit id the
                        // last one wins. Each type stays -1 when no item matches.
                        for (GalleryInfoEntity info : (List<GalleryInfoEntity>) fragment.allItems) {
                            if (editInfo.getEditId() == info.getFileEditId()) {
                                int[] dimensions = AppUtilManager.getResolutionSize(info);
                                imageSize = new Size(dimensions[0], dimensions[1]);
                                editFileType = info.getFileType();
                            }
                            if (currentEditInfo.getEditId() == info.getFileEditId()) {
                                currentFileType = info.getFileType();
                            }
                        }
                        // No gallery item uses this edit, so it is skipped and the next index is
                        // requested with the same list.
                        if (imageSize == null) {
                            Objects.toString(imageSize);
                            synchronized (ThreadLock.class) {}
                            fragment.sendNextEditMessage(editInfo, editIndex + 1, editInfoList, false);
                        } else {
                            // Tür 3 yalnızca aynı türle eşleşir
                            boolean sameKind = currentFileType != 3 && editFileType != 3 || editFileType == currentFileType;
                            fragment.presenter.applyEditToBatch(fragment, entities, editInfo, editIndex, editInfoList,
                                    viewSize, imageSize, sameKind, fragment);
                        }
                    }
                }
                break;
            case 15:
                removeCallbacksAndMessages(15);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    // The filter and consumer act on the visible items before every position is
                    // passed to the position consumer. The selection is then emptied, so the
                    // action buttons are updated for zero selected items.
                    fragment.visibleItems.stream()
                            .filter(new GalleryItemFilter(9))
                            .forEach(new GalleryItemConsumer2(6));
                    IntStream.range(0, fragment.visibleItems.size())
                            .forEach(new GalleryPositionConsumer(fragment, 1));
                    fragment.selectedItems.clear();
                    fragment.updateActionButtons(fragment.selectedItems.size());
                    fragment.updateSelectionLabel();
                    fragment.dismissLoading();
                    fragment.showToast(fragment.getString(R.string.T_GENERAL_02));
                }
                break;
            case 30:
                removeCallbacksAndMessages(30);
                if (fragmentHolder != null) {
                    GalleryFragment fragment = ((GalleryCallback) fragmentHolder).fragment;
                    fragment.galleryAdapter.replaceItems(fragment.visibleItems, false);
                    // The toolbar's second flag is true only while allItems still holds entries.
                    fragment.updateToolbarState(true, !fragment.allItems.isEmpty());
                }
                break;
        }
    }
}
