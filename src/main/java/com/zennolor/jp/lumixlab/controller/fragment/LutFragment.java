/*
 * Shows the user's colour-lookup tables in two tabs: a phone tab filled from the local lut_info
 * table and a camera tab filled from the connected camera's list, with paging, drag reordering,
 * batch selection, import and sending to the camera. Data comes back through the LutCallback
 * methods such as onSortedList, onCameraLut and onLutsStored, often from background threads, and
 * reaches the screen by posting work to the main handler. The phone list lives in lutItems, the
 * camera list in cameraLutItems, and batch choices in selectedLuts. initData must build the view
 * model and adapters before it calls loadTab, and initListeners creates the messageHandler that
 * onLutsStored and onDestroyView rely on.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import androidx.room.RoomSQLiteQuery;

import app.util.StringUtils;
import scope.ScopedSubscriber;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.CallbackAdapter;
import app.analytics.DialogHelper;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import util.ByteConverter;


import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import adapters.ThumbnailAdapter;
import adapters.LutNumberDiffCallback;
import app.gallery.ListItemMarker;
import app.gallery.LutAdapter;
import app.gallery.IndexedActionConsumer;
import adapters.ViewCallbacks;
import app.gallery.LutNumberAdapter;

import app.listeners.GalleryItemFilter;
import app.listeners.EditingResultHandler;
import app.listeners.GalleryItemConsumer2;

import app.solvirix.ui.LutListItemHelper;
import app.solvirix.ui.LutFragmentHolder;
import app.solvirix.ui.LutPostRunnable;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.LutDragCallback;
import app.solvirix.ui.LutItemHolder;
import app.solvirix.ui.LutLoadTask;
import app.solvirix.ui.LutTransferFragment;
import app.solvirix.ui.LutTransferTask2;
import app.solvirix.ui.LutCameraRunnable;
import app.solvirix.ui.InputDialogFragment;
import app.solvirix.ui.LutFragmentClickListener;
import app.solvirix.ui.LutSelectionHandler;
import app.solvirix.ui.LutPhoneCallback;
import app.solvirix.ui.ShowLutErrorTask;
import app.solvirix.ui.LutFragmentCallback;
import app.solvirix.ui.LutShowMessageTask;
import app.solvirix.ui.LutFragmentClickListener2;
import app.solvirix.ui.LutPhoneClickListener;
import app.solvirix.ui.LutPhoneNoticeClickListener;
import app.solvirix.ui.PictureStyleDialogFragment;
import app.solvirix.ui.LutItemClickHolder;
import app.solvirix.ui.LutItemClickListener;
import app.solvirix.ui.LutMessageHandler;
import app.solvirix.ui.DialogMarker;
import app.solvirix.ui.LutClickListener;
import app.solvirix.ui.LutActionListener;
import app.solvirix.ui.LutItemSelectConsumer;
import app.solvirix.ui.LutFragmentTask;
import app.solvirix.ui.LutActionTask;
import app.solvirix.ui.NoticeFragment;
import app.solvirix.ui.LutScrollListener2;
import app.solvirix.ui.BaseCameraFragment;

import app.callback.AutoTransferObserver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.editinfo.LutInfoDao;
import app.editinfo.LutInfoQueryCallable;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ListScreenBinding3;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.bean.LutNumberBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;


import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import androidx.navigation.Navigation;

import lut.callback.LutCallback;
import lut.callback.LutRepository;
import lut.callback.IntCallbackObserver;
import lut.callback.SortedListObserver;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;



import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.viewbinding.ViewBinding;
import io.reactivex.rxjava3.core.Single;

public class LutFragment extends BaseCameraFragment<ListScreenBinding3> implements LutCallback, ListItemMarker, ViewCallbacks {

    public int pageIndex;
    /**
     * Holds the lutId of the phone item whose drag began; startDrag also writes this field.
     */
    public int selectedLutId;
    /**
     * Holds the lutId of the item being dragged; startDrag sets it for both the phone and the
     * camera list.
     */
    public int selectedCameraLutId;
    public int dragToPosition;
    /**
     * Index into lutItems used by sendLutToPhone and openLutDetail; both check it against the list
     * size before reading.
     */
    public int selectedPosition;
    /**
     * The attached context, cast in onAttach; every call through it below casts it again to
     * MainActivity.
     */
    public DialogMarker host;
    /**
     * Replaced on every attachItemTouch call; startDrag needs it to be set.
     */
    public ItemTouchHelper dragHelper;
    public CameraTransferViewModel viewModel;
    /**
     * "phone" or "camera", set by loadTab; onTransferStopped compares it.
     */
    public String mode;
    public int firstLutId;
    public InputDialogFragment inputDialogFragment;
    public LutMessageHandler messageHandler;
    public RecyclerView.ItemAnimator itemAnimator;
    /**
     * Picker result launcher registered in initViews; its handler is LutActionListener with code
     * 4.
     */
    public ActivityResultLauncher pickFileLauncher;
    public LutAdapter lutAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    public NoticeFragment noticeDialog;
    public LutTransferFragment lutDialog;
    public LinearLayoutManager thumbLayoutManager;
    public LutListItemHelper listHelper;
    public LutRepository repository;
    public LutInfoDao lutInfoDao;
    public LutNumberAdapter numberAdapter;
    /**
     * One label per page of the camera list, rebuilt in onCameraLut; updateNumberSelection marks
     * one of them selected.
     */
    public ArrayList<LutNumberBean> numberItems;
    /**
     * Current loading dialog, or null when none is shown; dismissLoading always resets it to null.
     */
    public Dialog loadingDialog;
    public int dragFromPosition;
    /**
     * Phone list rows in display order; loadLuts and onSortedList clear it before refilling.
     */
    public ArrayList<LutInfoEntity> lutItems = new ArrayList<>();
    /**
     * Copy of lutItems taken in onSortedList after each load.
     */
    public ArrayList<LutInfoEntity> lutItemsBackup = new ArrayList<>();
    /**
     * Camera list rows; final, so it is cleared and refilled in place rather than replaced, and
     * addPlaceholders appends filler rows to it.
     */
    public final ArrayList<LutCameraBean.DataBean.DataListBean> cameraLutItems = new ArrayList<>();
    /**
     * Number of camera rows with lutType 2, counted in onCameraLut before the removeIf filter
     * runs.
     */
    public int typeTwoCount = 0;
    /**
     * Index where the first camera page ends; 0 means no split was found and the camera list is
     * one page.
     */
    public int splitIndex = 0;
    public boolean batchMode = false;
    /**
     * LUTs ticked in batch mode; setBatchMode clears it and onSortedList adds the ones saved in
     * the application's batch transfer list.
     */
    public List<LutInfoEntity> selectedLuts = new ArrayList<>();
    /**
     * Registered on MainActivity as pendingCallback in onCreateView and removed in onDestroy.
     */
    public final LutFragmentHolder holder = new LutFragmentHolder(this);


    /**
     * Reports a share action only when tracking is on; the PhotoStyle property is added only for a
     * non-empty name.
     */
    public static void trackLutShare(String lutName) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> properties = StringUtils.newMap("ScreenName", "LUT\u30aa\u30d7\u30b7\u30e7\u30f3\u753b\u9762");
            if (!TextUtils.isEmpty(lutName)) properties.put("PhotoStyle", lutName);
            AnalyticsTracker.trackAction("ShareLutOperation", properties);
        }
    }

    public static void showToast(String message) {
        LlcApplication.getContext().showMsg(message);
    }

    public static void writeLutFile(LutFragment fragment, final ArrayList<String> lines, final String lutName, final BufferedWriter bufferedWriter) throws IOException {
        // The result of getClass is unused; the call only makes a null fragment throw at once.
        fragment.getClass();
        // Finds the first line whose upper-cased text contains the photo-style tag; matching is
        // case-insensitive, so a lower-case tag is also replaced.
        int index = -1;
        for (int i = 0; i < lines.size(); ++i) {
            if (lines.get(i).toUpperCase().contains("LUMIXPHOTOSTYLE")) { index = i; break; }
        }
        // With no tag line the new one goes in at index 1, after the first line, so the list must
        // hold at least one line; the passed list itself is changed.
        if (index == -1) lines.add(1, "#LUMIXPHOTOSTYLE " + lutName);
        else { lines.remove(index); lines.add(index, "#LUMIXPHOTOSTYLE " + lutName); }
        // Every line, including the last, is followed by a platform line separator.
        for (String line : lines) { bufferedWriter.write(line); bufferedWriter.newLine(); }
    }

    public static void trackLutSent(LutFragment fragment, final String lutName) {
        fragment.getClass();
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> properties = StringUtils.newMap("ActionName", "SendLutComplete");
            if (!TextUtils.isEmpty(lutName)) properties.put("PhotoStyle", lutName);
            AnalyticsTracker.trackScreen("LUT\u8ee2\u9001\u5b8c\u4e86\u753b\u9762", properties);
        }
    }

    public static void updateNumberSelection(LutFragment fragment, final int position) {
        // the first page ends at the split index, every later page holds six items
        int startIndex = fragment.splitIndex; int selectedNum = (position < startIndex) ? 0 : (position + (6 - startIndex)) / 6;
        // Example with splitIndex 4: positions 0 to 3 select label 0, position 4 gives (4 + 2) / 6
        // = 1, position 9 gives 11 / 6 = 1, and position 10 gives 12 / 6 = 2. Only one label is
        // marked selected, and the rest are cleared.
        if (fragment.numberItems != null && fragment.numberItems.size() > 0) {
            for (int i = 0; i < fragment.numberItems.size(); ++i) fragment.numberItems.get(i).setSelect(i == selectedNum);
            // Applies the IndexedActionConsumer, built with the number adapter and 12, to every
            // label index.
            java.util.stream.IntStream.range(0, fragment.numberItems.size()).forEach(new IndexedActionConsumer(fragment.numberAdapter, 12));
        }
    }

    public static void postRefresh(LutFragment fragment) {
        fragment.getClass();
        // Posts LutShowMessageTask to the main handler, so it runs on the main thread whichever
        // thread calls this.
        LlcApplication.mainHandler.post(new LutShowMessageTask(fragment));
    }

    public final void showBackDialog(final LutInfoEntity entity, final EditLutListBean editLutListBean, String path, String importType) {
        // Builds the naming dialog shown after a 33-point LUT is read; the user's answer goes to
        // LutSelectionHandler with the file path, entity, parsed data and import type.
        PictureStyleDialogFragment dismissDialogHolder = new PictureStyleDialogFragment();
        dismissDialogHolder.titleText = getActivity().getString(2132017797);
        dismissDialogHolder.useDefaultText = true;
        dismissDialogHolder.displayMode = 3;
        // A missing photo style becomes an empty key rather than null.
        if (!TextUtils.isEmpty(editLutListBean.getPhotoStyle())) dismissDialogHolder.selectedKey = editLutListBean.getPhotoStyle(); else dismissDialogHolder.selectedKey = "";
        // The name field is prefilled only when the entity already has a name; importLutFile sets
        // it before calling here.
        if (!TextUtils.isEmpty(entity.getLutName())) dismissDialogHolder.inputText = entity.getLutName();
        dismissDialogHolder.callback = new LutSelectionHandler(this, path, entity, editLutListBean, importType, dismissDialogHolder);
        dismissDialogHolder.show(getChildFragmentManager(), "backDialog");
    }

    public final void setBatchMode(final boolean mode) {
        // Does nothing until the view binding exists. Leaving or entering batch mode always drops
        // the current selection, and LutItemSelectConsumer with 0 runs once for each index of
        // lutItems.
        if (binding != null) { this.batchMode = mode; selectedLuts.clear(); applyBatchModeViews(mode); lutAdapter.editMode = mode; lutAdapter.updateItems(lutItems); java.util.stream.IntStream.range(0, lutItems.size()).forEach(new LutItemSelectConsumer(this, 0)); }
    }

    public final void importLutFile(final String path, String lutName, final String importType) {
        // Parses the cube file at path into lutData. Only a result of 33 from getIs33Or17Lut goes
        // on: an ASCII-only name is cut to at most 95 characters and shown in the naming dialog,
        // while a name with non-ASCII characters first gets a notice whose handler is
        // EditingResultHandler. Any other size, or any exception while parsing, deletes the file
        // at path; the size case shows an error notice and the exception case runs LutFragmentTask
        // with 0 on the UI thread.
        EditLutListBean lutData = new EditLutListBean(); try { AppUtilManager.readCubeLutFile(lutData, path); if (lutData.getIs33Or17Lut() == 33) { LutInfoEntity lutInfo = new LutInfoEntity(); lutInfo.setLutPhotoStyleId(lutData.getPhotoStyle()); if (!AppUtilManager.hasNonAsciiChars(lutName)) { lutInfo.setLutName(lutName.substring(0, Math.min(lutName.length(), 95))); showBackDialog(lutInfo, lutData, path, importType); } else { noticeDialog = new NoticeFragment(); noticeDialog.setContent("", getResources().getString(2132017796), new EditingResultHandler(this, lutInfo, lutData, path, importType)); noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT"); } } else { ImageHelper imageHelper = ImageHelper.getInstance(); File fileToDelete = new File(path); imageHelper.getClass(); ImageHelper.deleteFileSafely(fileToDelete); noticeDialog = new NoticeFragment(); noticeDialog.setContent(getResources().getString(2132017807), getResources().getString(2132017808), new ByteConverter(27)); noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT"); } } catch (Exception e) { ImageHelper imageHelper = ImageHelper.getInstance(); File fileToDelete = new File(path); imageHelper.getClass(); ImageHelper.deleteFileSafely(fileToDelete); getActivity().runOnUiThread(new LutFragmentTask(this, 0)); e.getMessage(); synchronized (ThreadLock.class) {} e.printStackTrace(); }
    }

    public final void refreshLutList(final boolean showError, final boolean selectionChanged) {
        // A selection change only redraws the count, the action bar and the rows; otherwise the
        // whole phone list is reloaded from the start.
        if (selectionChanged) {
            updateSelectedCount();
            setConfirmEnabled(!selectedLuts.isEmpty());
            lutAdapter.updateItems(lutItems);
        } else {
            loadLuts(false);
        }
        // The error task is posted rather than run, so it runs after the current main-thread work.
        if (showError) LlcApplication.mainHandler.post(new ShowLutErrorTask(this));
        // The loading dialog is closed in both branches.
        dismissLoading();
    }

    public final void setConfirmEnabled(final boolean b) {
        if (binding != null) {
            // All three batch actions share one enabled state; disabled icons drop to alpha 76 of
            // 255, about 30 percent.
            binding.batchBar.firstActionButton.setEnabled(b); binding.batchBar.firstActionIcon.setEnabled(b); binding.batchBar.firstActionIcon.setImageAlpha(b ? 255 : 76);
            binding.batchBar.firstActionText.setEnabled(b); binding.batchBar.secondActionButton.setEnabled(b); binding.batchBar.secondActionIcon.setEnabled(b); binding.batchBar.secondActionIcon.setImageAlpha(b ? 255 : 76);
            binding.batchBar.secondActionText.setEnabled(b); binding.batchBar.thirdActionButton.setEnabled(b); binding.batchBar.thirdActionIcon.setEnabled(b); binding.batchBar.thirdActionIcon.setImageAlpha(b ? 255 : 76);
            // The count text is also refreshed whenever the enabled state is set.
            binding.batchBar.thirdActionText.setEnabled(b); updateSelectedCount();
        }
    }

    /**
     * Expects binding to be set; setBatchMode checks that before it calls here.
     */
    public final void applyBatchModeViews(final boolean b) {
        setConfirmEnabled(!selectedLuts.isEmpty());
        // 8 is View.GONE and 0 is View.VISIBLE, so batch mode swaps the title bar for the batch
        // header and action bar.
        binding.titleBar.setVisibility(b ? 8 : 0);
        binding.batchHeader.root.setVisibility(b ? 0 : 8);
        binding.batchBar.root.setVisibility(b ? 0 : 8);
        // Item animations are turned off while in batch mode and the saved animator from initData
        // is put back afterwards.
        binding.phoneLutList.setItemAnimator(b ? null : itemAnimator);
        // When leaving batch mode, rows matched by GalleryItemFilter with 27 are passed to
        // GalleryItemConsumer2 with 12.
        if (!b) lutItems.stream().filter(new GalleryItemFilter(27)).forEach(new GalleryItemConsumer2(12));
    }

    /**
     * true shows the phone tab and false the camera tab; the batch and import buttons exist only
     * on the phone tab.
     */
    public final void setTabSelected(final boolean b) {
        binding.phoneTabBackground.setBackgroundResource(b ? 2131099684 : 2131099834);
        binding.cameraTabBackground.setBackgroundResource(b ? 2131099834 : 2131099684);
        binding.phoneContent.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.cameraContent.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.batchButton.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.importButton.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.phoneTabText.setTextColor(b ? getResources().getColor(2131099684) : getResources().getColor(2131099834));
        binding.cameraTabText.setTextColor(b ? getResources().getColor(2131099755) : getResources().getColor(2131099684));
    }

    /**
     * The dialog cannot be cancelled by the user, so dismissLoading must be reached on every path
     * that opens it.
     */
    public final void showLoading() { loadingDialog = DialogHelper.showLoadingDialog(context, 0L); loadingDialog.setCancelable(false); }

    /**
     * In camera mode a stopped transfer returns to the shutter remote screen; any open transfer
     * dialog is closed in either mode.
     */
    @Override public final void onTransferStopped() { if (mode.equals("camera")) ((MainActivity) host).openShutterRemoteScreen(true, true, null); if (lutDialog != null) lutDialog.dismiss(); }

    /**
     * The same error notice that importLutFile and onActivityResult show for an unusable file.
     */
    public final void showPhoneDialog() { noticeDialog = new NoticeFragment(); noticeDialog.setContent(getResources().getString(2132017807), getResources().getString(2132017808), new ByteConverter(27)); noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT"); }

    public final void sendLutToPhone(final boolean showNotice) {
        // The top panel is hidden first, whatever the connection state turns out to be.
        hideTopPanel(); CameraConnection connection = getConnectedCamera();
        // A missing connection counts as neither Wi-Fi nor BLE connected.
        boolean bleConnected = false, wifiConnected = false; if (connection != null) { wifiConnected = WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState); bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState); }
        // Sending needs both links. With BLE only, MainActivity is asked to take over with the
        // selected position. With no BLE link, a notice is shown, but only when showNotice is
        // true; otherwise nothing else happens.
        if (wifiConnected && bleConnected) {
            // An out-of-range selection returns silently, before any tracking.
            if (selectedPosition >= lutItems.size()) return;
            LutInfoEntity lutInfo = lutItems.get(selectedPosition); if (AnalyticsTracker.isTrackingEnabled()) { HashMap<String, String> properties = StringUtils.newMap("ScreenName", "LUT\u30aa\u30d7\u30b7\u30e7\u30f3\u753b\u9762"); if (!TextUtils.isEmpty(lutInfo.getLutPhotoStyleId())) properties.put("PhotoStyle", lutInfo.getLutPhotoStyleId()); properties.put("SendLutFrom", "\u30b9\u30de\u30db"); AnalyticsTracker.trackAction("SendLutOperation", properties); }
            // Opens the transfer dialog with lutMode 1 and an empty camera list; progress goes to
            // LutPhoneCallback, which holds the chosen entity.
            lutDialog = new LutTransferFragment(); ArrayList luts = new ArrayList<>(); lutDialog.lutMode = 1; lutDialog.cameraLuts = luts; lutDialog.startTime = 0L; lutDialog.messageHandler = new LutPhoneCallback(this, lutInfo); lutDialog.showNow(getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
        } else if (showNotice) { if (!wifiConnected && bleConnected) { ((MainActivity) host).onSelected(selectedPosition, "lut", "phone"); } else { NoticeFragment noticeDialog = new NoticeFragment(); noticeDialog.setContent("", getResources().getString(2132017799), new LutActionListener(this, 0)); noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT"); } }
    }

    /**
     * Fills the header text from a format string with the selected count and the fixed value 10.
     */
    public final void updateSelectedCount() { final int count = selectedLuts.size(); binding.batchHeader.countText.setText(String.format(getResources().getString(2132017817), count, 10)); }

    /**
     * Counts push records active at the current time on an IO thread and delivers the count on the
     * main thread through IntCallbackObserver. The subscription is dropped on ON_DESTROY. Nothing
     * runs when no repository has been set.
     */
    @Override public final void onViewReady() {
        LutRepository repository = this.repository;
        if (repository != null) {
            long now = Instant.now().toEpochMilli();
            Single unreadCount = AppDatabase.getInstance(LlcApplication.getContext()).pushInfoDao().countActivePushes(now).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            new ScopedSubscriber(scope, unreadCount).subscribe(new IntCallbackObserver(repository, this));
        }
    }

    @Override public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) { return ListScreenBinding3.inflate(layoutInflater, viewGroup); }

    @Override public final void initData() {
        // Scoped to the activity, so the selected device index is shared with other screens of the
        // same activity; getConnectedCamera reads it.
        viewModel = new ViewModelProvider(requireActivity()).get(CameraTransferViewModel.class);
        CameraTransferViewModel.deviceList.observe(getViewLifecycleOwner(), new AutoTransferObserver(this, 5));
        lutAdapter = new LutAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Keeps the list's default animator so applyBatchModeViews can put it back after batch
        // mode.
        itemAnimator = binding.phoneLutList.getItemAnimator();
        binding.phoneLutList.setLayoutManager(layoutManager);
        binding.phoneLutList.setAdapter(lutAdapter);
        (thumbnailAdapter = new ThumbnailAdapter()).selectable = false;
        thumbLayoutManager = new LinearLayoutManager(getActivity());
        binding.cameraLutList.setLayoutManager(thumbLayoutManager);
        binding.cameraLutList.setAdapter(thumbnailAdapter);
        // A remove duration of 0 makes removed camera rows disappear without animation.
        binding.cameraLutList.getItemAnimator().setRemoveDuration(0L);
        numberAdapter = new LutNumberAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        // Orientation 0 is horizontal, so the page labels run in one row.
        layoutManager1.setOrientation(0);
        binding.pageNumberList.setLayoutManager(layoutManager1);
        binding.pageNumberList.setAdapter(numberAdapter);
        binding.cameraLutList.addOnScrollListener(new LutScrollListener2(this));
        listHelper = new LutListItemHelper(this, getActivity());
        // Keeps a repository passed in from outside and creates one only when none is set.
        if (this.repository == null) this.repository = new LutRepository();
        // Picks the first tab from the arguments: none or an empty value opens the phone tab (1);
        // "phone_batch" opens tab 0; "phone" opens tab 1 with fromNotice true; any other value
        // opens the camera tab (2).
        if (this.getArguments() != null) { String tabType = getArguments().getString("BUNDLE_KEY_TAB_TYPE", null); if (TextUtils.isEmpty(tabType)) this.loadTab(1, false); else { if ("phone_batch".equals(tabType)) this.loadTab(0, false); else if ("phone".equals(tabType)) this.loadTab(1, true); else this.loadTab(2, false);
                                                               } } else this.loadTab(1, false); }

    /**
     * The result launcher is registered here, during view setup, because an activity result
     * launcher has to be registered before the fragment is started. Each LutClickListener receives
     * its own index from 0 to 15, which that listener uses to tell the clicked view apart.
     */
    @Override public final void initViews() { pickFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LutActionListener(this, 4)); binding.backButton.setOnClickListener(new LutClickListener(this, 0)); binding.phoneTab.setOnClickListener(new LutClickListener(this, 1)); binding.cameraTab.setOnClickListener(new LutClickListener(this, 2)); binding.batchButton.setOnClickListener(new LutFragmentClickListener(this)); binding.batchHeader.closeButton.setOnClickListener(new LutClickListener(this, 3)); binding.batchBar.firstActionButton.setOnClickListener(new LutFragmentClickListener2(this)); binding.batchBar.secondActionButton.setOnClickListener(new LutPhoneClickListener(this)); binding.batchBar.thirdActionButton.setOnClickListener(new LutPhoneNoticeClickListener(this)); binding.importButton.setOnClickListener(new LutClickListener(this, 4)); binding.noticeButton.setOnClickListener(new LutClickListener(this, 5)); binding.phoneLutList.addOnItemTouchListener(new LutItemClickHolder(this, binding.phoneLutList)); binding.topPanel.setOnClickListener(new LutClickListener(this, 6)); binding.topMenu.secondItem.setOnClickListener(new LutClickListener(this, 7)); binding.topMenu.fifthItem.setOnClickListener(new LutClickListener(this, 8)); binding.topMenu.thirdItem.setOnClickListener(new LutClickListener(this, 9)); binding.topMenu.fourthItem.setOnClickListener(new LutClickListener(this, 10)); binding.topMenu.firstItem.setOnClickListener(new LutClickListener(this, 11)); binding.cameraLutList.addOnItemTouchListener(new LutItemClickListener(this, binding.cameraLutList)); binding.bottomPanel.setOnClickListener(new LutClickListener(this, 12)); binding.bottomMenu.thirdItem.setOnClickListener(new LutClickListener(this, 13)); binding.bottomMenu.secondItem.setOnClickListener(new LutClickListener(this, 14)); binding.bottomMenu.firstItem.setOnClickListener(new LutClickListener(this, 15)); }

    @Override public final void initListeners() {
        setConfirmEnabled(!selectedLuts.isEmpty());
        // Created only once, on the main looper, so messages from onLutsStored are handled on the
        // main thread.
        if (messageHandler == null) messageHandler = new LutMessageHandler(Looper.getMainLooper(), context, new LutFragmentCallback(this));
    }

    /**
     * Closes the activity's drawer and hides an open top panel; the bottom panel is checked only
     * when the top panel is not visible.
     */
    @Override public final void onInitialized() { if (getActivity() != null) ((MainActivity) getActivity()).closeDrawer(); if (binding.topPanel.getVisibility() == View.VISIBLE) hideTopPanel(); else if (binding.bottomPanel.getVisibility() == View.VISIBLE) hideBottomPanel(); }

    /**
     * Example: a count of 42 shows "42" and 150 shows "99"; zero or a negative count hides the
     * badge.
     */
    @Override public final void onCount(int count) { if (binding != null) { if (count > 0) { String text; if (count < 100) text = String.valueOf(count); else text = "99"; binding.badgeText.setText(text); binding.badgeText.setVisibility(0); } else { binding.badgeText.setVisibility(View.GONE); } } }

    @Override public final void onBytes(byte[] array, long value) {}

    /**
     * While connected the overlay stays visible and its click listener is removed.
     */
    @Override public final void onWifiStateChanged(boolean connected) { if (binding != null) { binding.blockingOverlay.setVisibility(connected ? View.VISIBLE : View.GONE); if (connected) binding.blockingOverlay.setOnClickListener(null); } }

    @Override public final void onDetailRequested() { openLutDetail(null); }

    @Override public final void onCameraDisconnected() { if (host != null) ((MainActivity) host).showCameraMode(true, true, true); }

    /**
     * Clears the name and photo style of the camera row at position and redraws only that row.
     */
    @Override public final void onRequestSucceeded(int position) { showToast(this.getString(2132017765)); LutCameraBean.DataBean.DataListBean lutBean = cameraLutItems.get(position); lutBean.setLutName(null); lutBean.setPhotoStyle(""); thumbnailAdapter.notifyItemChanged(position); }

    @Override public final void onCameraLut(final int lutType, final LutCameraBean lutCameraBean) {
        // Type 0 hands the camera data to LutTransferTask2 on the executor and keeps the loading
        // dialog open; when the fragment is leaving or hidden, or the data is missing, the dialog
        // is closed instead.
        if (0 == lutType) { if (!this.isRemoving() && this.isVisible()) { if (lutCameraBean.getData() != null) { LlcApplication.executor.execute(new LutTransferTask2(this, lutCameraBean, lutType)); } else { this.dismissLoading(); } } else { this.dismissLoading(); } }
        else if (2 == lutType) {
            this.dismissLoading();
            if (!this.isRemoving() && this.isVisible()) {
                // A type-2 result with no data returns after the dialog has already been closed.
                if (lutCameraBean.getData() == null) return;
                if (this.cameraLutItems.size() > 0) this.cameraLutItems.clear();
                this.cameraLutItems.addAll(lutCameraBean.getData().getDataList());
                this.typeTwoCount = 0;
                // Each row's index is set from its own lutId before filtering, so later ordering
                // uses camera ids rather than list positions.
                for (final LutCameraBean.DataBean.DataListBean dataListBean : this.cameraLutItems) { if (dataListBean.getLutType() == 2) ++this.typeTwoCount; dataListBean.setIndex(dataListBean.getLutId()); }
                // Reads the first row of the unfiltered data list, so that list must not be empty.
                this.firstLutId = lutCameraBean.getData().getDataList().get(0).getLutId();
                // Rows matched by GalleryItemFilter with 28 are removed after the type-2 count was
                // taken.
                this.cameraLutItems.removeIf(new GalleryItemFilter(28));
                int thumbCount = 0, thumbPages = 0;
                // the first page ends after the third item of type 3
                for (int i = 0; i < this.cameraLutItems.size(); ++i) { if (this.cameraLutItems.get(i).getLutType() == 3) ++thumbCount; if (thumbCount == 3) { this.splitIndex = i + 1; break; } }
                if (this.cameraLutItems.size() > 0) {
                    int totalLuts = this.cameraLutItems.size();
                    // A split with no row after it, or no split at all, gives a single page.
                    if (this.splitIndex != 0 && this.cameraLutItems.size() >= this.splitIndex + 1) {
                        // Example: split at 4 with 11 camera items gives page 1 plus 7 / 6 = 1 with
                        // remainder 1, so 3 pages. Items before splitIndex form the first page.
                        int pageDivisor = 6; int restLuts = totalLuts - this.splitIndex; thumbPages = 1 + restLuts / pageDivisor; if (restLuts % pageDivisor != 0) ++thumbPages;
                    } else thumbPages = 1;
                    int savedSplitIndex = this.splitIndex; this.numberItems = new ArrayList<LutNumberBean>();
                    // Labels run from "1" up to the page count, and only the first starts
                    // selected.
                    int pageIdx = 0; while (pageIdx < thumbPages) { ++pageIdx; this.numberItems.add(new LutNumberBean(String.valueOf(pageIdx), pageIdx - 1 == 0)); }
                    CallbackAdapter pageClickListener = new CallbackAdapter(this, savedSplitIndex, 6);
                    this.numberAdapter.numberType = "lut_number_type_camera";
                    ArrayList currentItems = this.numberAdapter.items;
                    // The diff is worked out before the adapter's list is overwritten, because it
                    // has to compare the old labels with the new ones.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LutNumberDiffCallback(currentItems, this.numberItems));
                    currentItems.clear();
                    currentItems.addAll(this.numberItems);
                    diffResult.dispatchUpdatesTo(this.numberAdapter);
                    // Page clicks go to CallbackAdapter with the split index saved above and a
                    // page size of 6.
                    this.numberAdapter.pageClickListener = pageClickListener;
                    this.attachItemTouch(this.binding.cameraLutList, this.cameraLutItems, this.thumbnailAdapter);
                    // Runs LutActionTask with the page count and the row count after 500 ms on a
                    // handler for the current thread's looper.
                    new Handler().postDelayed(new LutActionTask(this, thumbPages, totalLuts, 0), 500L);
                }
            }
        } else this.dismissLoading();
    }

    /**
     * Stores the new name on the camera row at position and redraws only that row.
     */
    @Override public final void onLutNamed(int position, String name) { showToast(getString(2132017764)); cameraLutItems.get(position).setLutName(name); thumbnailAdapter.notifyItemChanged(position); }

    @Override public final void onError(Throwable throwable) { throwable.getMessage(); synchronized (ThreadLock.class) {} }

    @Override public final void onLutsStored(int position, boolean success, boolean refresh) {
        if (success) {
            // On success a message goes to the main-thread handler: what 39 carries the position
            // and its selected entity while position is inside selectedLuts, and what 40 is sent
            // once position reaches the end. Nothing is sent when no handler exists.
            if (messageHandler != null) { Message msg = Message.obtain(); if (position < selectedLuts.size()) { LutInfoEntity entity = selectedLuts.get(position); msg.what = 39; Bundle args = new Bundle(); args.putInt("BUNDLE_KEY_LUT_INFO_INDEX", position); args.putParcelable("BUNDLE_KEY_LUT_INFO_ENTITY", entity); msg.setData(args); } else { msg.what = 40; } messageHandler.sendMessage(msg); }
        } else refreshLutList(refresh, false);
    }

    @Override public final void onPostCompleted(LutCameraPostBean lutCameraPostBean, LutDataBean lutDataBean) {}

    @Override public final void onCommunityDownloaded(CommunityDownloadInfoBean communityDownloadInfoBean, EditLutListBean editLutListBean) {}

    /**
     * The toast is shown only while the fragment is visible and not being removed, but the loading
     * dialog is always closed.
     */
    @Override public final void onRequestFailed() { if (!isRemoving() && isVisible()) showToast(getActivity().getString(2132017343)); dismissLoading(); }

    @Override public final void onLutFetched() {}

    @Override public final void onSortedList(List list) {
        // Both lists are emptied before refilling, so a repeated delivery does not duplicate rows.
        if (!lutItems.isEmpty()) lutItems.clear();
        if (!lutItemsBackup.isEmpty()) lutItemsBackup.clear();
        AtomicBoolean isSelected = new AtomicBoolean(false);
        // An empty result also drops the batch selection saved in the application.
        if (list.isEmpty()) LlcApplication.getContext().getLutBatchTransferList().clear();
        else {
            // The saved batch list is moved into selectedLuts and then cleared, so it is used only
            // once.
            lutItems.addAll(list); lutItemsBackup.addAll(lutItems); selectedLuts.addAll(LlcApplication.getContext().getLutBatchTransferList());
            if (!selectedLuts.isEmpty()) {
                LlcApplication.getContext().getLutBatchTransferList().clear();
                // Marks the first row whose lutId equals each saved entry's id; isSelected records
                // whether any saved entry matched.
                for (LutInfoEntity selected : selectedLuts) {
                    for (LutInfoEntity item : lutItems) {
                        if (selected.getLutId() == item.getLutId()) {
                            if (!isSelected.get()) isSelected.set(true);
                            item.setSelected(true); break;
                        }
                    }
                }
            }
        }
        // The SortedListObserver subscription in loadTab has no observeOn, so this can run on an
        // IO thread; the screen update is posted to the main handler.
        LlcApplication.mainHandler.post(new LutCameraRunnable(this, isSelected));
    }

    /**
     * Shows the toast, then runs LutFragmentTask with 2 on a new thread.
     */
    @Override public final void onDataUnavailable() { showToast(getActivity().getString(2132017343)); new Thread(new LutFragmentTask(this, 2)).start(); }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 200 with result -1, which is Activity.RESULT_OK, and only
        // while attached to an activity.
        if (requestCode == 200 && resultCode == -1 && intent != null && getActivity() != null) {
            final Uri data = intent.getData();
            Context activity = getActivity();
            Boolean cacheFlag = AppUtilManager.shareUsageEnabled;
            // copy the picked document into the app's files directory
            File copiedFile = null;
            try (Cursor cursor = activity.getContentResolver().query(data, null, null, null, null)) {
                int columnIndex = cursor.getColumnIndex("_display_name");
                cursor.moveToFirst();
                // getName keeps only the last part of the display name, and the canonical-parent
                // check rejects names that would resolve outside the files directory.
                String fileName = new File(cursor.getString(columnIndex)).getName();
                File filesDir = activity.getFilesDir().getCanonicalFile();
                File target = new File(filesDir, fileName);
                File targetParent = target.getCanonicalFile().getParentFile();
                // An empty name or a name outside the directory throws, and the catch below then
                // leaves copiedFile null.
                if (fileName.isEmpty() || targetParent == null || !targetParent.equals(filesDir)) {
                    throw new IOException("Invalid file name");
                }
                // copiedFile is set before copying, so a failure during the copy still leaves the
                // path of a partial file.
                copiedFile = target;
                InputStream input = activity.getContentResolver().openInputStream(data);
                FileOutputStream output = new FileOutputStream(copiedFile);
                // Example: 3,000,000 available bytes give a buffer of 1,048,576; 0 available falls
                // back to 8,192 bytes.
                int bufferSize = Math.min(input.available(), 1048576);
                byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) break;
                    output.write(buffer, 0, read);
                }
                input.close();
                output.close();
            } catch (Throwable e) {
                synchronized (ThreadLock.class) {}
            }
            String path = copiedFile != null ? copiedFile.getPath() : "";
            Context hostActivity = getActivity();
            String displayName = null;
            Cursor nameCursor;
            // The display name is read a second time, only for a URI with a known MIME type;
            // otherwise displayName stays null and the final notice is shown.
            if (hostActivity.getContentResolver().getType(data) != null && (nameCursor = hostActivity.getContentResolver().query(data, null, null, null, null)) != null) {
                int columnIndex = nameCursor.getColumnIndex("_display_name");
                nameCursor.moveToFirst();
                displayName = nameCursor.getString(columnIndex);
                nameCursor.close();
            }
            // A name containing "zip" anywhere takes the archive path; a name ending in .cube, in
            // any case, is imported directly.
            if (displayName != null && displayName.contains("zip")) {
                ImageHelper.getInstance().getClass();
                final String lutTempPath = ImageHelper.getLutTempPath();
                File lutDir = new File(lutTempPath);
                // Creates the temporary LUT directory before any entry is extracted into it.
                if (!lutDir.exists()) lutDir.mkdirs();
                final File zipFile = new File(path);
                // With an empty path this checks a File with an empty name, so a failed copy ends
                // in the error notice.
                if (!zipFile.exists()) {
                    showPhoneDialog();
                } else {
                    ZipFile archiveFile = null;
                    String cubeFileName = "";
                    boolean imported = false;
                    try {
                        archiveFile = new ZipFile(zipFile);
                        Enumeration<? extends ZipEntry> entries = archiveFile.entries();
                        // only the first .cube entry of the archive is imported
                        while (entries.hasMoreElements()) {
                            ZipEntry zipEntry = entries.nextElement();
                            // Directories and the macOS metadata entries (.DS_Store, __MACOSX/)
                            // are skipped. The name checked is the last element that split
                            // returns.
                            if (zipEntry.isDirectory() || zipEntry.getName().contains(".DS_Store") || zipEntry.getName().startsWith("__MACOSX/")) continue;
                            String[] parts = AppUtilManager.splitKeepEmpty(zipEntry.getName(), "/");
                            cubeFileName = parts.length > 0 ? parts[parts.length - 1] : "";
                            if (cubeFileName.toLowerCase().endsWith(".cube")) {
                                // The LUT name is the file name without its last extension, for
                                // example "warm.v2" from "warm.v2.cube".
                                String lutName = cubeFileName.substring(0, cubeFileName.lastIndexOf("."));
                                // The entry is written into lutDir under its file name alone,
                                // without the archive's folders.
                                File cubeFile = new File(lutDir, cubeFileName);
                                if (!cubeFile.getParentFile().exists()) cubeFile.getParentFile().mkdirs();
                                InputStream inputStream = null;
                                FileOutputStream fileOutputStream = null;
                                try {
                                    inputStream = archiveFile.getInputStream(zipEntry);
                                    fileOutputStream = new FileOutputStream(cubeFile);
                                    byte[] array = new byte[1024];
                                    while (true) {
                                        int read = inputStream.read(array);
                                        // Stops at the first read that returns 0 or -1.
                                        if (read <= 0) break;
                                        fileOutputStream.write(array, 0, read);
                                    }
                                    // Importing starts before the finally block closes the output
                                    // stream, with import type "2" for archive entries.
                                    importLutFile(lutDir + "/" + cubeFileName, lutName, "2");
                                } finally {
                                    if (fileOutputStream != null) { try { fileOutputStream.close(); } catch (IOException e) { synchronized (ThreadLock.class) {} } }
                                    if (inputStream != null) { try { inputStream.close(); } catch (IOException e) { synchronized (ThreadLock.class) {} } }
                                }
                                imported = true;
                                break;
                            }
                        }
                        // An archive with no .cube entry gets the same notice as an unreadable
                        // one.
                        if (!imported) showPhoneDialog();
                    } catch (Exception e) {
                        // Deletes the partly extracted cube file when a name was reached before
                        // the failure.
                        if (!TextUtils.isEmpty(cubeFileName)) {
                            ImageHelper imageHelper = ImageHelper.getInstance();
                            File fileToDelete = new File(lutDir + "/" + cubeFileName);
                            imageHelper.getClass();
                            ImageHelper.deleteFileSafely(fileToDelete);
                        }
                        showPhoneDialog();
                    } finally {
                        if (archiveFile != null) { try { archiveFile.close(); } catch (IOException e) { synchronized (ThreadLock.class) {} } }
                    }
                }
            } else if (displayName != null && displayName.toLowerCase().endsWith(".cube")) {
                // A single cube file is imported from the copied path with import type "1".
                importLutFile(path, displayName.substring(0, displayName.lastIndexOf(".")), "1");
            } else {
                (noticeDialog = new NoticeFragment()).setContent(getResources().getString(2132017807), getResources().getString(2132017808), new ByteConverter(27));
                noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
            }
        }
    }

    /**
     * The host context must implement DialogMarker, or the cast throws.
     */
    @Override public final void onAttach(final Context context) { super.onAttach(context); host = (DialogMarker) context; }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers holder on MainActivity while this fragment exists; onDestroy removes it.
        if (getActivity() != null && getActivity() instanceof MainActivity) ((MainActivity) getActivity()).pendingCallback = holder;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public final void onDestroy() { if (getActivity() != null) ((MainActivity) getActivity()).pendingCallback = null; super.onDestroy(); }

    /**
     * Pending messages are dropped before the view goes, so handler callbacks do not touch a
     * destroyed binding; initListeners must already have created messageHandler.
     */
    @Override public final void onDestroyView() { messageHandler.removeCallbacksAndMessages(null); dismissLoading(); super.onDestroyView(); }

    /**
     * Re-counts the badge on every resume.
     */
    @Override public final void onResume() { super.onResume(); onViewReady(); }

    /**
     * Each call creates a new ItemTouchHelper, replaces dragHelper, and adds another LutItemHolder
     * touch listener to the list.
     */
    public final void attachItemTouch(final RecyclerView recyclerView, final ArrayList<?> list, final RecyclerView.Adapter dragListener) { dragHelper = new ItemTouchHelper(new LutDragCallback(this, list, dragListener)); dragHelper.attachToRecyclerView(recyclerView); recyclerView.addOnItemTouchListener(new LutItemHolder(this, recyclerView)); }

    public final void openLutDetail(final View view) {
        // With no valid selection, the only effect is to change an auto-transfer status of 9 to 7.
        if (lutItems.isEmpty() || selectedPosition >= lutItems.size()) { if (viewModel != null && 9 == viewModel.autoTransferSwitchStatus) viewModel.autoTransferSwitchStatus = 7; }
        else {
            Bundle args = new Bundle(); args.putString("code", lutItems.get(selectedPosition).getLutCode()); args.putString("type", "lut_detail"); args.putString("BUNDLE_KEY_BACK_DESTINATION", "lut");
            // Without a view, navigation goes through this fragment's NavController and the status
            // is set to 7; with a view, the view's controller is used and the status is left
            // unchanged.
            if (view == null) { if (viewModel != null) viewModel.autoTransferSwitchStatus = 7; NavHostFragment.findNavController(this).navigate(R.id.lut_detail_fragment, args); }
            else Navigation.findNavController(view).navigate(R.id.lut_detail_fragment, args);
        }
    }

    public final void addPlaceholders(final int placeholderCount, final int maxCount) {
        // Example: 6 child views, maxCount 10 and placeholderCount 7 give lutCount 3, so 3 filler
        // rows are added.
        int viewChildCount = binding.cameraLutList.getChildCount(); int lutCount = maxCount - placeholderCount;
        // Filler rows have lutId -1 and take the next index; the adapter is not notified here.
        if (lutCount < viewChildCount) { for (int i = 0; i < viewChildCount - lutCount; ++i) { LutCameraBean.DataBean.DataListBean lutDataBean = new LutCameraBean.DataBean.DataListBean(); lutDataBean.setLutId(-1); lutDataBean.setIndex(cameraLutItems.size()); cameraLutItems.add(lutDataBean); } }
    }

    public final void loadTab(final int tabType, final boolean fromNotice) {
        // Tab 2 is the camera tab and needs both links: with both, camera data is requested on the
        // executor behind the loading dialog; with BLE only, MainActivity takes over; otherwise a
        // notice is shown. Values other than 0, 1 and 2 do nothing.
        if (tabType != 0 && tabType != 1) { if (tabType == 2) { CameraConnection connection = getConnectedCamera(); boolean wifiConnected = false, bleConnected = false; if (connection != null) { wifiConnected = WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState); bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState); } if (wifiConnected && bleConnected) { mode = "camera"; showLoading(); LlcApplication.executor.execute(new LutPostRunnable(this)); setTabSelected(false); } else if (!wifiConnected && bleConnected) { ((MainActivity) host).onSelected(-1, "lut", "camera"); } else { NoticeFragment noticeDialog = new NoticeFragment(); noticeDialog.setContent("", getResources().getString(2132017756), new LutActionListener(this, 3)); noticeDialog.showNow(getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT"); } } }
        else { mode = "phone"; if (tabType == 0) { if (repository != null) {
                    showLoading();
                    LutRepository repository = this.repository;
                    LutInfoDao dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
                    // Selects every stored row whose lut_source is not 'magicLut'; the query takes
                    // no bound arguments.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info where lut_source <>'magicLut'", 0);
                    Single lutSource = Single.fromCallable(new LutInfoQueryCallable(dao, query)).subscribeOn(Schedulers.io());
                    AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
                    // Runs the query on an IO thread and hands the rows to SortedListObserver; the
                    // subscription is dropped on ON_DESTROY. This branch does not call
                    // setTabSelected.
                    new ScopedSubscriber(scope, lutSource).subscribe(new SortedListObserver(repository, this));
                } else { batchMode = false; LlcApplication.getContext().getLutBatchTransferList().clear(); loadLuts(fromNotice); setTabSelected(true); } } else { loadLuts(fromNotice); setTabSelected(true); } }
    }

    public final void hideBottomPanel() { binding.bottomPanel.setVisibility(View.GONE); ((MainActivity) host).showBottomNavigation(); }

    /**
     * Clears the field even when no dialog was shown.
     */
    public final void dismissLoading() { DialogHelper.dismissDialog(loadingDialog); loadingDialog = null; }

    public final void hideTopPanel() { binding.topPanel.setVisibility(View.GONE); ((MainActivity) host).showBottomNavigation(); }

    /**
     * Returns null when there is no view model, the device list is null or empty, or the selected
     * index is at or past the end of the list.
     */
    public final CameraConnection getConnectedCamera() { if (viewModel != null) { int deviceIndex = viewModel.selectedIndex; if (CameraTransferViewModel.deviceList.getValue() != null) { List deviceList = (List) CameraTransferViewModel.deviceList.getValue(); if (deviceList != null && !deviceList.isEmpty() && deviceIndex < deviceList.size()) return (CameraConnection) deviceList.get(deviceIndex); } } return null; }

    /**
     * Clears the rows before starting LutLoadTask on the executor, so the list is empty until the
     * task delivers new rows.
     */
    public final void loadLuts(final boolean b) { if (lutItems.size() > 0) lutItems.clear(); LlcApplication.executor.execute(new LutLoadTask(this, b)); }

    /**
     * With nothing selected, it shows one message and leaves batch mode only when a host exists;
     * with a selection, it shows a different message.
     */
    public final void checkSelectionAndSave() { if (selectedLuts.isEmpty()) { showToast(getString(2132017767)); if (host != null) { ((MainActivity) host).showBottomNavigation(); setBatchMode(false); } } else showToast(getString(2132017810)); }

    /**
     * Records where the drag began and the lutId of the dragged item; phone mode reads lutItems,
     * otherwise cameraLutItems. Then it starts the drag.
     */
    public final void startDrag(final RecyclerView.ViewHolder viewHolder, final boolean phoneMode) {
        dragFromPosition = viewHolder.getPosition();
        if (phoneMode) { selectedCameraLutId = (int) lutItems.get(dragFromPosition).getLutId(); lutItems.get(dragFromPosition).getLutIndex(); }
        else selectedCameraLutId = cameraLutItems.get(dragFromPosition).getLutId();
        // dragHelper must already have been set by attachItemTouch.
        dragHelper.startDrag(viewHolder);
    }
}
