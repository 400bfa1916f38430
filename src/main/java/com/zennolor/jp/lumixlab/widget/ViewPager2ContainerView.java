/*
 * Wraps a ViewPager2 from PagerBinding and routes multi-finger gestures over the pager to the
 * zoomable image on the current page. currentPosition is set by setPreviewAdapter and read by
 * dispatchTouchEvent to pick the page, and previewAdapter.thumbnails supplies the beans for that
 * page. setPreviewAdapter and setPreviewData both need previewAdapter assigned first.
 */
package com.zennolor.jp.lumixlab.widget;

import app.gallery.PreviewThumbnailAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerBinding;
import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;

import java.util.ArrayList;
import java.util.List;


public class ViewPager2ContainerView extends ConstraintLayout {
    public final PagerBinding binding;
    public SelectionMarker viewPagerCallback;
    public PreviewThumbnailAdapter previewAdapter;
    public int currentPosition = 0;

    public ViewPager2ContainerView(final Context context) {
        this(context, null);
    }
    public ViewPager2ContainerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2ContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ViewPager2ContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = PagerBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override public final boolean dispatchTouchEvent(MotionEvent event) {
        ZoomImageView view = null;
        // Single-finger events skip this path, so ordinary swiping between pages stays with
        // ViewPager2.
        if (event.getPointerCount() > 1) {
            Rect rect = new Rect();
            binding.pager.getGlobalVisibleRect(rect);
            // Raw coordinates are screen-based, matching getGlobalVisibleRect; a pinch outside the
            // pager falls through to normal dispatch.
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                final int currentPosition = this.currentPosition;
                if (binding != null && binding.pager.getChildCount() > 0) {
                    // ViewPager2's first child is treated as its internal RecyclerView. The holder
                    // found for currentPosition is the page, and the page's first child is taken
                    // as the ZoomImageView.
                    final View container = binding.pager.getChildAt(0);
                    if (container != null) {
                        RecyclerView recyclerView = (RecyclerView) container;
                        if (previewAdapter != null && currentPosition >= 0 && currentPosition < previewAdapter.thumbnails.size()) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
                            if (holder != null) {
                                final ConstraintLayout child = (ConstraintLayout) holder.itemView;
                                if (child.getChildCount() > 0) {
                                    view = (ZoomImageView) child.getChildAt(0);
                                }
                            }
                        }
                    }
                }
                if (view != null) {
                    if (currentPosition < previewAdapter.thumbnails.size()) {
                        PreviewThumbnailBean bean = (PreviewThumbnailBean) previewAdapter.thumbnails.get(currentPosition);
                        // For a non-burst item that AppUtilManager restricts by type, size and
                        // resolution, the gesture is consumed without zooming, so neither the
                        // image nor the pager reacts.
                        if (!bean.isBurstType() &&
                                AppUtilManager.isShootingModeRestricted(
                                        bean.getType(), bean.getSize(), bean.getResolution())) {
                            return true;
                        }
                    }
                    // Otherwise only the image receives the event; super.dispatchTouchEvent is
                    // skipped, so the pager does not see the pinch.
                    return view.onTouchEvent(event);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public ViewPager2 getViewPager2() {
        return binding.pager;
    }

    public void setPreviewAdapter(int position) {
        // Over-scroll is disabled on the internal RecyclerView before the adapter is attached.
        View view = getViewPager2().getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        getViewPager2().setAdapter(previewAdapter);
        // Passing false jumps straight to the page without animating, and currentPosition is then
        // recorded for touch routing.
        getViewPager2().setCurrentItem(position, false);
        currentPosition = position;
        getViewPager2().registerOnPageChangeCallback(new PageChangeListener(this));
    }

    public void setPreviewData(List<PreviewThumbnailBean> list) {
        ArrayList thumbnails = previewAdapter.thumbnails;
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        thumbnails.clear();
        thumbnails.addAll(list);
    }

    public void setViewPagerPreviewCallBack(SelectionMarker viewPagerCallback) {
        this.viewPagerCallback = viewPagerCallback;
    }
}
