/*
 * Collects the user's answers to four multi-choice questions, each shown as a wrapping chip grid.
 * setupViews creates the four flexbox grids and adapters and draws the initial unselected style.
 * setupListeners then fills each grid from a string array resource, with every item unselected,
 * and records a screen view when analytics is on. setupData attaches the same item callback to all
 * four adapters and a click handler to the next button. updateNextButton enables that button and
 * restyles the selector group once the first two groups each have a selection.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.core.CallbackHandler;

import app.analytics.AnalyticsTracker;

import app.gallery.SegmentDiffCallback;
import app.gallery.SegmentAdapter;
import app.gallery.UserSegmentsDiffCallback;
import app.gallery.UserSegmentAdapter;
import app.gallery.UserSegmentsDiffCallback2;
import app.gallery.SegmentAdapter2;
import app.gallery.UserSegmentDiffCallback;
import app.gallery.SegmentAdapter3;

import app.listeners.TransferBaseActivity;

import app.binding.GalleryBatchManager;

import app.callback.ClickDispatcher;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.DiffUtil;

import androidx.core.content.ContextCompat;

public class UserSegmentsActivity extends TransferBaseActivity {
    /**
     * The four adapters are created in setupViews. setupListeners and setupData dereference them,
     * so both need setupViews to have run first.
     */
    public SegmentAdapter3 adapterOne;
    public SegmentAdapter adapterTwo;
    public UserSegmentAdapter adapterThree;
    public SegmentAdapter2 adapterFour;
    /**
     * Beans built from the four string arrays, in array order. setupListeners only appends to
     * these lists and never clears them.
     */
    public final ArrayList<UserSegmentsBean> segmentItems1 = new ArrayList<>();
    public final ArrayList<UserSegmentsBean> segmentItems2 = new ArrayList<>();
    public final ArrayList<UserSegmentsBean> segmentItems3 = new ArrayList<>();
    public final ArrayList<UserSegmentsBean> segmentItems4 = new ArrayList<>();
    /**
     * Selections per group, keyed by integer. Only their sizes are read here, by updateNextButton.
     */
    public final HashMap<Integer, String> selectedItems1 = new HashMap<>();
    public final HashMap<Integer, String> selectedItems2 = new HashMap<>();
    public final HashMap<Integer, String> selectedItems3 = new HashMap<>();
    public final HashMap<Integer, String> selectedItems4 = new HashMap<>();

    public static final int INITIAL_MODE = 0;

    @Override
    public final ViewBinding createViewBinding() {
        return GalleryBatchManager.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        String[] array1 = getResources().getStringArray(R.array.user_segments);
        String[] array2 = getResources().getStringArray(R.array.user_segments_2);
        String[] array3 = getResources().getStringArray(R.array.travel_oversea);
        String[] array4 = getResources().getStringArray(R.array.language);

        // Every bean starts unselected, so each grid first shows all items as not chosen.
        for (String item : array1) {
            segmentItems1.add(new UserSegmentsBean(item, false));
        }
        for (String item : array2) {
            segmentItems2.add(new UserSegmentsBean(item, false));
        }
        for (String item : array3)
            segmentItems3.add(new UserSegmentsBean(item, false));

        for (String item : array4) {
            segmentItems4.add(new UserSegmentsBean(item, false));
        }

        // The diff is computed against the adapter's current list before that list is cleared.
        // calculateDiff runs synchronously over both lists, so clearing first would compare
        // against an empty old list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new UserSegmentDiffCallback(adapterOne.items, segmentItems1));
        adapterOne.items.clear();
        adapterOne.items.addAll(segmentItems1);
        diffResult.dispatchUpdatesTo(adapterOne);

        DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(
                new SegmentDiffCallback(adapterTwo.items, segmentItems2));
        adapterTwo.items.clear();
        adapterTwo.items.addAll(segmentItems2);
        diffResult2.dispatchUpdatesTo(adapterTwo);

        DiffUtil.DiffResult diffResult3 = DiffUtil.calculateDiff(new UserSegmentsDiffCallback(
                adapterThree.items, segmentItems3));
        adapterThree.items.clear();
        adapterThree.items.addAll(segmentItems3);
        diffResult3.dispatchUpdatesTo(adapterThree);

        DiffUtil.DiffResult diffResult4 = DiffUtil.calculateDiff(
                new UserSegmentsDiffCallback2(adapterFour.segments, segmentItems4));
        adapterFour.segments.clear();
        adapterFour.segments.addAll(segmentItems4);
        diffResult4.dispatchUpdatesTo(adapterFour);
        // The screen view is logged only when tracking is enabled, with the screen name shown and
        // no extra parameters.
        if (AnalyticsTracker.isTrackingEnabled()) {
            AnalyticsTracker.trackScreen("\u30e6\u30fc\u30b6\u30bb\u30b0\u30e1\u30f3\u30c8\u56de\u7b54\u753b\u9762", null);
        }
    }

    @Override
    public final void setupData() {
        // All four adapters share the same callback kind, so selections in any group come back
        // through a single path in this activity.
        adapterOne.clickListener = new CallbackHandler(this, 24);
        adapterTwo.listener = new CallbackHandler(this, 24);
        adapterThree.listener = new CallbackHandler(this, 24);
        adapterFour.listener = new CallbackHandler(this, 24);
        ((GalleryBatchManager) binding).nextButton.setOnClickListener(new ClickDispatcher(this, 9));
    }

    /**
     * Both branches mark the icon, title and subtitle as selected. Only true also selects
     * valueText and gives spacerTwo, spacerThree and descriptionText the pressed colour; false
     * gives those three the plain colour instead.
     */
    public final void applySelectionStyle(boolean isSelected) {
        if (!isSelected) {
            ((GalleryBatchManager) binding).selectorGroup.iconImage.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.titleText.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.subtitleText.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.valueText.setSelected(false);
            ((GalleryBatchManager) binding).selectorGroup.dividerTop.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.dividerMiddle.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.dividerBottom.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.spacerOne.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.spacerTwo.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text));
            ((GalleryBatchManager) binding).selectorGroup.spacerThree.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text));
            ((GalleryBatchManager) binding).selectorGroup.unitText.setTextColor(currentActivity.getColor(R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.captionText.setTextColor(currentActivity.getColor(R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.descriptionText.setTextColor(currentActivity.getColor(R.color.continue_text));
        } else {
            ((GalleryBatchManager) binding).selectorGroup.iconImage.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.titleText.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.subtitleText.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.valueText.setSelected(true);
            ((GalleryBatchManager) binding).selectorGroup.dividerTop.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.dividerMiddle.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.dividerBottom.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.spacerOne.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.spacerTwo.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.spacerThree.setBackground(ContextCompat.getDrawable(currentActivity, R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.unitText.setTextColor(currentActivity.getColor(R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.captionText.setTextColor(currentActivity.getColor(R.color.continue_text_while_press));
            ((GalleryBatchManager) binding).selectorGroup.descriptionText.setTextColor(currentActivity.getColor(R.color.continue_text_while_press));
        }
    }

    @Override
    public final void setupViews() {
        // Flexbox constants: wrap 1 is WRAP, direction 0 is ROW, justify 0 is FLEX_START and align
        // 0 is FLEX_START. Chips therefore flow left to right and wrap onto new lines. The same
        // setup repeats for all four grids.
        FlexboxLayoutManager layoutManagerOne = new FlexboxLayoutManager(this);
        layoutManagerOne.setFlexWrap(1);
        layoutManagerOne.setFlexDirection(0);
        layoutManagerOne.setJustifyContent(0);
        layoutManagerOne.setAlignItems(0);
        ((GalleryBatchManager) binding).recyclerOne.setLayoutManager(layoutManagerOne);
        FlexboxLayoutManager layoutManagerTwo = new FlexboxLayoutManager(this);
        layoutManagerTwo.setFlexWrap(1);
        layoutManagerTwo.setFlexDirection(0);
        layoutManagerTwo.setJustifyContent(0);
        layoutManagerTwo.setAlignItems(0);
        ((GalleryBatchManager) binding).recyclerTwo.setLayoutManager(layoutManagerTwo);
        FlexboxLayoutManager layoutManagerThree = new FlexboxLayoutManager(this);
        layoutManagerThree.setFlexWrap(1);
        layoutManagerThree.setFlexDirection(0);
        layoutManagerThree.setJustifyContent(0);
        layoutManagerThree.setAlignItems(0);
        ((GalleryBatchManager) binding).recyclerThree.setLayoutManager(layoutManagerThree);
        FlexboxLayoutManager layoutManagerFour = new FlexboxLayoutManager(this);
        layoutManagerFour.setFlexWrap(1);
        layoutManagerFour.setFlexDirection(0);
        layoutManagerFour.setJustifyContent(0);
        layoutManagerFour.setAlignItems(0);
        ((GalleryBatchManager) binding).recyclerFour.setLayoutManager(layoutManagerFour);

        adapterOne = new SegmentAdapter3();
        adapterTwo = new SegmentAdapter();
        adapterThree = new UserSegmentAdapter();
        adapterFour = new SegmentAdapter2();

        ((GalleryBatchManager) binding).recyclerOne.setAdapter(adapterOne);
        ((GalleryBatchManager) binding).recyclerTwo.setAdapter(adapterTwo);
        ((GalleryBatchManager) binding).recyclerThree.setAdapter(adapterThree);
        ((GalleryBatchManager) binding).recyclerFour.setAdapter(adapterFour);
        // Starts in the unselected style, so it matches the disabled next button until
        // updateNextButton runs.
        applySelectionStyle(false);
    }

    public final void updateNextButton() {
        // Groups 3 and 4 do not affect this. Example: one pick in group 1 and none in group 2
        // keeps the button disabled, and adding one pick in group 2 enables it.
        boolean enable = selectedItems1.size() > 0 && selectedItems2.size() > 0;
        ((GalleryBatchManager) binding).nextButton.setEnabled(enable);
        ((GalleryBatchManager) binding).nextButton.setSelected(enable);
        applySelectionStyle(enable);
    }
}
