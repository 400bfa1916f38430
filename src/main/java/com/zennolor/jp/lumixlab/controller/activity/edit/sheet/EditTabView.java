/*
 * Hosts a row of six edit tab buttons inflated from a binding, and gives each one its own click
 * listener that holds this view and a fixed index. It also keeps the selected tab, the callback
 * and the video and edit mode flags. setSelectedType stores a tab and repaints every icon so that
 * only the matching one shows its selected drawable. isClickAllowed keeps one 500 ms debounce for
 * the whole view. The two mode flags start null and must be set through setVideoMode and
 * setIsEditMode before updateVideoModeIcon or resetIconsIfNotEditMode runs.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.sheet;

import databinding.EditTabBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;

import edittab.EditTabCallback;
import edittab.EditTabType;
import edittab.EditTabClickListener;

public class EditTabView extends FrameLayout {
    public EditTabBinding mBinding;
    /**
     * Time in milliseconds of the last click that isClickAllowed accepted; starting at zero lets
     * the first click through.
     */
    public long lastClickTime;
    public EditTabType selectedType = null; // edit tab active state
    public EditTabCallback callBack = null;
    /**
     * Base index for the button listeners, which get 0 to 5 in order from the cut button to the
     * iop color button.
     */
    public static final int DEFAULT_INDEX = 0;
    public Boolean isVideoMode;
    public Boolean isEditMode;

    public EditTabView(@NonNull Context context) {
        super(context);
        lastClickTime = 0;
        initView();
    }

    public EditTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lastClickTime = 0;
        initView();
    }

    public EditTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastClickTime = 0;
        initView();
    }

    public EditTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        lastClickTime = 0;
        initView();
    }

    /**
     * inflate the tab layout and attach a click listener to each tab icon
     */
    public final void initView() {
        // Passing this view as the parent attaches the inflated layout directly under this
        // FrameLayout.
        mBinding = EditTabBinding.inflate(LayoutInflater.from(getContext()), this);

        mBinding.cutButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX));
        mBinding.shareButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX+1));
        mBinding.qualityButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX+2));
        mBinding.cropButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX+3));
        mBinding.playButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX+4));
        mBinding.iopColorButton.setOnClickListener(new EditTabClickListener(this,DEFAULT_INDEX+5));
    }

    /**
     * check if CallBack allow to be clicked
     */
    public final boolean isClickAllowed() {
        long clickTime = System.currentTimeMillis();
        // Rejects any click within 500 ms of the last accepted one and leaves lastClickTime
        // unchanged. With clicks at 1000, 1300 and 1600 ms, the first and third pass: 1300 minus
        // 1000 is under 500, but 1600 minus 1000 is not.
        if (clickTime - lastClickTime < 500) {
            synchronized (ActivityLock.class) {
                return false;
            }
        }
        lastClickTime = clickTime;
        return true;
    }

    /**
     * set callBack when user click on tab icon
     */
    public void setCallBack(EditTabCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * show the tab icon matching video or photo mode
     */
    public final void updateVideoModeIcon() {
        // Video mode shows the share button in place of the play button and photo mode does the
        // reverse, so only one of the two is visible at a time.
        if (isVideoMode) {
            mBinding.playButton.setVisibility(View.GONE);
            mBinding.shareButton.setVisibility(View.VISIBLE);
        } else {
            mBinding.shareButton.setVisibility(View.GONE);
            mBinding.playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * change editTab Icons for the selected tab
     */
    public final void updateIcons(EditTabType selectedTab) {
        // Every icon is reset to its normal drawable first, so the previous selection is cleared
        // before the new one is marked; a null tab leaves them all normal.
        mBinding.cutButton.setImageResource(R.drawable.btn_edit_cut_normal);
        mBinding.shareButton.setImageResource(R.drawable.btn_edit_share_normal);
        mBinding.qualityButton.setImageResource(R.drawable.btn_edit_quality_normal);
        mBinding.cropButton.setImageResource(R.drawable.btn_edit_crop_normal);
        mBinding.playButton.setImageResource(R.drawable.ic_pager_icon_play_state);
        mBinding.iopColorButton.setImageResource(R.drawable.btn_edit_iop_color_normal);
        if (selectedTab == null)
            return;
        // Branches on the enum ordinal, so reordering the EditTabType constants changes which
        // button is marked. Ordinals 4 and 5 both give the play button its usual play-state
        // drawable, and 6 marks the iop color button.
        switch (selectedTab.ordinal()) {
            case 0:
                mBinding.cutButton.setImageResource(R.drawable.btn_edit_cut_select);
                break;
            case 1:
                mBinding.shareButton.setImageResource(R.drawable.btn_edit_share_select);
                break;
            case 2:
                mBinding.qualityButton.setImageResource(R.drawable.btn_edit_quality_select);
                break;
            case 3:
                mBinding.cropButton.setImageResource(R.drawable.btn_edit_crop_select);
                break;
            case 4:
            case 5:
                mBinding.playButton.setImageResource(R.drawable.ic_pager_icon_play_state);
                break;
            case 6:
                mBinding.iopColorButton.setImageResource(R.drawable.btn_edit_iop_color_select);
            default:
                break;
        }
    }

    /**
     * Performs the same reset as the start of updateIcons, but only outside edit mode, so the
     * current selection stays drawn while editing.
     */
    public final void resetIconsIfNotEditMode() {
        if(!isEditMode) {
            mBinding.cutButton.setImageResource(R.drawable.btn_edit_cut_normal);
            mBinding.shareButton.setImageResource(R.drawable.btn_edit_share_normal);
            mBinding.qualityButton.setImageResource(R.drawable.btn_edit_quality_normal);
            mBinding.cropButton.setImageResource(R.drawable.btn_edit_crop_normal);
            mBinding.playButton.setImageResource(R.drawable.ic_pager_icon_play_state);
            mBinding.iopColorButton.setImageResource(R.drawable.btn_edit_iop_color_normal);
        }
    }

    public void setVideoMode(boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
    }

    public void setIsEditMode(boolean isEditMode) { this.isEditMode = isEditMode; }

    /**
     * Keeps the stored selection and the drawn icons in step; assigning selectedType directly
     * would not repaint anything.
     */
    public void setSelectedType(EditTabType type) {
        this.selectedType = type;
        updateIcons(type);
    }

    public EditTabType getCurrentSelectedType() {
        return selectedType;
    }

    public EditTabCallback getCallBack() {
        return callBack;
    }

    public EditTabBinding getBinding() {
        return mBinding;
    }
}
