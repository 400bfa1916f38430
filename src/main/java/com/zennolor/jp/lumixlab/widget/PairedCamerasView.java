/*
 * A LinearLayout that shows paired cameras as swipeable ViewPager2 pages with a page indicator,
 * the paired count, a 1-based current index and left/right arrows. The constructor inflates the
 * layout and sets up the pager and indicator, while onFinishInflate looks up the count and index
 * texts and the arrows. setCameraList must run before refreshViews or updateArrowVisibility, since
 * both read cameraList.size(). Selecting a page stores its position as cameraIndex and refreshes
 * the texts and arrows, so cameraIndex follows the pager.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

import adapter.CameraPagerAdapter;
import db.ListLock;
import model.CameraInfo;

public class PairedCamerasView extends LinearLayout {
    public static final int DEFAULT_CAMERA_INDEX = 0;

    public int cameraIndex = DEFAULT_CAMERA_INDEX;
    public ArrayList<CameraInfo> cameraList;

    public TextView pairedCountText;
    public TextView connectingIndexText;
    public ImageButton leftButton, rightButton;
    public PairedCameraCallback callback;

    public final CameraPagerAdapter adapter;
    public final ViewPager2 pager;
    public final Vp2IndicatorView indicator;

    public PairedCamerasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.paired_cameras, this);

        synchronized (ListLock.class) {}

        adapter = new CameraPagerAdapter();

        pager = (ViewPager2) findViewById(R.id.viewpager);
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Keeps up to three pages on each side of the current one built.
        pager.setOffscreenPageLimit(3);
        pager.setLayoutParams(params);

        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0); // ViewPager2 has one RecyclerView child
        // The 50 px side padding with clipToPadding off leaves room at both edges where
        // neighbouring pages can show, and overscroll glow is turned off.
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(50, 0, 50, 0);

        // The page shown is the camera index: the count, the index text and the arrows follow it.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setCameraIndex(position);
                refreshViews();
            }
        });

        indicator = (Vp2IndicatorView) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }

    public final void refreshViews()
    {
        synchronized (ListLock.class) {}

        // Rebinds the indicator to the pager on each refresh; setCameraList may have put a new
        // adapter on the pager in the meantime.
        indicator.setViewPager(pager);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        indicator.setLayoutParams(params);

        pairedCountText.setText(String.valueOf(cameraList.size()));
        // The index is 0-based, so page 0 shows as "1".
        connectingIndexText.setText(String.valueOf(cameraIndex + 1));

        updateArrowVisibility();
    }

    /**
     * INVISIBLE keeps each arrow's space in the layout. Example: with 3 cameras, index 0 hides
     * left and shows right, and index 2 shows left and hides right; with one camera both are
     * hidden, and an empty list hides both.
     */
    public final void updateArrowVisibility() {
        if ((cameraIndex == 0) || (cameraList.size() < 1)) {
            leftButton.setVisibility(INVISIBLE);
        }
        else {
            leftButton.setVisibility(VISIBLE);
        }
        if ((cameraIndex == (cameraList.size() - 1)) || (cameraList.size() < 1)) {
            rightButton.setVisibility(INVISIBLE);
        }
        else {
            rightButton.setVisibility(VISIBLE);
        }
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    /**
     * Returns the list held by this view, the same one given to setCameraList and to the adapter.
     */
    public ArrayList<CameraInfo> getList() {
        return cameraList;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        pairedCountText = (TextView) findViewById(R.id.compaired_camera_count);
        connectingIndexText = (TextView) findViewById(R.id.connecting_camera_index);

        LinearLayout indicatorBase = (LinearLayout) findViewById(R.id.digital_indicator);

        leftButton = (ImageButton) findViewById(R.id.left);
        rightButton = (ImageButton) findViewById(R.id.right);
        leftButton.setOnClickListener(new ArrowClickListener(this, 0));
        rightButton.setOnClickListener(new ArrowClickListener(this, 1));
    }

    public void setCallback(PairedCameraCallback callback) {
        // Only the first non-null callback is kept and passed on to the adapter; later calls are
        // ignored, while a null argument leaves the slot open.
        if (this.callback == null) {
            this.callback = callback;
            adapter.callback = this.callback;
        }
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /**
     * Sets the adapter again on each call, and cameraIndex is not reset, so the index text can go
     * past a shorter new list; the arrows are not updated here, refreshViews does that.
     */
    public void setCameraList(ArrayList<CameraInfo> cameraList) {
        synchronized (ListLock.class) {}
        this.cameraList = cameraList;
        adapter.cameraList = this.cameraList;

        pager.setAdapter(adapter);
        pairedCountText.setText(String.valueOf(this.cameraList.size()));
        connectingIndexText.setText(String.valueOf(cameraIndex + 1));
    }

    /**
     * Changes only the displayed text; cameraIndex and the pager's page stay as they were.
     */
    public void setIndex(int index)
    {
        connectingIndexText.setText(String.valueOf(index + 1));
    }
}
