package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.BatchListManager;
import app.analytics.ImageLoadState;
import app.analytics.PreloadScheduler;
import manager.TaskUtil;
import app.analytics.ThreadLock;

import app.gallery.CropOptionAdapter;
import app.gallery.EditingToolAdapter;
import app.gallery.EditingToolAdapter2;
import app.gallery.EditingToolColorAdapter;
import app.gallery.EffectAdapter;
import app.gallery.HslToolAdapter;
import app.gallery.ItemLongClickListener;
import app.gallery.LightToolAdapter;
import app.gallery.LutListAdapter;
import app.gallery.MultiTouchListener;
import app.gallery.SplitToneAdapter;

import app.listeners.ActivityClickListener2;
import app.listeners.EditHslCallback;
import app.listeners.EditResultConsumer;
import app.listeners.EditingCallbacks;
import app.listeners.EditingClickListener;
import app.listeners.EditingClickListener2;
import app.listeners.EditingColorListener;
import app.listeners.EditingDetailCallback;
import app.listeners.EditingEffectCallback;
import app.listeners.EditingFilterListener;
import app.listeners.EditingLongClickListener;
import app.listeners.EditingPageChangeListener;
import editing.EditingSaveCallable;
import app.listeners.EditingScrollListener;
import app.listeners.EditingTouchListener;
import app.listeners.EditingTouchListener2;
import app.listeners.LightProgressListener;
import app.listeners.NonScrollingLayoutManager;
import app.listeners.PlaybackSeekListener;
import app.listeners.SeekBarListener;
import app.listeners.SplitToneChangeListener;
import app.listeners.TabSelectListener;
import app.listeners.TransferBaseActivity;
import app.listeners.ViewLoader;

import app.solvirix.ui.PictureStyleDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.LutInfoDao;
import app.editinfo.GalleryInfoDao;

import c.e_2;
import c.t_2;
import app.binding.VideoCutBinding;

import callback.EditingListener;
import util.ByteConverter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.ButtonPanelView;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import pipeline.FilterPipeline;

import q2.i_2;

public class EditingActivity extends TransferBaseActivity implements EditingListener {
    public EditInfoEntity editInfo;
    public long lastClickTime;
    public EditingToolAdapter2 primaryToolAdapter;
    public EditingToolAdapter2 secondaryToolAdapter;
    public ButtonPanelView buttonPanelView;
    public ArrayList primaryToolList;
    public BottomSheetBehavior bottomSheetBehavior;
    public ArrayList secondaryToolList;
    public HslToolAdapter hslAdapter;
    public ArrayList ratingList;
    public ArrayList hslItems;
    public FrameDao frameDao;
    public CropOptionAdapter cropAdapter;
    public GalleryInfoEntity galleryInfo;
    public ArrayList cropItems;
    public EditingClickListener itemClickListener;
    public LightToolAdapter lightAdapter;
    public ArrayList lightItems;
    public EditingToolColorAdapter colorAdapter;
    /**
     * Context is held weakly, and every database and pipeline lookup below goes through it.
     */
    public WeakReference contextRef;
    public ArrayList colorItems;
    public SplitToneAdapter splitToneAdapter;
    public ActivityResultLauncher requestLauncher;
    public ArrayList splitToneItems;
    public BatchListManager batchListManager;
    public EffectAdapter effectAdapter;
    public ArrayList effectItems;
    public EditingToolAdapter detailAdapter;
    public ArrayList detailItems;
    public LinearLayoutManager cropLayoutManager;
    public GalleryInfoDao galleryInfoDao;
    public LutInfoDao lutInfoDao;
    public Handler mainHandler;
    public EditInfoDao editInfoDao;
    public FilterPipeline filterPipeline;
    public HashMap pageCache;
    public ArrayList galleryItems;
    public HashMap previewCache;
    public String fileName;
    public LutListAdapter lutAdapter;
    public LinearLayoutManager lutLayoutManager;
    public EditInfoEntity previousEditInfo;
    public ActivityResultLauncher activityLauncher;
    public Bitmap previewBitmap;
    public ActivityResultLauncher contentLauncher;
    public PictureStyleDialogFragment pictureStyleDialog;
    /**
     * -1 means no position was passed in the intent.
     */
    public int selectedPosition = -1;
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Pattern "0" prints whole numbers using half-even rounding. For example, 2.5 prints "2", 3.5
     * prints "4" and -0.4 prints "-0".
     */
    public final DecimalFormat integerFormat = new DecimalFormat("0");
    public int toneColor = 0;
    /**
     * Zero and non-zero choose different views in loadEditingState. Non-zero also enables primary
     * tools and triggers the state restore on finish.
     */
    public int editCount = 0;
    public int initialState = 0;
    /**
     * Reported to the application on finish, and only when non-empty.
     */
    public final ArrayList deletedItems = new ArrayList<>();
    /**
     * Sized per gallery item in initViews and given its loader in initListeners.
     */
    public final PreloadScheduler preloadScheduler = new PreloadScheduler();

