/*
 * Pages through auto-transferred files one at a time in a pager, with a header showing date, time,
 * a type icon and the name without extension. entities and previewAdapter.items are kept as
 * parallel lists. setupListeners loads them from application state, jumps to the last entry and
 * registers a broadcast receiver for item updates. onGalleryInfoLoaded appends to both lists and
 * jumps to the new entry. The background hook sends one status request, guarded by a tag, and
 * multi-finger touches inside the pager go to the current page's zoom view.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AutoTransferClickListener;
import app.listeners.AutoTransferPageListener;
import app.listeners.AutoTransferPreviewCallback;
import app.listeners.AutoTransferReceiver;
import app.listeners.AutoTransferResultCallback;
import app.listeners.TransferBaseActivity;
import app.binding.ViewPagerCardBinding;
import broadcast.BroadcastSender;
import app.camera.StatusRequester;
import androidx.activity.result.contract.ActivityResultContracts;
import app.gallery.AutoTransferPreviewAdapter;
import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.ArrayList;

public class AutoTransferFilesPreviewActivity extends TransferBaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Mirrors previewAdapter.items index for index; scrollToPosition and showItemInfo check bounds
     * against this list.
     */
    public final ArrayList<GalleryInfoEntity> entities = new ArrayList<>();
    public AutoTransferPreviewAdapter previewAdapter;
    public AutoTransferReceiver updateReceiver;
    /**
     * Picks the page whose zoom view gets multi-touch events in dispatchTouchEvent.
     */
    public int currentPosition = 0;
    public ActivityResultLauncher resultLauncher;

    @Override
    public final void onDestroy() {
        // The receiver exists only after setupListeners, so the null check covers an activity
        // destroyed before that.
        if (updateReceiver != null) {
            BroadcastSender.from(this).unregister(updateReceiver);
        }
        entities.clear();
        super.onDestroy();
    }

    @Override
    public final void onGalleryInfoLoaded(GalleryInfoEntity entity) {
        // Both lists get the entity so their indexes stay aligned, then the view jumps to the new
        // last index.
        entities.add(entity);
        previewAdapter.items.add(entity);
        int newPosition = entities.size() - 1;
        scrollToPosition(newPosition);
    }

    @Override
    public final ViewBinding createViewBinding() {
        return ViewPagerCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // When the pager's first child is a RecyclerView, its overscroll glow is turned off.
        View child = ((ViewPagerCardBinding) binding).recycler.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        previewAdapter = new AutoTransferPreviewAdapter();
        // The adapter's presenter is an AutoTransferResultCallback for this activity.
        previewAdapter.presenter = new AutoTransferResultCallback(this);
        ((ViewPagerCardBinding) binding).recycler.setAdapter(previewAdapter);
        ((ViewPagerCardBinding) binding).recycler.registerOnPageChangeCallback(new AutoTransferPageListener(this));
    }

    @Override
    public final void onBackgroundHook() {
        fetchFileData();
    }

    public final void fetchFileData() {
        // The tag on the prev button acts as a once-only flag; once set to "back", later calls
        // return at once, and nothing in this file clears it.
        if (((ViewPagerCardBinding) binding).prev.getTag() != null) {
            return;
        }

        ((ViewPagerCardBinding) binding).prev.setTag("back");
        // The stored auth token is wrapped as a bearer header before the status request.
        String formattedAuthToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
        StatusRequester requester = new StatusRequester();
        requester.requestStatus(formattedAuthToken, new AutoTransferPreviewCallback(this));
    }

    @Override
    public final void setupListeners() {
        entities.addAll(LlcApplication.getContext().getRemoteShootingModeAutoTransferGalleryInfoEntityList());
        previewAdapter.items.clear();
        previewAdapter.items.addAll(entities);
        // Starts on the last entry; with an empty list the index is -1 and scrollToPosition does
        // nothing.
        scrollToPosition(entities.size() - 1);
        updateReceiver = new AutoTransferReceiver(this);
        IntentFilter updateFilter = new IntentFilter("BROADCAST_ACTION_UPDATE_AUTOTRANSFER_FILES_LIST_ITEM");
        BroadcastSender.from(this).register(updateFilter, updateReceiver);
    }

    @Override
    public final void setupData() {
        // Registered in setupData; AndroidX requires registerForActivityResult to be called before
        // the activity reaches STARTED.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AutoTransferResultCallback(this));
        ((ViewPagerCardBinding) binding).prev.setOnClickListener(new AutoTransferClickListener(this, 0));
        ((ViewPagerCardBinding) binding).next.setOnClickListener(new AutoTransferClickListener(this, 1));
    }

    public final void scrollToPosition(int position) {
        // The index must fall inside entities and the binding must exist; setCurrentItem with
        // false jumps there without animation.
        if (position > -1 && position < entities.size() && binding != null) {
            ((ViewPagerCardBinding) binding).recycler.setCurrentItem(position, false);
            previewAdapter.setSelectedPosition(position);
            // The header is refreshed along with the selection, so it always matches the page
            // jumped to.
            showItemInfo(position);
        }
    }

    public final void showItemInfo(int position) {
        // Only an upper bound is checked here; scrollToPosition already rejects negative indexes.
        if (position < entities.size()) {
            GalleryInfoEntity entity = entities.get(position);

            String time = AppUtilManager.formatTimestamp(entity.getFileCreateTime(), false);
            // Needs more than 12 characters; e.g. "12345678901234" shows "1234/56/78" and "90:12".
            // A shorter string leaves the previous header text in place.
            if (!TextUtils.isEmpty(time) && time.length() > 12) {
                String yearMonthDate = time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8);
                ((ViewPagerCardBinding) binding).price.setText(yearMonthDate);
                String hourMinute = time.substring(8, 10) + ":" + time.substring(10, 12);
                ((ViewPagerCardBinding) binding).price2.setText(hourMinute);
            }

            // File types 0, 2, 3 and 9 each get their own icon and show it; any other type clears
            // the drawable and hides the view.
            switch (entity.getFileType()) {
                case 0:
                    ((ViewPagerCardBinding) binding).image.setImageResource(2131231295);
                    setOverlayVisible(true);
                    break;
                case 2:
                    ((ViewPagerCardBinding) binding).image.setImageResource(2131231292);
                    setOverlayVisible(true);
                    break;
                case 3:
                    ((ViewPagerCardBinding) binding).image.setImageResource(2131231294);
                    setOverlayVisible(true);
                    break;
                case 9:
                    ((ViewPagerCardBinding) binding).image.setImageResource(2131231291);
                    setOverlayVisible(true);
                    break;
                default:
                    ((ViewPagerCardBinding) binding).image.setImageDrawable(null);
                    setOverlayVisible(false);
                    break;
            }

            String rawFileName = entity.getFileName();
            if (rawFileName != null) {
                // Strip the extension unless the name is blank
                int length = rawFileName.length();
                // The loop only looks for the first non-whitespace code point; names that are
                // empty or only whitespace are passed through as they are.
                for (int i = 0, c; i < length; i += Character.charCount(c)) {
                    c = rawFileName.codePointAt(i);
                    if (!Character.isWhitespace(c)) {
                        // The name is cut at the first dot, so "A.B.JPG" becomes "A"; a name
                        // starting with a dot has indexOf 0 and is kept whole.
                        if (rawFileName.indexOf(".") > 0) {
                            rawFileName = rawFileName.substring(0, rawFileName.indexOf("."));
                        }
                        break;
                    }
                }
            }
            ((ViewPagerCardBinding) binding).name.setText(rawFileName);
        }
    }

    public final void setOverlayVisible(boolean isVisible) {
        ((ViewPagerCardBinding) binding).image.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Multi-touch gestures on the pager go to the zoom view of the current page
        if (ev.getPointerCount() > 1) {
            Rect outRect = new Rect();
            ((ViewPagerCardBinding) binding).recycler.getGlobalVisibleRect(outRect);
            // Raw screen coordinates are compared with the pager's global visible rect, so only
            // gestures that start over the pager count.
            if (outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ZoomImageView zoomImageView = null;
                if (binding != null && ((ViewPagerCardBinding) binding).recycler.getChildCount() > 0) {
                    View view = ((ViewPagerCardBinding) binding).recycler.getChildAt(0);
                    if (view != null) {
                        RecyclerView recyclerView = (RecyclerView) view;
                        RecyclerView.ViewHolder holder;
                        ViewGroup itemLayout;
                        // The page comes from currentPosition, and each step is checked: an
                        // adapter exists, the index is in range, a holder is bound and its layout
                        // has children.
                        if (previewAdapter != null && currentPosition >= 0 && currentPosition < previewAdapter.items.size()
                                && (holder = recyclerView.findViewHolderForAdapterPosition(currentPosition)) != null
                                && (itemLayout = (ConstraintLayout) holder.itemView).getChildCount() > 0) {
                            // The first child of the page layout is cast to ZoomImageView.
                            zoomImageView = (ZoomImageView) itemLayout.getChildAt(0);
                        }
                    }
                }

                if (zoomImageView != null) {
                    if (currentPosition < entities.size()) {
                        GalleryInfoEntity entity = entities.get(currentPosition);
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        String filePath = entity.getFilePath();
                        // When the file is missing, the event is consumed with true, so neither
                        // zoom nor normal dispatch sees it.
                        if (!imageHelper.isExistingFile(filePath)) {
                            return true;
                        }
                    }
                    return zoomImageView.onTouchEvent(ev);
                }
            }
        }
        // Single-finger touches, touches outside the pager and pages with no zoom view all get
        // normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
