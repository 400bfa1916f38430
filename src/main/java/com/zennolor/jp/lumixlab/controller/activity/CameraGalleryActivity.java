/*
 * Drives a camera gallery screen: it turns a comma-separated slot status message into one radio
 * button per storage slot, then loads the checked slot's file list from the camera's HTTP API in
 * pages and shows it as a three-column grid grouped under date headers. Loading runs as a chain
 * (requestCurrentSd, then onCurrentSdResponse, then requestCountRetry, then onCountResponse, then
 * requestGalleryInfo, then onGalleryInfoResponse), and retries and UI updates are handed to a
 * GalleryMessageHandler as numbered messages. Fetched items, paging parameters and the selection
 * are cached on the application object per slot key, so switching slots can redraw from the cache
 * without a new request. Slot insert and removal events update slotStates, the button styles and
 * those caches; slots inserted while one is loading wait in requestQueue and are drained through
 * processNextRequest. Filters for type, star, photo style and date are applied to the loaded list
 * to build the list the grid shows.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import autodispose2.AutoDispose;
import scope.ObservableSubscriber;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import app.util.StringUtils;

import app.dispatch2.ItemCollector;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.FilterPredicate2;
import app.analytics.GalleryItemMapper;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;


import io.reactivex.rxjava3.core.Observable;

import app.gallery.GalleryAdapter;
import app.gallery.HeaderSpanLookup;
import app.gallery.IndexedActionConsumer;

import app.listeners.TransferBaseActivity;
import app.listeners.CameraGalleryCallback;
import app.listeners.CameraGalleryItemListener;
import app.listeners.CameraGalleryListener;
import app.listeners.CameraGalleryRef;
import app.listeners.CameraGalleryResultCallback;
import app.listeners.CameraGalleryScrollListener;
import app.listeners.CameraGalleryTouchListener;
import app.listeners.CollectionSupplier;
import app.listeners.DeviceListConsumer;
import app.listeners.FirstOperandReducer;
import ui.FooterClickListener;
import app.listeners.GalleryClickListener;
import app.listeners.GalleryDragSelectListener;
import app.listeners.GalleryFilterPredicate;
import app.listeners.GalleryGroupCollector;
import app.listeners.GalleryItemProcessor;
import app.listeners.GalleryMessageHandler;
import app.listeners.GalleryStorageConsumer;
import app.listeners.ItemConsumer;
import app.listeners.SelectState;
import app.listeners.RadioCheckListener;
import app.listeners.ScrollSyncListener;
import app.listeners.SdCardStatusReceiver;
import app.listeners.SettingSwitchListener;
import app.listeners.ThumbnailLoadRunnable;

import app.solvirix.ui.RawTransferFragment;

import app.core.ActivityRunnable;

import app.editing.task.EditFrameTask;

import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoForwardQuery;

import app.network.ApiClientFactory;
import app.network.ApiService;

import app.camera.StatusRequester;

import app.binding.ListScreenBinding2;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import app.gallery.callback.GalleryCurrentSdCallback;
import app.gallery.callback.GalleryInfoCallback;
import app.gallery.callback.GalleryListCallback;

import thumbnail.ThumbnailCallback;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.room.RoomSQLiteQuery;
import androidx.recyclerview.widget.GridLayoutManager;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.bean.GalleryCountResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryCurrentSdResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.widget.CalendarView;
import com.zennolor.jp.lumixlab.widget.CustomGridLayoutManager;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;
import com.zennolor.jp.lumixlab.widget.SmoothScroller;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;
import com.zennolor.jp.lumixlab.widget.ThumbnailSheet;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides building the screen through the base activity's hooks (createViewBinding, setupViews,
 * setupData, setupListeners), the activity implements GalleryCallback so onGalleryOpened can close
 * a visible transfer dialog.
 */
public class CameraGalleryActivity extends TransferBaseActivity implements GalleryCallback {
    public static final int defaultCode = 0;
    /**
     * Set only in onResume and compared in handleBack, so a back press within one second of
     * resuming is ignored.
     */
    public long lastBackTime = 0L;
    /**
     * Every grid item for the checked slot before filtering; rebuilt by loadGalleryItems and
     * extended page by page through GalleryItemProcessor.
     */
    public final ArrayList<GalleryInfoResponseBean.DataBean.DataChild> loadedItems = new ArrayList<>();
    /**
     * The filtered list handed to gridAdapter; applyFilters may replace it with a new list from a
     * stream, so hold no long-lived reference to the old instance.
     */
    public List<GalleryInfoResponseBean.DataBean.DataChild> displayItems = new ArrayList<>();
    /**
     * Current selection, copied from the application's selected list by reloadSelectedItems and
     * pruned per slot when a slot is disabled.
     */
    public final ArrayList<ImageRequestBean> selectedItems = new ArrayList<>();
    /**
     * Sort options; the key of the first checked entry ("0" when none) selects descending or
     * ascending date order in loadGalleryItems.
     */
    public final ArrayList<PopupWindowBean> popupItems = new ArrayList<>();
    public final ArrayList<PopupWindowBean> menuItems = new ArrayList<>();
    /**
     * Filter selections by filter type; applyFilters reads only keys 1, 2, 4 and 5, and treats a
     * missing key as no filter of that type.
     */
    public final HashMap<Integer, List<PopupWindowBean>> filterGroups = new HashMap<>();
    /**
     * Paging state for the checked slot: created in onCurrentSdResponse, restored from the
     * application's paging map in refreshGalleryList, and advanced by onGalleryInfoResponse.
     */
    public CommonPagingRequestParamBean pagingRequestParam;
    public ActivityResultLauncher activityResultLauncher;
    public CalendarView calendarView;
    public Calendar selectedDate;
    public ThumbnailDialog dropDownMenuPopup;
    public ThumbnailSheet filterPopup;
    public String photoStyleDevelopmentCode;
    /**
     * Registered for the local SD card status broadcast in onCreate and unregistered in onDestroy.
     */
    public SdCardStatusReceiver sdCardStatusReceiver;
    public GalleryAdapter gridAdapter;
    public CustomGridLayoutManager gridLayoutManager;
    public ImagePreviewPanel confirmPopup;
    public RawTransferFragment transferDialogFragment;
    /**
     * Thumbnail sizes in pixels, computed once in setupViews from the display width.
     */
    public int thumbnailWidth;
    public int thumbnailHeight;
    public GalleryPresenter presenter;
    /**
     * Null before setupViews and after onDestroy; isHandlerReady is the check used before most
     * sends so late responses do nothing once the screen is gone.
     */
    public GalleryMessageHandler handler;
    public Boolean pendingFlag;

    // --- Images currently loading ---
    public final LinkedHashMap<String, GalleryInfoResponseBean.DataBean.DataChild> pendingImages = new LinkedHashMap<>();

    // --- Queue of slots waiting to load after insertion ---
    public final LinkedBlockingQueue<String> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Set by onSlotInserted when it starts draining the queue; cleared by processNextRequest when
     * the queue is empty, or by onThumbnailLoaded when no images and no requests are left.
     */
    public boolean isRequesting = false; // Are we processing requestQueue?

    // Map of slotName -> insertion/removal state
    public final LinkedHashMap<String, Boolean> slotStates = new LinkedHashMap<>();
    public int pendingCount = 0;
    public int pendingIndex = 0;
    public boolean isSending = false;

    /**
     * Read from the back-destination intent extra in setupListeners; decides whether handleBack
     * asks the camera for its status before leaving.
     */
    public boolean isRemoteShooting = false;
    public boolean isDirectReturnGallery = false;

    // Thumbnail loading flag
    public boolean isLoadingThumbnail = false;

    // --- Refresh flag ---
    public boolean isRefreshing = false;

    /**
     * Keys are file paths; onSlotRemoved drops the first key that contains the removed slot's name
     * followed by a slash.
     */
    public final HashMap<String, Boolean> fileKeyMap = new HashMap<>();

    /**
     * Taken from the SSD entry of the slot status message; while true, insert and remove events
     * for SD1 and SD2 are ignored.
     */
    public boolean ssdEnabled = false;
    public boolean hasSsdSlot = false;
    public boolean hasCfExpressSlot = false;

    /**
     * Reset in onDestroy; while true, onThumbnailLoaded stops chaining the next thumbnail load.
     */
    public boolean isCancelled = false;

    //Get action menu
    public static void showMenuPopup(CameraGalleryActivity activity, View anchorView) {
        // A new popup is built on every call, so the reference in the activity always points to
        // the latest one, which onSlotRemoved dismisses.
        activity.dropDownMenuPopup = new ThumbnailDialog(activity.context);

        // Margin based on root content height
        int rootTopFrom = ((ListScreenBinding2) activity.binding).sectionBinding.rootView.getBottom();
        // The popup's top margin is the bottom edge of the section bar, so the menu opens just
        // below it.
        activity.dropDownMenuPopup.setTopMargin(rootTopFrom);
        // set data
        activity.dropDownMenuPopup.adapter.setItems(activity.menuItems);

        // Show window
        activity.dropDownMenuPopup.showAsDropDown(anchorView);
        // The click callback is attached after the popup is shown; menu item clicks are forwarded
        // to CameraGalleryItemListener with this activity.
        activity.dropDownMenuPopup.actionCallback = new CameraGalleryItemListener(activity);
    }

    // Show the filter count or the plain filter button
    public static void updateFilterCount(CameraGalleryActivity activity, long count) {
        ((ListScreenBinding2) activity.binding).sectionBinding.sectionOne.setVisibility(count > 0L ? View.INVISIBLE : View.VISIBLE);
        ((ListScreenBinding2) activity.binding).sectionBinding.sectionTwo.setVisibility(count <= 0L ? View.INVISIBLE : View.VISIBLE);
        ((ListScreenBinding2) activity.binding).sectionBinding.textTwo.setText(String.valueOf(count));
    }

