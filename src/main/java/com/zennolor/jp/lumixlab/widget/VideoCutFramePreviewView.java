/*
 * Frame strip for trimming a video: a padded horizontal LinearLayout sits underneath and a
 * VideoCutSelectView is stacked over it. Most setters forward playback position and listeners to
 * that select view. setVideoCutFramePreviewView stores the gallery entry and a new
 * MediaMetadataRetriever, and setShowVideoCutView enables the cut UI. After both, the next
 * onMeasure starts a single background task on a new thread, and later calls to
 * setVideoCutFramePreviewView are ignored.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.solvirix.ui.BackgroundTask2;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public class VideoCutFramePreviewView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public float startPosition;
    public float endPosition;
    public float lastPosition;
    public float seekPosition = -1;
    public boolean showVideoCut = false;
    /**
     * Set by the onMeasure that starts the background task. Layout can measure many times, and
     * this flag keeps a second thread from starting.
     */
    public boolean threadStarted = false;
    // True while a finger is on the cut bar; playback then runs past the cut end.
    public boolean isDragging = false;
    public final Context mContext;
    public final LinearLayout container;
    public final VideoCutSelectView selectView;
    public EditCutBean editCutBean;
    public GalleryInfoEntity mGalleryInfoEntity;
    /**
     * Created by setVideoCutFramePreviewView; while it is null, onMeasure starts nothing.
     */
    public MediaMetadataRetriever retriever;

    public float handleRadius = 50.0F;
    /** The video crop box (left, top, width, height) that the editing screen restores. */
    public float cropLeft, cropTop, cropWidth, cropHeight;

    public VideoCutFramePreviewView(final Context context) {
        this(context, null);
    }

    public VideoCutFramePreviewView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCutFramePreviewView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoCutFramePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Horizontal padding uses margin_small and vertical padding uses margin_medium, each
        // truncated to whole pixels by the int cast.
        container.setPadding((int) mContext.getResources().getDimension(R.dimen.margin_small),
                (int) mContext.getResources().getDimension(R.dimen.margin_medium),
                (int) mContext.getResources().getDimension(R.dimen.margin_small),
                (int) mContext.getResources().getDimension(R.dimen.margin_medium));
        addView(container);

        selectView = new VideoCutSelectView(mContext);
        selectView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Added after the container, so the select view is drawn on top of it.
        addView(selectView);
    }

    public EditCutBean getEditCutBean() {
        return editCutBean;
    }

    public VideoCutSelectView getSelectView() {
        return selectView;
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All three conditions must hold: a retriever exists, the cut view is shown, and no thread
        // has started yet.
        if (retriever != null && showVideoCut && !threadStarted) {
            threadStarted = true;
            new Thread(new BackgroundTask2(this, 24)).start();
        }
    }

    public void setCurrentPosition(long playPosition) {
        selectView.setCurrentPosition(playPosition);
    }

    public void setEditCutBean(EditCutBean editCutBean) {
        this.editCutBean = editCutBean;
    }

    public void setSecondCallback(boolean isReplay) {
        // Ignored while the cut view is hidden.
        if(showVideoCut){
            selectView.setSecondCallback(isReplay);
        }
    }

    public void setShowVideoCutView(boolean showVideoCut) {
        this.showVideoCut = showVideoCut;
    }

    public void setVideoCutFramePreviewView(GalleryInfoEntity galleryInfoEntity) {
        // Once the task has started, the stored entry and retriever are kept, so a new entry
        // cannot replace them while loading.
        if(!threadStarted){
            mGalleryInfoEntity = galleryInfoEntity;
            retriever = new MediaMetadataRetriever();
        }
    }

    public void setVideoCutListener(GalleryCallback callback) {
        selectView.setVideoCutListener(callback);
    }
}
