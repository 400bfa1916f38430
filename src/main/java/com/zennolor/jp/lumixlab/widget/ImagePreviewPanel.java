/*
 * Preview dialog that pages through camera-gallery items or burst items and lets the user send the
 * selected files. showPreview turns each non-parent source bean into a PreviewThumbnailBean page,
 * records in positions which source index each page came from, and hands the pages to the pager.
 * Large thumbnails are requested one at a time by loadNextThumbnail from pendingQueue, and the
 * result arrives in onThumbnailLoaded, which updates that page. The mode field decides whether
 * cameraItems or burstItems is read. showSendDialog checks free storage, finds a session token,
 * and opens a RawTransferFragment with sendFiles.
 */
package com.zennolor.jp.lumixlab.widget;

import app.gallery.PreviewThumbnailAdapter;
import scope.ObservableSubscriber;

import app.solvirix.ui.LutFilterPredicate;
import app.solvirix.ui.RawTransferFragment;

import app.dispatch2.ItemCollector;
import app.listeners.AccumulatingConsumer;
import app.listeners.TransferBaseActivity;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.binding.DetailPanelBinding2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import app.util.StringUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Observable;

public final class ImagePreviewPanel extends BaseBindingDialog {
    /**
     * Source list used in burst mode. Entries are BurstInfoResponseBean.DataBean.DataChild, and
     * positions indexes into this list.
     */
    public List burstItems;
    /**
     * Created lazily and reused. showSendDialog returns early while it is already added.
     */
    public RawTransferFragment sendDialog;

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * One bean per non-parent source item, in pager page order. It is created in initViews,
     * appended to by showPreview, and emptied by clearPreview.
     */
    public ArrayList previewItems;
    public List sendFiles = new ArrayList();
    public GalleryListener callback;
    /**
     * Maps each page index to its index in the source list. For source items [parent, a, b,
     * parent, c] it holds {1, 2, 4}, so page 2 shows source item 4.
     */
    public Integer[] positions;
    /**
     * Page index of the shown item, not its index in the source list.
     */
    public Integer currentIndex = 0;
    public List cameraItems;
    public String selectedId = "";
    /**
     * Thumbnail requests waiting for loadNextThumbnail, with a capacity of 100. It is emptied by
     * clearPreview and when the send dialog opens.
     */
    public final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue(100);
    /**
     * Chooses between the camera-gallery and burst paths in showPreview and showSendDialog. It is
     * reset on every showPreview call.
     */
    public ActivityKind mode = ActivityKind.CameraGalleryActivity;
    /**
     * Cleared whenever pendingQueue is drained or emptied.
     */
    public boolean busy = false;
    public boolean multiple = false;
    /**
     * While true, onThumbnailLoaded does not call callback.onSeek.
     */
    public boolean paused = false;
    public final LoadScheduler scheduler = new LoadScheduler(this);

    /**
     * Sends analytics only when tracking is enabled. The photo count is the collected entries plus
     * the RAW success count, minus the entries that match LutFilterPredicate(15), which are
     * reported as movies. For example, 10 collected entries with 3 matches and 2 RAW successes
     * give photos 9 and movies 3.
     */
    public static void reportTransferComplete() {
        if (!AnalyticsTracker.isTrackingEnabled()) {
            return;
        }

        ArrayList photos = new ArrayList();
        LlcApplication.getContext().getImageTransferGalleryInfoEntityList().forEach(new ItemCollector(8, photos));
        long videoCount = photos.stream().filter(new LutFilterPredicate(15)).count();
        int i = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
        long photoCount = (photos.size() + i) - videoCount;

        HashMap metaTag = StringUtils.mapOf("ActionName", "SendFileComplete");
        metaTag.put("SendPhotoNumber", String.valueOf(photoCount));
        metaTag.put("SendMovieNumber", String.valueOf(videoCount));
        AnalyticsTracker.trackScreenWithCaptureMeta("画像転送完了画面", metaTag);
    }

