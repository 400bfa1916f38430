/*
 * Supplies the pages of the editing preview pager, one per gallery entity. Each bind looks up the
 * entity's saved edit info and builds Glide options that take a frame at the cut start, sized to
 * the pager. It then loads the image on an IO task tied to the activity lifecycle. Only the
 * current page is marked in the preload scheduler and gets a thumbnail preview; other pages have
 * their scheduler slot reset. Two helpers find a page's zoom view, by position or by its sibling
 * render view, through the layout manager captured on the first view creation.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ImageLoadState;
import app.analytics.PreloadScheduler;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import app.util.StringUtils;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for the editing screen's items. Each item is a {@link FrameLayout} holding a
 * {@link ZoomImageView}; bitmaps can be stored per position.
 */
public final class EditingThumbnailAdapter extends RecyclerView.Adapter {

    /**
     * The only route to the activity in onBindViewHolder.
     */
    public EditingCallbacks editor;

    /**
     * recyclerParent and layoutManager stay null until the first onCreateViewHolder. Until then
     * findZoomImageAt returns null.
     */
    public ViewGroup recyclerParent;

    public LinearLayoutManager layoutManager;

    /**
     * Keyed by adapter position, not by entity. getBitmap returns null for a position that was
     * never stored.
     */
    public final HashMap bitmaps = new HashMap<>();

    public final List entities;

    public final WeakReference contextRef;

    /**
     * Creates the adapter with the complete entity list.
     *
     * @param galleryEntities editable gallery entities in display order
     * @param context context used to create the item views
     */
    public EditingThumbnailAdapter(List<GalleryInfoEntity> galleryEntities, WeakReference<Context> context) {
        // The list is held, not copied, so later changes to it show up in getItemCount and
        // binding.
        this.entities = galleryEntities;
        this.contextRef = context;
    }

    @Override
    public final int getItemCount() {
        return entities.size();
    }

    /**
     * File type 3 gets view type 1 and everything else gets 0. onCreateViewHolder ignores the type, so both use
     * the same layout.
     */
    @Override
    public final int getItemViewType(int position) {
        return ((GalleryInfoEntity) entities.get(position)).getFileType() == 3
            ? 1 : 0;
    }

    /**
     * editor must be assigned before the first bind. The holder is the ZoomImageContainer created
     * in onCreateViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoomImageContainer container = (ZoomImageContainer) holder;
        GalleryInfoEntity galleryEntity = (GalleryInfoEntity) entities.get(position);
        ZoomImageView zoomView = container.zoomView;
        EditingActivity activity = editor.activity;
        int i1 = EditingActivity.EDIT_REQUEST_CODE;
        synchronized (ThreadLock.class) {}
        activity.attachZoomView(zoomView);
        // The pager's measured size is written into the shared ImageHelper each bind, so the most
        // recent bind sets the preview size.
        int measuredWidth = ((VideoCutBinding) activity.binding).previewPager.getMeasuredWidth();
        int measuredHeight = ((VideoCutBinding) activity.binding).previewPager.getMeasuredHeight();
        EditInfoEntity savedInfo = (EditInfoEntity) StringUtils.findByKey(galleryEntity, activity.editInfoMap);
        Size size = new Size(measuredWidth, measuredHeight);
        ImageHelper.getInstance().previewSize = size;
        // With no saved info, a new entity supplies the cut start. Glide's frame() takes
        // microseconds, so milliseconds are multiplied by 1000. Example: a cut start of 1500 gives
        // frame 1500000, and a negative start gives 0.
        EditInfoEntity editInfo = savedInfo == null ? new EditInfoEntity() : savedInfo;
        com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().frame(Math.max(0L, editInfo.getEditCutStart() * 1000L)))
                .override(measuredWidth, measuredHeight)).centerInside();
        // Load the item image off the main thread and show it in the zoom view
        AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(), new TaskCallable(activity, galleryEntity, options, 0),
                new EditingBitmapConsumer2(activity, zoomView));
        // The current page gets its loaded flag set to TRUE and its state set to BUFFERING at its
        // own index before the preview loads. Every other page has its slot reset. Both lists are
        // indexed by adapter position.
        if (position == activity.currentPage) {
            PreloadScheduler scheduler = activity.preloadScheduler;
            synchronized (ThreadLock.class) {}
            scheduler.loadedFlags.set(position, Boolean.TRUE);
            scheduler.states.set(position, ImageLoadState.BUFFERING);
            activity.loadThumbnailPreview(zoomView, galleryEntity, position);
        } else {
            activity.preloadScheduler.reset(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first call captures the parent, and the cast assumes a RecyclerView with a
        // LinearLayoutManager.
        if (this.recyclerParent == null) {
            this.recyclerParent = parent;
            this.layoutManager = (LinearLayoutManager) ((RecyclerView) parent).getLayoutManager();
        }

        Reference ref = contextRef;
        // Each holder gets a new FrameLayout and ZoomImageView built from the context held when it
        // is created.
        FrameLayout frameLayout = new FrameLayout((Context) ref.get());
        ZoomImageView zoomView = new ZoomImageView((Context) ref.get());
        return new ZoomImageContainer(frameLayout, zoomView);
    }

    /**
     * Returns null when no view is laid out at the position, or when the container holds neither
     * exactly one nor exactly two children with a ZoomImageView among them. With two children, the
     * first child is checked first.
     */
    public final ZoomImageView findZoomImageAt(int position) {
        if (layoutManager == null) {
            synchronized (ThreadLock.class) {}
            return null;
        }
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) itemView;
            if (container.getChildCount() == 1) {
                View child = container.getChildAt(0);
                if (child instanceof ZoomImageView) {
                    return (ZoomImageView) child;
                }
            } else if (container.getChildCount() == 2) {
                View first = container.getChildAt(0);
                View second = container.getChildAt(1);
                if (first instanceof ZoomImageView) {
                    return (ZoomImageView) first;
                }
                if (second instanceof ZoomImageView) {
                    return (ZoomImageView) second;
                }
            }
        }
        Objects.toString(itemView);
        synchronized (ThreadLock.class) {}
        return null;
    }

    public final Bitmap getBitmap(int position) {
        return (Bitmap) bitmaps.get(position);
    }

    /**
     * Walks indices down from getChildCount() - 1 and checks only two-child containers, returning the zoom
     * view whose sibling equals renderView. layoutManager is not null-checked, so this needs a
     * prior onCreateViewHolder call.
     */
    public final ZoomImageView findZoomImageFor(com.zennolor.jp.lumixlab.widget.CropGlSurfaceView renderView) {
        for (int i = this.layoutManager.getChildCount() - 1; i >= 0; i--) {
            View itemView = this.layoutManager.getChildAt(i);
            if (itemView instanceof FrameLayout) {
                FrameLayout container = (FrameLayout) itemView;
                if (container.getChildCount() == 2) {
                    View first = container.getChildAt(0);
                    View second = container.getChildAt(1);
                    if (first instanceof ZoomImageView) {
                        ZoomImageView zoomView = (ZoomImageView) first;
                        // The render view must be the other child of the same container. The first
                        // matching container, counting down from the last child, wins.
                        if (renderView.equals(second)) {
                            return zoomView;
                        }
                    }
                    if (second instanceof ZoomImageView) {
                        ZoomImageView zoomView = (ZoomImageView) second;
                        if (renderView.equals(first)) {
                            return zoomView;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void putBitmap(Bitmap bitmap, int position) {
        // Replaces any bitmap already stored for this position.
        bitmaps.put(Integer.valueOf(position), bitmap);
    }
}
