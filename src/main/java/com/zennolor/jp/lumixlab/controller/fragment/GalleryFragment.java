/*
 * Shows imported photos and videos in a three-column grid backed by Room, with sorting, filtering,
 * multi-selection, import from content URIs, and batch reset, paste and delete of edit settings.
 * initData loads gallery_info and onGalleryItemsLoaded loads edit_info. allItems holds the sorted
 * full list, applyFilters derives visibleItems from it through filterGroups, and selectedItems
 * holds the selection. Batch work advances one item per step: each step posts a numbered Message
 * with the next index to uiHandler, and an end code once the index passes the list. initListeners
 * clears the option lists and creates galleryAdapter, so it must run before initData and
 * initViews.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import autodispose2.AutoDispose;
import scope.ObservableSubscriber;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import app.util.StringUtils;

import app.dispatch2.ItemCollector;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.DialogHelper;
import app.analytics.GalleryItemMapper;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.analytics.TemplateFrameState;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import app.gallery.GalleryAdapter3;
import app.gallery.GridSpanSizeLookup;
import app.gallery.IndexedActionConsumer;

import app.listeners.CollectionSupplier;
import app.listeners.EditFilePredicate;
import app.listeners.FirstOperandReducer;
import app.listeners.FrameSaveCallback;
import app.listeners.GalleryFilterPredicate;
import app.listeners.GalleryItemConsumer2;
import app.listeners.GalleryItemFilter;
import app.listeners.ScrollSyncListener;

import app.solvirix.ui.BackgroundTask2;
import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.BottomDialogFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CenteredChoiceDialogFragment;
import app.solvirix.ui.ConfirmDialogFragment3;
import app.solvirix.ui.EmptyMarker;
import app.solvirix.ui.GalleryHolder;
import app.solvirix.ui.GalleryActionCallback;
import app.solvirix.ui.GalleryActionDialogFragment;
import app.solvirix.ui.GalleryClickListener2;
import app.solvirix.ui.GalleryDialogFragment;
import app.solvirix.ui.GalleryDragSelector;
import app.solvirix.ui.CyriNexInfoApplier;
import app.solvirix.ui.CyriNexSaveFragment;
import app.solvirix.ui.GalleryGroupCollector;
import app.solvirix.ui.GalleryItemListener;
import app.solvirix.ui.GalleryItemRemover;
import app.solvirix.ui.GalleryLauncher;
import app.solvirix.ui.GalleryMessageHandler;
import app.solvirix.ui.GalleryPositionConsumer;
import app.solvirix.ui.GalleryScrollListener;
import app.solvirix.ui.IdKeyExtractor;
import app.solvirix.ui.IdMatchPredicate;
import app.solvirix.ui.MediaUriResolver;
import app.solvirix.ui.SelectionState;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoQuery2;
import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoDeleteByEditIdCallable;
import app.editinfo.GalleryInfoQuery;
import app.editinfo.InsertEditInfoCallable;

import app.binding.DetailScreenBinding;


import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CustomGridLayoutManager;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;
import com.zennolor.jp.lumixlab.widget.SmoothScroller;


import androidx.exifinterface.media.ExifInterface;

import app.camera.CameraConnection;

import state.ConnectionFlags;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.gallery2.CountObserver;
import app.gallery2.DeleteCallback;
import app.gallery2.DeleteEditObserver;
import app.gallery2.EditCompleteObserver;
import app.gallery2.FileCheckBatch;
import app.gallery2.GalleryCallback;
import app.gallery2.GalleryListObserver;
import app.gallery2.ItemListObserver;

import app.cyrinex.FileEditDeleteMapper;


public class GalleryFragment extends BaseCameraFragment<DetailScreenBinding> implements GalleryCallback {
    /**
     * The three launchers are registered in initViews and pass their results to
     * GalleryActionCallback with modes 4, 0 and 1.
     */
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher contentLauncher;
    public Intent cameraIntent;
    /**
     * Main-looper handler created once in initListeners; the send methods post numbered messages
     * to it, and onDestroyView removes any that are still pending.
     */
    public GalleryMessageHandler uiHandler;
    /**
     * Host set in onAttach; methods that need the activity cast it to MainActivity.
     */
    public EmptyMarker hostCallback;
    /**
     * Held so that showLoadingDialog reuses one dialog; it is null before the first show and after
     * dismissLoading.
     */
    public Dialog progressDialog;
    /**
     * True when this view was opened to import shared album URIs; onDestroyView clears it.
     */
    public boolean isAlbumSharing;
    public FileCheckBatch presenter;
    public GalleryAdapter3 galleryAdapter;
    public ThumbnailSheet gridHelper;
    public ThumbnailDialog itemDecoration;
    public BottomDialogFragment filterDialog;
    public ConfirmDialogFragment3 confirmDialog;
    public CyriNexSaveFragment itemListener;
    public CenteredChoiceDialogFragment promptDialog;
    public GalleryDialogFragment noticeDialog;
    public GalleryActionDialogFragment dragHelper;
    public ActivityResultLauncher activityLauncher;
    /**
     * Every entry in the current sort order, including any parent entries; removeParentEntries
     * prunes a parent entry when no item follows it.
     */
    public List<GalleryInfoEntity> allItems = new ArrayList<>();
    /**
     * allItems after the active filters. Several filters assign a new list here, so callers must
     * re-read the field rather than keep the old list.
     */
    public List<GalleryInfoEntity> visibleItems = new ArrayList<>();
    /**
     * Current selection. Batch steps address items by their position in this list.
     */
    public List<GalleryInfoEntity> selectedItems = new ArrayList<>();
    /**
     * Four sort options; the checked one gives the key that getOrderKey returns.
     */
    public final ArrayList<PopupWindowBean> sortOptions = new ArrayList<>();
    public final ArrayList<PopupWindowBean> filterOptions = new ArrayList<>();
    /**
     * Filter choices keyed by group type: applyFilters reads groups 1, 2, 3 and 5, and
     * applyGroupFilter reads group 4.
     */
    public final HashMap<Integer, List> filterGroups = new HashMap<>();
    public int pendingAddCount = 0;
    public int pendingRemoveCount = 0;
    /**
     * Set in onPause. onResume refreshes the adapter while it is set, and only createBinding and
     * onTransferFinished clear it.
     */
    public boolean isPaused = false;
    /**
     * Records whether updateAdapterFilter last found a matching entry, so that one extra rebind
     * happens after the matches disappear.
     */
    public boolean emptyStateVisible = false;
    /**
     * Batches of shared URIs, one list per consumeAlbumShareUris call, taken in arrival order.
     */
    public final LinkedBlockingQueue<List> albumShareQueue = new LinkedBlockingQueue<>();
    /**
     * True while a shared-URI import runs; it is cleared when the queue runs dry or the view is
     * destroyed.
     */
    public boolean isLoading = false;
    /**
     * missingCount and photoCount are recomputed from the selection on each updateActionButtons
     * call.
     */
    public int missingCount = 0;
    public int photoCount = 0;
    /**
     * Registered with MainActivity as galleryHolder so that the activity can reach this fragment.
     */
    public final GalleryLauncher activityCallback = new GalleryLauncher(this);

    /**
     * Prunes parent entries that head no items: a parent directly followed by another parent, or a
     * parent in the last position. It walks a snapshot so indices stay fixed while it removes from
     * the live list by equals. Example: [P1, P2, a, P3] drops P1 (next is P2) and P3 (last),
     * leaving [P2, a]. In a run of three parents only the last survives, because each comparison
     * uses the snapshot, not the shrinking list.
     */
    public static void removeParentEntries(List<GalleryInfoEntity> list) {
        List<GalleryInfoEntity> copy = new ArrayList<>(list);
        for (int i = 0; i < copy.size(); i++) {
            if (i == copy.size() - 1) {
                GalleryInfoEntity item = copy.get(i);
                if (item.isParent()) {
                    list.remove(item);
                }
            } else {
                GalleryInfoEntity item1 = copy.get(i);
                GalleryInfoEntity item2 = copy.get(i + 1);
                if (item1.isParent() && item2.isParent()) {
                    list.remove(item1);
                }
            }
        }
    }

    /**
     * Reports the number of added photos as a string, and only while analytics tracking is on.
     */
    public static void trackAddPhotoComplete(int count) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap map = StringUtils.mapOf("ActionName", "AddPhotoComplete");
            map.put("AddPhotoNumber", String.valueOf(count));
            AnalyticsTracker.trackScreen("\u753b\u50cf\u8ffd\u52a0\u5b8c\u4e86\u753b\u9762", map);
        }
    }

    /**
     * Counts the items that ItemCollector gathers from list and reports photos as that total plus
     * the raw transfer success count minus movieCount. Example: 10 gathered items, 3 matching the
     * filter and a raw count of 2 report 9 photos and 3 movies. The list is cleared only when
     * tracking is on, so with tracking off the caller's list keeps its entries.
     */
    public static void trackSendFileComplete(ArrayList list) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            ArrayList items = new ArrayList<>();
            list.forEach(new ItemCollector(7, items));
            long movieCount = items.stream().filter(new GalleryItemFilter(13)).count();
            int rawCount = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
            long photoNumber = items.size() + rawCount - movieCount;
            HashMap map = StringUtils.mapOf("ActionName", "SendFileComplete");
            map.put("SendPhotoNumber", String.valueOf(photoNumber));
            map.put("SendMovieNumber", String.valueOf(movieCount));
            AnalyticsTracker.trackScreen("\u753b\u50cf\u8ee2\u9001\u5b8c\u4e86\u753b\u9762", map);
            list.clear();
        }
    }

    /**
     * Posts code 4 with the selected size and the items. items must be an ArrayList, or the cast
     * for putParcelableArrayList throws.
     */
    public static void sendSelectionMessage(GalleryFragment fragment, int selectedSize, List items) {
        Message uiMessage = Message.obtain();
        uiMessage.what = 4;
        Bundle wrapper = new Bundle();
        wrapper.putInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE", selectedSize);
        wrapper.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) items);
        uiMessage.setData(wrapper);
        fragment.uiHandler.sendMessage(uiMessage);
    }

    public static void trackAddPhotoOperation(GalleryFragment fragment, String addPhotoType) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap map = new HashMap<>();
            map.put("ScreenName", "\u5199\u771f\u8ffd\u52a0\u30a6\u30a3\u30f3\u30c9\u30a6\u8868\u793a");
            map.put("AddPhotoType", addPhotoType);
            AnalyticsTracker.trackAction("AddPhotoOperation", map);
        }
    }

    /**
     * Filters a copy of dataList and picks the message code from the sizes. An empty result sends
     * 9 with no bundle. Fewer kept than dataList sends 8; otherwise the code is 8 when the kept
     * count is below all and 7 when it is not. Example with all = 12: keeping 10 of 10 gives 8,
     * and keeping 7 of 10 gives 8; with all = 10, keeping 10 of 10 gives 7. The bundle also
     * carries the current sort key.
     */
    public static void sendFilterResultMessage(GalleryFragment fragment, int all, List dataList) {
        List filtered = (List) new ArrayList<>(dataList)
                .stream()
                .filter(new GalleryItemFilter(22))
                .collect(Collectors.toList());
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        if (filtered.isEmpty()) {
            msg.what = 9;
        } else {
            if (filtered.size() < dataList.size()) {
                msg.what = 8;
            } else {
                msg.what = filtered.size() < all ? 8 : 7;
            }
            bundle.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) filtered);
            bundle.putString("BUNDLE_KEY_GALLERY_ORDER_TYPE_KEY", fragment.getOrderKey());
            msg.setData(bundle);
        }
        fragment.uiHandler.sendMessage(msg);
    }

    /**
     * Ends the loading state when no shared-URI batch is waiting; otherwise posts code 37 so that
     * the next batch is handled.
     */
    public static void consumeAlbumShareQueue(GalleryFragment fragment) {
        if (fragment.albumShareQueue.isEmpty()) {
            fragment.isLoading = false;
            fragment.dismissLoading();
        } else {
            Message uiMessage = Message.obtain();
            uiMessage.what = 37;
            fragment.uiHandler.sendMessage(uiMessage);
        }
    }

    /**
     * A positive count shows the active filter button and hides the plain one, and zero or less
     * does the reverse. The count text is set either way.
     */
    public static void updateSelectedCountView(GalleryFragment fragment, long count) {
        if (fragment.isViewBound()) {
            fragment.binding.sectionOne.filterButton.setVisibility(count > 0L ? View.INVISIBLE : View.VISIBLE);
            fragment.binding.sectionOne.filterActiveButton.setVisibility(count <= 0L ? View.INVISIBLE : View.VISIBLE);
            fragment.binding.sectionOne.filterCountText.setText(String.valueOf(count));
        }
    }

    /**
     * Creates the confirm dialog on first use and reuses it afterwards, returning early while it
     * is already added so it never shows twice. The title also serves as the fragment tag. The
     * listener is attached after showNow and carries the delete flag and photo count into
     * FrameSaveCallback.
     */
    public static void showConfirmDialog(GalleryFragment fragment, boolean isDelete, int photoCount) {
        Fragment dialog = fragment.confirmDialog;
        if (dialog == null) {
            fragment.confirmDialog = new ConfirmDialogFragment3();
        } else if (dialog.isAdded()) {
            return;
        }
        String title = fragment.getString(isDelete ? 2132017585 : 2132017596);
        fragment.confirmDialog.title = title;
        String message = fragment.getString(isDelete ? 2132017584 : 2132017595);
        ConfirmDialogFragment3 confirm = fragment.confirmDialog;
        confirm.message = message;
        confirm.showNow(fragment.getChildFragmentManager(), title);
        fragment.confirmDialog.listener = new FrameSaveCallback(fragment, isDelete, photoCount);
    }

    /**
     * Builds one GalleryInfoEntity from the first cursor row and appends it to outList; every
     * early return leaves outList unchanged. A fileType of -1 means the type comes from the
     * mime_type column, and code 3 then marks a video. The row is dropped for an empty or unknown
     * mime type, a .mov name, an empty path, a size that cannot be found, an orientation that
     * cannot be mapped, or a video resolution that isLiteMp4Unsupported rejects.
     */
    public static void createEntityFromCursor(Cursor cursor, Uri uri, boolean isVideo, int fileType, List outList, boolean useFilePath) {
        boolean hasRow = cursor != null && cursor.moveToFirst();
        if (hasRow && cursor.getColumnNames().length > 0) {
            if (-1 == fileType) {
                String type = cursor.getString(cursor.getColumnIndex("mime_type"));
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                fileType = AppUtilManager.mimeTypeToCode(type);
                if (-1 == fileType) {
                    return;
                }
                isVideo = 3 == fileType;
            }
            int idIdx = isVideo ? cursor.getColumnIndex("_id") : cursor.getColumnIndex("_id");
            int nameIdx = isVideo ? cursor.getColumnIndex("_display_name") : cursor.getColumnIndex("_display_name");
            int _dateIdx = isVideo ? cursor.getColumnIndex("date_added") : cursor.getColumnIndex("date_added");
            int pathIdx = isVideo ? cursor.getColumnIndex("_data") : cursor.getColumnIndex("_data");
            int sizeIdx = isVideo ? cursor.getColumnIndex("_size") : cursor.getColumnIndex("_size");
            int _widIdx = isVideo ? cursor.getColumnIndex("width") : cursor.getColumnIndex("width");
            int _heiIdx = isVideo ? cursor.getColumnIndex("height") : cursor.getColumnIndex("height");
            // Only videos read a duration column. For images the index stays -1 and is never read,
            // because the duration is only read when isVideo is true.
            int durIdx = isVideo ? cursor.getColumnIndex("duration") : -1;
            int orienIdx = isVideo ? cursor.getColumnIndex("orientation") : cursor.getColumnIndex("orientation");
            GalleryInfoEntity item = new GalleryInfoEntity();
            item.setFileId(cursor.getInt(idIdx));
            item.setFileName(cursor.getString(nameIdx));
            if (!TextUtils.isEmpty(item.getFileName())) {
                int pos = item.getFileName().lastIndexOf(".");
                // The extension check ignores case, so clip.MOV is skipped as well as clip.mov.
                if (-1 != pos && ".mov".equalsIgnoreCase(item.getFileName().substring(pos))) {
                    return;
                }
            }
            item.setFileImportTime(Instant.now().toEpochMilli());
            item.setFileType(fileType);
            if (isVideo) {
                // The duration is in milliseconds, so 95000 becomes 95 seconds before it is
                // formatted; an empty result falls back to 0:00.
                String timeStr = AppUtilManager.formatDuration(cursor.getLong(durIdx) / 1000L);
                item.setFileTime(TextUtils.isEmpty(timeStr) ? "0:00" : timeStr);
            } else {
                item.setFileTime("0:00");
            }
            item.setFilePath(cursor.getString(pathIdx));
            if (TextUtils.isEmpty(item.getFilePath())) {
                return;
            }
            item.setFileEditPath("");
            item.setFileUri(uri.toString());
            item.setFileSize(cursor.getLong(sizeIdx));
            item.setFileLocation("");
            // The rating comes from the XMP packet where present, otherwise from the native readers
            ImageHelper.getInstance();
            int ratingType = item.getFileType();
            String ratingPath = item.getFilePath();
            int rating;
            // Every path through this labeled block sets rating and leaves with break. Type 9 uses
            // the HEIF XMP text and falls back to the native image reader only when that text is
            // empty. Type 3 uses the native video reader. Types 0 and 2 go on to the Exif XMP read
            // below, and any other type gets 0.
            readRating:
            {
                if (ratingType != 0) {
                    if (ratingType == 9) {
                        String heifXmp = LlcApplication.getContext().readHeifRating(ratingPath);
                        if (!TextUtils.isEmpty(heifXmp)) {
                            Matcher matcher = Pattern.compile("<xmp:Rating>(.*?)</xmp:Rating>").matcher(heifXmp);
                            if (matcher.find()) {
                                String value = matcher.group(1);
                                if (!TextUtils.isEmpty(value) && AppUtilManager.isIntegerString(value.trim())) {
                                    rating = Integer.valueOf(value);
                                    // Ratings outside 0 to 5 count as absent: a packet with
                                    // <xmp:Rating>7</xmp:Rating> ends with 0, and one with 4 keeps
                                    // 4. For type 9, a packet that is present but has no usable
                                    // rating gives 0 without trying the native reader.
                                    if (rating >= 0 && rating <= 5) {
                                        break readRating;
                                    }
                                }
                            }
                        } else {
                            rating = LlcApplication.getContext().readImgRatingJni(ratingPath);
                            if (rating >= 0 && rating <= 5) {
                                break readRating;
                            }
                        }
                        rating = 0;
                        break readRating;
                    }
                    if (ratingType != 2) {
                        if (ratingType == 3) {
                            rating = LlcApplication.getContext().readVideoRatingJni(ratingPath);
                            if (rating >= 0 && rating <= 5) {
                                break readRating;
                            }
                        }
                        rating = 0;
                        break readRating;
                    }
                }
                // Only types 0 and 2 reach this point. A failed Exif read counts as not found,
                // with rating 0. Only type 2 then tries the native image reader, and a result
                // outside 0 to 5 is replaced by 0.
                boolean foundInXmp;
                try {
                    String xmp = new ExifInterface(ratingPath).getAttribute("Xmp");
                    Matcher matcher;
                    String value;
                    if (xmp != null && (matcher = Pattern.compile("<xmp:Rating>(.*?)</xmp:Rating>").matcher(xmp)).find()
                            && !TextUtils.isEmpty(value = matcher.group(1)) && AppUtilManager.isIntegerString(value.trim())
                            && (rating = Integer.valueOf(value)) >= 0 && rating <= 5) {
                        foundInXmp = true;
                    } else {
                        foundInXmp = false;
                        rating = 0;
                    }
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                    foundInXmp = false;
                    rating = 0;
                }
                if (!foundInXmp && 2 == ratingType) {
                    rating = LlcApplication.getContext().readImgRatingJni(ratingPath);
                    if (rating < 0 || rating > 5) {
                        rating = 0;
                    }
                }
            }
            item.setFileRating(rating);
            String filePath = item.getFilePath();
            int width;
            int height;
            int orientation;
            // When exportExifInfo succeeds, the date, photo style, model, size and orientation are
            // read from fields on the application object right after the call, not from a return
            // value.
            if (AppUtilManager.exportExifInfo(item.getFileType(), filePath)) {
                long dateMillis = AppUtilManager.parseDateToMillis("yyyy:MM:dd HH:mm:ss", LlcApplication.getContext().dataTimeOriginal, false);
                // A date that fails to parse (0 or less) falls back to the import time.
                item.setFileCreateTime(dateMillis <= 0L ? item.getFileImportTime() : dateMillis);
                item.setPhotoStyle(AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle,
                        LlcApplication.getContext().modelOriginal));
                // EXIF orientation runs from 1 to 8, so a larger value is written back to the
                // shared field as 1.
                if (LlcApplication.getContext().orientation > 8) {
                    LlcApplication.getContext().orientation = 1;
                }
                width = LlcApplication.getContext().width;
                height = LlcApplication.getContext().height;
                orientation = LlcApplication.getContext().orientation;
            } else {
                // date_added is in seconds, so it is scaled to milliseconds, formatted, and parsed
                // back with the matching pattern.
                String dateString = AppUtilManager.formatTimestamp(cursor.getLong(_dateIdx) * 1000L, true);
                long dateMillis = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", dateString, false);
                item.setFileCreateTime(dateMillis <= 0L ? item.getFileImportTime() : dateMillis);
                item.setPhotoStyle("");
                width = 0;
                height = 0;
                orientation = 0;
            }
            // A missing size is taken from the media store columns except for type 9, then from a
            // decoded bitmap: HEIF bytes first for type 9, then a scaled load from the path. The
            // bitmap is used only for its dimensions and is recycled at once. If either dimension
            // is still not positive, the row is dropped.
            if (width <= 0 || height <= 0) {
                if (9 != fileType) {
                    width = cursor.getInt(_widIdx);
                    height = cursor.getInt(_heiIdx);
                }
                if (width <= 0 || height <= 0) {
                    Bitmap bitmap = null;
                    if (9 == fileType) {
                        // useFilePath picks the source: the file path when true, the content URI
                        // when false.
                        byte[] bytes = ImageHelper.getInstance().getAvailableBytesOrRead(useFilePath ? null : uri, useFilePath ? item.getFilePath() : null);
                        if (bytes != null && bytes.length > 0) {
                            bitmap = ImageHelper.getInstance().decodeHeif(bytes);
                        }
                    }
                    if (bitmap == null) {
                        bitmap = ImageHelper.getInstance().loadBitmapScaled(-1, item.getFilePath(), 0, 0, 0L);
                    }
                    if (bitmap != null) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    if (width <= 0 || height <= 0) {
                        return;
                    }
                }
            }
            // EXIF is read again when the orientation or the photo style is still missing. For
            // type 9 the application's extracted EXIF bytes are tried before the file. A valid
            // DateTimeOriginal found here replaces the create time chosen above.
            if (orientation <= 0 || TextUtils.isEmpty(item.getPhotoStyle())) {
                ExifInfoBean info;
                if (9 == fileType) {
                    byte[] photo = LlcApplication.getContext().getExifData(item.getFilePath());
                    info = ImageHelper.getInstance().readExifFromBytes(photo);
                    if (info == null) {
                        info = ImageHelper.getInstance().readExifFromFile(item.getFilePath());
                    }
                } else {
                    info = ImageHelper.getInstance().readExifFromFile(item.getFilePath());
                }
                if (info != null) {
                    if (orientation <= 0 && !TextUtils.isEmpty(info.getOrientation()) && Integer.parseInt(info.getOrientation()) > 0) {
                        orientation = Integer.parseInt(info.getOrientation());
                    }
                    if (TextUtils.isEmpty(item.getPhotoStyle())) {
                        item.setPhotoStyle(AppUtilManager.photoStyleCodeToName(info.getPhotoStyle(), info.getModel()));
                    }
                    if (!TextUtils.isEmpty(info.getDateTimeOriginal())) {
                        long dt = AppUtilManager.parseDateToMillis("yyyy:MM:dd HH:mm:ss", info.getDateTimeOriginal(), false);
                        if (dt > 0L) {
                            item.setFileCreateTime(dt);
                        }
                    }
                }
                if (orientation <= 0) {
                    // Convert the media store rotation in degrees to an EXIF orientation value
                    switch (cursor.getInt(orienIdx) / 90) {
                        // Integer division maps 0 to 89, 90, 180 and 270 degrees to cases 0 to 3,
                        // which give EXIF values 1, 6, 3 and 8. Values such as 360 or -90 fall to
                        // the default, and the row is dropped.
                        case 0:
                            orientation = 1;
                            break;
                        case 1:
                            orientation = 6;
                            break;
                        case 2:
                            orientation = 3;
                            break;
                        case 3:
                            orientation = 8;
                            break;
                        default:
                            orientation = 0;
                            break;
                    }
                    if (orientation == 0) {
                        return;
                    }
                }
            }
            synchronized (ThreadLock.class) {
            }
            // The video check runs on the final width x height string, for example 3840x2160,
            // which is then stored as the resolution.
            if (isVideo && AppUtilManager.isLiteMp4Unsupported(width + "x" + height)) {
                return;
            }
            item.setFileResolution(width + "x" + height);
            item.setFileOrientation(orientation);
            item.setEditStatus(0);
            outList.add(item);
        }
    }

    /**
     * An empty gallery shows the empty layout and, for album sharing, starts loading the next
     * queued URI batch. pollAlbumShareList may return null, which loadThumbnails treats as nothing
     * to load, and it then ends the loading state. Otherwise every edit_info row is read on the io
     * scheduler, observed on the main thread, disposed at ON_DESTROY, and handed with dbItems to
     * ItemListObserver.
     */
    public final void onGalleryItemsLoaded(List dbItems) {
        if (dbItems.isEmpty()) {
            setEmptyVisible(false);
            if (isAlbumSharing) {
                List queue = pollAlbumShareList();
                isLoading = true;
                loadThumbnails(queue, true);
            }
        } else {
            FileCheckBatch presenter = this.presenter;
            EditInfoDao dao = AppDatabase.getDatabase(LlcApplication.getContext()).editInfoDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM edit_info", 0);
            Single flowable = RxRoom.createSingle(new EditInfoQuery2(dao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ScopedSubscriber(scope, flowable).subscribe(new ItemListObserver(presenter, this, dbItems));
        }
    }

    /**
     * Returns the key of the first checked sort option. It falls back to 0 when none is checked,
     * for example while sortOptions is empty after initListeners clears it.
     */
    public final String getOrderKey() {
        for (int i = 0; i < sortOptions.size(); i++) {
            PopupWindowBean option = sortOptions.get(i);
            if (option.isChecked()) {
                return option.getKey();
            }
        }
        return "0";
    }

    /**
     * Looks up the frame for the entity's edit id synchronously, on the calling thread. Without a
     * frame, the state carries only the bitmap. With one, the layout box is the root's measured
     * size minus dimension resources: the height loses two of them, plus a third for type 3 files,
     * and the width loses twice another, each rounded to whole pixels. The root must already be
     * measured, or the box is built from zero sizes.
     */
    public final TemplateFrameState createFrameState(GalleryInfoEntity entity, Bitmap bitmap) {
        FrameEntity frame = AppDatabase.getDatabase(LlcApplication.getContext()).frameDao().getFrameByEditId(entity.getFileEditId());
        if (frame == null) {
            TemplateFrameState state = new TemplateFrameState();
            state.thumbnail = bitmap;
            return state;
        }
        float density = getResources().getDisplayMetrics().density;
        int measuredWidth = binding.root.getMeasuredWidth();
        int measuredHeight = binding.root.getMeasuredHeight();
        float dimension = getResources().getDimension(2131165818);
        float reserved = getResources().getDimension(2131165422) + dimension;
        int maxHeight = measuredHeight - Math.round(entity.getFileType() == 3 ? reserved + getResources().getDimension(2131165723) : reserved);
        int maxWidth = measuredWidth - Math.round(getResources().getDimension(2131165398) * 2.0F);
        return TemplateLayoutHelper.createRenderResult(bitmap, frame,
                TemplateLayoutHelper.computeLayout(new Size(bitmap.getWidth(), bitmap.getHeight()), frame, density, maxWidth, maxHeight),
                getContext());
    }

    /**
     * Pastes the copied edit info onto the selection, using the first entry of items as the
     * target. The scan of allItems finds the source's resolution and type and the target's type.
     * allowReset is true when neither type is 3 or both types match, so a type 0 source on a type
     * 3 target gives false, while 3 on 3 gives true. An empty selection, empty items or a missing
     * view only closes the loading dialog.
     */
    public final void pasteEditInfo(List items) {
        if (!selectedItems.isEmpty() && !items.isEmpty() && getView() != null) {
            Size targetSize = new Size(getView().getMeasuredWidth(),
                    getView().getMeasuredHeight() - getResources().getDimensionPixelSize(2131165786));
            // The copy must exist: updateActionButtons enables the paste button only while
            // getEditCopyEditInfoEntity is non-null.
            EditInfoEntity copy = LlcApplication.getContext().getEditCopyEditInfoEntity();
            EditInfoEntity item = (EditInfoEntity) items.get(0);
            int targetType = -1;
            Size sourceSize = null;
            int sourceType = -1;
            for (GalleryInfoEntity media : allItems) {
                if (copy.getEditId() == media.getFileEditId()) {
                    int[] sizes = AppUtilManager.getResolutionSize(media);
                    sourceSize = new Size(sizes[0], sizes[1]);
                    sourceType = media.getFileType();
                }
                if (item.getEditId() == media.getFileEditId()) {
                    targetType = media.getFileType();
                }
            }
            boolean allowReset = targetType != 3 && sourceType != 3 || sourceType == targetType;
            // When the copy source is not in allItems, the batch moves straight on through
            // sendNextEditMessage from index 1 without applying anything.
            if (sourceSize == null) {
                Objects.toString(sourceSize);
                synchronized (ThreadLock.class) {
                }
                sendNextEditMessage(copy, 1, items, false);
                return;
            }
            presenter.applyEditToBatch(this, selectedItems, copy, 0, items, targetSize, sourceSize, allowReset, this);
        } else {
            dismissLoading();
        }
    }

    /**
     * Hides the divider and bottom container and shows sectionTwo with the action buttons.
     */
    public final void showProgressView() {
        binding.dividerView.setVisibility(View.GONE);
        binding.sectionTwo.root.setVisibility(View.VISIBLE);
        binding.bottomContainer.setVisibility(View.GONE);
    }

    /**
     * Posts code 5 with the size, the edit info list, and a long array that IdKeyExtractor builds
     * from selectItem. setEditInfo must be an ArrayList for the cast, and nothing is sent before
     * uiHandler exists.
     */
    public final void sendEditIdsMessage(int selectedPosition, List setEditInfo, List selectItem) {
        if (isHandlerReady()) {
            Message msg = Message.obtain();
            msg.what = 5;
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE", selectedPosition);
            bundle.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) setEditInfo);
            bundle.putLongArray("BUNDLE_KEY_GALLERY_EDIT_ID", selectItem.stream().mapToLong(new IdKeyExtractor(1)).toArray());
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Has the same shape as sendEditIdsMessage, but uses code 6 and puts the ids under the
     * file-key bundle key.
     */
    public final void sendFileKeyIdsMessage(int selectedPosition, List setEditInfo, List filekeyId) {
        if (isHandlerReady()) {
            Message msg = Message.obtain();
            msg.what = 6;
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_GALLERY_SELECTED_FILE_SIZE", selectedPosition);
            bundle.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) setEditInfo);
            bundle.putLongArray("BUNDLE_KEY_GALLERY_FILE_KEY_IDS", filekeyId.stream().mapToLong(new IdKeyExtractor(0)).toArray());
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Opens the filter sheet through MainActivity's registered GalleryLauncher, so nothing opens
     * while that holder is null, for example after onDestroyView. confirmEnabled is true when
     * there is no device list, the list is empty, or the selected index is past its end. For a
     * selected connection it is true only when Wi-Fi is off and not connected, and either
     * ConnectionFlags.enabled is set or the connection does not require pairing.
     */
    public final void showFilterDialog() {
        EmptyMarker host = hostCallback;
        if (host != null) {
            MainActivity realHost = (MainActivity) host;
            boolean confirmEnabled;
            if (CameraTransferViewModel.deviceList.getValue() != null) {
                int selectedIndex = realHost.cameraViewModel.selectedIndex;
                List list = (List) CameraTransferViewModel.deviceList.getValue();
                if (list != null && !list.isEmpty() && selectedIndex < list.size()) {
                    CameraConnection connection = (CameraConnection) list.get(selectedIndex);
                    confirmEnabled = false;
                    if (!connection.wifiEnabled && (ConnectionFlags.enabled || !connection.requiresPairing) && !connection.wifiConnected) {
                        confirmEnabled = true;
                    }
                } else {
                    confirmEnabled = true;
                }
            } else {
                confirmEnabled = true;
            }
            GalleryLauncher launcher = realHost.galleryHolder;
            if (launcher != null) {
                GalleryFragment galleryFragment = launcher.fragment;
                // The sheet is created once and reused, and a sheet that is already added is not
                // shown again.
                Fragment dialog = galleryFragment.filterDialog;
                if (dialog == null) {
                    galleryFragment.filterDialog = new BottomDialogFragment();
                } else if (dialog.isAdded()) {
                    return;
                }
                BottomDialogFragment dialogFragment = galleryFragment.filterDialog;
                dialogFragment.confirmEnabled = confirmEnabled;
                dialogFragment.showNow(galleryFragment.getChildFragmentManager(), galleryFragment.getString(2132017597));
                galleryFragment.filterDialog.callback = new GalleryHolder(galleryFragment);
            }
        }
    }

    public final boolean isHandlerReady() {
        return uiHandler != null;
    }

    @Override
    public final void onTransferFinished() {
        isPaused = false;
        syncGalleryState(-1, false);
    }

    public final boolean isViewBound() {
        return binding != null;
    }

    /**
     * Merges changes that other screens left on the application object, copying each list and then
     * replacing it so each entry is processed once. With refreshAll, the status-update list goes
     * through GalleryItemRemover mode 0 and every adapter position is rebound. Deleted entries go
     * through mode 1; for the grouped sorts 0 and 1, parent entries that head no items are pruned
     * before the adapter gets visibleItems. With no deletions, only updateAdapterFilter runs.
     */
    public final void syncGalleryState(int status, boolean refreshAll) {
        if (refreshAll) {
            ArrayList pending = new ArrayList<>(LlcApplication.getContext().getUpdateCyriNexStatusList());
            if (!pending.isEmpty()) {
                LlcApplication.getContext().setUpdateCyriNexStatusList(true, new ArrayList<>());
                pending.forEach(new GalleryItemRemover(this, 0));
            }
            GalleryAdapter3 adapter = this.galleryAdapter;
            IntStream.range(0, adapter.items.size()).forEach(new IndexedActionConsumer(adapter, 6));
        }
        ArrayList deleted = new ArrayList<>(LlcApplication.getContext().getSettingDeleteSuccessList());
        if (deleted.isEmpty()) {
            updateAdapterFilter();
        } else {
            LlcApplication.getContext().setSettingDeleteSuccessList(true, new ArrayList<>());
            deleted.forEach(new GalleryItemRemover(this, 1));
            if ("0".equals(getOrderKey()) || "1".equals(getOrderKey())) {
                removeParentEntries(visibleItems);
                removeParentEntries(allItems);
            }
            this.galleryAdapter.replaceItems(visibleItems, false);
            updateToolbarState(true, !allItems.isEmpty());
        }
        // New entries from the three transfer lists are appended to allItems and re-sorted by the
        // current key. Only the image-transfer entries are kept in transferred for the analytics
        // count.
        ArrayList inserted = new ArrayList<>();
        ArrayList transferred = new ArrayList<>();
        if (!LlcApplication.getContext().getImageTransferGalleryInfoEntityList().isEmpty()) {
            inserted.addAll(LlcApplication.getContext().getImageTransferGalleryInfoEntityList());
            LlcApplication.getContext().setImageTransferGalleryInfoEntityList(true, new ArrayList<>());
            transferred.addAll(inserted);
        }
        if (!LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().isEmpty()) {
            inserted.addAll(LlcApplication.getContext().getAutoTransferGalleryInfoEntityList());
            LlcApplication.getContext().setAutoTransferGalleryInfoEntityList(true, null);
        }
        if (!LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList().isEmpty()) {
            inserted.addAll(LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList());
            LlcApplication.getContext().setCameraImageTransferGalleryInfoEntityList(true, null);
        }
        if (!inserted.isEmpty()) {
            showLoadingDialog();
            String sortKey = getOrderKey();
            allItems.addAll(inserted);
            sortEntities(sortKey, true);
            dismissLoading();
        }
        // Status 1 shows a toast, and 2 or 3 also leave selection mode; both cases report the
        // transfer. -1 and any other value only merge the lists.
        if (-1 != status) {
            if (status != 1) {
                if (status == 2 || status == 3) {
                    clearSelection(false);
                    showErrorAndReset(getString(2132017294), Boolean.TRUE);
                    trackSendFileComplete(transferred);
                }
            } else {
                showToast(getString(2132017294));
                trackSendFileComplete(transferred);
            }
        }
    }

    /**
     * Rebuilds visibleItems from allItems. Group 1 or group 2 removes items only when it is
     * non-empty and the other group is absent, so having both removes nothing by type. A non-empty
     * group 3 removes another set. Groups 4 and 5 keep only items whose keys match the chosen
     * values, and filterParentEntries then trims parent entries. With no group set, visibleItems
     * is an exact copy of allItems.
     */
    public final void applyFilters(boolean addHeaders) {
        // Before the copy, GalleryItemConsumer2 mode 9 runs on every entry of allItems that
        // GalleryItemFilter mode 9 selects.
        allItems.stream().filter(new GalleryItemFilter(9)).forEach(new GalleryItemConsumer2(9));
        visibleItems.clear();
        visibleItems.addAll(allItems);
        HashMap<Integer, List> groups = filterGroups;
        if (!groups.isEmpty()) {
            List imageFilter = groups.get(1);
            List videoFilter = groups.get(2);
            if (imageFilter != null && videoFilter == null) {
                if (!imageFilter.isEmpty()) {
                    visibleItems.removeIf(new GalleryItemFilter(20));
                }
            } else if (imageFilter == null && videoFilter != null && !videoFilter.isEmpty()) {
                visibleItems.removeIf(new GalleryItemFilter(21));
            }
            List heifRecord = groups.get(3);
            if (heifRecord != null && !heifRecord.isEmpty()) {
                visibleItems.removeIf(new GalleryItemFilter(18));
            }
            applyGroupFilter();
            Collection styles = groups.get(5);
            if (styles != null) {
                List keys = (List) styles.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
                // These filters assign a new list to visibleItems, so any reference taken to the
                // old list goes stale.
                visibleItems = (List) visibleItems.stream().filter(new GalleryFilterPredicate(keys, 3)).collect(Collectors.toList());
            }
            filterParentEntries(addHeaders);
        }
        galleryAdapter.replaceItems(visibleItems, true);
    }

    @Override
    public final void onViewReady() {
        FileCheckBatch presenter = this.presenter;
        if (presenter != null) {
            long now = Instant.now().toEpochMilli();
            Single flowable = AppDatabase.getDatabase(LlcApplication.getContext()).pushInfoDao().countActivePushes(now).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ScopedSubscriber(scope, flowable).subscribe(new CountObserver(presenter, this));
        }
    }

    /**
     * Resolves at most 100 shared URIs per call, so for 150 URIs only the first 100 are processed
     * here. Observable.range emits the indices 0 to n-1 on the io scheduler, and MediaUriResolver
     * turns each one into entities collected in itemEntities. The loading dialog shows before the
     * work starts, and a null or empty list ends loading at once.
     */
    public final void loadThumbnails(List albumUris, boolean onlyReady) {
        if (albumUris != null && !albumUris.isEmpty()) {
            showLoadingDialog();
            // limit to 100
            List input;
            if (100 < albumUris.size()) {
                input = (List) albumUris.stream().limit(100L).collect(Collectors.toList());
            } else {
                input = new ArrayList<>(albumUris);
            }
            ArrayList itemEntities = new ArrayList<>();
            Observable upstream = Observable.range(0, input.size()).subscribeOn(Schedulers.io());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ObservableSubscriber(scope, upstream).subscribe(new MediaUriResolver(this, input, itemEntities, onlyReady));
        } else {
            isLoading = false;
            dismissLoading();
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        isPaused = false;
        return DetailScreenBinding.inflate(inflater, viewGroup);
    }

    @Override
    public final void initData() {
        if (this.presenter == null) {
            this.presenter = new FileCheckBatch();
        }
        LlcApplication.getContext().setImageTransferGalleryInfoEntityList(true, new ArrayList<>());
        LlcApplication.getContext().setAutoTransferGalleryInfoEntityList(true, null);
        LlcApplication.getContext().setCameraImageTransferGalleryInfoEntityList(true, null);
        String currentOrder = PreferenceStore.getInstance().getStringOrDefault("GALLERY_FRAGMENT_ORDER_VALUE_STORE_KEY", "2");
        sortOptions.clear();
        sortOptions.add(new PopupWindowBean(0, "0", getString(2132017646), "0".equals(currentOrder)));
        sortOptions.add(new PopupWindowBean(0, "1", getString(2132017647), "1".equals(currentOrder)));
        sortOptions.add(new PopupWindowBean(0, "2", getString(2132017618), "2".equals(currentOrder)));
        sortOptions.add(new PopupWindowBean(0, "3", getString(2132017619), "3".equals(currentOrder)));
        for (PopupWindowBean option : sortOptions) {
            if (option.isChecked()) {
                binding.sectionOne.sortLabel.setText(option.getValue());
            }
        }
        filterOptions.clear();
        // The first constructor argument is the option type. Type 4 entries carry the keys 1 to 5,
        // and type 5 entries carry photo style codes.
        filterOptions.add(new PopupWindowBean(2, getString(2132017603), getString(2132017603), false));
        filterOptions.add(new PopupWindowBean(1, getString(2132017606), getString(2132017606), false));
        filterOptions.add(new PopupWindowBean(3, getString(2132017602), getString(2132017602), false));
        filterOptions.add(new PopupWindowBean(6, null, null, false));
        filterOptions.add(new PopupWindowBean(7, getString(2132017605), getString(2132017605), false));
        filterOptions.add(new PopupWindowBean(8, "0", getString(2132017620), false));
        filterOptions.add(new PopupWindowBean(4, "1", "1", false));
        filterOptions.add(new PopupWindowBean(4, "2", "2", false));
        filterOptions.add(new PopupWindowBean(4, "3", "3", false));
        filterOptions.add(new PopupWindowBean(4, "4", "4", false));
        filterOptions.add(new PopupWindowBean(4, "5", "5", false));
        filterOptions.add(new PopupWindowBean(6, null, null, false));
        filterOptions.add(new PopupWindowBean(7, getString(2132017604), getString(2132017604), false));
        filterOptions.add(new PopupWindowBean(5, "STD", getString(2132017632), false));
        filterOptions.add(new PopupWindowBean(5, "VIVD", getString(2132017639), false));
        filterOptions.add(new PopupWindowBean(5, "NAT", getString(2132017640), false));
        filterOptions.add(new PopupWindowBean(5, "LCLASN", getString(2132017641), false));
        filterOptions.add(new PopupWindowBean(5, "FLAT", getString(2132017642), false));
        filterOptions.add(new PopupWindowBean(5, "LAND", getString(2132017643), false));
        filterOptions.add(new PopupWindowBean(5, "PORT", getString(2132017644), false));
        filterOptions.add(new PopupWindowBean(5, "MONO", getString(2132017645), false));
        filterOptions.add(new PopupWindowBean(5, "LMONO", getString(2132017622), false));
        filterOptions.add(new PopupWindowBean(5, "LMONOD", getString(2132017623), false));
        filterOptions.add(new PopupWindowBean(5, "LMONOS", getString(2132017624), false));
        filterOptions.add(new PopupWindowBean(5, "LEICAMONO", getString(2132017625), false));
        filterOptions.add(new PopupWindowBean(5, "CNEA2", getString(2132017636), false));
        filterOptions.add(new PopupWindowBean(5, "CNED2", getString(2132017626), false));
        filterOptions.add(new PopupWindowBean(5, "CNEV2", getString(2132017627), false));
        filterOptions.add(new PopupWindowBean(5, "709L", getString(2132017628), false));
        filterOptions.add(new PopupWindowBean(5, "VLOG", getString(2132017621), false));
        filterOptions.add(new PopupWindowBean(5, "HLG", getString(2132017634), false));
        filterOptions.add(new PopupWindowBean(5, "2100HLG", getString(2132017630), false));
        filterOptions.add(new PopupWindowBean(5, "2100HLGF", getString(2132017631), false));
        filterOptions.add(new PopupWindowBean(5, "STDHLG", getString(2132017637), false));
        filterOptions.add(new PopupWindowBean(5, "MONOHLG", getString(2132017638), false));
        FileCheckBatch presenter = this.presenter;
        GalleryInfoDao dao = AppDatabase.getDatabase(LlcApplication.getContext()).galleryInfoDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0);
        Single flowable = RxRoom.createSingle(new GalleryInfoQuery(dao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        new ScopedSubscriber(scope, flowable).subscribe(new GalleryListObserver(presenter, this));
    }

    /**
     * Swaps the top bar and filter bar for the selection bars, but only while the view is bound;
     * the adapter is updated either way. Leaving selection runs GalleryItemConsumer2 mode 5 on the
     * visible entries that GalleryItemFilter mode 9 picks. The adapter flag is set before
     * GalleryPositionConsumer visits every visible index, so each visit sees the new mode.
     */
    public final void setSelectionMode(boolean isSelectionMode) {
        if (isViewBound()) {
            binding.topBar.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
            binding.sectionOne.root.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
            binding.sectionThree.root.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
            binding.sectionTwo.root.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        }
        if (!isSelectionMode) {
            visibleItems.stream().filter(new GalleryItemFilter(9)).forEach(new GalleryItemConsumer2(5));
        }
        galleryAdapter.selectionMode = isSelectionMode;
        IntStream.range(0, visibleItems.size()).forEach(new GalleryPositionConsumer(this, 0));
    }

    @Override
    public final void initViews() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents() {
            @Override
            public Intent createIntent(Context context, String input) {
                return super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }, new GalleryActionCallback(this, 4));
        contentLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new GalleryActionCallback(this, 0));
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryActionCallback(this, 1));
        if (getArguments() != null) {
            if ("camera_gallery".equals(getArguments().getString("BUNDLE_KEY_DESTINATION"))) {
                Intent intent = new Intent(context, CameraGalleryActivity.class);
                intent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", false);
                String slotInfo = getArguments().getString("BUNDLE_KEY_SLOT_INFO", "");
                String devStyleInfo = getArguments().getString("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE", "");
                intent.putExtra("BUNDLE_KEY_SLOT_INFO", slotInfo);
                intent.putExtra("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE", devStyleInfo);
                activityLauncher.launch(intent, null);
                getArguments().clear();
            }
            isAlbumSharing = getArguments().getBoolean("BUNDLE_KEY_ALBUM_SHARING_URI", false);
            if (isAlbumSharing) {
                isLoading = true;
                consumeAlbumShareUris();
            }
            LlcApplication.getContext().setAlbumShareLaunchApp(false);
        } else {
            if (LlcApplication.getContext().isAlbumShareLaunchApp()) {
                isAlbumSharing = true;
                isLoading = true;
                consumeAlbumShareUris();
            }
            LlcApplication.getContext().setAlbumShareLaunchApp(false);
        }
        // Each GalleryClickListener2 index selects the action for its view; both filter buttons
        // share index 11, so they get the same handling.
        binding.thumbnail.setOnClickListener(new GalleryClickListener2(this, 0));
        binding.rightContainer.setOnClickListener(new GalleryClickListener2(this, 1));
        binding.imageView.setOnClickListener(new GalleryClickListener2(this, 2));
        binding.button.setOnClickListener(new GalleryClickListener2(this, 3));
        binding.textView.setOnClickListener(new GalleryClickListener2(this, 4));
        binding.sectionThree.closeButton.setOnClickListener(new GalleryClickListener2(this, 5));
        binding.sectionOne.sortButton.setOnClickListener(new GalleryClickListener2(this, 6));
        binding.sectionOne.filterButton.setOnClickListener(new GalleryClickListener2(this, 11));
        binding.sectionOne.filterActiveButton.setOnClickListener(new GalleryClickListener2(this, 11));
        galleryAdapter.listener = new GalleryItemListener(this);
        binding.sectionTwo.importButton.setOnClickListener(new GalleryClickListener2(this, 12));
        binding.sectionTwo.copyButton.setOnClickListener(new GalleryClickListener2(this, 13));
        binding.sectionTwo.pasteButton.setOnClickListener(new GalleryClickListener2(this, 14));
        binding.sectionTwo.resetButton.setOnClickListener(new GalleryClickListener2(this, 15));
        binding.sectionTwo.deleteButton.setOnClickListener(new GalleryClickListener2(this, 16));
        binding.touchRecyclerView.setOnScrollChangeListener(new ScrollSyncListener(this, 6));
        binding.touchRecyclerView.addOnScrollListener(new GalleryScrollListener(this));
        binding.touchRecyclerView.addOnItemTouchListener(new GalleryDragSelector(this));
    }

    /**
     * With addHeaders, parent entries that head no items are pruned in place. Otherwise
     * visibleItems is replaced by a new list of the entries that GalleryItemFilter mode 15 keeps.
     */
    public final void filterParentEntries(boolean addHeaders) {
        if (addHeaders) {
            removeParentEntries(visibleItems);
        } else {
            visibleItems = (List) visibleItems.stream().filter(new GalleryItemFilter(15)).collect(Collectors.toList());
        }
    }

    @Override
    public final void initListeners() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int itemWidth = (displayMetrics.widthPixels - 6) / 3;
        int itemHeight = itemWidth / 2 * 3;
        if (uiHandler == null) {
            uiHandler = new GalleryMessageHandler(Looper.getMainLooper(), context, new app.solvirix.ui.GalleryCallback(this));
        }
        allItems.clear();
        visibleItems.clear();
        selectedItems.clear();
        sortOptions.clear();
        filterOptions.clear();
        filterGroups.clear();
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 3);
        float speedScale = 300000.0F / AppUtilManager.getScreenSize().y;
        layoutManager.smoothScroller = new SmoothScroller(layoutManager, LlcApplication.getContext(), speedScale);
        binding.touchRecyclerView.setLayoutManager(layoutManager);
        binding.touchRecyclerView.setHasFixedSize(true);
        binding.touchRecyclerView.setItemAnimator(null);
        GalleryAdapter3 adapter = this.galleryAdapter = new GalleryAdapter3(itemWidth, itemHeight, true);
        binding.touchRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this.galleryAdapter, layoutManager));
        updateActionButtons(selectedItems.size());
        binding.touchRecyclerView.setTag(SelectionState.NULL);
        binding.root.post(new BackgroundTask2(this, 5));
    }

    public final void setButtonEnabled(boolean enabled) {
        if (isViewBound()) {
            binding.textView.setEnabled(enabled);
        }
    }

    /**
     * True shows the filter bar and the grid and hides leftContainer; false does the reverse.
     */
    public final void setEmptyVisible(boolean boo) {
        if (isViewBound()) {
            binding.sectionOne.root.setVisibility(boo ? View.VISIBLE : View.GONE);
            binding.touchRecyclerView.setVisibility(boo ? View.VISIBLE : View.GONE);
            binding.leftContainer.setVisibility(!boo ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Posts code 3 with dataList, which must be an ArrayList for the cast.
     */
    public final void sendInfoListMessage(List dataList) {
        if (isHandlerReady()) {
            Message msg = Message.obtain();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) dataList);
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Empties the selection, or with selectAll replaces it with a new list of the visible entries
     * that GalleryItemFilter mode 14 keeps. It then refreshes the title and the button states.
     */
    public final void clearSelection(boolean selectAll) {
        selectedItems.clear();
        if (selectAll) {
            selectedItems = (List) visibleItems.stream().filter(new GalleryItemFilter(14)).collect(Collectors.toList());
        }
        updateSelectionLabel();
    }

    @Override
    public final void onInitialized() {
        if (binding.bottomContainer.getVisibility() == View.VISIBLE) {
            showProgressView();
        } else if (getActivity() != null) {
            ((MainActivity) getActivity()).closeDrawer();
        }
    }

    /**
     * Does nothing when isVisible is false, which lets sortEntities called with isReset false
     * leave the layout alone. Otherwise hasItems shows the grid and enables textView.
     */
    public final void updateToolbarState(boolean isVisible, boolean hasItems) {
        if (isVisible) {
            setEmptyVisible(hasItems);
            setButtonEnabled(hasItems);
        }
    }

    /**
     * Deletes the gallery_info row for the entity's edit id on the io scheduler, then continues
     * through FileEditDeleteMapper. There is no observeOn, so DeleteEditObserver receives the
     * result on that io thread. It gets index + 1 as the position of the next step.
     */
    public final void loadFrameForEntity(int index, GalleryInfoEntity entity) {
        FileCheckBatch presenter = this.presenter;
        GalleryInfoDao dao = AppDatabase.getDatabase(LlcApplication.getContext()).galleryInfoDao();
        long fileEditId = entity.getFileEditId();
        GalleryInfoDeleteByEditIdCallable callable = new GalleryInfoDeleteByEditIdCallable(dao, fileEditId);
        Single source = Single.fromCallable(callable);
        FileEditDeleteMapper flatFunction = new FileEditDeleteMapper(2, entity);
        Single upstream = source.flatMap(flatFunction).subscribeOn(Schedulers.io());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        new ScopedSubscriber(scope, upstream).subscribe(new DeleteEditObserver(presenter, entity, this, index + 1));
    }

    /**
     * Runs one delete step over selectedItems. index is the next position, so index - 1 is the
     * item just handled; when removed is true, that item is dropped from visibleItems and
     * allItems, while selectedItems is left as is. Code 18 carries the next index and entity. Past
     * the end, parent entries that head no items are pruned and code 19 is sent. Example with 3
     * selected: index 3 with removed true drops the third item and sends 19.
     */
    public final void sendNextEntityMessage(int index, boolean removed) {
        if (isHandlerReady()) {
            Message msg = Message.obtain();
            int position = index - 1;
            if (removed && position >= 0 && position < selectedItems.size()) {
                GalleryInfoEntity editedItem = selectedItems.get(position);
                visibleItems.remove(editedItem);
                allItems.remove(editedItem);
            }
            if (index < selectedItems.size()) {
                GalleryInfoEntity item = selectedItems.get(index);
                msg.what = 18;
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_GALLERY_INFO_INDEX", index);
                bundle.putParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY", item);
                msg.setData(bundle);
            } else {
                removeParentEntries(visibleItems);
                removeParentEntries(allItems);
                msg.what = 19;
            }
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Runs one paste step over editBatch. start - 1 is the entry just processed; when collected is
     * true, CyriNexInfoApplier applies its values to the selected items that EditFilePredicate
     * matches. Code 14 carries the whole selection, start, the anchor and the batch, and both
     * lists must be ArrayLists. Once start reaches the batch size, code 15 is sent. Example: a
     * batch of 2 sends 14 for start 1 and 15 for start 2.
     */
    public final void sendNextEditMessage(EditInfoEntity anchor, int start, List editBatch, boolean collected) {
        Message uiMessage = Message.obtain();
        if (isHandlerReady()) {
            int index = start - 1;
            if (collected && index >= 0 && index < editBatch.size()) {
                EditInfoEntity collectedItem = (EditInfoEntity) editBatch.get(index);
                selectedItems.stream()
                        .filter(new EditFilePredicate(collectedItem, 3))
                        .forEach(new CyriNexInfoApplier(collectedItem, 0));
            }
            if (start < editBatch.size()) {
                uiMessage.what = 14;
                Bundle wrapper = new Bundle();
                wrapper.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", (ArrayList) selectedItems);
                wrapper.putInt("BUNDLE_KEY_GALLERY_EDIT_INFO_INDEX", start);
                wrapper.putParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY", anchor);
                wrapper.putParcelableArrayList("BUNDLE_KEY_GALLERY_EDIT_INFO_DATA", (ArrayList) editBatch);
                uiMessage.setData(wrapper);
            } else {
                uiMessage.what = 15;
            }
            uiHandler.sendMessage(uiMessage);
        }
    }

    /**
     * Counts of 100 or more show 99, so 150 shows 99 while 42 shows 42; zero or less hides the
     * badge.
     */
    public final void setBadgeCount(int count) {
        if (isViewBound()) {
            if (count > 0) {
                String text = count < 100 ? String.valueOf(count) : "99";
                binding.badgeCount.setText(text);
                binding.badgeCount.setVisibility(View.VISIBLE);
            } else {
                binding.badgeCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs one reset step for the item at index. The photo style name for the new record comes
     * from getExifInfo2 for type 9 and from the application's exported fields for other types, and
     * it stays empty when neither read succeeds. Items of type 0, or with edit status 0, are
     * skipped by moving to index + 1 without writing.
     */
    public final void handleItemClick(int index, GalleryInfoEntity item) {
        int fileType = item.getFileType();
        String filterKey = "";
        if (fileType == 9) {
            ExifInfoBean info = AppUtilManager.getExifInfo2(item.getFileType(), item.getFilePath());
            if (info != null) {
                filterKey = AppUtilManager.photoStyleCodeToName(info.getPhotoStyle(), info.getModel());
            }
        } else {
            if (AppUtilManager.exportExifInfo(item.getFileType(), item.getFilePath())) {
                filterKey = AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle, LlcApplication.getContext().modelOriginal);
            }
        }
        FileCheckBatch presenter = this.presenter;
        int nextIndex = index + 1;
        if (item.getFileType() != 0 && item.getEditStatus() != 0) {
            // Replace the edit info with default values
            EditInfoEntity resetEntity = new EditInfoEntity(
                    item.getFileEditId(),
                    filterKey,
                    0L,
                    1.0F,
                    0,
                    "-1,-1",
                    "",
                    0,
                    0,
                    0.0F,
                    "",
                    "",
                    0,
                    0,
                    "0,0",
                    "0",
                    "0",
                    0L,
                    0L,
                    CameraConstants.SHIFT_RANGE_B[1], CameraConstants.SHIFT_RANGE_C[1], CameraConstants.SHIFT_RANGE_D[1],
                    CameraConstants.SHIFT_RANGE_E[1], CameraConstants.SHIFT_RANGE_E[1], 1,
                    "0",
                    CameraConstants.STEP_VALUES[1], CameraConstants.KELVIN_VALUES[1], CameraConstants.TINT_VALUES[1],
                    0,
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    0,
                    0.0F, 0.0F, 0.0F, 0.0F,
                    CameraConstants.OFFSET_VALUES_J[1], CameraConstants.OFFSET_VALUES_N[1], CameraConstants.OFFSET_VALUES_K[1], CameraConstants.OFFSET_RANGE_I[1],
                    "",
                    item.getFilePath(),
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1],
                    CameraConstants.SHIFT_RANGE_L[1]
            );
            // The insert runs on the io scheduler with no observeOn, so DeleteCallback is called
            // on that thread and is disposed at ON_DESTROY. It continues the batch from index + 1.
            EditInfoDao dao = AppDatabase.getDatabase(LlcApplication.getContext()).editInfoDao();
            InsertEditInfoCallable callable = new InsertEditInfoCallable(dao, resetEntity);
            Single upstream = Single.fromCallable(callable).subscribeOn(Schedulers.io());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ScopedSubscriber(scope, upstream).subscribe(new DeleteCallback(presenter, item, this, nextIndex));
        } else {
            sendEntityMessage(nextIndex, false);
        }
    }

    /**
     * Runs one reset step over selectedItems. When synchronize is true, the item at start - 1 gets
     * edit status 0 and cut time 0, so the in-memory entity matches the stored reset. Code 16
     * carries the next index and entity, and code 17 ends the batch once start reaches the
     * selection size. Example: with 2 selected, start 2 with synchronize true clears the second
     * item and sends 17.
     */
    public final void sendEntityMessage(int start, boolean synchronize) {
        if (isHandlerReady()) {
            Message uiMessage = Message.obtain();
            int index = start - 1;
            if (synchronize && index >= 0 && index < selectedItems.size()) {
                selectedItems.get(index).setEditStatus(0);
                selectedItems.get(index).setCutTime(0L);
            }
            if (start < selectedItems.size()) {
                GalleryInfoEntity item = selectedItems.get(start);
                uiMessage.what = 16;
                Bundle wrapper = new Bundle();
                wrapper.putInt("BUNDLE_KEY_GALLERY_INFO_INDEX", start);
                wrapper.putParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY", item);
                uiMessage.setData(wrapper);
            } else {
                uiMessage.what = 17;
            }
            uiHandler.sendMessage(uiMessage);
        }
    }

    /**
     * Counts missing files, and among existing files counts type 0 files and checks whether any
     * has edit status 1. Import needs a selection that is not made only of missing files. Copy
     * needs exactly one item that is neither type 0 nor missing. Paste needs some item that is
     * neither, plus a copied edit info, and reset needs that item plus one with edit status 1.
     * Delete needs any selection. Example: 3 selected, 1 missing and 2 of type 0, enables only
     * import and delete.
     */
    public final void updateActionButtons(int count) {
        missingCount = 0;
        photoCount = 0;
        boolean containsEditInfo = false;
        for (int index = 0; index < selectedItems.size(); index++) {
            GalleryInfoEntity item = selectedItems.get(index);
            if (!ImageHelper.getInstance().isExistingFile(item.getFilePath())) {
                missingCount++;
            } else {
                if (!containsEditInfo) {
                    containsEditInfo = 1 == item.getEditStatus();
                }
                if (item.getFileType() == 0) {
                    photoCount++;
                }
            }
        }
        if (isViewBound()) {
            // count is compared with totals taken from selectedItems, and both callers in this
            // class pass its size.
            boolean isActive = count > 0 && missingCount != count;
            binding.sectionTwo.importButton.setEnabled(isActive);
            binding.sectionTwo.importIcon.setEnabled(isActive);
            // Disabled icons are drawn at alpha 76 out of 255, about 30 percent.
            binding.sectionTwo.importIcon.setImageAlpha(isActive ? 255 : 76);
            binding.sectionTwo.importLabel.setEnabled(isActive);
            isActive = count == 1 && photoCount + missingCount != count;
            binding.sectionTwo.copyButton.setEnabled(isActive);
            binding.sectionTwo.copyIcon.setEnabled(isActive);
            binding.sectionTwo.copyIcon.setImageAlpha(isActive ? 255 : 76);
            binding.sectionTwo.copyLabel.setEnabled(isActive);
            isActive = count > 0 && photoCount + missingCount != count && LlcApplication.getContext().getEditCopyEditInfoEntity() != null;
            binding.sectionTwo.pasteButton.setEnabled(isActive);
            binding.sectionTwo.pasteIcon.setEnabled(isActive);
            binding.sectionTwo.pasteIcon.setImageAlpha(isActive ? 255 : 76);
            binding.sectionTwo.pasteLabel.setEnabled(isActive);
            isActive = count > 0 && photoCount + missingCount != count && containsEditInfo;
            binding.sectionTwo.resetButton.setEnabled(isActive);
            binding.sectionTwo.resetIcon.setEnabled(isActive);
            binding.sectionTwo.resetIcon.setImageAlpha(isActive ? 255 : 76);
            binding.sectionTwo.resetLabel.setEnabled(isActive);
            isActive = count > 0;
            binding.sectionTwo.deleteButton.setEnabled(isActive);
            binding.sectionTwo.deleteIcon.setEnabled(isActive);
            binding.sectionTwo.deleteIcon.setImageAlpha(isActive ? 255 : 76);
            binding.sectionTwo.deleteLabel.setEnabled(isActive);
        }
    }

    /**
     * With a host attached, leaves selection mode, shows the bottom navigation and refreshes the
     * empty state. word decides the toast and must not be null, because it is unboxed.
     */
    public final void showErrorAndReset(String message, Boolean word) {
        if (hostCallback != null) {
            setSelectionMode(false);
            ((MainActivity) hostCallback).setBottomNavigationVisible(true);
            updateToolbarState(true, !allItems.isEmpty());
        }
        if (word) {
            showToast(message);
        }
    }

    /**
     * Acts only when removed is true and the handler exists. It drops the entity from both lists
     * by id, prunes parent entries that head no items, and posts code 30.
     */
    public final void removeEntityById(long id, boolean removed) {
        if (isHandlerReady() && removed) {
            Message uiMessage = Message.obtain();
            visibleItems.removeIf(new IdMatchPredicate(id, 1));
            allItems.removeIf(new IdMatchPredicate(id, 2));
            removeParentEntries(visibleItems);
            removeParentEntries(allItems);
            uiMessage.what = 30;
            uiHandler.sendMessage(uiMessage);
        }
    }

    @Override
    public final void onCameraDisconnected() {
        EmptyMarker host = hostCallback;
        if (host != null) {
            ((MainActivity) host).showCameraMode(true, true, true);
        }
    }

    /**
     * Creates the loading dialog only when none is held, so repeated calls share one dialog.
     * dismissLoading clears the field, so the next call creates a new one, and every call makes
     * the dialog non-cancelable.
     */
    public final void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = DialogHelper.showLoadingDialog(context, 0L);
        }
        progressDialog.setCancelable(false);
    }

    /**
     * Shows nothing once the binding is gone.
     */
    public final void showToast(String msg) {
        if (isViewBound()) {
            LlcApplication.getContext().showMsg(msg);
        }
    }

    /**
     * The title shows the formatted count while something is selected and a fixed string
     * otherwise. The button states are updated either way, even without a binding.
     */
    public final void updateSelectionLabel() {
        int count = selectedItems.size();
        if (isViewBound()) {
            binding.sectionThree.titleText.setText(count > 0 ? String.format(getString(2132017611), Integer.valueOf(count)) : getString(2132017599));
        }
        updateActionButtons(count);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostCallback = (EmptyMarker) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).galleryHolder = activityCallback;
        }
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null);
        LlcApplication.getContext().setImageTransferGalleryInfoEntityList(true, new ArrayList<>());
        LlcApplication.getContext().setAutoTransferGalleryInfoEntityList(true, null);
        LlcApplication.getContext().setCameraImageTransferGalleryInfoEntityList(true, null);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).galleryHolder = null;
        }
        isAlbumSharing = false;
        isLoading = false;
        albumShareQueue.clear();
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).galleryHolder == null) {
            ((MainActivity) getActivity()).galleryHolder = activityCallback;
        }
        if (isPaused) {
            updateAdapterFilter();
            updateSelectionLabel();
        }
        onViewReady();
    }

    /**
     * Moves the application's shared URIs into albumShareQueue as one batch and clears the source,
     * so the same URIs are not queued twice; an empty source queues nothing.
     */
    public final void consumeAlbumShareUris() {
        if (!LlcApplication.getContext().getAlbumSharingUriList().isEmpty()) {
            ArrayList outUris = new ArrayList<>(LlcApplication.getContext().getAlbumSharingUriList());
            albumShareQueue.add(outUris);
            LlcApplication.getContext().clearAlbumSharingUriList();
        }
    }

    /**
     * Rebinds all adapter positions when some visible entry passes both GalleryItemFilter modes 8
     * and 10, and sets emptyStateVisible. When none does, it rebinds one more time only if the
     * flag was set, clearing the flag; otherwise it returns without touching the adapter. Example:
     * match, match, none gives three rebinds, and a fourth call with none gives no rebind.
     */
    public final void updateAdapterFilter() {
        if (visibleItems.stream().filter(new GalleryItemFilter(8)).anyMatch(new GalleryItemFilter(10))) {
            emptyStateVisible = true;
        } else {
            if (!emptyStateVisible) {
                return;
            }
            emptyStateVisible = false;
        }
        GalleryAdapter3 adapter = this.galleryAdapter;
        IntStream.range(0, adapter.items.size()).forEach(new IndexedActionConsumer(adapter, 6));
    }

    /**
     * Clearing the field lets showLoadingDialog create a new dialog next time.
     */
    public final void dismissLoading() {
        DialogHelper.dismissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Sort keys 0 and 1 group allItems by GalleryItemMapper mode 22, order the groups descending
     * for 0 and ascending for 1, flatten them, and filter with headers. Key 2 sorts by mappers 20
     * then 21, both descending; 3 and any other key sort by both ascending and filter without
     * headers. First, when any entry matches GalleryItemFilter mode 16, allItems is replaced by
     * the entries that mode 17 keeps.
     */
    public final void sortEntities(String sortKey, boolean isReset) {
        if (allItems.stream().anyMatch(new GalleryItemFilter(16))) {
            allItems = (List) allItems.stream().filter(new GalleryItemFilter(17)).collect(Collectors.toList());
        }
        if (!"0".equals(sortKey) && !"1".equals(sortKey)) {
            if ("2".equals(sortKey)) {
                allItems = (List) allItems.stream()
                        .sorted(Comparator.comparing(new GalleryItemMapper(20), Comparator.reverseOrder())
                        .thenComparing(new GalleryItemMapper(21), Comparator.reverseOrder())).collect(Collectors.toList());
            } else {
                // Key 3 and any unknown key fall to this ascending sort.
                allItems = (List) allItems.stream().sorted(Comparator.comparing(new GalleryItemMapper(20)).thenComparing(new GalleryItemMapper(21)))
                        .collect(Collectors.toList());
            }
            applyFilters(false);
            updateToolbarState(isReset, !allItems.isEmpty());
        } else {
            boolean isDescending = "0".equals(sortKey);
            ArrayList sortedList = new ArrayList<>();
            Map groupedItems = (Map) allItems.stream().collect(Collectors.groupingBy(new GalleryItemMapper(22)));
            // groupingBy already yields unique keys, so FirstOperandReducer is never called on a
            // duplicate. The groups go into the map from CollectionSupplier in their sorted order.
            Map sortedMap = isDescending
                    ? (Map) groupedItems.entrySet().stream().sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                    .collect(Collectors.toMap(new GalleryItemMapper(9), new GalleryItemMapper(10), new FirstOperandReducer(3), new CollectionSupplier(0)))
                    : (Map) groupedItems.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .collect(Collectors.toMap(new GalleryItemMapper(9), new GalleryItemMapper(10), new FirstOperandReducer(3), new CollectionSupplier(0)));
            AtomicInteger groupId = new AtomicInteger(0);
            // GalleryGroupCollector gets the running groupId, the direction and sortedList, and
            // fills the flat order. allItems is cleared and refilled, so this branch keeps the
            // same list object.
            sortedMap.forEach(new GalleryGroupCollector(groupId, isDescending, sortedList, 0));
            allItems.clear();
            allItems.addAll(sortedList);
            applyFilters(true);
            updateToolbarState(isReset, !allItems.isEmpty());
        }
    }

    /**
     * Group 4 holds option entries. GalleryItemMapper mode 14 turns them into keys for
     * GalleryFilterPredicate mode 2, and visibleItems becomes the new list it keeps. An absent
     * group leaves the list as is, while a present but empty group passes an empty key list.
     */
    public final void applyGroupFilter() {
        Collection setData = filterGroups.get(4);
        if (setData != null) {
            List keys = (List) setData.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
            visibleItems = (List) visibleItems.stream().filter(new GalleryFilterPredicate(keys, 2)).collect(Collectors.toList());
        }
    }

    /**
     * Runs only with a host attached. It shows the bottom navigation, leaves selection mode,
     * empties the selection, and updates the labels, the buttons and the empty state.
     */
    public final void resetSelection() {
        EmptyMarker host = hostCallback;
        if (host != null) {
            ((MainActivity) host).setBottomNavigationVisible(true);
            setSelectionMode(false);
            selectedItems.clear();
            updateSelectionLabel();
            updateToolbarState(true, !allItems.isEmpty());
        }
    }

    /**
     * Returns the oldest queued URI batch, or null when the queue is empty. remove can still throw
     * if the last batch is taken between the isEmpty check and the call, and that case also
     * returns null.
     */
    public final List pollAlbumShareList() {
        LinkedBlockingQueue<List> queue = albumShareQueue;
        if (!queue.isEmpty()) {
            try {
                return queue.remove();
            } catch (NoSuchElementException ignore) {
                synchronized (ThreadLock.class) {
                }
            }
        }
        return null;
    }

    /**
     * Emits each index of entities on the io scheduler to EditCompleteObserver, which gets the
     * presenter, the entities, the edits and this fragment and is disposed at ON_DESTROY. An empty
     * entities list emits no index and only completes.
     */
    public final void loadMediaAndEdits(List edits, List entities) {
        FileCheckBatch presenter = this.presenter;
        Observable upstream = Observable.range(0, entities.size()).subscribeOn(Schedulers.io());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        new ObservableSubscriber(scope, upstream).subscribe(new EditCompleteObserver(presenter, entities, edits, this));
    }
}