    /**
     * Get slot State.
     *
     * @return true: checked false: not check.
     */
    public static boolean isSelectedButton(RadioButton slotGalleryButton) {
        // The tag stores whether the slot can be read (set from the slot state in addSlotButton,
        // updateSlotButtonOn and onSlotRemoved), not whether the button is checked; a null button
        // yields false.
        boolean isCheckedSlot = false;
        if (null != slotGalleryButton) {
            isCheckedSlot = (boolean) slotGalleryButton.getTag(R.id.current_selected_slot_id);
        }
        return isCheckedSlot;
    }

    /**
     * Sends a completion event with photo and movie counts; it returns at once when analytics
     * tracking is off.
     */
    public static void reportTransferComplete() {
        if (!AnalyticsTracker.isTrackingEnabled()) {
            return;
        }

        ArrayList latestList = new ArrayList<>();
        // Items from the application's transferred-entity list are collected into latestList by
        // ItemCollector variant 4.
        LlcApplication.getContext().getImageTransferGalleryInfoEntityList().forEach(new ItemCollector(4, latestList));
        long videoCount = latestList.stream().filter(new FilterPredicate(11)).count();

        int rawSuccessCount = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
        // Photos are everything collected plus the RAW successes minus the items that pass
        // predicate 11; for example 10 collected, 3 matching and 2 RAW successes gives 9 photos
        // and 3 movies.
        long photoCount = (latestList.size() + rawSuccessCount) - videoCount;
        HashMap transferEventParams = StringUtils.newHashMap("ActionName", "SendFileComplete");
        transferEventParams.put("SendPhotoNumber", String.valueOf(photoCount));
        transferEventParams.put("SendMovieNumber", String.valueOf(videoCount));
        // The event is logged under a fixed screen name with both counts sent as strings.
        AnalyticsTracker.trackScreenWithCaptureMeta(
                "\u753b\u50cf\u8ee2\u9001\u5b8c\u4e86\u753b\u9762",
                transferEventParams
        );
    }

    /**
     * Stores the enabled state of one slot and releases cached data for it; SSD changes also reset
     * every other slot and rebuild the buttons.
     */
    public final void setSlotEnabled(String slotName, boolean enabled) {
        // Keeps the entries that pass predicate 13, in the map type CollectionSupplier 0 provides,
        // so that position in this map decides which real key "SD1" and "SD2" refer to.
        Map<String, Boolean> states = (Map<String, Boolean>) slotStates.entrySet().stream()
                .filter(new FilterPredicate(13))
                .collect(Collectors.toMap(
                        new GalleryItemMapper(11),
                        new GalleryItemMapper(12),
                        new FirstOperandReducer(1),
                        new CollectionSupplier(0)
                ));
        int index = 0;
        //Find real key
        String keyOfSlot = slotName;
        // "SD1" maps to the first entry and "SD2" to the second; any other name, or a map with too
        // few entries, keeps slotName as the key, and replace below changes nothing if that key is
        // absent.
        for (Map.Entry<String, Boolean> entry : states.entrySet()) {
            if ((index == 0) && "SD1".equalsIgnoreCase(slotName)) {
                keyOfSlot = entry.getKey();
                break;
            } else if ((1 == index) && "SD2".equalsIgnoreCase(slotName)) {
                keyOfSlot = entry.getKey();
                break;
            }
            index++;
        }
        //Update status
        slotStates.replace(keyOfSlot, enabled);
        // Toggling SSD changes which slots are shown, so the scan start index is derived as in
        // applyForwardedFileNames: with an SSD slot, 1 when enabling and size minus 1 when
        // disabling; without one, the full size.
        if ("SSD".equalsIgnoreCase(slotName)) {//SSD slot
            AtomicInteger addedIndex = new AtomicInteger(0);
            // For example four slots with an SSD slot being disabled give 3; the consumer gets the
            // first enabled slot only when disabling, and null when enabling.
            int startIndexScanSlots = (hasSsdSlot ? (!enabled ? (slotStates.size() - 1) : 1) : slotStates.size());
            String firstEnabledSlotKey = (enabled) ? null : getFirstEnabledSlot();
            slotStates.forEach(new GalleryStorageConsumer(this, enabled, addedIndex, startIndexScanSlots, firstEnabledSlotKey));
            updateSlotSelection(false);
            //Released
            LlcApplication.getContext().getCameraGalleryInfoMap().clear();
            LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();
            selectedItems.clear();
            clearLoadedData();
        } else {
            //Released
            if (!enabled) {
                // For other slots only a disable releases data: the cached list and paging
                // parameters stored under slotName, plus the selected items that pass predicate 10
                // for that name.
                LlcApplication.getContext().getCameraGalleryInfoMap(
                ).remove(slotName);
                LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap(
                ).remove(slotName);
                // Selected items are pruned with predicate variant 10 built from slotName.
                selectedItems.removeIf(new FilterPredicate2(slotName, 10));
            }
        }
    }

    /**
     * With isForce the application's selection is replaced by an empty list first, so the local
     * copy and the UI end up empty as well.
     */
    public final void reloadSelectedItems(boolean isForce) {
        if (isForce) {
            LlcApplication.getContext().setCameraGalleryInfoSelectedList(
                    new ArrayList<ImageRequestBean>()
            );
        }
        selectedItems.clear();
        selectedItems.addAll(
                LlcApplication.getContext().getCameraGalleryInfoSelectedList()
        );
        // Update UI based on selection
        updateSelectionUi();
    }

