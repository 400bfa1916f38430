/*
 * Shows a paged grid of the images in one burst, lets the user select them and hands the selection
 * back with result code 202. setupListeners reads the intent extras, builds the paging parameters
 * and requests the first page through BurstPresenter. handleImageListResponse moves the paging on
 * to the next page and posts message 11 to uiHandler. onImageLoaded works through pendingDownloads
 * one thumbnail at a time by posting message 25. onDestroy nulls uiHandler, and hasHandler lets
 * late callbacks see that the activity is gone. The flags isLoadingImages, isDownloading,
 * isLoadingMore and isPaused2 decide whether the thumbnail chain goes on.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import app.listeners.BurstActivityRef;
import app.listeners.BurstCallback;
import app.listeners.BurstClickListener;
import app.listeners.BurstMessageHandler;
import app.listeners.BurstScrollListener;
import app.listeners.BurstTouchListener;
import app.listeners.FilterPredicate;
import app.listeners.ScrollSyncListener;
import app.listeners.SelectState;
import app.listeners.SettingSwitchListener;
import app.listeners.ThumbnailLoadRunnable;
import app.listeners.TransferBaseActivity;
import app.binding.CameraListBinding;
import app.presenter.BurstPresenter;
import burst.BurstView;
import app.solvirix.ui.RawTransferFragment;
import app.gallery.BurstAdapter;
import app.gallery.HeaderSpanSizeLookup;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.PreferenceStore;
import app.analytics.ThumbnailOrBurstConsumer;
import androidx.viewbinding.ViewBinding;
import thumbnail.ThumbnailCallback;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CustomGridLayoutManager;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;
import com.zennolor.jp.lumixlab.widget.SmoothScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public class BurstActivity extends TransferBaseActivity implements BurstView {

    public static final int DEFAULT_FLAG = 0;
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Keyed by thumbnail key; onImageLoaded removes each finished key and stops the chain when the
     * map is empty.
     */
    public final LinkedHashMap pendingDownloads = new LinkedHashMap<>();
    public CustomGridLayoutManager layoutManager;
    /**
     * Null before onCreate and after onDestroy; hasHandler tests this to drop late responses.
     */
    public BurstMessageHandler uiHandler;
    public CommonPagingRequestParamBean pagingParams;
    public BurstAdapter gridAdapter;
    public BurstPresenter presenter;
    public ImagePreviewPanel popup;
    public RawTransferFragment progressFragment;
    public String slotInfo;
    public String imageId;
    public String dataIdentification = "";
    public int itemHeight;
    public int itemWidth;
    public int imageWidth;
    public int imageHeight;
    public int loadedPage = 0;
    public int requestCount = 0;
    public Boolean cachedFlag;
    public boolean isLoadingImages = false;
    public boolean isDownloading = false;
    public boolean isLoadingMore = false;
    public boolean returnToPreview = false;
    public boolean isDirectReturnGallery = false;
    public boolean isPaused2 = false;

    /**
     * Null entries are skipped, movies are type 3, and photos are the non-null entries plus RAW
     * successes minus movies; e.g. 10 entries with 2 movies and 3 RAW files report 11 photos and 2
     * movies.
     */
    public static void reportTransferComplete() {
        if (AnalyticsTracker.isTrackingEnabled()) {
            ArrayList<GalleryInfoEntity> galleryInfoEntities = new ArrayList<>();
            LlcApplication.getContext().getImageTransferGalleryInfoEntityList().forEach(entity -> {
                if (entity != null) {
                    galleryInfoEntities.add(entity);
                }
            });
            long movieImageCount = galleryInfoEntities.stream().filter(galleryInfoEntity -> galleryInfoEntity.getFileType() == 3).count();
            int transferRawCount = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
            long photoImageCount = galleryInfoEntities.size() + transferRawCount - movieImageCount;
            HashMap<String, String> informationMap = StringUtils.mapOf("ActionName", "SendFileComplete");
            informationMap.put("SendPhotoNumber", String.valueOf(photoImageCount));
            informationMap.put("SendMovieNumber", String.valueOf(movieImageCount));
            AnalyticsTracker.trackScreenWithCaptureMeta("画像転送完了画面", informationMap);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Messages from this handler go to BurstCallback on the main looper.
        uiHandler = new BurstMessageHandler(Looper.getMainLooper(), currentActivity, new BurstCallback(this));
    }

    @Override
    public final void onDestroy() {
        // All pending messages are removed, then the reference is nulled so the hasHandler checks
        // stop late responses from posting.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        pendingDownloads.clear();
        isLoadingImages = false;
        isDownloading = false;
        isLoadingMore = false;
        popup = null;
        returnToPreview = false;
        isPaused2 = false;
        hideLoadingIndicator();
        super.onDestroy();
    }

    @Override
    public final ViewBinding createViewBinding() {
        return CameraListBinding.inflate(getLayoutInflater());
    }

    public final void hideLoadingIndicator() {
        if (binding != null) {
            ((CameraListBinding) binding).footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setupListeners() {
        if (presenter == null) {
            presenter = new BurstPresenter();
        }

        Intent intent = getIntent();

        // Each extra falls back to null, 0 or false when there is no intent.
        String authToken = intent != null ? intent.getStringExtra("INTENT_KEY_AUTH_TOKEN") : null;
        slotInfo = intent != null ? intent.getStringExtra("INTENT_KEY_SLOT_INFO") : null;
        imageId = intent != null ? intent.getStringExtra("INTENT_KEY_IMAGE_ID") : null;
        int burstCount = intent != null ? intent.getIntExtra("INTENT_KEY_BURST_COUNT", 0) : 0;
        dataIdentification = intent != null ? intent.getStringExtra("INTENT_KEY_DATA_IDENTIFICATION") : null;
        imageWidth = intent != null ? intent.getIntExtra("INTENT_KEY_WIDTH", 0) : 0;
        imageHeight = intent != null ? intent.getIntExtra("INTENT_KEY_HEIGHT", 0) : 0;
        unusedFlag = intent != null && intent.hasExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY");
        returnToPreview = intent != null && intent.getBooleanExtra("INTENT_KEY_BURST_BACK_TO_PREVIEW_PAGE", false);
        isDirectReturnGallery = intent != null && intent.getBooleanExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", false);

        // A working copy of the application's selection; returnResult writes it back.
        selectedItems.addAll(LlcApplication.getContext().getCameraGalleryInfoSelectedList());

        pagingParams = new CommonPagingRequestParamBean();
        pagingParams.setAuthToken(authToken);
        pagingParams.setTotalCount(burstCount);

        // Pages hold 50 items, and the count is rounded up: 120 images give 120 / 50 + 1 = 3
        // pages, while 100 give exactly 2.
        int limitIndex = 50;
        if (burstCount > 0) {
            int pageCount = 0;

            if (burstCount % limitIndex == 0) {
                pageCount = burstCount / limitIndex;
            } else {
                pageCount = burstCount / limitIndex + 1;
            }

            pagingParams.setPageCount(pageCount);

            // A single page requests every burst image at once
            limitIndex = 1 == pageCount ? burstCount : limitIndex;
        } else {
            // With no burst count the page count is 0, so the request below is never sent.
            pagingParams.setPageCount(0);
            limitIndex = 50;
        }

        pagingParams.setCurrentPage(1);
        pagingParams.setStartIndex(0);
        pagingParams.setLimit(limitIndex);

        // Only the first page is requested here; later pages use the values
        // handleImageListResponse writes into pagingParams.
        if (pagingParams.getPageCount() > 0) {
            presenter.loadBurstList(this, this.slotInfo, this.imageId, this.imageWidth, this.imageHeight, pagingParams, this);
        }

        updateSelectionCount();

    }

    @Override
    public final void setupData() {
        ((CameraListBinding) binding).logoImage.setOnClickListener(new BurstClickListener(this, 0));

        // gridAdapter is created in setupViews, so setupViews must have run before this line.
        gridAdapter.callback = new BurstActivityRef(this);

        ((CameraListBinding) binding).listView.setOnScrollChangeListener(new ScrollSyncListener(this, 0));

        ((CameraListBinding) binding).listView.addOnScrollListener(new BurstScrollListener(this));

        ((CameraListBinding) binding).listView.addOnItemTouchListener(new BurstTouchListener(this));

        ((CameraListBinding) binding).itemPanel.toggleButton.setOnCheckedChangeListener(new SettingSwitchListener(0));

        ((CameraListBinding) binding).itemPanel.iconImage.setOnClickListener(new BurstClickListener(this, 1));
    }

    @Override
    public final void setupViews() {
        // The footer acts as the loading indicator until hideLoadingIndicator hides it.
        if (binding != null && ((CameraListBinding) binding).footerLayout.getVisibility() == View.GONE) {
            ((CameraListBinding) binding).footerLayout.setVisibility(View.VISIBLE);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // Same cell sizing as a three-column grid: (1080 - 6) / 3 = 358 wide and 358 / 3 * 2 = 238
        // high.
        itemWidth = (metrics.widthPixels - 3 * 2) / 3;
        itemHeight = (itemWidth / 3) * 2;

        layoutManager = new CustomGridLayoutManager(currentActivity, 3);
        float smoothScrollMaxPadding = 300000F;
        float smoothScrollDistance = smoothScrollMaxPadding / AppUtilManager.getScreenSize().y;
        layoutManager.smoothScroller = new SmoothScroller(layoutManager, LlcApplication.getContext(), smoothScrollDistance);
        ((CameraListBinding) binding).listView.setLayoutManager(layoutManager);
        ((CameraListBinding) binding).listView.setHasFixedSize(true);
        ((CameraListBinding) binding).listView.setItemAnimator(null);

        gridAdapter = new BurstAdapter(itemWidth, itemHeight);
        ((CameraListBinding) binding).listView.setAdapter(gridAdapter);

        // Span sizes come from HeaderSpanSizeLookup over the adapter and layout manager.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(gridAdapter, layoutManager));

        ((CameraListBinding) binding).listView.setTag(SelectState.NULL);

        PreferenceStore dataStoreManager = PreferenceStore.getInstance();
        // The compression switch starts from the stored setting, and is off when nothing is
        // stored.
        boolean commonCompressionSwitchSettingKey = dataStoreManager.getBoolean("DATA_STORE_IMAGE_COMPRESSION_SWITCH_KEY", false);
        ((CameraListBinding) binding).itemPanel.toggleButton.setChecked(commonCompressionSwitchSettingKey);
    }

    @Override
    public final void onBackgroundHook() {
        // While the preview popup is showing, back only clears the preview under gesture
        // navigation and otherwise does nothing; the result is returned only when no popup is
        // showing.
        if (popup != null && popup.isShowing()) {
            boolean isGestureNavigator = AppUtilManager.isGestureNavigation();
            if (isGestureNavigator) {
                popup.clearPreview();
            }
        } else {
            returnResult();
        }
    }

    @Override
    public final void onGalleryOpened() {
        boolean isCancelTransferFiles = LlcApplication.getContext().isCancelTransferFiles();
        // The cancel flag is set before dismissing, so a second call sees it and does nothing, and
        // the completion report is sent only once.
        if (!isCancelTransferFiles && progressFragment != null && progressFragment.isVisible()) {
            LlcApplication.getContext().setCancelTransferFiles(true);
            reportTransferComplete();
            progressFragment.dismissAllowingStateLoss();
        }
    }

    public final void returnResult() {
        // The selection goes back through application state, and the intent carries only the
        // back-to-preview flag.
        LlcApplication.getContext().setCameraGalleryInfoSelectedList(selectedItems);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_BURST_BACK_TO_PREVIEW_PAGE", returnToPreview);
        setResult(202, resultIntent);
        finish();
    }

    public final boolean hasHandler() {
        return uiHandler != null;
    }

    public final void handleImageListResponse(BurstInfoResponseBean responseBean) {
        // Cleared before the handler check, so a late response still ends the load-more state.
        isLoadingMore = false;
        if (!hasHandler()) {
            return;
        }

        if (responseBean.isResultSuccess()) {
            int currentPage = responseBean.getCurrentPage();

            if (!responseBean.getData().getDataList().isEmpty()) {
                // Only selected items that pass FilterPredicate are handed to the consumer with
                // the new page.
                final List selectedItemsList = (List) selectedItems.stream()
                        .filter(new FilterPredicate(this, 0))
                        .collect(Collectors.toList());

                // Shared counter that ThumbnailOrBurstConsumer advances as it handles each item on
                // this page.
                AtomicLong startIndex = new AtomicLong(0);
                responseBean.getData().getDataList()
                        .forEach(new ThumbnailOrBurstConsumer(this, responseBean, selectedItemsList, startIndex, currentPage));
            }

            // Paging moves on only when the server returned at least the requested limit and this
            // is not the last page.
            if (responseBean.getData().getLimit() >= pagingParams.getLimit()) {
                if (responseBean.getCurrentPage() < responseBean.getPageCount()) {
                    int limit = 50;

                    // The limit stays 50 unless pagingParams is already on the last page, in which
                    // case it becomes total - currentPage * 50; e.g. after page 1 of 120 the next
                    // request is page 2, start 50, limit 50.
                    if (pagingParams.getCurrentPage() == responseBean.getPageCount()) {
                        limit = responseBean.getTotalCount() - (currentPage * 50);
                    }
                    pagingParams.setCurrentPage(currentPage + 1);
                    pagingParams.setStartIndex(currentPage * 50);
                    pagingParams.setLimit(limit);
                }
            }

            // Message 11 tells the handler whether this page is added to earlier ones (page 2 or
            // later) or is the first load.
            boolean isLoadMore = (currentPage > 1);
            if (hasHandler()) {
                Message msg = Message.obtain();
                msg.what = 11;
                Bundle data = new Bundle();
                data.putBoolean("BUNDLE_KEY_LOAD_MORE_DATA", isLoadMore);
                msg.setData(data);
                uiHandler.sendMessage(msg);
            }
        } else if (responseBean.getHeader() != null && !TextUtils.isEmpty(responseBean.getHeader().getMessages())) {
            Message msg = Message.obtain();
            msg.what = 20;
            Bundle data = new Bundle();
            data.putString("BUNDLE_KEY_API_ERROR_MESSAGE", responseBean.getHeader().getMessages());
            msg.setData(data);
            uiHandler.sendMessage(msg);
        } else {
            hideLoadingIndicator();
        }
    }

    public final void onImageLoaded(String key, ThumbnailCallback callback, BitmapDrawable image) {
        isDownloading = false;
        // The bitmap is applied on the UI thread before the key is removed from the pending map.
        runOnUiThread(new ThumbnailLoadRunnable(callback, key, image, 0));
        pendingDownloads.remove(key);
        if (pendingDownloads.isEmpty()) {
            isLoadingImages = false;
            return;
        }

        // Continue with the next pending thumbnail
        if (!isLoadingMore && !isPaused2 && hasHandler()) {
            isDownloading = true;
            Message msg = Message.obtain();
            msg.what = 25;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * The count and subtitle are hidden when nothing is selected; the title and toggle are always
     * shown.
     */
    public final void updateSelectionCount() {
        ((CameraListBinding) binding).itemPanel.titleText.setVisibility(View.VISIBLE);
        ((CameraListBinding) binding).itemPanel.toggleButton.setVisibility(View.VISIBLE);
        ((CameraListBinding) binding).itemPanel.valueText.setText(String.valueOf(selectedItems.size()));
        ((CameraListBinding) binding).itemPanel.valueText.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
        ((CameraListBinding) binding).itemPanel.subtitleText.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