    /**
     * Clears the container first so repeated calls do not stack duplicate thumbnails. One view is
     * added per batch item.
     */
    public final void refreshFrameThumbnails() {
        if (((VideoCutBinding) binding).thumbnailContainer.getChildCount() > 0) {
            ((VideoCutBinding) binding).thumbnailContainer.removeAllViews();
        }
        for (int i = 0; i < batchListManager.items.size(); i++) {
            addThumbnailView(i);
        }
        // The placeholder is added only for four or fewer items. For example, 3 items give 3
        // thumbnails plus the placeholder, while 5 items give 5 thumbnails and no placeholder.
        if (batchListManager.items.size() <= 4) {
            addThumbnailPlaceholder();
        }
    }

    /**
     * Shows the bottom bar with the secondary tool strip. showBottomBar shows the primary strip
     * instead.
     */
    public final void showBottomPanel() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(0);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setVisibility(0);
    }

    /**
     * Must run after initViews, because every adapter, bottomSheetBehavior and preloadScheduler's
     * sizing are created there. Dereferencing them earlier throws NullPointerException.
     */
    @Override
    public final void initListeners() {
        ViewLoader viewLoader = new ViewLoader(this);
        // The scheduler uses this loader, so it must be set before any preloading starts.
        preloadScheduler.loader = viewLoader;
        ((VideoCutBinding) binding).bottomNavigation.setItemIconTintList(null);
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362478).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362477).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362494).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362476).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362474).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.setOnItemReselectedListener(new ByteConverter(20));

        ((VideoCutBinding) binding).bottomNavigation.getMenu().removeItem(2131362478);
        ((VideoCutBinding) binding).bottomNavigation.getMenu().removeItem(2131362474);

        // Both tool strips report back to this activity through EditingListener.
        primaryToolAdapter.callback = this;
        secondaryToolAdapter.callback = this;

        ((VideoCutBinding) binding).controlBar.dragHandle.setOnTouchListener(new EditingTouchListener(this, 0));
        ((VideoCutBinding) binding).bottomNavigation.setOnItemSelectedListener(new EditingCallbacks(this, 2));
        ((VideoCutBinding) binding).rangeIconLeft.setOnClickListener(new EditingClickListener2(this, 2));
        ((VideoCutBinding) binding).rangeIconRight.setOnClickListener(new EditingClickListener2(this, 4));
        ((VideoCutBinding) binding).handleIconLeft.setOnClickListener(new EditingClickListener(this, 0));
        ((VideoCutBinding) binding).handleIconRight.setOnClickListener(new EditingClickListener(this, 1));
        ((VideoCutBinding) binding).markerPanel.setOnClickListener(new EditingClickListener(this, 16));
        ((VideoCutBinding) binding).startIcon.setOnClickListener(new EditingClickListener(this, 17));
        ((VideoCutBinding) binding).markerIconStart.setOnClickListener(new EditingClickListener(this, 18));
        ((VideoCutBinding) binding).markerIconEnd.setOnClickListener(new EditingClickListener(this, 19));
        ((VideoCutBinding) binding).endIcon.setOnClickListener(new EditingClickListener(this, 20));

        hslAdapter.presenter = new EditHslCallback(this);
        cropAdapter.callback = new EditingCallbacks(this, 5);
        lightAdapter.callback = new LightProgressListener(this);
        colorAdapter.listener = new EditingColorListener(this);
        splitToneAdapter.listener = new SplitToneChangeListener(this);
        effectAdapter.listener = new EditingEffectCallback(this);
        detailAdapter.presenter = new EditingDetailCallback(this);
        lutAdapter.listener = new EditingCallbacks(this, 5);

        // start the looping loading animation
        LottieAnimationView animationView = ((VideoCutBinding) binding).animationView;
        animationView.h0.add(i_2.PLAY_OPTION);
        animationView.b0.k();
        ((VideoCutBinding) binding).animationView.setRepeatCount(-1);

        ((VideoCutBinding) binding).actionButton.setOnClickListener(new EditingClickListener(this, 26));
        ((VideoCutBinding) binding).previewIcon.setOnClickListener(new EditingClickListener(this, 27));
        ((VideoCutBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        ((VideoCutBinding) binding).seekBar.setOnTouchListener(new EditingTouchListener(this, 1));
        ((VideoCutBinding) binding).recyclerView.i(new EditingScrollListener(this));
        ((VideoCutBinding) binding).overlayPanel.setOnClickListener(new EditingClickListener(this, 21));
        ((VideoCutBinding) binding).cutRangeBar.cutStartButton.setOnClickListener(new EditingClickListener(this, 22));
        ((VideoCutBinding) binding).cutRangeBar.cutEndButton.setOnClickListener(new EditingClickListener(this, 23));
        ((VideoCutBinding) binding).cutRangeBar.cutPlayButton.setOnClickListener(new EditingClickListener(this, 24));
        ((VideoCutBinding) binding).cutRangeBar.cutSplitButton.setOnClickListener(new EditingClickListener(this, 25));

        ((VideoCutBinding) binding).sidePanel.setOnClickListener(new EditingClickListener(this, 6));
        ((VideoCutBinding) binding).trimBar.trimStartButton.setOnClickListener(new EditingClickListener(this, 7));
        ((VideoCutBinding) binding).trimBar.trimEndButton.setOnClickListener(new EditingClickListener(this, 8));
        ((VideoCutBinding) binding).trimBar.trimSplitButton.setOnClickListener(new EditingClickListener(this, 9));
        ((VideoCutBinding) binding).trimBar.trimResetButton.setOnClickListener(new ActivityClickListener2(1));

        ((VideoCutBinding) binding).trimBar.trimLabel.setText(getString(2132017399));
        ((VideoCutBinding) binding).trimBar.trimCancelButton.setOnClickListener(new EditingClickListener(this, 10));
        ((VideoCutBinding) binding).trimBar.trimApplyButton.setOnClickListener(new EditingClickListener(this, 11));
        ((VideoCutBinding) binding).trimBar.trimSaveButton.setOnClickListener(new EditingClickListener(this, 12));
        ((VideoCutBinding) binding).trimBar.trimPreviewButton.setOnClickListener(new EditingClickListener(this, 13));

        ((VideoCutBinding) binding).topPanel.setOnClickListener(new EditingClickListener(this, 2));
        ((VideoCutBinding) binding).topPanel.setOnTouchListener(new EditingTouchListener2(this));
        ((VideoCutBinding) binding).durationText.setOnClickListener(new EditingClickListener(this, 3));

        ((VideoCutBinding) binding).rightPanel.setOnClickListener(new EditingClickListener(this, 4));
        ((VideoCutBinding) binding).centerPanel.setOnClickListener(new ActivityClickListener2(1));
        ((VideoCutBinding) binding).leftPanel.setOnClickListener(new EditingClickListener(this, 5));

        itemClickListener = new EditingClickListener(this, 14);

        ((VideoCutBinding) binding).viewPager.b(new EditingPageChangeListener(this));

        ((VideoCutBinding) binding).playIcon.setOnClickListener(new EditingClickListener(this, 15));
        ((VideoCutBinding) binding).framePreview.setVideoCutListener(new PlaybackSeekListener(this));
        ((VideoCutBinding) binding).frameIcon.setOnClickListener(new EditingClickListener(this, 29));

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // method has to run during creation. Calling it later throws IllegalStateException.
        activityLauncher = registerForActivityResult(new c.o_2(), new EditingCallbacks(this, 9));
        contentLauncher = registerForActivityResult(new e_2(), new EditingCallbacks(this, 13));
        requestLauncher = registerForActivityResult(new t_2(), new EditingCallbacks(this, 4));

        // bottomSheetBehavior is resolved in initViews, so it must be non-null here. The callback
        // is added only if the list does not already contain an equal one.
        BottomSheetBehavior behavior = bottomSheetBehavior;
        TabSelectListener bottomSheetCallback = new TabSelectListener(this);
        ArrayList callbacks = behavior.W;
        if (!callbacks.contains(bottomSheetCallback)) {
            callbacks.add(bottomSheetCallback);
        }
    }

    /**
     * With no gallery entity only handleMissingFile runs, and the tool lists, item lists and
     * rating list stay as they were.
     */
    public final void loadEditingState() {
        GalleryInfoEntity entity = galleryInfo;
        if (entity == null) {
            handleMissingFile();
        } else {
            entity.getFileType();
            if (editCount == 0) {
                updateViewForNoEdits();
            } else {
                updateViewForEdits();
            }
            batchListManager.refresh();
            updateToolbar();
            updateBottomBar();
            ArrayList list = primaryToolList;
            boolean defaultSelected = false;
            if (list != null) {
                EditingToolAdapter2 adapter = primaryToolAdapter;
                // Primary tools accept edits only once at least one edit exists.
                adapter.editingEnabled = editCount > 0;
                int size = list.size();
                adapter.a.d(2, size, null);
            }
            // Runs again after both lists are rebuilt, so the selection reflects the updated
            // entries.
            updateToolSelection();
            boolean isNewSecondaryList;
            // The secondary list is built only on the first call and never depends on the file
            // type. Every call recomputes each tool's changed flag from the current edits.
            if (secondaryToolList == null) {
                (secondaryToolList = new ArrayList<>()).add(new EditingScreenToolListBean(0, 1, getString(2132017421), 2131231102));
                secondaryToolList.add(new EditingScreenToolListBean(1, 2, getString(2132017415), 2131231098));
                secondaryToolList.add(new EditingScreenToolListBean(2, 3, getString(2132017420), 2131231100));
                secondaryToolList.add(new EditingScreenToolListBean(3, 8, getString(2132017438), 2131231106));
                secondaryToolList.add(new EditingScreenToolListBean(4, 5, getString(2132017437), 2131231079));
                isNewSecondaryList = true;
            } else {
                isNewSecondaryList = false;
            }
            for (EditingScreenToolListBean bean : (ArrayList<EditingScreenToolListBean>) secondaryToolList) {
                bean.setChanged(isToolChanged(bean.getId()));
            }
            secondaryToolAdapter.setToolList(secondaryToolList, isNewSecondaryList);
            boolean isNewPrimaryList;
            // The primary list is built once. Later calls only patch slots 2 and 3 in place and
            // pass false, so the adapter can tell a rebuilt list from a reused one. The second
            // constructor argument is the id that getId and isToolChanged use.
            if (primaryToolList == null) {
                (primaryToolList = new ArrayList<>()).add(new EditingScreenToolListBean(0, 7, getString(2132017446), 2131231076));
                primaryToolList.add(new EditingScreenToolListBean(1, 6, getString(2132017419), 2131231077));
                // File type 3 gets tool ids 4 and 9. Every other type gets ids 4 and 10 with
                // different titles and icons.
                if (galleryInfo.getFileType() == 3) {
                    primaryToolList.add(new EditingScreenToolListBean(2, 4, getString(2132017458), 2131231090));
                    primaryToolList.add(new EditingScreenToolListBean(3, 9, getString(2132017418), 2131231075));
                } else {
                    primaryToolList.add(new EditingScreenToolListBean(2, 4, getString(2132017417), 2131231101));
                    primaryToolList.add(new EditingScreenToolListBean(3, 10, getString(2132017929), 2131231078));
                }
                isNewPrimaryList = true;
            } else {
                // swap the file-type specific tools when the list already exists
                if (galleryInfo.getFileType() == 3) {
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setImageId(2131231090);
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setTitle(context.getString(2132017458));
                    // The swap only runs when the list has at least four entries. The slot-3 tool
                    // of the other file type is removed, and the matching one is added only if
                    // that removal dropped the size below four. For example, [7, 6, 4, 10] on a
                    // type 3 file becomes [7, 6, 4, 9], while a list longer than four just loses
                    // the entry.
                    if (primaryToolList.size() >= 4) {
                        if (((EditingScreenToolListBean) primaryToolList.get(3)).getId() == 10) {
                            primaryToolList.remove(3);
                        }
                        if (primaryToolList.size() < 4) {
                            primaryToolList.add(new EditingScreenToolListBean(3, 9, getString(2132017418), 2131231075));
                        }
                    }
                } else {
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setImageId(2131231101);
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setTitle(context.getString(2132017417));
                    if (primaryToolList.size() >= 4) {
                        if (((EditingScreenToolListBean) primaryToolList.get(3)).getId() == 9) {
                            primaryToolList.remove(3);
                        }
                        if (primaryToolList.size() < 4) {
                            primaryToolList.add(new EditingScreenToolListBean(3, 10, getString(2132017929), 2131231078));
                        }
                    }
                }
                isNewPrimaryList = false;
            }
            for (EditingScreenToolListBean bean : (ArrayList<EditingScreenToolListBean>) primaryToolList) {
                bean.setChanged(isToolChanged(bean.getId()));
            }
            primaryToolAdapter.setToolList(primaryToolList, isNewPrimaryList);
            updateToolSelection();
            // The per-tool item lists are replaced with fresh ones on every call, so their
            // adapters always start from newly built items.
            hslItems = new ArrayList<>();
            initHslItems();
            cropItems = new ArrayList<>();
            initCropItems();
            lightItems = new ArrayList<>();
            initLightItems();
            colorItems = new ArrayList<>();
            initColorItems();
            splitToneItems = new ArrayList<>();
            initSplitToneItems();
            effectItems = new ArrayList<>();
            initEffectItems();
            detailItems = new ArrayList<>();
            initDetailItems();
            initLutItems();
            // editInfo must already be set here. A null value throws before the rating list is
            // built.
            toneColor = editInfo.getEditToneColor();
            // rating choices, the current rating marked as selected
            (ratingList = new ArrayList<>()).add(new PopupWindowBean("", galleryInfo.getFileRating() == 0));
            ratingList.add(new PopupWindowBean("1", galleryInfo.getFileRating() == 1));
            ratingList.add(new PopupWindowBean("2", galleryInfo.getFileRating() == 2));
            ratingList.add(new PopupWindowBean("3", galleryInfo.getFileRating() == 3));
            ratingList.add(new PopupWindowBean("4", galleryInfo.getFileRating() == 4));
            // defaultSelected is never changed from false, so this is the same equality test as
            // the other five entries. A rating outside 0..5 leaves no entry selected.
            ratingList.add(new PopupWindowBean("5", galleryInfo.getFileRating() == 5 ? true : defaultSelected));
        }
    }

    /**
     * Shows the bottom bar with the primary tool strip.
     */
    public final void showBottomBar() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(0);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setVisibility(0);
    }

    /**
     * The intent must carry the bundle "INTENT_KEY_GALLERY_INFO" holding both the entity and the
     * "_ALL" list. A missing bundle or list throws NullPointerException here. A missing position
     * falls back to -1.
     */
    @Override
    public final void initViews() {
        contextRef = new WeakReference<>(context);
        mainHandler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("INTENT_KEY_GALLERY_INFO");
        galleryInfo = (GalleryInfoEntity) bundleExtra.getParcelable("INTENT_KEY_GALLERY_INFO");
        galleryItems = bundleExtra.getParcelableArrayList("INTENT_KEY_GALLERY_INFO_ALL");
        selectedPosition = intent.getIntExtra("INTENT_KEY_SELECTED_POSITION", -1);
        galleryItems.size();
        synchronized (ThreadLock.class) {}
        fileName = intent.getStringExtra("INTENT_KEY_FILE_NAME");
        // Captured before any editing so finishWithResult can restore it when editCount is above
        // zero.
        initialState = getCurrentState();

        // The scheduler gets one INIT state and one false flag per gallery item, so its indices
        // line up with galleryItems. For example, 3 items give [INIT, INIT, INIT] and [false,
        // false, false]. An empty list leaves both empty.
        PreloadScheduler scheduler = preloadScheduler;
        int itemCount = galleryItems.size();
        scheduler.states = new ArrayList<>();
        scheduler.loadedFlags = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            scheduler.states.add(ImageLoadState.INIT);
            scheduler.loadedFlags.add(Boolean.FALSE);
        }

        pageCache = new HashMap<>();
        previewCache = new HashMap<>();

        ViewPager2 viewPager = ((VideoCutBinding) binding).viewPager;
        if (!viewPager.l0) {
            viewPager.setUserInputEnabled(true);
        }

        filterPipeline = new FilterPipeline((Context) contextRef.get());
        galleryInfoDao = AppDatabase.getInstance((Context) contextRef.get()).galleryInfoDao();
        lutInfoDao = AppDatabase.getInstance((Context) contextRef.get()).lutInfoDao();
        this.editInfoDao = AppDatabase.getInstance((Context) contextRef.get()).editInfoDao();
        frameDao = AppDatabase.getInstance((Context) contextRef.get()).frameDao();

        pictureStyleDialog = new PictureStyleDialogFragment();
        buttonPanelView = new ButtonPanelView((Context) contextRef.get());

        // resolve the BottomSheetBehavior attached to the sheet content
        ViewGroup.LayoutParams layoutParams = ((VideoCutBinding) binding).controlBar.sheetContent.getLayoutParams();
        // The sheet content's layout params must belong to a CoordinatorLayout, and their behavior
        // must be a BottomSheetBehavior. Either layout change makes this throw
        // IllegalArgumentException while the screen is being created.
        if (!(layoutParams instanceof B.f_2)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        B.c_2 behavior = ((B.f_2) layoutParams).a;
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        ((VideoCutBinding) binding).elapsedText.setText("00:00");
        ((VideoCutBinding) binding).timeText.setText("00:00");

        (primaryToolAdapter = new EditingToolAdapter2()).compact = true;
        LinearLayoutManager manager = new NonScrollingLayoutManager((Context) contextRef.get());
        manager.j1(0);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setLayoutManager(manager);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setAdapter(primaryToolAdapter);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setItemAnimator(null);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setNestedScrollingEnabled(false);

        secondaryToolAdapter = new EditingToolAdapter2();
        LinearLayoutManager manager1 = new LinearLayoutManager((Context) contextRef.get());
        manager1.j1(0);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setLayoutManager(manager1);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setAdapter(secondaryToolAdapter);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setItemAnimator(null);

        hslAdapter = new HslToolAdapter();
        LinearLayoutManager manager2 = new LinearLayoutManager((Context) contextRef.get());
        manager2.j1(1);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setLayoutManager(manager2);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setAdapter(hslAdapter);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setItemAnimator(null);

        cropAdapter = new CropOptionAdapter();
        (cropLayoutManager = new LinearLayoutManager((Context) contextRef.get())).j1(0);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setLayoutManager(cropLayoutManager);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setAdapter(cropAdapter);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setItemAnimator(null);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setNestedScrollingEnabled(false);

        lightAdapter = new LightToolAdapter();
        LinearLayoutManager manager3 = new LinearLayoutManager((Context) contextRef.get());
        manager3.j1(1);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setLayoutManager(manager3);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setAdapter(lightAdapter);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setItemAnimator(null);

        colorAdapter = new EditingToolColorAdapter();
        LinearLayoutManager manager4 = new LinearLayoutManager((Context) contextRef.get());
        manager4.j1(1);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setLayoutManager(manager4);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setAdapter(colorAdapter);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setItemAnimator(null);

        splitToneAdapter = new SplitToneAdapter();
        LinearLayoutManager manager5 = new LinearLayoutManager((Context) contextRef.get());
        manager5.j1(1);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setLayoutManager(manager5);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setAdapter(splitToneAdapter);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setItemAnimator(null);

        effectAdapter = new EffectAdapter();
        LinearLayoutManager manager6 = new LinearLayoutManager((Context) contextRef.get());
        manager6.j1(1);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setLayoutManager(manager6);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setAdapter(effectAdapter);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setItemAnimator(null);

        detailAdapter = new EditingToolAdapter();
        LinearLayoutManager manager7 = new LinearLayoutManager((Context) contextRef.get());
        manager7.j1(1);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setLayoutManager(manager7);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setAdapter(detailAdapter);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setItemAnimator(null);

        // This list keeps up to 50 off-screen item views cached, while the other lists use the
        // default. The thumbnail strip starts invisible but still takes up layout space.
        lutAdapter = new LutListAdapter();
        (lutLayoutManager = new LinearLayoutManager((Context) contextRef.get())).j1(0);
        ((VideoCutBinding) binding).recyclerView.setLayoutManager(lutLayoutManager);
        ((VideoCutBinding) binding).recyclerView.setHasFixedSize(true);
        ((VideoCutBinding) binding).recyclerView.setAdapter(lutAdapter);
        ((VideoCutBinding) binding).recyclerView.setItemAnimator(null);
        ((VideoCutBinding) binding).recyclerView.setItemViewCacheSize(50);
        ((VideoCutBinding) binding).thumbnailScroll.setVisibility(4);

        // One manager is shared by every instance of this screen. Each new screen overwrites its
        // listener, so only the most recent screen receives filter callbacks.
        if (BatchListManager.instance == null) {
            BatchListManager.instance = new BatchListManager();
        }
        (batchListManager = BatchListManager.instance).listener = new EditingFilterListener(this);
    }

    /**
     * Click, long-click and touch handlers all share mode 1 and receive the same view.
     */
    public final void bindItemListeners(View view) {
        view.setOnClickListener(new EditingClickListener2(this, 1));
        view.setOnLongClickListener(new ItemLongClickListener(1, this, view));
        view.setOnTouchListener(new MultiTouchListener(1, this, view));
    }

    /**
     * Deleted items are handed to the application only when there are any. The starting state is
     * restored only when edits were made.
     */
    public final void finishWithResult() {
        ArrayList deletedItems = this.deletedItems;
        if (!deletedItems.isEmpty()) {
            LlcApplication.getContext().setSettingDeleteSuccessList(false, deletedItems);
        }
        if (editCount > 0) {
            restoreState(initialState);
        }
        Intent intent = new Intent();
        // The save callable and the result consumer share one Intent, so anything the save step
        // puts into it is what the consumer sees.
        TaskUtil.runOnBackground(getLifecycle(), new EditingSaveCallable(this, intent, 0), new EditResultConsumer(this, intent, 0));
    }
}