    /**
     * Builds one slot button: the label depends on scene and slot type, the id is the index, and
     * two tags carry the slot key and the availability flag that isSelectedButton reads.
     */
    public final void addSlotButton(int index, String slotName, boolean selected, int scene, boolean showCaption, boolean isCfExpressSlot, String defaultSlotKey) {
        // Create RadioButton
        RadioButton radioButton = new RadioButton(this);
        Drawable radioBg = (selected ? ContextCompat.getDrawable(context, R.drawable.widget_btn_state)
                : ContextCompat.getDrawable(context, R.drawable.widget_btn_state_off));
        int textColor = (selected ? getColor(R.color.green_light) : getColor(R.color.black2));
        radioButton.setBackground(radioBg);
        radioButton.setTextColor(textColor);
        radioButton.setButtonDrawable(0);
        radioButton.setPadding((int) getResources().getDimension(R.dimen.dp_8), 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
        radioButton.setId(index);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        String slotKey = "SD";
        String displayText = "CFexpress";
        // In scene 1 an SSD slot shows its own name, other non-CFexpress slots show "SD" and
        // CFexpress slots keep "CFexpress"; in other scenes a non-CFexpress slot shows its name,
        // and a CFexpress-type slot shows "CFexpress" only when its name is "CFe", otherwise "SD".
        if (1 == scene) {
            Boolean shareUsage = AppUtilManager.shareUsageEnabled;
            if ("SSD".equalsIgnoreCase(slotName)) {
                displayText = slotName;
            } else if (!isCfExpressSlot) {
                displayText = "SD";
            }
        } else if (!isCfExpressSlot) {
            displayText = slotName;
        } else if (!"CFe".equalsIgnoreCase(slotName)) {
            displayText = "SD";
        }
        radioButton.setText(displayText);
        Boolean shareUsage = AppUtilManager.shareUsageEnabled;
        // The key tag is what getCheckedSlotKey returns and what caches are looked up by: an SSD
        // slot keeps its name, index 0 becomes "SD1", index 1 "SD2", and any later index falls
        // back to "SD".
        if ("SSD".equalsIgnoreCase(slotName)) {
            slotKey = slotName;
        } else if (index == 0) {
            slotKey = "SD1";
        } else if (index == 1) {
            slotKey = "SD2";
        }
        radioButton.setTag(R.id.device_tag_id, slotKey); // Slot tag
        radioButton.setTag(R.id.current_selected_slot_id, selected); // Whether selected or not
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Apply margin
        RadioGroup.LayoutParams radioButtonParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a default key only the first button is checked; with one, the SSD slot and the
        // slot whose name equals the key are checked. When more than one checked button is added,
        // the RadioGroup keeps the last one added as its checked child.
        if (TextUtils.isEmpty(defaultSlotKey)) {
            if (index == 0) {
                selectButton(radioButton, selected, showCaption);
            }
        } else {
            // The comparison with defaultSlotKey is exact and case-sensitive, unlike the SSD test.
            if ("SSD".equalsIgnoreCase(slotName) || slotName.equals(defaultSlotKey)) {
                selectButton(radioButton, selected, showCaption);
            }
        }
        // Add margin
        if (index > 0) {
            radioButtonParams.setMargins((int) getResources().getDimension(R.dimen.dp_6), 0, 0, 0);
        }
        // The button is added only while the view binding exists; otherwise it is built and
        // discarded.
        boolean isCheckedLifecycle = isViewBound();
        if (isCheckedLifecycle) {
            ((ListScreenBinding2) binding).radioGroup.addView(radioButton, radioButtonParams);
        }
    }

    /**
     * Leaves the screen with result 202, or, in remote shooting, first asks the camera for its
     * status and lets CameraGalleryResultCallback finish with the same intent.
     */
    public final void handleBack() {
        long currentTime = Instant.now().toEpochMilli();
        // A press counts only if more than 1000 ms have passed since lastBackTime, which is reset
        // in onResume.
        boolean isIntervalPassed = (currentTime - lastBackTime) > 1000L;
        if (isIntervalPassed) {
            if (((ListScreenBinding2) binding).iconImage.getTag() == null) {
                // To prevent double clicks.
                ((ListScreenBinding2) binding).iconImage.setTag("back");

                Intent backIntent = new Intent();
                // The icon tag stays "back" while the status request is in flight, so more presses
                // are ignored until something clears the tag.
                if (isRemoteShooting) {
                    String authToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                    new StatusRequester().requestStatus(authToken, new CameraGalleryResultCallback(this, backIntent));
                } else {
                    ((ListScreenBinding2) binding).iconImage.setTag(null);
                    setResult(202, backIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Clears the pending thumbnail map and both item lists; it does not touch the adapter, so
     * callers redraw the grid themselves when needed.
     */
    public final void clearLoadedData() {
        pendingImages.clear();
        loadedItems.clear();
        displayItems.clear();
    }

    public final void hideLoading() {
        if (null != binding) {
            ((ListScreenBinding2) binding).footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first checked child of the slot radio group, or null when none is checked.
     */
    public final RadioButton getCheckedButton() {
        RadioButton findButton = null;
        boolean isFound = false;
        for (int i = 0; i < ((ListScreenBinding2) binding).radioGroup.getChildCount(); i++) {
            RadioButton slotGalleryButton = (RadioButton) ((ListScreenBinding2) binding).radioGroup.getChildAt(i);
            if (slotGalleryButton.isChecked()) {
                findButton = slotGalleryButton;
                isFound = true;
                break;
            }
        }
        return (isFound) ? findButton : null;
    }

    /**
     * Same scan as getCheckedButton, returning the checked button's key tag; null means no slot is
     * checked.
     */
    public final String getCheckedSlotKey() {
        String slotName = null;
        boolean isChecked = false;
        for (int i = 0; i < ((ListScreenBinding2) binding).radioGroup.getChildCount(); i++) {
            RadioButton slotGalleryButton = (RadioButton) ((ListScreenBinding2) binding).radioGroup.getChildAt(i);
            if (slotGalleryButton.isChecked()) {
                slotName = slotGalleryButton.getTag(R.id.device_tag_id).toString();
                isChecked = true;
                break;
            }
        }
        return ((isChecked) ? slotName : null);
    }

    /**
     * Retrieves the key of the checked item in the sort popup.
     *
     * @return key of the checked item, "0" if none is checked
     */
    public final String getSelectedPopupKey() {
        for (int index = 0; index < popupItems.size(); index++) {
            PopupWindowBean bean = popupItems.get(index);
            if (bean.isChecked()) {
                return bean.getKey();
            }
        }
        return "0"; // Default fallback
    }

    /**
     * Among the entries that pass predicate 22, returns the first of the first two that is
     * enabled; if neither is enabled it returns the first entry's key, and null if there are no
     * entries.
     */
    public final String getFirstEnabledSlot() {
        int index = 0;
        String firstEnabledSlotKey = null;
        Map<String, Boolean> fallbackSlotStates = (Map<String, Boolean>) slotStates.entrySet().stream()
                .filter(new FilterPredicate(22))
                .collect(Collectors.toMap(
                        new GalleryItemMapper(11),
                        new GalleryItemMapper(12),
                        new FirstOperandReducer(1),
                        new CollectionSupplier(0)
                ));
        // For example {A=false, B=true} returns B, {A=false, B=false} returns A, and entries after
        // the second are never considered.
        for (Map.Entry<String, Boolean> entry : fallbackSlotStates.entrySet()) {
            if (index == 0) {
                firstEnabledSlotKey = entry.getKey();
                if (entry.getValue()) {
                    firstEnabledSlotKey = entry.getKey();
                    break;
                }
            } else if (1 == index) {
                if (entry.getValue()) {
                    firstEnabledSlotKey = entry.getKey();
                    break;
                }
            }
            index++;
        }
        return firstEnabledSlotKey;
    }

    /**
     * Case-insensitive match against each button's key tag; returns null when no button has that
     * key.
     */
    public final RadioButton findSlotButton(String slotNameTag) {
        RadioButton foundButton = null;
        for (int i = 0; i < ((ListScreenBinding2) binding).radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) ((ListScreenBinding2) binding).radioGroup.getChildAt(i);
            String slotKey = radioButton.getTag(R.id.device_tag_id).toString();
            if (slotNameTag.equalsIgnoreCase(slotKey)) {
                foundButton = radioButton;
                break;
            }
        }
        return foundButton;
    }

    public final boolean isHandlerReady() {
        return (handler != null);
    }

    public final boolean isViewBound() {
        return (null != binding);
    }

    /**
     * Handles the count reply for the checked slot; pagingRequestParam must already exist, as
     * onCurrentSdResponse creates it before the count request is sent.
     */
    public final void onCountResponse(String authToken, int retryCount, GalleryCountResponseBean countResponseBean) {
        boolean isCheck = countResponseBean.isResultSuccess();
        if (isCheck) {
            // A page count above zero means files exist; the reply's totals, page, start index,
            // limit and date are copied into the paging parameters used for the first info
            // request.
            if (countResponseBean.getPageCount() > 0) {//Check has data
                // Set paging request param
                pagingRequestParam.setTotalCount(countResponseBean.getData().getCount());
                pagingRequestParam.setPageCount(countResponseBean.getPageCount());
                pagingRequestParam.setCurrentPage(countResponseBean.getCurrentPage());
                pagingRequestParam.setStartIndex(countResponseBean.getStartIndex());
                pagingRequestParam.setLimit(countResponseBean.getLimit());
                pagingRequestParam.setDate(countResponseBean.getDate());
                // Reset param
                ArrayList<CommonPagingRequestParamBean> pagingRequestParam2
                        = new ArrayList<>();
                // The parameters are stored under the checked slot key as a one-element list,
                // which refreshGalleryList reads back as element 0.
                pagingRequestParam2.add(pagingRequestParam);
                LlcApplication.getContext().settCameraGalleryInfoPagingRequestParamMap(
                        getCheckedSlotKey(), pagingRequestParam2
                );

                // Slot file request
                requestGalleryInfo(pagingRequestParam);
            } else {
                //check selected button
                boolean isSelectedButton = isSelectedButton(getCheckedButton());
                //set status text
                setStatusText((isSelectedButton ? getString(R.string.safe_booting_label)
                                : getString(R.string.in_the_camera_no_data_available)),
                        false, true
                );//No data available
                //Hide
                hideLoading();

                // Send next request
                processNextRequest();
            }
        } else {//check retry condition
            // Attempts are counted from 0, so after the first failure this becomes 1 and up to
            // five retries follow, each one second after the last.
            retryCount++;
            // Retries continue only while the checked slot is still marked available; once it is
            // not, or five retries are used, the caption, loading footer and queue are settled
            // instead.
            boolean isSelectedButton = (isSelectedButton(getCheckedButton()) && (retryCount <= 5));
            if (isSelectedButton) {
                requestCountRetry(retryCount, authToken);
            } else {
                // Request fails after 5 retries
                //check selected button
                boolean isSelectedButton2 = isSelectedButton(getCheckedButton());
                //set status text
                setStatusText((isSelectedButton2 ? getString(R.string.safe_booting_label)
                                : getString(R.string.in_the_camera_no_data_available)),
                        false, true
                );
                //Hide
                hideLoading();

                // Check error msg
                boolean isCheckBean = ((countResponseBean.getHeader() != null)
                        && (!TextUtils.isEmpty(countResponseBean.getHeader().getMessages())));
                if (isCheckBean) {
                    String errorMsg = countResponseBean.getHeader().getMessages();
                    synchronized (ThreadLock.class) {
                    }
                }

                processNextRequest();
            }
        }
    }

    /**
     * A successful reply starts new paging parameters and schedules the count request; a failure
     * is retried through handler message 28 after one second, carrying token, slot and retry
     * count.
     */
    public final void onCurrentSdResponse(String authToken, String currentSlot, int retryCount, GalleryCurrentSdResponseBean responseBean) {
        boolean isCheck = responseBean.isResultSuccess();
        if (isCheck) {
            // A fresh paging object is created here, so paging from any earlier slot is dropped
            // before counting.
            pagingRequestParam = new CommonPagingRequestParamBean();
            pagingRequestParam.setAuthToken(authToken);
            requestCountRetry(0, authToken);
        } else {
            retryCount++;
            // Check last selected button again
            boolean isSelectedButton = isSelectedButton(getCheckedButton());
            // The retry limit matches onCountResponse: five retries after the first attempt, and
            // only while the checked slot is available.
            boolean isGallerySetting = (isSelectedButton && (retryCount <= 5));
            if (isGallerySetting) {
                if (isHandlerReady() && isViewBound()) {
                    // If the handler or binding is already gone, nothing is posted and this chain
                    // stops with no further callback.
                    Message msg = Message.obtain();
                    msg.what = 28;
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_AUTH_TOKEN", authToken);
                    bundle.putString("BUNDLE_KEY_SLOT_NAME", currentSlot);
                    bundle.putInt("BUNDLE_KEY_RETRY_COUNT", retryCount);
                    msg.setData(bundle);
                    handler.sendMessageDelayed(msg, 1000L);// send 1s later
                }
            } else {
                // Request fails after 5 retries
                setStatusText(getString(isSelectedButton ? R.string.safe_booting_label
                                : R.string.in_the_camera_no_data_available),
                        false, true
                );
                //Hide
                hideLoading();
                // Check error msg
                boolean isCheckBean = ((responseBean.getHeader() != null)
                        && (!TextUtils.isEmpty(responseBean.getHeader().getMessages())));
                if (isCheckBean) {
                    String errorMsg = responseBean.getHeader().getMessages();
                    synchronized (ThreadLock.class) {
                    }
                }

                processNextRequest();
            }
        }
    }

    /**
     * Merges one page of items into loadedItems, works out the next page's start index and limit,
     * and reports to the handler: 35 for nothing on the first page, 11 after a page, and 20 with
     * the API's error message.
     */
    public final void onGalleryInfoResponse(GalleryInfoResponseBean galleryInfoResponseBean) {
        // The refreshing flag is cleared before the handler check, so it is reset even if the
        // screen has already gone.
        isRefreshing = false;
        // Check handler
        if (!isHandlerReady()) {
            return;
        }
        int currentPage = galleryInfoResponseBean.getCurrentPage();
        boolean isCheck = galleryInfoResponseBean.isResultSuccess();
        if (isCheck) {//load success
            // A successful first page with a null list is reported as message 35 and nothing is
            // merged.
            if ((1 == currentPage) && (galleryInfoResponseBean.getData().getDataList() == null)) {
                if (isHandlerReady()) {
                    Message msg = Message.obtain();
                    msg.what = 35;
                    handler.sendMessage(msg);
                }
            } else {
                //Check has data
                if (!galleryInfoResponseBean.getData().getDataList().isEmpty()) {
                    //Remove header
                    loadedItems.removeIf(new FilterPredicate(12));
                    //Collect items
                    AtomicLong addedIndex = new AtomicLong(0L);
                    // Each item goes through GalleryItemProcessor with a shared counter and the
                    // page number; items that pass predicate 12 are removed from loadedItems
                    // first.
                    GalleryItemProcessor itemProcessor = new GalleryItemProcessor(this, galleryInfoResponseBean, addedIndex, currentPage);
                    galleryInfoResponseBean.getData().getDataList().forEach(itemProcessor);
                }

                //Check any page left
                if ((galleryInfoResponseBean.getData().getLimit() >= pagingRequestParam.getLimit())
                        && (galleryInfoResponseBean.getCurrentPage() < galleryInfoResponseBean.getPageCount())) {
                    // Paging advances only if the reply filled at least the requested limit and
                    // pages remain. Pages walk down from the end: with total 120 and 3 pages, page
                    // 2 gets start 120 - 2*50 = 20 and limit 50, and page 3 gets start 0 and limit
                    // 120 - 2*50 = 20.
                    pagingRequestParam.setCurrentPage(currentPage + 1);
                    int nextLimit;
                    // On the last page the limit is whatever the earlier pages of 50 left over,
                    // and the start is index 0.
                    if (pagingRequestParam.getCurrentPage() == galleryInfoResponseBean.getPageCount()) {
                        // Last page: only the remaining files
                        nextLimit = galleryInfoResponseBean.getTotalCount() - currentPage * 50;
                        // The parameters are only prepared here; this method does not send the
                        // next request.
                        pagingRequestParam.setStartIndex(0);
                    } else {
                        pagingRequestParam.setStartIndex(galleryInfoResponseBean.getTotalCount() - (pagingRequestParam.getCurrentPage() * 50));
                        nextLimit = 50;
                    }
                    pagingRequestParam.setLimit(nextLimit);
                }

                // Refresh list
                boolean pageAvailable = currentPage > 1;
                // The bundle flag is true for any page after the first.
                if (isHandlerReady()) {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    Bundle bundle = new Bundle(); // create bundle
                    bundle.putBoolean("BUNDLE_KEY_LOAD_MORE_DATA", pageAvailable);
                    msg.setData(bundle); // set bundle to msg
                    handler.sendMessage(msg);
                }
            }
        } else {
            // A failed reply before anything was loaded is treated like an empty first page
            // (message 35); later failures show the API message or end this slot's loading.
            if ((1 >= currentPage) && loadedItems.isEmpty()) {
                if (isHandlerReady()) {
                    Message msg = Message.obtain();
                    msg.what = 35;
                    handler.sendMessage(msg);
                }
            } else {

                // Check error msg
                boolean isCheckBean = ((galleryInfoResponseBean.getHeader() != null)
                        && (!TextUtils.isEmpty(galleryInfoResponseBean.getHeader().getMessages())));
                // With a non-empty header message, the handler receives message 20 carrying that
                // message; without one, loading is hidden and the next queued slot is processed.
                if (isCheckBean) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    Bundle bundle = new Bundle(); // create bundle
                    bundle.putString("BUNDLE_KEY_API_ERROR_MESSAGE",
                            galleryInfoResponseBean.getHeader().getMessages()
                    );
                    msg.setData(bundle); // set bundle to msg
                    handler.sendMessage(msg);
                } else {
                    //Hide
                    hideLoading();

                    //Queue next request
                    processNextRequest();
                }
            }
        }
    }

    /**
     * Applies the forwarded-file list, then parses the slot status message into slotStates and
     * creates the slot buttons; every early exit hides the loading footer.
     */
    public final void applyForwardedFileNames(String forwardedMessage, List forwardedFileList) {
        //Set resource
        LlcApplication.getContext().setGalleryInfoForwardedList(forwardedFileList);
        //Check
        boolean isCheckedMessage = false;
        // Scans by code point so characters outside the Basic Multilingual Plane count as one
        // step; null or all-whitespace input stops here.
        if (null != forwardedMessage) {
            int length = forwardedMessage.length();
            for (int i = 0; i < length; ) {
                int cp = forwardedMessage.codePointAt(i);
                if (!Character.isWhitespace(cp)) {
                    isCheckedMessage = true;
                    break;
                }
                i += Character.charCount(cp);
            }
        }
        if (!isCheckedMessage) {
            hideLoading();
            return;
        }

        //Get slot
        String[] slotStatus = AppUtilManager.splitKeepEmpty(forwardedMessage, ",");
        // Tokens come from AppUtilManager.splitKeepEmpty with a comma separator; an empty result
        // stops here.
        boolean isCheckedSlot = slotStatus.length > 0;
        if (!isCheckedSlot) {
            hideLoading();
            return;
        }

        // Tokens alternate between a slot name and an all-digit state. For "A,1,B,0", A is added
        // as false and set to true by the 1, and B is added and stays false.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        // A digit token is used only when the token before it is not all digits; a digit token
        // first in the message, or after another digit token, is skipped.
        for (int i = 0; i < slotStatus.length; i++) {
            String key = slotStatus[i];
            if (pattern.matcher(key).matches()) {
                if (i > 0) {
                    String prevSlotKey = slotStatus[i - 1];
                    if (!pattern.matcher(prevSlotKey).matches()) {
                        // Only the value 1 enables a slot; any other digits mean disabled, and
                        // parseInt can throw for digit strings beyond the int range.
                        boolean isSlotEnabled = (1 == Integer.parseInt(key));
                        if ("SSD".equalsIgnoreCase(prevSlotKey)) {
                            hasSsdSlot = true;
                            ssdEnabled = isSlotEnabled;
                        }
                        if ("CFe".equalsIgnoreCase(prevSlotKey)) {
                            hasCfExpressSlot = true;
                        }
                        // replace affects only keys already present, which holds here because the
                        // name was added one token earlier.
                        slotStates.replace(prevSlotKey, isSlotEnabled);
                    }
                }
            } else {
                // A repeated slot name resets to false but keeps its first position in the
                // insertion-ordered map.
                slotStates.put(key, false);
            }
        }

        //Check
        if (slotStates.isEmpty()) {
            hideLoading();
            return;
        }
        AtomicInteger addedIndex = new AtomicInteger(0);
        // The start index passed to the consumer is 1 when an enabled SSD slot exists, size minus
        // 1 when an SSD slot exists but is disabled, and the full size when there is none; for
        // example three slots with a disabled SSD give 2.
        int startIndexScanSlots = (hasSsdSlot ? (ssdEnabled ? 1 : (slotStates.size() - 1)) : slotStates.size());
        // Computed before the consumer runs, so every button sees the same default slot.
        String firstEnabledSlotKey = getFirstEnabledSlot();
        slotStates.forEach(new DeviceListConsumer(this, addedIndex, startIndexScanSlots, firstEnabledSlotKey));
        // If the consumer added no button, there is nothing to select and loading is simply
        // hidden.
        if (((ListScreenBinding2) binding).radioGroup.getChildCount() > 0) {
            updateSlotSelection(true);
        } else {
            hideLoading();
        }
    }

    /**
     * Ends one thumbnail load: the image goes to the callback on the UI thread, the key leaves
     * pendingImages, and, if more remain, message 25 asks the handler for the next load.
     */
    public final void onThumbnailLoaded(String fileKey, ThumbnailCallback callback, BitmapDrawable thumbnail) {
        isLoadingThumbnail = false;
        runOnUiThread(new ThumbnailLoadRunnable(callback, fileKey, thumbnail, 1));
        // Remove pending after load
        pendingImages.remove(fileKey);
        // If map is empty reset all flag
        if (pendingImages.isEmpty()) {
            // When no images are pending, the sending flag is cleared; the requesting flag is
            // cleared only if no slot is queued either.
            isSending = false;
            if (requestQueue.isEmpty()) {
                isRequesting = false;
            }
        } else {
            // Check flag
            if (isRefreshing) {
                return;
            }
            // Check cancelled load
            if (isCancelled) {
                return;
            }
            // Check handler
            if (isHandlerReady()) {
                // Set active
                isLoadingThumbnail = true;
                // isLoadingThumbnail is set before the message, so a single load is in flight at a
                // time as far as this method goes.
                Message msg = Message.obtain();
                msg.what = 25;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Remove duplicate parent item
     */
    public final void removeDuplicateParents() {
        // Backup source
        ArrayList<GalleryInfoResponseBean.DataBean.DataChild> supportDataList = new ArrayList<>(displayItems);
        // Check data present
        for (int i = 0; i < supportDataList.size(); i++) {
            // Check last item
            if (i == (supportDataList.size() - 1)) {
                // Remove header
                GalleryInfoResponseBean.DataBean.DataChild currentItem = supportDataList.get(i);
                // The last item is removed if it is a parent, since no child follows it.
                if (currentItem.isParent()) {
                    displayItems.remove(currentItem);
                }
            } else {
                // Find header
                GalleryInfoResponseBean.DataBean.DataChild currentItem = supportDataList.get(i);
                // Iterating a copy keeps indexes stable while displayItems shrinks; a parent
                // followed directly by another parent is removed. For [P1, P2, c, P3] the result
                // is [P2, c].
                GalleryInfoResponseBean.DataBean.DataChild nextItem = supportDataList.get(i + 1);

                // Check parent
                if (currentItem.isParent() && nextItem.isParent()) {
                    // Remove duplicate item
                    displayItems.remove(currentItem);
                }
            }
        }
    }

    /**
     * Shows the checked slot from the application cache when it has items, otherwise starts the
     * request chain for it; forceReload clears loaded items and shows the loading footer first.
     */
    public final void refreshGalleryList(boolean forceReload) {
        RadioButton selectedButton = getCheckedButton();
        boolean enabledRadioBtnSlot = false;
        if (null != selectedButton) {
            enabledRadioBtnSlot = (boolean) selectedButton.getTag(R.id.current_selected_slot_id);
        }
        List<GalleryInfoResponseBean.DataBean.DataChild> galleryInfoList = LlcApplication.getContext().getCameraGalleryInfoMap().get(getCheckedSlotKey());
        // No cached items and an available slot means a request; an unavailable slot just redraws,
        // which yields an empty grid.
        if (null == galleryInfoList || galleryInfoList.isEmpty()) {
            if (enabledRadioBtnSlot) {
                setStatusText(getString(R.string.safe_booting_label), false, false);
                // The caption text is set but hidden (showText false) along with the list while
                // the request runs.
                if (forceReload) {
                    loadedItems.clear();
                    //Loading
                    showLoading();
                }

                String authToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                String slotKey = getCheckedSlotKey();
                // With no checked slot, an empty slot name is sent to the camera.
                if (TextUtils.isEmpty(slotKey)) {
                    requestCurrentSd(0, authToken, "");
                } else {
                    if ("SSD".equalsIgnoreCase(slotKey)) {
                        // The SSD slot skips the current-SD request: a locally built successful
                        // reply goes straight to onCurrentSdResponse, which schedules the count
                        // request.
                        GalleryCurrentSdResponseBean responseBean = new GalleryCurrentSdResponseBean();
                        responseBean.setResultSuccess(true);
                        onCurrentSdResponse(authToken, "SSD", 0, responseBean);
                    } else {
                        requestCurrentSd(0, authToken, slotKey);
                    }
                }
            } else {
                // Unavailable slot: redraw from whatever is loaded, which in turn settles the
                // footer and queue.
                refreshList(forceReload);
            }
        } else {
            List<CommonPagingRequestParamBean> paramList = LlcApplication.getContext()
                    .getCameraGalleryInfoPagingRequestParamMap().get(getCheckedSlotKey());
            // Cached paging parameters for the slot are restored so later pages continue where
            // they stopped.
            if (null != paramList && !paramList.isEmpty()) {
                pagingRequestParam = paramList.get(0);
            }

            //Reset the status of the previously selected data
            for (GalleryInfoResponseBean.DataBean.DataChild galleryInfo : galleryInfoList) {
                //Switch off check
                if (galleryInfo.isChecked() && !selectedItems.isEmpty()) {
                    // Selected state
                    boolean isChanged = false;
                    // A checked item stays checked when its data identification matches a selected
                    // entry; an item is cleared whenever it is unchecked or the selection is
                    // empty.
                    for (ImageRequestBean imageRequestBean : selectedItems) {
                        if (imageRequestBean.getDataIdentification().equals(galleryInfo.getDataIdentification())) {
                            isChanged = true;
                            break;
                        }
                    }
                    if (isChanged) {
                        galleryInfo.setChecked(true);//update
                    }
                } else {
                    // Covers unchecked items and every item when nothing is selected.
                    galleryInfo.setChecked(false);
                }
                //Check forwarded by file name and create time
                if (galleryInfo.isDisplayForwardedIcon()) {
                    // The forwarded icon is rechecked only for items already showing it, so this
                    // loop can clear the icon but never sets it.
                    long galleryFileCreateTime = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", galleryInfo.getDate(), false);
                    boolean isForwarded = false;
                    // An item counts as forwarded when a stored record has the same base file name
                    // and exactly the same creation time in milliseconds, parsed from its
                    // "yyyyMMddHHmmss" date.
                    for (GalleryInfoForwardedBean bean : LlcApplication.getContext().getGalleryInfoForwardedList()) {
                        ImageHelper.getInstance();
                        if (ImageHelper.isSameBaseName(bean.getFileName(), galleryInfo.getOriginalFileName())
                                && bean.getFileCreateTime() == galleryFileCreateTime) {
                            isForwarded = true;
                            break;
                        }
                    }
                    galleryInfo.setDisplayForwardedIcon(isForwarded);
                }

            }

            //List refresh
            refreshList(forceReload);
        }
    }

    // Request the current card slot, then request the gallery count for it.
    public final void requestCurrentSd(int retryCount, String authToken, String currentSlot) {
        // Sends {"CurrentSd": slot} on the io scheduler and delivers the reply on the main thread
        // to GalleryCurrentSdCallback with the retry count.
        try {
            JSONObject requestBody = new JSONObject();
            // A JSONException from building the body is answered with an empty reply bean, which
            // onCurrentSdResponse judges by that bean's own success flag.
            requestBody.put("CurrentSd", currentSlot);
            ApiClientFactory.getInstance();
            Observable single = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .postCurrentSd(authToken, requestBody.toString()).toObservable().subscribeOn(Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            // AutoDispose ends the subscription when the activity reaches ON_DESTROY, so no reply
            // arrives after destruction.
            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ObservableSubscriber(converter, single).subscribe(new GalleryCurrentSdCallback(presenter, this, authToken, currentSlot, retryCount));
        } catch (JSONException e) {
            onCurrentSdResponse(authToken, currentSlot, retryCount, new GalleryCurrentSdResponseBean());
        }
    }

    /**
     * Posts one page request built from the paging parameters; the Date field is included only
     * when non-empty.
     */
    public final void requestGalleryInfo(CommonPagingRequestParamBean pagingRequestParam) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("StartIndex", pagingRequestParam.getStartIndex());
            requestBody.put("Limit", pagingRequestParam.getLimit());
            if (!TextUtils.isEmpty(pagingRequestParam.getDate())) {
                requestBody.put("Date", pagingRequestParam.getDate());
            }
            ApiClientFactory.getInstance();
            Observable<GalleryInfoResponseBean> request = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .postGalleryInfo(pagingRequestParam.getAuthToken(), requestBody.toString()).toObservable();
            io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.io();
            // Unlike requestCurrentSd, the reply is observed on the io scheduler rather than the
            // main thread.
            Observable single = request.subscribeOn(scheduler).observeOn(scheduler);
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
            new ObservableSubscriber(converter, single).subscribe(new GalleryInfoCallback(presenter, pagingRequestParam, this));
        } catch (Exception e) {
            // Any exception while building or subscribing is reported as an empty reply bean,
            // which goes through the normal response handling.
            onGalleryInfoResponse(new GalleryInfoResponseBean());
        }
    }

    /**
     * Filter display items
     *
     * filterGroups key is filterType
     */
    public final void applyFilters(boolean forceUpdate) {
        // Every call starts from the full loadedItems, so filters never stack on an earlier
        // filtered result.
        displayItems.clear();
        displayItems.addAll(loadedItems);

        // Types 1 and 2 exclude each other: each is applied only when it is present and non-empty
        // and the other is absent; with both present neither is applied.
        if (!filterGroups.isEmpty()) {
            //Support filter state
            List<PopupWindowBean> beanFilterType1 = filterGroups.get(1);
            List<PopupWindowBean> beanFilterType2 = filterGroups.get(2);
            List<PopupWindowBean> beanFilterType3 = filterGroups.get(4);
            List<PopupWindowBean> beanFilterType4 = filterGroups.get(5);

            //Filter file type state
            if ((null != beanFilterType1) && (null == beanFilterType2)) {
                if (!beanFilterType1.isEmpty()) {
                    displayItems.removeIf(new FilterPredicate(20));
                }
            } else if ((null == beanFilterType1) && (null != beanFilterType2)) {
                if (!beanFilterType2.isEmpty()) {
                    displayItems.removeIf(new FilterPredicate(21));
                }
            }

            //Filter star state
            if (beanFilterType3 != null) {
                // Selected star keys come from GalleryItemMapper 14, and items are kept when
                // GalleryFilterPredicate in mode 0 accepts them for those keys.
                List<String> beanKeysFilterType3
                        = (List<String>) beanFilterType3.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
                displayItems = displayItems.stream().filter(new GalleryFilterPredicate(beanKeysFilterType3, 0)).collect(Collectors.toList());
            }
            //Filter photo style state
            if (beanFilterType4 != null) {
                // The same mapping feeds photo style keys to GalleryFilterPredicate in mode 1.
                List<String> beanKeysFilterType4
                        = (List<String>) beanFilterType4.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
                displayItems = displayItems.stream().filter(new GalleryFilterPredicate(beanKeysFilterType4, 1)).collect(Collectors.toList());
            }

            //Remove duplicate item.
            removeDuplicateParents();
        }

        //Filter date state
        if (selectedDate != null) {
            // Calendar.MONTH is zero-based, so one is added; a value of 5 with day 7 gives month 6
            // and day 7.
            String year = String.valueOf(selectedDate.get(Calendar.YEAR));
            int month = selectedDate.get(Calendar.MONTH) + 1;
            int day = selectedDate.get(Calendar.DAY_OF_MONTH);
            // Month and day under 10 go through StringUtils.concat with "0"; larger values are
            // used as plain numbers, and StringUtils.surround joins the three parts into the key
            // for predicate 11.
            String compDate = StringUtils.surround(
                    year,
                    (month < 10 ? StringUtils.concat(month, "0") : String.valueOf(month)),
                    (day < 10 ? StringUtils.concat(day, "0") : String.valueOf(day))
            );
            // Items that pass predicate 11 for that date key are removed, and parents left without
            // children are pruned again.
            displayItems.removeIf(new FilterPredicate2(compDate, 11));
            //Remove duplicate item.
            removeDuplicateParents();
        }

        // Add header start
        List<GalleryInfoResponseBean.DataBean.DataChild> onlyHeaderList =
                displayItems.stream().filter(new FilterPredicate(12)).collect(Collectors.toList());
        // Each item that passes predicate 12 is handed to ItemConsumer mode 2 together with the
        // items that pass predicate 23.
        if (!onlyHeaderList.isEmpty()) {
            List<GalleryInfoResponseBean.DataBean.DataChild> onlyChildList =
                    displayItems.stream().filter(new FilterPredicate(23)).collect(Collectors.toList());
            onlyHeaderList.forEach(new ItemConsumer(onlyChildList, 2));
        }
        // Add header end
        GalleryAdapter adapter = gridAdapter;
        // forceUpdate is passed through to the adapter; afterwards IndexedActionConsumer mode 2
        // runs once for every adapter position.
        adapter.setItems(displayItems, forceUpdate);
        IntStream.range(0, adapter.items.size())
                .forEach(new IndexedActionConsumer(adapter, 2));
    }

    /**
     * Posts an empty message of the given kind after the delay, or does nothing once the handler
     * is gone.
     */
    public final void sendDelayedMessage(int kindOfWhatCode, long delay) {
        if (isHandlerReady()) {
            Message msg = Message.obtain();
            msg.what = kindOfWhatCode;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Marks the slot as enabled; for the checked slot it is queued for loading, for any other slot
     * only its button is restyled.
     */
    public final void onSlotInserted(String slotName) {
        // SSD override SD cards
        if (ssdEnabled && ("SD1".equalsIgnoreCase(slotName) || "SD2".equalsIgnoreCase(slotName))) {
            // While SSD is enabled, SD card events do not change slots or buttons.
            return;
        }

        // Update status
        setSlotEnabled(slotName, true);

        // Find slot matching with current
        boolean isSlotEnabled = slotName.equalsIgnoreCase(getCheckedSlotKey());
        // The match uses the checked button's key tag, so "SD1" and "SD2" compare with the slot's
        // position, not its real name.
        if (isSlotEnabled) {
            // Queue slot
            requestQueue.add(slotName);
            // Check if processing
            if (!isRequesting) {
                // The flag is set before processNextRequest, so a second insert arriving meanwhile
                // only adds to the queue.
                isRequesting = true;
                processNextRequest();
            }
        } else {
            // update UI
            updateSlotButtonOn(slotName);
        }
    }

    /**
     * Marks a slot button as available; if it is the checked one the caption, footer, active style
     * and action bar are updated and the gallery reloads without forcing.
     */
    public final void updateSlotButtonOn(String slotName) {
        RadioButton foundButton = findSlotButton(slotName);
        if (null != foundButton) {
            // Update tag
            foundButton.setTag(R.id.current_selected_slot_id, true);
            // Checked buttons use the active drawable with yellow text; unchecked available
            // buttons use the normal drawable with green text.
            if (foundButton.isChecked()) {
                setStatusText(getString(R.string.safe_booting_label), false, false);
                //Loading
                showLoading();
                // Update active button UI
                Drawable activeBg = ContextCompat.getDrawable(context, R.drawable.widget_btn_active_state);
                int activeTextColor = getColor(R.color.yellow);
                foundButton.setBackground(activeBg);
                foundButton.setTextColor(activeTextColor);

                // Update action bar
                updateActionBar(!selectedItems.isEmpty());

                // Refresh gallery
                refreshGalleryList(false);
            } else {
                // The normal style here differs from the off style in onSlotRemoved, so it shows
                // the slot has data again.
                Drawable offBg = ContextCompat.getDrawable(context, R.drawable.widget_btn_state);
                int offTextColor = getColor(R.color.green_light);
                foundButton.setBackground(offBg);
                foundButton.setTextColor(offTextColor);
            }
        }
    }

    /**
     * Handles card removal: popups close, the slot is marked disabled, its data is released, and
     * the grid empties if it was the checked slot.
     */
    public final void onSlotRemoved(String slotName) {
        //SSD override SD cards
        if (ssdEnabled && ("SD1".equalsIgnoreCase(slotName) || "SD2".equalsIgnoreCase(slotName))) {
            return;
        }

        // --- Close all popups ---
        if ((filterPopup != null) && filterPopup.isShowing()) {
            // Popups and the calendar are closed first so none of them keeps acting on data that
            // is about to be cleared.
            filterPopup.dismiss();
        }

        // The calendar is detached from the root layout whenever one has been created.
        if (calendarView != null) {
            ((ListScreenBinding2) binding).rootView.removeView(calendarView);
        }

        // The action menu popup is closed as well.
        if ((dropDownMenuPopup != null) && dropDownMenuPopup.isShowing()) {
            dropDownMenuPopup.dismiss();
        }

        // Update status
        setSlotEnabled(slotName, false);

        // Remove the first file path under the slot path
        for (String existingPath : fileKeyMap.keySet()) {
            // Only the first matching key is removed; breaking at once also keeps the keySet
            // iteration from continuing after a change to the map.
            if (existingPath.contains(slotName.concat("/"))) {
                fileKeyMap.remove(existingPath);
                break;
            }
        }

        // Find slot matching with current
        boolean isSlotEnabled = slotName.equalsIgnoreCase(getCheckedSlotKey());
        // For the checked slot the adapter receives the now empty list, the "no data" caption
        // shows, and the action bar is hidden.
        if (isSlotEnabled) {
            //Clean
            clearLoadedData();
            // displayItems was just cleared, so this empties the grid.
            gridAdapter.setItems(displayItems, false);
            //Update UI
            setStatusText(getString(R.string.in_the_camera_no_data_available), false, true);
            //Update action bar
            updateActionBar(false);
        } else {
            // Update action bar
            updateActionBar(!selectedItems.isEmpty());
        }

        // Update UI
        RadioButton foundButton = findSlotButton(slotName);
        // The availability tag becomes false so later loads treat the slot as unavailable.
        if (null != foundButton) {
            // Update tag
            foundButton.setTag(R.id.current_selected_slot_id, false);

            // Update button UI
            Drawable bgDrawable = (foundButton.isChecked())
                    ? ContextCompat.getDrawable(context, R.drawable.widget_btn_active_state)
                    : ContextCompat.getDrawable(context, R.drawable.widget_btn_state_off);
            // A checked button keeps the active style; an unchecked one gets the off style with
            // black text.
            int textColor = getColor((foundButton.isChecked()) ? R.color.yellow : R.color.black2);
            foundButton.setBackground(bgDrawable);
            foundButton.setTextColor(textColor);
        }

        // Hide loading indicator if active slot
        if (isSlotEnabled) {
            // The footer is hidden only for the checked slot, matching where the loading state was
            // shown.
            hideLoading();
        }
    }

    @Override
    public final void onGalleryOpened() {
        // Runs only while transfer is not yet marked cancelled and the dialog is visible; the flag
        // is set first, so a second call does nothing.
        boolean isGlobalMap = !LlcApplication.getContext().isCancelTransferFiles();
        if (isGlobalMap
                && (null != transferDialogFragment)
                && transferDialogFragment.isVisible()
        ) {
            // Marks the transfer as cancelled, reports it, and dismisses even if the state was
            // already saved.
            LlcApplication.getContext().setCancelTransferFiles(true);
            reportTransferComplete();
            transferDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * isRefreshing stops onThumbnailLoaded from chaining loads until the next gallery reply clears
     * it; the pending map is emptied and ActivityRunnable mode 13 is posted to the list view.
     */
    public final void resetThumbnailLoading() {
        // Must be set before clearing, so a load that finishes in between does not send message
        // 25.
        isRefreshing = true;
        pendingImages.clear();
        ((ListScreenBinding2) binding).listView.post(new ActivityRunnable(this, 13));
    }

    /**
     * Message 29 carries the token and retry count and is delivered one second later; without a
     * handler or binding, nothing is posted.
     */
    public final void requestCountRetry(int retryCount, String authToken) {
        if (isHandlerReady() && isViewBound()) {
            Message msg = Message.obtain();
            msg.what = 29;
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_AUTH_TOKEN", authToken);
            bundle.putInt("BUNDLE_KEY_RETRY_COUNT", retryCount);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, 1000L);// send 1s later
        }
    }

    /**
     * The receiver listens only on the local broadcast manager, so it gets this app's in-process
     * broadcasts.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Register SD-card broadcast
        sdCardStatusReceiver = new SdCardStatusReceiver(this);
        // Action string the receiver is registered for.
        IntentFilter ssdCardStatusFilter = new IntentFilter("BROADCAST_ACTION_SD_CARD_STATUS");
        LocalBroadcastManager.getInstance(this).registerReceiver(sdCardStatusReceiver, ssdCardStatusFilter);
    }

    /**
     * Tears down in this order: handler messages first so no queued work runs, then the receiver,
     * the shared selection and local state, with super last.
     */
    @Override
    public final void onDestroy() {
        // Avoid leak
        handler.removeCallbacksAndMessages(null);
        // removeCallbacksAndMessages(null) drops every pending message; nulling the handler makes
        // isHandlerReady false for replies that still arrive.
        handler = null;
        //Hide
        hideSdCardStatus();
        //Cancel SD-card broadcast
        if (sdCardStatusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sdCardStatusReceiver);
        }
        //Clear
        LlcApplication.getContext().setCameraGalleryInfoSelectedList(new ArrayList<>());
        // The selection stored on the application is also replaced, so reopening the gallery
        // starts with nothing selected.
        clearLoadedData();
        isSending = false;
        isLoadingThumbnail = false;
        isRefreshing = false;
        popupItems.clear();
        menuItems.clear();
        filterGroups.clear();
        selectedDate = null;
        requestQueue.clear();
        slotStates.clear();
        confirmPopup = null;
        fileKeyMap.clear();
        ssdEnabled = false;
        hasSsdSlot = false;
        hasCfExpressSlot = false;
        isCancelled = false;
        //Hide
        hideLoading();

        // super.onDestroy runs last because the steps above still use the binding.
        super.onDestroy();
    }

    /**
     * Resetting lastBackTime makes handleBack ignore back presses in the first second after
     * resuming.
     */
    @Override
    public final void onResume() {
        super.onResume();
        //Reset last-back time
        lastBackTime = Instant.now().toEpochMilli();
        //Reload compression setting status
        PreferenceStore.getInstance();
        // The compression toggle is restored from the stored preference, defaulting to false.
        boolean storedCompression = PreferenceStore.getBoolean("DATA_STORE_IMAGE_COMPRESSION_SWITCH_KEY", false);
        ((ListScreenBinding2) binding).itemBinding.toggleButton.setChecked(storedCompression);

    }

    /**
     * Sends message 26 when slots are waiting; otherwise ends the processing started by
     * onSlotInserted. The handler must exist when the queue is not empty.
     */
    public final void processNextRequest() {
        if (!requestQueue.isEmpty()) {
            // Sent without a delay.
            Message msg = Message.obtain();
            msg.what = 26;
            handler.sendMessage(msg);
        } else {
            // All requests done, reset flag
            isRequesting = false;
        }
    }

    /**
     * Supplies the layout binding that every cast to ListScreenBinding2 in this class relies on.
     */
    @Override
    public final ViewBinding createViewBinding() {
        return ListScreenBinding2.inflate(getLayoutInflater());
    }

    /**
     * visible shows or hides the section bar and list together, and showText shows or hides the
     * caption independently.
     */
    public final void setStatusText(String message, boolean visible, boolean showText) {
        //Update caption
        ((ListScreenBinding2) binding).sectionBinding.layoutFour.setVisibility((visible ? View.VISIBLE : View.GONE));
        ((ListScreenBinding2) binding).listView.setVisibility((visible ? View.VISIBLE : View.GONE));
        ((ListScreenBinding2) binding).captionText.setText(message);
        ((ListScreenBinding2) binding).captionText.setVisibility((showText ? View.VISIBLE : View.GONE));
    }

    /**
     * Reads intent extras, builds the sort and menu data, then loads the forwarded file names from
     * the database; their result and the default slot key go to GalleryListCallback.
     */
    @Override
    public final void setupListeners() {
        // Stays null without an intent or extra, and addSlotButton then checks the first button.
        String defaultSlotKey = null;
        Intent receivedIntent = getIntent();
        if (null != receivedIntent) {
            isDirectReturnGallery = receivedIntent.getBooleanExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", false);
            defaultSlotKey = receivedIntent.getStringExtra("BUNDLE_KEY_SLOT_INFO");
            photoStyleDevelopmentCode = receivedIntent.getStringExtra("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE");
            // Only the exact value "remote_shooting" turns on remote shooting mode.
            isRemoteShooting = "remote_shooting"
                    .equals(receivedIntent.getStringExtra("BUNDLE_KEY_BACK_DESTINATION"));
        }

        // The presenter is created once and shared with the request callbacks.
        if (null == presenter) {
            presenter = new GalleryPresenter();
        }

        // Sort popup data
        popupItems.add(new PopupWindowBean(0, "0", getString(R.string.FILTER_SORT_NEWTODOO), true));
        // The "0" entry is checked by default, so loadGalleryItems starts in descending date
        // order.
        popupItems.add(new PopupWindowBean(0, "1", getString(R.string.FILTER_SORT_OLDTONEW), false));

        // Menu popup data
        menuItems.clear();
        // menuItems is cleared first so repeated calls do not duplicate entries; the first
        // argument of each bean is its item type.
        menuItems.add(new PopupWindowBean(2, getString(R.string.GALLERY_MENU_COPY_TO_SSD), getString(R.string.GALLERY_MENU_COPY_TO_SSD), false));
        menuItems.add(new PopupWindowBean(1, getString(R.string.GALLERY_MENU_DETAILINFORMATION), getString(R.string.GALLERY_MENU_DETAILINFORMATION), false));
        // Type 6 entries carry no key or text.
        menuItems.add(new PopupWindowBean(6, null, null, false)); //Separator
        menuItems.add(new PopupWindowBean(7, getString(R.string.SCREEN_GALLERY_ACTIONGUIDE_ACTIONGUIDE), getString(R.string.SCREEN_GALLERY_ACTIONGUIDE_ACTIONGUIDE), false));
        menuItems.add(new PopupWindowBean(8, "0", getString(R.string.SCREEN_GALLERY_ACTIONGUIDE_STAR_HEADER), false));
        menuItems.add(new PopupWindowBean(4, "1", "1", false));
        menuItems.add(new PopupWindowBean(4, "2", "2", false));
        menuItems.add(new PopupWindowBean(4, "3", "3", false));
        menuItems.add(new PopupWindowBean(4, "4", "4", false));
        menuItems.add(new PopupWindowBean(4, "5", "5", false));
        menuItems.add(new PopupWindowBean(6, null, null, false)); //Separator
        menuItems.add(new PopupWindowBean(7, getString(R.string.PHOTO_FILTER), getString(R.string.PHOTO_FILTER), false));

        // Photo styles
        menuItems.add(new PopupWindowBean(5, "STD", getString(R.string.PICTURE_STYLE_STANDARD), false));
        // Each photo style key is paired with a localized label; the key is what filter type 5
        // matches on.
        menuItems.add(new PopupWindowBean(5, "VIVD", getString(R.string.PICTURE_STYLE_VIVID), false));
        menuItems.add(new PopupWindowBean(5, "NAT", getString(R.string.PICTURE_STYLE_NATURAL), false));
        menuItems.add(new PopupWindowBean(5, "LCLASN", getString(R.string.PICTURE_STYLE_LANDSCAPE), false));
        menuItems.add(new PopupWindowBean(5, "FLAT", getString(R.string.PICTURE_STYLE_FLAT), false));
        menuItems.add(new PopupWindowBean(5, "LAND", getString(R.string.PICTURE_STYLE_LANDSCAPE2), false));
        menuItems.add(new PopupWindowBean(5, "PORT", getString(R.string.PICTURE_STYLE_PORTRAIT2), false));
        menuItems.add(new PopupWindowBean(5, "MONO", getString(R.string.PICTURE_STYLE_MONOCHROME), false));
        menuItems.add(new PopupWindowBean(5, "LMONO", getString(R.string.PICTURE_STYLE_L_MONOCHROME), false));
        menuItems.add(new PopupWindowBean(5, "LMONOD", getString(R.string.PICTURE_STYLE_L_MONOCHROME_D), false));
        menuItems.add(new PopupWindowBean(5, "LMONOS", getString(R.string.PICTURE_STYLE_L_MONOCHROME_S), false));
        menuItems.add(new PopupWindowBean(5, "LEICAMONO", getString(R.string.PICTURE_STYLE_LEICA_L_MONOCHROME), false));
        menuItems.add(new PopupWindowBean(5, "CNEA2", getString(R.string.PICTURE_STYLE_CINELIKE_1), false));
        menuItems.add(new PopupWindowBean(5, "CNED2", getString(R.string.PICTURE_STYLE_CINELIKE_2), false));
        menuItems.add(new PopupWindowBean(5, "CNEV2", getString(R.string.PICTURE_STYLE_CINELIKE_3), false));
        menuItems.add(new PopupWindowBean(5, "709L", getString(R.string.PICTURE_STYLE_BT709L), false));
        menuItems.add(new PopupWindowBean(5, "VLOG", getString(R.string.PICTURE_STYLE_VLOG), false));
        menuItems.add(new PopupWindowBean(5, "HLG", getString(R.string.PICTURE_STYLE_HLG), false));
        menuItems.add(new PopupWindowBean(5, "2100HLG", getString(R.string.PICTURE_STYLE_HLG_2100), false));
        menuItems.add(new PopupWindowBean(5, "2100HLGF", getString(R.string.PICTURE_STYLE_HLG_2100F), false));
        menuItems.add(new PopupWindowBean(5, "STDHLG", getString(R.string.PICTURE_STYLE_STDHLG), false));
        menuItems.add(new PopupWindowBean(5, "MONOHLG", getString(R.string.PICTURE_STYLE_MONOHLG), false));

        //Load forwarded file names
        GalleryInfoDao galleryInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();
        // Reads each distinct file name and creation time pair from gallery_info; the query takes
        // no bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT file_name AS fileName, file_create_time AS fileCreateTime FROM gallery_info", 0);
        // The query runs on the io scheduler and the result is delivered on the main thread.
        io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.fromCallable(new GalleryInfoForwardQuery(galleryInfoDao, query)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        // Disposed at ON_DESTROY, like the network requests.
        new ScopedSubscriber(converter, single).subscribe(new GalleryListCallback(presenter, this, defaultSlotKey));

    }

    /** Shows the SD card status header that hideSdCardStatus hides. */
    public final void showSdCardStatus() {
        // Does nothing once the binding is gone.
        if (isViewBound()) {
            ((ListScreenBinding2) binding).headerBinding.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the SD card status header; it is called from onDestroy, so it checks the binding
     * first.
     */
    public final void hideSdCardStatus() {
        boolean isCheckedBinding = isViewBound();
        if (isCheckedBinding) {
            // Changes visibility only when the header is visible.
            if (((ListScreenBinding2) binding).headerBinding.rootView.getVisibility() == View.VISIBLE) {
                ((ListScreenBinding2) binding).headerBinding.rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires click, scroll and touch listeners; gridAdapter must already exist, which setupViews
     * provides.
     */
    @Override
    public final void setupData() {
        // AndroidX requires result launchers to be registered before the activity is started, so
        // this happens during setup.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CameraGalleryCallback(this)
        );
        ((ListScreenBinding2) binding).iconImage.setOnClickListener(new GalleryClickListener(this, 4));
        ((ListScreenBinding2) binding).radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        ((ListScreenBinding2) binding).actionImage.setOnClickListener(new GalleryClickListener(this, 5));
        ((ListScreenBinding2) binding).titleText.setOnClickListener(new GalleryClickListener(this, 6));
        ((ListScreenBinding2) binding).sectionBinding.layoutThree.setOnClickListener(new GalleryClickListener(this, 7));
        ((ListScreenBinding2) binding).sectionBinding.layoutOne.setOnClickListener(new GalleryClickListener(this, 0));
        ((ListScreenBinding2) binding).sectionBinding.layoutTwo.setOnClickListener(new GalleryClickListener(this, 1));
        ((ListScreenBinding2) binding).sectionBinding.sectionOne.setOnClickListener(new GalleryClickListener(this, 2));
        ((ListScreenBinding2) binding).sectionBinding.sectionTwo.setOnClickListener(new GalleryClickListener(this, 2));
        // Gives the adapter a reference back to this activity through CameraGalleryRef.
        gridAdapter.presenter = new CameraGalleryRef(this);
        ((ListScreenBinding2) binding).listView.setOnScrollChangeListener(new ScrollSyncListener(this, 1));
        ((ListScreenBinding2) binding).listView.addOnItemTouchListener(new GalleryDragSelectListener(this));
        ((ListScreenBinding2) binding).listView.addOnScrollListener(new CameraGalleryScrollListener(this));
        ((ListScreenBinding2) binding).itemBinding.toggleButton.setOnCheckedChangeListener(new SettingSwitchListener(1));
        ((ListScreenBinding2) binding).itemBinding.iconImage.setOnClickListener(new GalleryClickListener(this, 3));
        ((ListScreenBinding2) binding).footerLayout.setOnClickListener(new FooterClickListener(0));
    }

    /**
     * Posts EditFrameTask to the radio group so it runs on a later UI pass, and only when there
     * are buttons.
     */
    public final void updateSlotSelection(boolean iniUI) {
        // Without a binding or buttons, nothing is posted.
        if (isViewBound() && ((ListScreenBinding2) binding).radioGroup.getChildCount() > 0) {
            ((ListScreenBinding2) binding).radioGroup.post(new EditFrameTask(this, iniUI, 1));
        }
    }

    /**
     * Creates the handler, grid layout and adapter that later steps use; showLoading runs first so
     * the footer is visible during the first load.
     */
    @Override
    public final void setupViews() {
        // The handler runs on the main looper and forwards messages to CameraGalleryListener.
        showLoading();
        //Handler
        handler = new GalleryMessageHandler(
                Looper.getMainLooper(),
                context,
                new CameraGalleryListener(this)
        );

        //Thumbnail size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three columns minus 6 pixels of gaps; integer division means a width of 1080 gives 1074
        // / 3 = 358 pixels per thumbnail.
        thumbnailWidth = (dm.widthPixels - 6) / 3;
        // Dividing before multiplying truncates: 358 / 3 = 119, times 2 gives 238.
        thumbnailHeight = thumbnailWidth / 3 * 2;

        ((ListScreenBinding2) binding).sectionBinding.layoutOne.setVisibility(View.INVISIBLE);

        // List layout
        CustomGridLayoutManager manager = new CustomGridLayoutManager(context, 3);
        gridLayoutManager = manager;

        //ScrollHandler
        float displayYdpi = AppUtilManager.getScreenSize().y;
        // The smooth scroll speed value is 300000 divided by the y value of
        // AppUtilManager.getScreenSize; a y of 2400 gives 125.
        manager.smoothScroller = new SmoothScroller(manager, LlcApplication.getContext(), 300000.0F / displayYdpi);
        ((ListScreenBinding2) binding).listView.setLayoutManager(gridLayoutManager);
        ((ListScreenBinding2) binding).listView.setHasFixedSize(true);
        ((ListScreenBinding2) binding).listView.setItemAnimator(null);

        //Prepare adapter
        gridAdapter = new GalleryAdapter(thumbnailWidth);

        //ListView
        ((ListScreenBinding2) binding).listView.setAdapter(gridAdapter);
        GridLayoutManager spanManager = gridLayoutManager;
        // HeaderSpanLookup decides each position's span width from the adapter items.
        spanManager.setSpanSizeLookup(new HeaderSpanLookup(gridAdapter, spanManager));
        ((ListScreenBinding2) binding).listView.setTag(SelectState.NULL);
    }

    /**
     * Update UI based on current selection state
     */
    public final void updateSelectionUi() {
        // true here means nothing is selected: the action icon shows, the title hides, and the
        // action bar is hidden.
        boolean isSelected = selectedItems.isEmpty();
        ((ListScreenBinding2) binding).actionImage.setVisibility((isSelected ? View.VISIBLE : View.GONE));
        ((ListScreenBinding2) binding).titleText.setVisibility((isSelected ? View.GONE : View.VISIBLE));

        // The action bar shows only when something is selected.
        updateActionBar(!isSelected);
    }

    //Change slot button UI
    public final void selectButton(RadioButton btn, boolean isSelect, boolean isVisible) {
        // Checks the button and applies the active style whatever isSelect is; isSelect picks the
        // caption text and isVisible shows it, while the list stays hidden.
        btn.setChecked(true);
        Drawable selectedBg = ContextCompat.getDrawable(context, R.drawable.widget_btn_active_state);
        int selectedTextColor = getColor(R.color.yellow);
        btn.setBackground(selectedBg);
        btn.setTextColor(selectedTextColor);
        // The caption says the slot is loading when available and that there is no data otherwise.
        setStatusText((isSelect ? getString(R.string.safe_booting_label) : getString(R.string.in_the_camera_no_data_available)), false, isVisible);
    }

    /**
     * Rebuild the grid items of the given slot button, grouped by date.
     *
     * @param btn        checked slot button
     * @param sortOption "0" sorts dates descending, otherwise ascending
     */
    public final void loadGalleryItems(RadioButton btn, String sortOption, boolean isChange, boolean initialization) {
        // Builds the new item list here and swaps it into loadedItems at the end, so a slot with
        // no cached data leaves an empty grid.
        ArrayList<GalleryInfoResponseBean.DataBean.DataChild> tmpItems
                = new ArrayList<GalleryInfoResponseBean.DataBean.DataChild>();
        String slotKey = null;
        boolean isSelectedButton = false;
        if (null != btn) {
            slotKey = btn.getTag(R.id.device_tag_id).toString();
            isSelectedButton = isSelectedButton(btn);
        }

        List<GalleryInfoResponseBean.DataBean.DataChild> storageDataList = null;
        // Cached items are read only when the button is marked available.
        if (isSelectedButton) {
            storageDataList = LlcApplication.getContext()
                    .getCameraGalleryInfoMap().get(slotKey);
        }
        // Items passing predicate 12 are removed from the cached list itself, then the rest is
        // grouped by the key from GalleryItemMapper 8.
        if ((null != storageDataList) && (!storageDataList.isEmpty())) {
            // Remove headers
            storageDataList.removeIf(new FilterPredicate(12));

            // Grouping by date
            Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>> tmpGroup
                    = (Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>>) storageDataList.stream().collect(Collectors.groupingBy(
                    new GalleryItemMapper(8)));
            // The sort order holds only if the map from CollectionSupplier 0 keeps insertion
            // order.
            Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>> sortedMap = null;

            // For example groups with keys "A" and "B" come out as B then A for "0", and A then B
            // otherwise.
            if ("0".equals(sortOption)) {
                // Sort desc
                sortedMap = (Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>>) tmpGroup.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(
                                new GalleryItemMapper(9),
                                new GalleryItemMapper(10),
                                new FirstOperandReducer(0),
                                new CollectionSupplier(0)
                        ));
            } else {
                // Sort asc
                sortedMap = (Map<String, List<GalleryInfoResponseBean.DataBean.DataChild>>) tmpGroup.entrySet().stream()
                        .sorted(Map.Entry.comparingByKey())
                        .collect(Collectors.toMap(
                                new GalleryItemMapper(9),
                                new GalleryItemMapper(10),
                                new FirstOperandReducer(0),
                                new CollectionSupplier(0)
                        ));
            }

            //Mapping tmpItems
            AtomicInteger processedIndex = new AtomicInteger(0);
            // GalleryGroupCollector fills tmpItems from each sorted group, using the shared
            // counter, slot key, sort option and initialization flag.
            GalleryGroupCollector groupCollector = new GalleryGroupCollector(this, processedIndex, slotKey, sortOption, initialization, tmpItems);
            sortedMap.forEach(groupCollector);
        }

        //Reset list source
        loadedItems.clear();
        //Update list source
        loadedItems.addAll(tmpItems);

        //Filter list
        applyFilters(isChange);

        //Showing caption follow button state
        setStatusText(
                (isSelectedButton ? getString(R.string.safe_booting_label)
                        : getString(R.string.in_the_camera_no_data_available)),
                !loadedItems.isEmpty(), !isSelectedButton
        );
    }

    /**
     * Update Action Bar State
     *
     * @param enabled <c>true</c> to show the action bar
     */
    public final void updateActionBar(boolean enabled) {
        ((ListScreenBinding2) binding).itemBinding.checkBox
                .setVisibility((enabled ? View.VISIBLE : View.GONE));
        ((ListScreenBinding2) binding).itemBinding.toggleButton
                .setVisibility((enabled ? View.VISIBLE : View.GONE));//Compression switch
        //Selected item count
        ((ListScreenBinding2) binding).itemBinding.valueText
                .setText(String.valueOf(selectedItems.size()));
        ((ListScreenBinding2) binding).itemBinding.valueText
                .setVisibility((enabled ? View.VISIBLE : View.GONE));
        ((ListScreenBinding2) binding).itemBinding.rootView
                .setVisibility((enabled ? View.VISIBLE : View.GONE));
    }

    /**
     * Back handling: while the confirm popup shows, back clears its preview with gesture
     * navigation and is otherwise ignored.
     */
    @Override
    public final void onBackgroundHook() {
        // With no popup showing, the normal back path runs.
        boolean isPopupShow = (confirmPopup != null) && confirmPopup.isShowing();
        if (isPopupShow) {
            if (AppUtilManager.isGestureNavigation()) {
                // With button navigation the popup stays as it is.
                confirmPopup.clearPreview();
            }
        } else {
            handleBack();
        }
    }

    /**
     * Shows calendar view for date filtering.
     */
    public final void showCalendar() {
        // The calendar opens on the current date filter and is laid over the whole root layout;
        // onSlotRemoved detaches it.
        calendarView = new CalendarView(context, selectedDate);
        // Set date filter callback
        calendarView.setCallBack(new CameraGalleryTouchListener(this));
        ((ListScreenBinding2) binding).rootView
                .addView(calendarView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
    }

    /**
     * Always passes true as the change flag to loadGalleryItems, so the adapter update is forced.
     */
    public final void refreshList(boolean isChange) {
        //Reloading data source
        loadGalleryItems(getCheckedButton(),
                getSelectedPopupKey(), true, false
        );

        // With isChange the action bar shows only when both the grid and the selection are
        // non-empty; without it this redraw ends a load, so the footer hides and the queue moves
        // on.
        if (isChange) {
            updateActionBar(!displayItems.isEmpty() && !selectedItems.isEmpty());
        } else {
            //Hide
            hideLoading();
            //Queue next request
            processNextRequest();
        }
    }

    /**
     * Shows the loading footer only if it is GONE, and does nothing without a binding.
     */
    public final void showLoading() {
        if (null != binding) {
            // A footer already VISIBLE or INVISIBLE is left as it is.
            if (((ListScreenBinding2) binding).footerLayout.getVisibility() == View.GONE) {
                ((ListScreenBinding2) binding).footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
