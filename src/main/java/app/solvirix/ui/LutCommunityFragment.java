/*
 * Lists community LUTs in a recycler view and lets the user download and unzip one into local
 * storage. initData reads the title, code and region arguments, shows a progress dialog, creates
 * the repository and sort popup entries, and queues an update task; the repository reports back
 * through the view callbacks such as showCreators, showLutsTop and showError. showLutList merges
 * locally saved records into the parent-scoped view model's items to mark downloads, fills the
 * adapter and switches the download button. Saved-state flags make a recreated fragment defer
 * loading until it is shown again.
 */
package app.solvirix.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.CallbackDispatcher;
import app.analytics.DialogHelper;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.analytics.NetworkUtils;
import app.analytics.ReviewFlowManager;
import app.analytics.ThreadLock;
import app.binding.OverScrollListBinding;
import app.community.CommunityRepository;
import app.community.CommunityView;
import app.editinfo.LutInfoDao;
import app.gallery.CommunityLutsAdapter;
import app.listeners.ScrollSyncListener;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.ThumbnailPanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LutCommunityFragment extends BaseCameraFragment<OverScrollListBinding> implements CommunityView {
    public CommunityLutsAdapter adapter;
    /**
     * Starts empty and is replaced only by a non-null region argument in initData.
     */
    public String region = "";
    /**
     * Latest hidden state; restored in onViewCreated and checked by onResume to skip loading.
     */
    public boolean hidden;
    public boolean initialized;
    public Dialog progressDialog;
    public ThumbnailPanel progressView;
    public SelectionViewModel viewModel;
    /**
     * True only after a system recreate; whichever of onHiddenStateChanged or onResume runs first
     * while visible clears it.
     */
    public boolean pendingLoad;

    // 데이터 관련
    public LutInfoDao downloadManager;
    public CommunityRepository presenter;
    /**
     * The list handed to the adapter; while empty, showLutList tries to fill it from the view
     * model, and while non-empty showLutList only dismisses progress.
     */
    public ArrayList<CommunityLutsTopBean.LutsBean> lutBeans = new ArrayList();
    public ArrayList tempList;

    // UI 상태 관련
    public CommunityDownloadFragment2 callback;
    public String lutCode = "";
    public String pendingCode = "";
    public String sortOrder = "";
    /**
     * Sort popup entries, rebuilt on each initData call.
     */
    public final ArrayList filterItems = new ArrayList();

    // 선택 관련
    public boolean downloadStarted;
    public int selectedIndex = -1;
    public CommunityLutsTopBean.LutsBean selectedLut;
    /**
     * Locally saved LUT records from the repository; emptied in onDestroyView, so the next
     * onResume asks the repository again.
     */
    public final ArrayList<LutInfoEntity> cachedLuts = new ArrayList();

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view model is scoped to the parent fragment, so its items and selectedIndex outlive
        // this fragment's view and are shared with anything else using that parent as owner.
        setStatusBarStyle(LlcApplication.getContext().getColor(2131099737), 1024);
        viewModel = new ViewModelProvider(requireParentFragment()).get(SelectionViewModel.class);
        return OverScrollListBinding.inflate(inflater, container);
    }

    @Override
    public final void initListeners() {
        // Click listeners carry indexes 0 to 4 so one listener class can dispatch by source view;
        // the scroll listener uses index 5.
        binding.iconView.setOnClickListener(new LutCommunityClickListener(this, 0));
        binding.lvCameraList.setOnClickListener(new LutCommunityClickListener(this, 1));
        binding.includeDevice.button.setOnClickListener(new LutCommunityClickListener(this, 2));
        binding.includeCrop.button.setOnClickListener(new LutCommunityClickListener(this, 3));
        binding.alertSetting.setOnClickListener(new LutCommunityClickListener(this, 4));
        binding.rvDevices.setOnScrollChangeListener(new ScrollSyncListener(this, 5));
    }

    @Override
    public final void initViews() {
        adapter = new CommunityLutsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.rvDevices.setLayoutManager(manager);
        binding.rvDevices.setAdapter(adapter);
        // The adapter loads item images through a holder bound back to this fragment.
        LutCommunityFragmentHolder imageLoader = new LutCommunityFragmentHolder(this);
        adapter.imageLoader = imageLoader;
    }

    @Override
    public final void onInitialized() {
        ImageView switchImage = binding.iconView;

        // Only when the parent is the community container are the shared items dropped and the
        // parent's back stack popped; any other parent leaves both untouched.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof CommunityFragment2) {
            viewModel.items = null;
            ((CommunityFragment2) fragment).popBackStack();
        }
    }

    @Override
    public final void onHiddenStateChanged(boolean hidden) {
        this.hidden = hidden;

        // Only a recreated fragment that becomes visible reloads here; clearing the flag first
        // stops a later show from loading again.
        if (pendingLoad && !hidden) {
            pendingLoad = false;
            showProgressDialog();

            // With no local records the repository is asked for them; otherwise the cached records
            // are enough to rebuild the list directly.
            if (cachedLuts.isEmpty()) {
                presenter.loadLocalLuts(true, this, this);
            } else {
                showLutList();
            }
        }
    }

    @Override
    public final void initData() {
        // A missing code or region argument keeps the earlier value, so both stay empty strings by
        // default.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            binding.textView1.setText(title);
            if (getArguments().getString("code") != null) {
                lutCode = getArguments().getString("code");
            }
            if (getArguments().getString("region") != null) {
                region = getArguments().getString("region");
            }
        }
        showProgressDialog();
        lutBeans = new ArrayList();
        // The repository is created once and reused on later initData calls.
        if (presenter == null) {
            presenter = new CommunityRepository();
        }
        // Update mode 6 runs on the app executor, not on this thread.
        LlcApplication.executor.execute(new LutListUpdateTask(this, 6));

        ArrayList items = filterItems;
        items.clear();
        // Only the weekly entry starts selected, matching the sortOrder set just below.
        items.add(new PopupWindowBean(0, "weekly", context.getString(2132017392), true));
        items.add(new PopupWindowBean(0, "monthly", context.getString(2132017390), false));
        items.add(new PopupWindowBean(0, "all", context.getString(2132017388), false));
        sortOrder = "weekly";
    }

    @Override
    public final void showCreators(List list, boolean refreshNow) {
        ArrayList cached;
        // An empty result leaves the previous cache in place instead of wiping it.
        if (!list.isEmpty()) {
            cached = cachedLuts;
            cached.clear();
            cached.addAll(list);
        }

        // With refreshNow the list is rebuilt on the calling thread; otherwise update mode 0 is
        // queued on the executor.
        if (refreshNow) {
            showLutList();
        } else {
            LlcApplication.executor.execute(new LutListUpdateTask(this, 0));
        }
    }

    @Override
    public final void showCountries(CommunityCreatorsCountriesBean bean) {
    }

    @Override
    public final void showCreatorDetail(CommunityCreatorResponseBean bean) {
    }

    @Override
    public final void showError(String message, boolean showPlaceholder) {
        // Progress is dismissed before the binding check, so the dialog closes even when the view
        // is already gone.
        dismissProgress();

        if (binding == null) {
            return;
        }

        if (lutBeans != null) {
            lutBeans.clear();
        }

        // The placeholder row and the message toast are alternatives: with the placeholder shown,
        // no message appears.
        binding.centerRow.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);

        if (!showPlaceholder) {
            LlcApplication.getContext().showMsg(message);
        }

        // 항상 UI 갱신
        LlcApplication.executor.execute(new LutListUpdateTask(this, 5));
    }

    @Override
    public final void showErrorCode(int code) {
    }

    @Override
    public final void showFilters(CommunityFilterBean bean) {
    }

    @Override
    public final void showGenres(CommunityGenresBean bean) {
    }

    @Override
    public final void showCreatorPage(CommunityCreatorListBean bean) {
    }

    @Override
    public final void showLutsTop(CommunityLutsTopBean bean) {
        if (binding == null) {
            return;
        }

        // The fetched list replaces the shown one inside the same lutBeans instance.
        ArrayList lutList = lutBeans;
        lutList.clear();
        lutList.addAll(bean.getLutsBeanList());

        // Clearing the listener leaves the right panel with no click action once data has arrived.
        binding.rightPartLayout.setOnClickListener(null);
        dismissProgress();
        LlcApplication.executor.execute(new LutListUpdateTask(this, 2));
    }

    public final void showLutList() {
        // Without a validated network the offline panel is shown and nothing is merged or
        // displayed.
        if (!NetworkUtils.isNetworkValidated()) {
            dismissProgress();
            binding.rightFullLayout.setVisibility(View.VISIBLE);
            return;
        }

        binding.rightFullLayout.setVisibility(View.GONE);

        // A non-empty lutBeans means data is already shown, so the else branch only dismisses
        // progress.
        if (lutBeans.isEmpty()) {
            SelectionViewModel model = viewModel;
            ArrayList cached = cachedLuts;

            // 로컬에 저장된 LUT으로 다운로드 상태 갱신
            List viewedItems = null;
            model.getClass();
            // With no local records there is nothing to mark, so the view model items are used as
            // they are, possibly null.
            if (cached.isEmpty()) {
                viewedItems = model.items;
            } else {
                List items = model.items;
                if (items != null) {
                    // For each view model item, the first local record with the same code sets its
                    // downloaded flag; items with no matching record keep their current flag.
                    for (int i = 0; i < items.size(); i++) {
                        CommunityLutsTopBean.LutsBean lutsBean = (CommunityLutsTopBean.LutsBean) items.get(i);

                        for (LutInfoEntity lutInfoEntity : (ArrayList<LutInfoEntity>) cached) {
                            if (lutInfoEntity.getLutCode() != null && lutInfoEntity.getLutCode().equals(lutsBean.getCode())) {
                                boolean contains;
                                // A path starting with file: counts as downloaded without a disk
                                // check; any other path counts only if that file exists, e.g. a
                                // record at /data/x.cube is marked downloaded only while
                                // /data/x.cube is present.
                                if (lutInfoEntity.getLutPath().startsWith("file:")) {
                                    contains = true;
                                } else {
                                    ImageHelper imageHelper = ImageHelper.getInstance();
                                    String lutPath = lutInfoEntity.getLutPath();
                                    imageHelper.getClass();
                                    contains = ImageHelper.isExistingFile(lutPath);
                                }
                                lutsBean.setDownloaded(contains);
                                break;
                            }
                        }
                    }
                    // When the model items are null, viewedItems stays null and the queued-update
                    // branch below runs.
                    viewedItems = viewModel.items;
                }
            }

            // Items already held by the view model are shown at once, and the list is scrolled
            // vertically by the view model's selectedIndex value.
            if (viewedItems != null && !viewedItems.isEmpty()) {
                dismissProgress();
                binding.logoImage.setVisibility(View.VISIBLE);
                lutBeans.clear();
                lutBeans.addAll(viewedItems);
                adapter.updateItems(lutBeans);
                binding.rvDevices.scrollTo(0, viewModel.selectedIndex);

                // An empty list counts as all downloaded, but then both button methods hide the
                // button, so the choice only matters for a non-empty list.
                if (allDownloaded()) {
                    showDownloadedState();
                } else {
                    showDownloadButton();
                }
            } else {
                // With nothing to show, update mode 7 is queued on the executor.
                LlcApplication.executor.execute(new LutListUpdateTask(this, 7));
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * Returns true for an empty list and stops at the first item that is not downloaded.
     */
    public final boolean allDownloaded() {
        boolean result = true;
        for (CommunityLutsTopBean.LutsBean lutsBean : (ArrayList<CommunityLutsTopBean.LutsBean>) lutBeans) {
            if (!lutsBean.isDownloaded()) {
                result = false;
                break;
            }
        }
        return result;
    }

    public final void loadThumbnail() {
        if (binding == null) {
            return;
        }
        // The old image is cleared first, so when there is no thumbnail the view stays blank.
        binding.logoImage.setImageBitmap(null);
        binding.logoImage.setVisibility(View.VISIBLE);

        if (lutBeans != null && !lutBeans.isEmpty()) {
            // Only the first item's thumbnail is used.
            CommunityLutsTopBean.LutsBean lutsBean = (CommunityLutsTopBean.LutsBean) lutBeans.get(0);
            if (lutsBean.getThumbnail() != null) {
                String path = lutsBean.getThumbnail().getPath();
                // The full address is a fixed host prefix joined with the thumbnail path; both the
                // path and the address go to the loader, with the popup listener as the target.
                String url = StringUtils.concat("https://media.example", path);
                ImageLoader.loadImage(false, false, path, url, new ImagePopupListener(this));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // While hidden, only progress is dismissed and no load starts.
        if (hidden) {
            dismissProgress();
        } else {
            // A pending recreate load is consumed here, so onHiddenStateChanged will not start a
            // second one.
            if (pendingLoad) {
                pendingLoad = false;
            }

            if (cachedLuts.isEmpty()) {
                presenter.loadLocalLuts(true, this, this);
            } else {
                showLutList();
            }
        }
    }

    @Override
    public final void onFragmentVisible() {
        setStatusBarStyle(LlcApplication.getContext().getColor(2131099737), 1024);
        // Reloads local records with false as the first flag, unlike the true passed by onResume
        // and onHiddenStateChanged.
        presenter.loadLocalLuts(false, this, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Always writes true as the recreate marker, so any restore from this bundle sets
        // pendingLoad.
        outState.putBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", true);
        outState.putBoolean("SPECIFY_STRING_IS_HIDDEN", hidden);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both flags are set before the super call, so base-class code it runs reads the restored
        // values; a fresh start clears both.
        if (savedInstanceState != null) {
            pendingLoad = savedInstanceState.getBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", false);
            hidden = savedInstanceState.getBoolean("SPECIFY_STRING_IS_HIDDEN", false);
        } else {
            pendingLoad = false;
            hidden = false;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public final void dismissProgress() {
        // The field is nulled after dismissing, so a repeat call passes null to the helper.
        DialogHelper.dismissDialog(progressDialog);
        progressDialog = null;
    }

    public final void showDownloadButton() {
        // An empty list hides the button with INVISIBLE, which keeps its layout space; otherwise
        // it is enabled with the download text and style.
        if (lutBeans.isEmpty()) {
            binding.alertSetting.setVisibility(View.INVISIBLE);
            return;
        }
        binding.alertSetting.setText(2132017387);
        binding.alertSetting.setEnabled(true);
        binding.alertSetting.setBackgroundResource(2131230873);
        binding.alertSetting.setTextColor(LlcApplication.getContext().getColor(2131099849));
        binding.alertSetting.setVisibility(View.VISIBLE);
    }

    public final void showDownloadedState() {
        // For a non-empty list the button is disabled with the downloaded text and style, so no
        // further download can start from it.
        if (lutBeans.isEmpty()) {
            binding.alertSetting.setVisibility(View.INVISIBLE);
            return;
        }
        binding.alertSetting.setText(2132017357);
        binding.alertSetting.setEnabled(false);
        binding.alertSetting.setBackgroundResource(2131230872);
        binding.alertSetting.setTextColor(LlcApplication.getContext().getColor(2131099848));
        binding.alertSetting.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the records makes the next onResume ask the repository again instead of
        // rebuilding from old records.
        cachedLuts.clear();
        super.onDestroyView();
    }

    public final void showProgressDialog() {
        // Closes any dialog still showing before replacing the reference.
        dismissProgress();
        progressDialog = DialogHelper.showLoadingDialog(context, 0L);
        // The user cannot back out of the loading dialog.
        progressDialog.setCancelable(false);
    }

    /**
     * Reads the zip at zipPath, writes each .cube entry into outputDir under a new name, starts
     * saving a record for it, and deletes the zip in the finally block; on failure the partial
     * file is removed and the bean is marked not downloaded.
     */
    public static void downloadAndUnzipLut(LutCommunityFragment fragment, String zipPath, File outputDir, CommunityLutsTopBean.LutsBean lutsBean) {
        fragment.getClass();
        File downloadedFile = new File(zipPath);
        // Proceeds only when zipPath exists or mkdirs succeeds for it; if both fail, nothing runs,
        // not even the finally delete.
        if (downloadedFile.exists() || downloadedFile.mkdirs()) {
            byte[] buffer = new byte[1024];
            String extractedFileName = "";
            String fileName = lutsBean.getTitle();
            try {
                ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(downloadedFile));

                try {
                    while (true) {
                        ZipEntry zipEntry = zipInputStream.getNextEntry();
                        if (zipEntry == null) {
                            break;
                        }
                        // Folder parts of the entry name are stripped first, so a/b/look.CUBE
                        // becomes look.CUBE before the extension test.
                        extractedFileName = zipEntry.getName();
                        if (extractedFileName.contains("/")) {
                            extractedFileName = extractedFileName.substring(extractedFileName.lastIndexOf('/') + 1);
                        }
                        // Only entries ending in .cube, in any letter case, are extracted; all
                        // others are skipped.
                        if (!extractedFileName.toLowerCase().endsWith(".cube")) {
                            continue;
                        }
                        // The saved name is the LUT title with slashes turned into underscores
                        // plus the current time, e.g. title A/B gives A_B_ followed by the
                        // milliseconds and .cube; String.valueOf turns a null title into the text
                        // null.
                        extractedFileName = String.valueOf(fileName).replace("/", "_") + "_" + System.currentTimeMillis() + ".cube";

                        try {
                            File extractedFile = new File(outputDir, extractedFileName);
                            // In the directory branch, a folder that cannot be created ends the
                            // entry loop.
                            if (zipEntry.isDirectory()) {
                                if (!extractedFile.exists() && !extractedFile.mkdirs()) {
                                    break;
                                }
                            } else {
                                FileOutputStream fileOutputStream = new FileOutputStream(extractedFile);

                                try {
                                    // Copies the current entry in 1024-byte chunks until read
                                    // returns 0 or less, which marks the end of this entry.
                                    while (true) {
                                        int bytesRead = zipInputStream.read(buffer);
                                        if (bytesRead <= 0) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, bytesRead);
                                    }
                                } catch (Throwable writeError) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Throwable closeError) {
                                        writeError.addSuppressed(closeError);
                                    }
                                    throw writeError;
                                }

                                fileOutputStream.close();

                                synchronized (ThreadLock.class) {
                                }
                                Objects.toString(outputDir);
                                synchronized (ThreadLock.class) {
                                }
                                // Each extracted .cube entry gets its own entity, job and
                                // dispatcher, handed to runOnIoWithLifecycle together with the
                                // fragment's lifecycle.
                                LutInfoEntity lutInfoEntity = new LutInfoEntity();
                                BackgroundJob backgroundTask = new BackgroundJob(fragment, lutInfoEntity, outputDir, extractedFileName, fileName, lutsBean, 0);
                                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(fragment, lutInfoEntity, lutsBean, 6);
                                AppUtilManager.runOnIoWithLifecycle(fragment.getLifecycle(), backgroundTask, callbackDispatcher);

                                // A download event with the LUT title and creator name is sent
                                // only while tracking is enabled.
                                if (AnalyticsTracker.isTrackingEnabled()) {
                                    HashMap analyticsData = new HashMap();
                                    analyticsData.put("ScreenName", "LUT\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u753b\u9762");
                                    analyticsData.put("LutName", fileName);
                                    analyticsData.put("CreatorName", lutsBean.getCreator().getName());
                                    AnalyticsTracker.trackAction("DownloadLutOperation", analyticsData);
                                }
                            }
                        } catch (Throwable entryError) {
                            zipInputStream.close();
                            throw entryError;
                        }
                    }
                } catch (Throwable readError) {
                    try {
                        zipInputStream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                    throw readError;
                }

                zipInputStream.close();
            } catch (Throwable error) {
                // The file is deleted only if a name was set, which may still be the raw entry
                // name when the failure came before renaming; the row is refreshed only while the
                // bean is still in lutBeans.
                if (!TextUtils.isEmpty(extractedFileName)) {
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    File fileToDelete = new File(outputDir, extractedFileName);
                    imageHelper.getClass();
                    ImageHelper.deleteFileSafely(fileToDelete);
                }
                lutsBean.setDownloaded(false);
                int index = fragment.lutBeans.indexOf(lutsBean);
                if (index >= 0) {
                    fragment.adapter.notifyItemChanged(index);
                } else {
                    Objects.toString(lutsBean);
                    synchronized (ThreadLock.class) {
                    }
                }
            } finally {
                // The zip is deleted whether extraction succeeded or failed.
                ImageHelper imageHelper = ImageHelper.getInstance();
                imageHelper.getClass();
                ImageHelper.deleteFileSafely(downloadedFile);
            }
        }
    }

    public final void startDownload(CommunityLutsTopBean.LutsBean lutsBean) {
        // The flag is reset on every attempt, before any check can return.
        downloadStarted = false;
        // A LUT without a code is reported through onDownloadFailed and no dialog opens.
        if (TextUtils.isEmpty(lutsBean.getCode())) {
            onDownloadFailed(context.getString(2132017369));
            return;
        }
        // An item already marked downloaded, or too little free storage, ends the call with no
        // message.
        if (lutsBean.isDownloaded()) {
            return;
        }
        if (!AppUtilManager.hasEnoughStorage(1L)) {
            return;
        }
        // pendingCode keeps the code of the last requested download.
        pendingCode = lutsBean.getCode();
        CommunityDownloadDialog dialog = new CommunityDownloadDialog();
        String title = lutsBean.getTitle();
        String code = pendingCode;
        LutDownloadCallback downloadCallback = new LutDownloadCallback(this, lutsBean);
        // The dialog receives the title in downloadUrl and the code in title, and the bean travels
        // with the callback.
        dialog.downloadUrl = title;
        dialog.title = code;
        dialog.progressListener = downloadCallback;
        dialog.show(getChildFragmentManager(), "COMMUNITY_DOWNLOAD_DIALOG_FRAGMENT");
    }

    public final void onDownloadFailed(String message) {
        LlcApplication.getContext().showMsg(message);

        // Unless the message equals one specific string resource, the review manager's LUT success
        // count is reset to 0.
        if (!getString(2132017350).equals(message)) {
            ReviewFlowManager reviewFlowManager = ReviewFlowManager.getInstance2();
            reviewFlowManager.getClass();
            synchronized (ThreadLock.class) {
            }
            reviewFlowManager.setLutSuccessCount(0);
        }

        // The completion screen event is sent on every call while tracking is enabled.
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap analyticsData = new HashMap();
            analyticsData.put("ActionName", "DownloadLutComplete");
            AnalyticsTracker.trackScreen("LUT\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u5b8c\u4e86\u753b\u9762", analyticsData);
        }
    }
}
