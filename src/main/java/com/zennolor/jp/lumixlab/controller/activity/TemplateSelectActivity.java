/*
 * Lets the user pick a frame template from one of two grids: a fixed grid of three option icons,
 * and a grid backed by the view model's frames list. Tabs switch between the two grids. The
 * launching intent chooses the mode. Normally a base frame id is read and highlighted through
 * applySelection. When the frame limit is reached, the screen instead enters an overwrite mode,
 * where the user picks an existing frame to replace. openAddFrame leaves either mode, resets the
 * frame grid and starts TemplateAddFrameActivity. Observers on the view model's live data and
 * numbered click listeners route user and data events back into these methods.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.core.ActivityRunnable;

import app.analytics.ThreadLock;

import app.gallery.FrameAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.TemplateSelectClickListener;
import app.listeners.TemplateSelectObserver;
import app.listeners.TemplateSelectClickListener2;
import app.listeners.FrameDragCallback;
import app.listeners.FrameListViewModel;

import app.solvirix.ui.DeviceTypeDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.DetailScreenBinding2;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.ItemTouchHelper;

public class TemplateSelectActivity extends TransferBaseActivity {

    /**
     * Created in onCreate before super.onCreate runs. Every method here that touches frames,
     * frameList, templateList or loadingFlag depends on it.
     */
    public FrameListViewModel viewModel;
    /**
     * Grid over viewModel.frames. Its modeOnePosition marks the frame chosen for overwrite.
     */
    public FrameAdapter baseFrameAdapter;
    /**
     * Grid over the three fixed option icons. Positions 0, 1 and 2 match the highlights set in
     * applySelection.
     */
    public FrameAdapter optionAdapter;
    /**
     * Read from the intent. When true, readIntent switches the frame grid into the overwrite mode.
     */
    public boolean maxCountReached = false;
    /**
     * -1 means no preselection. -101, -102 and -103 map to option positions 0 to 2. Ids of zero or
     * more are matched against FrameEntity ids.
     */
    public int baseFrameId = -1;
    /**
     * Index 0 holds the tab (0 = options, 1 = frames, -1 = none). Index 1 holds the highlighted
     * position in that tab, or -1.
     */
    public final int[] selectionState = {-1, -1};
    /**
     * Frame id from the intent that overwrite mode should preselect. -1 when absent.
     */
    public int overwriteFrameId = -1;

    public ItemTouchHelper gestureHelper;
    public DeviceTypeDialogFragment frameDecorator;

    public static final int INITIAL_MODE = 0;

    @Override
    public final ViewBinding createViewBinding() {
        return DetailScreenBinding2.inflate(getLayoutInflater());
    }

    @Override
    public final void onBackgroundHook() {
        finish();
    }

    @Override
    public final void setupListeners() {
        ((DetailScreenBinding2) binding).detailBinding.label.setText(getString(R.string.generic_placeholder_firebase));
        ((DetailScreenBinding2) binding).detailBinding.progressView.setVisibility(View.GONE);
        ((DetailScreenBinding2) binding).detailBinding.retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupData() {

        ((DetailScreenBinding2) binding).secondImage.setOnClickListener(new TemplateSelectClickListener2(this, 5));
        ((DetailScreenBinding2) binding).detailBinding.retryButton.setOnClickListener(new TemplateSelectClickListener2(this, 10));

        viewModel.frameList.observe(this, new TemplateSelectObserver(this,2));
        viewModel.templateList.observe(this, new TemplateSelectObserver(this,3));
        viewModel.saveState.observe(this, new TemplateSelectObserver(this,0));
        ((DetailScreenBinding2) binding).sideRow.setOnClickListener(new TemplateSelectClickListener2(this, 0));
        ((DetailScreenBinding2) binding).sideColumn.setOnClickListener(new TemplateSelectClickListener2(this, 1));
        ((DetailScreenBinding2) binding).headerBinding.buttonOne.setOnClickListener(new TemplateSelectClickListener2(this, 2));
        ((DetailScreenBinding2) binding).headerBinding.buttonTwo.setOnClickListener(new TemplateSelectClickListener2(this, 3));
        ((DetailScreenBinding2) binding).headerBinding.buttonThree.setOnClickListener(new TemplateSelectClickListener2(this, 4));
        viewModel.loading.observe(this, new TemplateSelectObserver(this,1));
        ((DetailScreenBinding2) binding).subtitleText.setOnClickListener(new TemplateSelectClickListener2(this, 6));
        ((DetailScreenBinding2) binding).detailBinding.iconButton.setOnClickListener(new TemplateSelectClickListener2(this, 7));
        ((DetailScreenBinding2) binding).firstImage.setOnClickListener(new TemplateSelectClickListener2(this, 8));
        ((DetailScreenBinding2) binding).actionButton.setOnClickListener(new TemplateSelectClickListener2(this, 9));
    }




    /**
     * Does nothing when baseFrameId is -1. Otherwise it hides the header, shows the tab that owns
     * the id, clears the other grid's highlight and records the result in selectionState.
     */
    public final void applySelection() {
        if (baseFrameId == -1) return;
        ((DetailScreenBinding2) binding).headerBinding.root.setVisibility(View.GONE);

        // Example: -102 gives highlight 1 and selectionState {0, 1}. Any other negative, such as
        // -5, highlights nothing and records {0, -1}.
        if (baseFrameId < 0) {
            setTab(0);
            baseFrameAdapter.setHighlightPosition(-1);
            optionAdapter.setDisplayMode(2);

            // negative ids select one of the fixed option entries
            int highlight = -1;
            if (baseFrameId == -101) highlight = 0;
            else if (baseFrameId == -102) highlight = 1;
            else if (baseFrameId == -103) highlight = 2;

            if (highlight != -1) {
                optionAdapter.setHighlightPosition(highlight);
            }

            selectionState[0] = 0;
            selectionState[1] = highlight;
        } else {
            setTab(1);
            optionAdapter.setHighlightPosition(-1);
            baseFrameAdapter.setDisplayMode(2);

            // Example: if the frame with id baseFrameId sits at index 3, that cell is highlighted
            // and selectionState becomes {1, 3}. If no frame has that id, both entries reset to
            // -1.
            int pos = indexOfBaseFrame();
            if (pos != -1) {
                baseFrameAdapter.setHighlightPosition(pos);
                selectionState[0] = 1;
                selectionState[1] = pos;
            } else {
                selectionState[0] = -1;
                selectionState[1] = -1;
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        // The view model and its two live data fields are assigned before super.onCreate.
        // setupData observes frameList and templateList, and setupViews reads frames, so both need
        // these set first.
        viewModel = new ViewModelProvider(this).get(FrameListViewModel.class);
        viewModel.repository = AppDatabase.getInstance(viewModel.getApplication()).frameDao();
        viewModel.templateList = new MutableLiveData();
        viewModel.frameList = new MutableLiveData();
        super.onCreate(bundle);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The new intent is passed to readIntent directly, so its extras replace the previous mode
        // and ids on the running screen.
        super.onNewIntent(intent);
        readIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the screen resumes, on the shared background executor, with the view
        // model as its target.
        LlcApplication.executor.execute(new ActivityRunnable(viewModel, 24));
    }


    @Override
    public final void setupViews() {
        new ArrayList<>();
        // Drawable ids for add, up and delete, in that order. Their order fixes the option
        // positions 0, 1 and 2 used by applySelection.
        ArrayList<Object> options = new ArrayList<>();
        options.add(R.drawable.ic_select_add_frame);
        options.add(R.drawable.ic_select_up_frame);
        options.add(R.drawable.ic_select_delete_frame);

        ((DetailScreenBinding2) binding).firstList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is built over viewModel.frames itself, and indexOfBaseFrame and readIntent
        // scan the same list. Every entry is cast to FrameEntity, so the list must hold only
        // FrameEntity objects.
        baseFrameAdapter = new FrameAdapter(viewModel.frames, new TemplateSelectClickListener(this, 1));
        baseFrameAdapter.setDisplayMode(0);
        ((DetailScreenBinding2) binding).firstList.setAdapter(baseFrameAdapter);

        FrameDragCallback callback = new FrameDragCallback(this);
        gestureHelper = new ItemTouchHelper(callback);

        ((DetailScreenBinding2) binding).secondList.setLayoutManager(new GridLayoutManager(this, 2));
        optionAdapter = new FrameAdapter(options, new TemplateSelectClickListener(this, 2));
        optionAdapter.setDisplayMode(0);
        ((DetailScreenBinding2) binding).secondList.setAdapter(optionAdapter);

        ((DetailScreenBinding2) binding).detailBinding.prevArrow.setVisibility(View.INVISIBLE);
        ((DetailScreenBinding2) binding).detailBinding.nextArrow.setVisibility(View.INVISIBLE);
        ((DetailScreenBinding2) binding).detailBinding.iconButton.setImageResource(R.drawable.ic_select_close_btn);

        // Opens on the frames tab when the intent says the user already has frames, otherwise on
        // the options tab. readIntent, called next, can then switch to tab 1 for overwrite mode.
        setTab(getIntent().getBooleanExtra("INTENT_KEY_MY_FRAME_EXIST", false) ? 1 : 0);
        readIntent(getIntent());
    }

    /**
     * Leaves overwrite mode: re-enables the side buttons, restores display mode 0 and the kind-1
     * click listener, and opens TemplateAddFrameActivity. REORDER_TO_FRONT brings an existing
     * instance of it forward instead of stacking a new one.
     */
    public final void openAddFrame(boolean isOverwrite) {
        ((DetailScreenBinding2) binding).secondImage.setVisibility(View.VISIBLE);
        ((DetailScreenBinding2) binding).sectionThree.setVisibility(View.GONE);
        ((DetailScreenBinding2) binding).sectionOne.setVisibility(View.GONE);
        ((DetailScreenBinding2) binding).sectionTwo.setVisibility(View.VISIBLE);
        ((DetailScreenBinding2) binding).sideRow.setEnabled(true);
        ((DetailScreenBinding2) binding).sideColumn.setEnabled(true);

        baseFrameAdapter.setDisplayMode(0);
        baseFrameAdapter.listener = new TemplateSelectClickListener(this, 1);
        viewModel.loadingFlag.postValue(false);

        Intent intent = new Intent(this, TemplateAddFrameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Precondition: when overwriting, modeOnePosition must be a valid index into frames, or
        // get throws. The action button is enabled only when readIntent found such a position.
        if (isOverwrite) {
            int targetPosition = baseFrameAdapter.modeOnePosition;
            intent.putExtra("INTENT_KEY_OVERWRITE_FRAME_ID",
                    ((FrameEntity) viewModel.frames.get(targetPosition)).getFrameId());
        }

        startActivity(intent);
    }

    /**
     * Index 0 shows the options grid, and index 1 shows the frame grid and sectionTwo. The two
     * label and divider colours swap between the tabs. Any other index changes nothing.
     */
    public final void setTab(int index) {
        if (index == 0) {
            // Only the options tab clears loadingFlag. Tab 1 leaves it as it was.
            viewModel.loadingFlag.postValue(false);
            ((DetailScreenBinding2) binding).sectionTwo.setVisibility(View.GONE);

            ((DetailScreenBinding2) binding).titleText.setTextColor(currentActivity.getColor(R.color.configurationPrecisionInputColour));
            ((DetailScreenBinding2) binding).firstDivider.setBackgroundResource(R.color.configurationPrecisionInputColour);

            ((DetailScreenBinding2) binding).captionText.setTextColor(currentActivity.getColor(R.color.notifyButtonColour));
            ((DetailScreenBinding2) binding).secondDivider.setBackgroundResource(R.color.notifyButtonColour);

            ((DetailScreenBinding2) binding).firstList.setVisibility(View.GONE);
            ((DetailScreenBinding2) binding).secondList.setVisibility(View.VISIBLE);
        } else if (index == 1) {

            ((DetailScreenBinding2) binding).sectionTwo.setVisibility(View.VISIBLE);

            ((DetailScreenBinding2) binding).titleText.setTextColor(currentActivity.getColor(R.color.notifyButtonColour));
            ((DetailScreenBinding2) binding).firstDivider.setBackgroundResource(R.color.notifyButtonColour);

            ((DetailScreenBinding2) binding).captionText.setTextColor(currentActivity.getColor(R.color.configurationPrecisionInputColour));
            ((DetailScreenBinding2) binding).secondDivider.setBackgroundResource(R.color.configurationPrecisionInputColour);

            ((DetailScreenBinding2) binding).firstList.setVisibility(View.VISIBLE);
            ((DetailScreenBinding2) binding).secondList.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the index of the first frame whose id equals baseFrameId. It
     * returns -1 when there is no match or the list is empty.
     */
    public final int indexOfBaseFrame() {
        for (int i = 0; i < viewModel.frames.size(); i++) {
            if (((FrameEntity) viewModel.frames.get(i)).getFrameId() == baseFrameId) return i;
        }
        return -1;
    }



    /**
     * Missing extras fall back to false and -1. With both defaults, nothing beyond reading the
     * fields happens.
     */
    public final void readIntent(Intent intent) {

        maxCountReached = intent.getBooleanExtra("INTENT_KEY_MY_FRAME_MAX_COUNT", false);
        baseFrameId = intent.getIntExtra("INTENT_KEY_BASE_FRAME_ID_FRO_SELECT_ACTIVITY", -1);
        overwriteFrameId = intent.getIntExtra("INTENT_KEY_OVERWRITE_FRAME_ID", -1);
        synchronized (ThreadLock.class) {
        }
        if (maxCountReached) {
            ((DetailScreenBinding2) binding).sectionThree.setVisibility(View.VISIBLE);
            ((DetailScreenBinding2) binding).sectionOne.setVisibility(View.VISIBLE);
            ((DetailScreenBinding2) binding).secondImage.setVisibility(View.GONE);
            // setTab(1) makes sectionTwo visible, so it must be hidden again right after to keep
            // it hidden in overwrite mode.
            setTab(1);
            ((DetailScreenBinding2) binding).sectionTwo.setVisibility(View.GONE);
            ((DetailScreenBinding2) binding).sideRow.setEnabled(false);
            ((DetailScreenBinding2) binding).sideColumn.setEnabled(false);

            // First frame whose id matches overwriteFrameId. It stays -1 if none match, which
            // leaves the action button disabled.
            int overwritePosition = -1;
            for (int i = 0; i < viewModel.frames.size(); i++) {
                if (((FrameEntity) viewModel.frames.get(i)).getFrameId() == overwriteFrameId) {
                    overwritePosition = i;
                    break;
                }
            }

            ((DetailScreenBinding2) binding).actionButton.setEnabled(overwritePosition >= 0);
            // Example: if position 2 was marked and the new match is 5, both cells are redrawn, so
            // the old mark clears and the new one appears.
            int previousPosition = baseFrameAdapter.modeOnePosition;
            baseFrameAdapter.modeOnePosition = overwritePosition;
            // redraw the previously and the newly selected items
            if (previousPosition != -1) {
                baseFrameAdapter.notifyItemChanged(previousPosition);
            }
            baseFrameAdapter.notifyItemChanged(baseFrameAdapter.modeOnePosition);
            baseFrameAdapter.setDisplayMode(1);
            // Display mode 1 and the kind-0 listener put the frame grid into overwrite picking.
            // openAddFrame restores mode 0 and kind 1.
            baseFrameAdapter.listener = new TemplateSelectClickListener(this, 0);
        } else if (!(baseFrameId == -1)) {
            // Sets frameList on the main thread, as LiveData.setValue requires. The observer
            // registered in setupData then handles the base frame selection.
            viewModel.frameList.setValue(true);
        }

    }


}