    public ImagePreviewPanel(Context context) {
        super(context);
    }

    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        return DetailPanelBinding2.inflate(inflater);
    }

    @Override
    public final void initListeners() {
        DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
        // Every control gets the same listener class, and the second argument selects which panel
        // action it triggers.
        ui.icon.setOnClickListener(new PreviewPanelListener(this, 0));
        ui.actionButton.setOnClickListener(new PreviewPanelListener(this, 1));
        ui.footerPanel.checkBox.setOnCheckedChangeListener(new PreviewPanelListener(this, 3));
        ui.footerPanel.iconImage.setOnClickListener(new PreviewPanelListener(this, 2));
    }

    @Override
    public final void initViews() {
        setFocusable(false);
        previewItems = new ArrayList<>();
    }

    /**
     * Does nothing until a callback is set. Otherwise it drops queued loads and pages, then
     * reports -1 to the callback. positions and currentIndex are left unchanged.
     */
    public final void clearPreview() {
        if (callback != null) {
            hideLabel();
            pendingQueue.clear();
            busy = false;
            previewItems.clear();
            callback.onItemChecked(-1, true);
        }
    }

    /**
     * A mediaType of "-1" selects camera-gallery mode, where order is matched against each item's
     * data identification. Any other value selects burst mode, where mediaType itself is the burst
     * id to match. If nothing matches, currentIndex keeps its previous value.
     */
    public final void showPreview(final boolean multiFile, final List items, List files, String order, String mediaType) {
        multiple = multiFile;
        selectedId = order;
        sendFiles = files;
        String date = null;

        if (mediaType.equals(String.valueOf(-1))) {
            mode = ActivityKind.CameraGalleryActivity;

            if (!items.isEmpty()) {
                cameraItems = items;
                ArrayList<Integer> visibleIndices = new ArrayList();

                for (int i = 0; i < cameraItems.size(); i++) {
                    GalleryInfoResponseBean.DataBean.DataChild item
                            = (GalleryInfoResponseBean.DataBean.DataChild) cameraItems.get(i);

                    if (!item.isParent()) {
                        if (item.getDataIdentification().equals(order)) {
                            // Read before the add below, so this is the page index. For source
                            // items [parent, a, b] with b matching, one index has been added when
                            // b is reached, so currentIndex becomes 1.
                            currentIndex = visibleIndices.size();
                        }

                        visibleIndices.add(i);
                        PreviewThumbnailBean preview = new PreviewThumbnailBean();
                        preview.setAuthToken(item.getAuthToken());
                        preview.setImageId(item.getImageId());
                        preview.setType(item.getType());
                        preview.setResolution(item.getResolution());
                        preview.setSize(item.getSize());
                        // The "-1" burst id marks a non-burst page, and loadNextThumbnail leaves
                        // BurstId out of the request for it.
                        preview.setBurstId(String.valueOf(-1));
                        preview.setBurstType(item.isBurstType());
                        preview.setBurstType(item.getBurstType());
                        preview.setBitmapDrawableThumbnailSmall(item.getBitmapDrawable());
                        preview.setBitmapDrawableThumbnailLarge(null);
                        preview.setOrientation(item.getOrientation());
                        // Null here means the large thumbnail has not been loaded yet.
                        // onThumbnailLoaded fills it in later.
                        preview.setThumbnailLargeSuccess(null);
                        previewItems.add(preview);
                    }
                }

                positions = (Integer[]) visibleIndices.toArray(new Integer[0]);
                applyPreviewList(previewItems);
                // Guards against a stale currentIndex from an earlier call that is past the pages
                // built now.
                if (currentIndex < positions.length) {
                    GalleryInfoResponseBean.DataBean.DataChild selected = (GalleryInfoResponseBean.DataBean.DataChild)
                            cameraItems.get(positions[currentIndex]);
                    boolean forwarded = selected.isDisplayForwardedIcon();
                    setForwardIconVisible(forwarded);
                    setTypeIcon(selected.getType());
                    boolean checked = selected.isChecked();
                    // A restricted shooting mode hides the checkbox by passing true as hideCheck
                    // to bindFileInfo.
                    boolean unsupported = AppUtilManager.isShootingModeRestricted(
                            selected.getType(),
                            selected.getSize(),
                            selected.getResolution()
                    );

                    bindFileInfo(selected.getOriginalFileName(), checked, unsupported, true);
                    date = selected.getDate();
                }
            }
        } else {
            mode = ActivityKind.BurstActivity;

            if (!items.isEmpty()) {
                burstItems = items;
                ArrayList<Integer> visibleIndices = new ArrayList();

                for (int i = 0; i < burstItems.size(); i++) {
                    BurstInfoResponseBean.DataBean.DataChild item
                            = (BurstInfoResponseBean.DataBean.DataChild) burstItems.get(i);

                    if (!item.isParent()) {
                        if (item.getBurstId().equals(mediaType)) {
                            currentIndex = visibleIndices.size();
                        }

                        visibleIndices.add(i);
                        PreviewThumbnailBean preview = new PreviewThumbnailBean();
                        preview.setAuthToken(item.getAuthToken());
                        preview.setImageId(item.getImageId());
                        preview.setType(item.getType());
                        // Burst items carry width and height separately, so they are joined here;
                        // 6000 and 4000 give "6000x4000".
                        String resolution = item.getWidth() + "x" + item.getHeight();
                        preview.setResolution(resolution);
                        preview.setSize(item.getSize());
                        preview.setBurstId(item.getBurstId());
                        preview.setBurstType(false);
                        preview.setBurstType(-1);
                        preview.setBitmapDrawableThumbnailSmall(item.getBitmapDrawable());
                        preview.setBitmapDrawableThumbnailLarge(null);
                        preview.setThumbnailLargeSuccess(null);
                        previewItems.add(preview);
                    }
                }

                positions = (Integer[]) visibleIndices.toArray(new Integer[0]);
                applyPreviewList(previewItems);
                if (currentIndex < positions.length) {
                    BurstInfoResponseBean.DataBean.DataChild selected = (BurstInfoResponseBean.DataBean.DataChild)
                            burstItems.get(positions[currentIndex]);
                    boolean forwarded = selected.isDisplayForwardedIcon();
                    setForwardIconVisible(forwarded);
                    setTypeIcon(selected.getType());
                    boolean checked = selected.isChecked();
                    // Burst pages always keep the checkbox visible.
                    bindFileInfo(selected.getOriginalFileName(), checked, false, true);
                    date = selected.getDate();
                }
            }
        }

        DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
        // Runs in both modes, even when items was empty and no pages were built.
        ui.pager.setPreviewAdapter(currentIndex);

        // The date must be longer than 12 characters. Its first 8 digits become year/month/day and
        // the next 4 become hours:minutes. A string of exactly 12 characters is skipped.
        if (date != null && date.length() > 12) {
            String dateText = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
            String timeText = date.substring(8, 10) + ":" + date.substring(10, 12);
            ui.title.setText(dateText);
            ui.subtitle.setText(timeText);
        }

    }

    /**
     * Installs a fresh adapter on every call, so earlier pages and their loaded bitmaps are
     * replaced. The HostHolder callback is given this panel.
     */
    public final void applyPreviewList(ArrayList pages) {
        DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
        ViewPager2ContainerView container = ui.pager;
        (container.previewAdapter = new PreviewThumbnailAdapter()).containerCallback = new ViewPagerHolder(container);
        container.setPreviewData(pages);
        container.setViewPagerPreviewCallBack(new HostHolder(this));
    }

    /**
     * Out-of-range positions skip the page update. onSeek(0) is still sent whether the load
     * succeeded or failed, unless the panel is paused or has no callback.
     */
    public final void onThumbnailLoaded(int position, boolean success, BitmapDrawable previewBitmap) {
        if (previewItems != null && position < previewItems.size()) {
            PreviewThumbnailBean item = (PreviewThumbnailBean) previewItems.get(position);
            item.setThumbnailLargeSuccess(success);
            item.setBitmapDrawableThumbnailLarge(previewBitmap);
            DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
            ui.pager.previewAdapter.notifyItemChanged(position);
        }

        if (callback != null && !paused) {
            callback.onSeek(0L);
        }
    }

    /**
     * Handles one queued entry per call. The request JSON holds ImageId, ThumbnailCategory 0, and
     * BurstId only for burst pages. The call runs on the io scheduler, delivers on the main
     * thread, and is disposed when the activity reaches ON_DESTROY.
     */
    public final void loadNextThumbnail(TransferBaseActivity activity) {
        if (pendingQueue.isEmpty()) {
            busy = false;
            return;
        }

        // The emptiness check above keeps remove() from throwing NoSuchElementException.
        PreviewThumbnailBean entry = (PreviewThumbnailBean) pendingQueue.remove();

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("ImageId", entry.getImageId());
            requestJson.put("ThumbnailCategory", 0);

            if (!String.valueOf(-1).equals(entry.getBurstId())) {
                requestJson.put("BurstId", entry.getBurstId());
            }

            ApiClientFactory.getInstance();

            Observable single = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .requestThumbnail(entry.getAuthToken(), requestJson.toString()).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            AutoDisposeConverter converter = AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY));
            new ObservableSubscriber(converter, single).subscribe(new ThumbnailLoadCallback(this, entry));
        } catch (Exception e) {
            // Any failure while building or subscribing is reported as a failed load for the
            // entry's own page, so that page still gets an update.
            onThumbnailLoaded(entry.getPosition(), false, null);
        }
    }

    /**
     * Only a VISIBLE label becomes GONE, and nothing happens before the binding exists.
     * showBurstControls uses INVISIBLE instead, so the two leave different layouts.
     */
    public final void hideLabel() {
        if (binding != null) {
            DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
            if (ui.sidePanel.rootView.getVisibility() == View.VISIBLE) {
                ui.sidePanel.rootView.setVisibility(View.GONE);
            }
        }
    }

    public final void setTypeIconVisible(boolean flag) {
        if (flag) {
            ((DetailPanelBinding2) binding).thumbnail.setVisibility(View.VISIBLE);
        } else {
            ((DetailPanelBinding2) binding).thumbnail.setVisibility(View.GONE);
        }
    }

    public final void setForwardIconVisible(boolean flag) {
        if (flag) {
            ((DetailPanelBinding2) binding).badge.setVisibility(View.VISIBLE);
        } else {
            ((DetailPanelBinding2) binding).badge.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1 to 7 each have their own icon. Any other value clears the image and hides the view
     * with GONE.
     */
    public final void setTypeIcon(int type) {
        DetailPanelBinding2 ui = (DetailPanelBinding2) binding;

        switch (type) {
            case 1:
                ui.thumbnail.setImageResource(R.drawable.ic_pip);
                setTypeIconVisible(true);
                break;

            case 2:
                ui.thumbnail.setImageResource(R.drawable.ic_af);
                setTypeIconVisible(true);
                break;

            case 3:
                ui.thumbnail.setImageResource(R.drawable.ic_time_lapse);
                setTypeIconVisible(true);
                break;

            case 4:
                ui.thumbnail.setImageResource(R.drawable.ic_me);
                setTypeIconVisible(true);
                break;

            case 5:
                ui.thumbnail.setImageResource(R.drawable.ic_ft);
                setTypeIconVisible(true);
                break;

            case 6:
                ui.thumbnail.setImageResource(R.drawable.ic_ae);
                setTypeIconVisible(true);
                break;

            case 7:
                ui.thumbnail.setImageResource(R.drawable.ic_st);
                setTypeIconVisible(true);
                break;

            default:
                ui.thumbnail.setImageDrawable(null);
                setTypeIconVisible(false);
        }

    }

    /** The pager moved to page position: the shown camera item's icons and file info follow it. */
    public final void setPage(int position) {
        // Updated even when position is out of range, in which case the icons and file info stay
        // as they were.
        currentIndex = position;
        if (positions != null && position < positions.length) {
            GalleryInfoResponseBean.DataBean.DataChild selected = (GalleryInfoResponseBean.DataBean.DataChild) cameraItems.get(positions[position]);
            setForwardIconVisible(selected.isDisplayForwardedIcon());
            setTypeIcon(selected.getType());
            bindFileInfo(selected.getOriginalFileName(), selected.isChecked(),
                    AppUtilManager.isShootingModeRestricted(selected.getType(), selected.getSize(), selected.getResolution()), true);
        }
    }

    /** The burst label beside the preview: shown for burst items, hidden (INVISIBLE) otherwise. */
    public final void showBurstControls(boolean flag) {
        ((DetailPanelBinding2) binding).sidePanel.rootView.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setShareVisible(boolean flag) {
        if (flag) {
            ((DetailPanelBinding2) binding).actionButton.setVisibility(View.VISIBLE);
        } else {
            ((DetailPanelBinding2) binding).actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only result codes 1, 2 and 3 count as a completed send and trigger the message and the
     * analytics report.
     */
    public final void onSendResult(int resultCode) {
        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
            String msg = context.getString(R.string.sendFileCompleted);
            LlcApplication.getContext().showMsg(msg);
            ImagePreviewPanel.reportTransferComplete();
        }

    }

    /**
     * The name is cut at the first dot when that dot is not at index 0, so "P1000123.JPG" shows
     * "P1000123", "a.b.c" shows "a", and ".hidden" is unchanged. The subtitle shows how many files
     * are to be sent and is GONE when there are none.
     */
    public final void bindFileInfo(String fileName, boolean checked, boolean hideCheck, boolean showRoot) {
        DetailPanelBinding2 ui = (DetailPanelBinding2) binding;
        ui.footerPanel.checkBox.setChecked(checked);
        String rawFileName = fileName;
        if (fileName != null) {
            int t = fileName.length();

            int n;
            // Strip the extension only when the name has a non-blank character
            for (int rawFileNameIterator = 0; rawFileNameIterator < t; rawFileNameIterator += Character.charCount(n)) {
                n = fileName.codePointAt(rawFileNameIterator);
                if (!Character.isWhitespace(n)) {
                    if (fileName.indexOf(".") > 0) {
                        rawFileName = fileName.substring(0, fileName.indexOf("."));
                    }
                    break;
                }
            }
        }
        ui.footerPanel.titleText.setText(rawFileName);
        ui.footerPanel.subtitleText.setText(String.valueOf(sendFiles.size()));
        ui.footerPanel.checkBox.setVisibility(hideCheck ? View.INVISIBLE : View.VISIBLE);
        ui.footerPanel.titleText.setVisibility(View.VISIBLE);
        // Visibility is set on every call, because the same footer views are reused for every
        // page.
        ui.footerPanel.subtitleText.setVisibility(sendFiles.isEmpty() ? View.GONE : View.VISIBLE);
        ui.footerPanel.rootView.setVisibility(showRoot ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does nothing unless sendFiles has entries and storage passes the check. The summed size is
     * divided by 1024 twice before the check, so 5,242,880 becomes 5. The session token comes from
     * the first non-parent item of the list for the current mode.
     */
    public final void showSendDialog(FragmentManager fm) {
        if (sendFiles != null && !sendFiles.isEmpty()) {
            AtomicLong totalSize = new AtomicLong();
            sendFiles.forEach(new AccumulatingConsumer(totalSize, 6));
            if (AppUtilManager.hasEnoughStorage(totalSize.get() / 1024L / 1024L)) {
                String sessionId = null;

                if (mode == ActivityKind.CameraGalleryActivity) {
                    if (cameraItems != null && !cameraItems.isEmpty()) {
                        for (Object o : cameraItems) {
                            GalleryInfoResponseBean.DataBean.DataChild entity = (GalleryInfoResponseBean.DataBean.DataChild) o;
                            if (!entity.isParent()) {
                                sessionId = entity.getAuthToken();
                                break;
                            }
                        }
                    }
                } else if (mode == ActivityKind.BurstActivity) {
                    if (burstItems != null && !burstItems.isEmpty()) {
                        for (Object o : burstItems) {
                            BurstInfoResponseBean.DataBean.DataChild bean = (BurstInfoResponseBean.DataBean.DataChild) o;
                            if (!bean.isParent()) {
                                sessionId = bean.getAuthToken();
                                break;
                            }
                        }
                    }
                }

                // Without a token nothing is tracked or shown.
                if (!TextUtils.isEmpty(sessionId)) {
                    // The tag depends only on whether more than one file is being sent.
                    String fileTypeTag = sendFiles.size() > 1 ? "複数転送" : "１枚転送";

                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap<String, String> screenMeta = new HashMap<>();
                        screenMeta.put("ScreenName", "1枚再生画面");
                        screenMeta.put("SendFileType", fileTypeTag);
                        AnalyticsTracker.trackAction("SendFileOperation", screenMeta);
                    }

                    if (sendDialog == null) {
                        sendDialog = new RawTransferFragment();
                    } else if (sendDialog.isAdded()) {
                        // The action is already tracked at this point, so a repeated tap still
                        // records an event but opens no second dialog.
                        return;
                    }

                    sendDialog.prepareTransfer(sessionId, sendFiles);
                    String title = context.getString(R.string.sendFile_title);
                    // showNow commits synchronously, so isAdded is true for any call that follows.
                    sendDialog.showNow(fm, title);
                    // Thumbnail loading stops while the send dialog is open.
                    pendingQueue.clear();
                    busy = false;
                    sendDialog.observeJpegFormat();
                    sendDialog.listener = new GalleryEventListener(this);
                }
            }
        }

    }
}
