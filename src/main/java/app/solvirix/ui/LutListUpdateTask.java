/*
 * Task for the community LUT screen whose work is chosen by type. Type 0 syncs each listed LUT's
 * downloaded flag with local records and files, posts a row refresh per change, then posts type 1.
 * Types 1, 3 and 4 update the list or download button on the UI thread. Types 2 and 5 publish
 * lutBeans to the view model, then run 4 or 3 on the UI thread. Type 6 fetches the LUT DAO, and
 * any other type requests the top community LUTs.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.community.LutDownloadMarker;
import app.community.CommunityRepository;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityLutTopPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;

public final class LutListUpdateTask implements Runnable {
    public final LutCommunityFragment owner;
    public final int type;

    public LutListUpdateTask(@NonNull final LutCommunityFragment owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Beans are matched to local records by LUT code; the inner loop stops at the
                // first record with the same code.
                for (int i = 0; i < owner.lutBeans.size(); i++) {
                    final CommunityLutsTopBean.LutsBean bean = owner.lutBeans.get(i);
                    boolean foundInLocal = false;
                    for (LutInfoEntity localLut : owner.cachedLuts) {
                        if (localLut.getLutCode() != null && localLut.getLutCode().equals(bean.getCode())) {
                            // ダウンロードデータが存在するか
                            boolean isFileExists = true;
                            // Paths starting with file: count as present without a check; other
                            // paths are tested through ImageHelper.
                            if (!localLut.getLutPath().startsWith("file:")) {
                                isFileExists = ImageHelper.getInstance().isExistingFile(localLut.getLutPath());
                            }
                            // Only changed rows are redrawn. For example, a bean marked downloaded
                            // whose file is gone flips to false and posts a refresh for row i.
                            if (bean.isDownloaded() != isFileExists) {
                                bean.setDownloaded(isFileExists);
                                // ボタンの更新
                                LlcApplication.mainHandler.post(new ListUpdateTask(owner, i, 0));
                            }
                            foundInLocal = true;
                            break;
                        }
                    }
                    // A bean with no local record counts as not downloaded, so a true flag is
                    // cleared.
                    if (!foundInLocal && bean.isDownloaded()) {
                        bean.setDownloaded(false);
                        // ボタンの更新
                        LlcApplication.mainHandler.post(new ListUpdateTask(owner, i, 1));
                    }
                }
                // Posted after every row update on the same handler, so the button state is worked
                // out once all flags are final.
                LlcApplication.mainHandler.post(new LutListUpdateTask(owner, 1));
                break;
            case 1:
                // allDownloaded picks between the downloaded state and the download button.
                if (owner.allDownloaded()) {
                    owner.showDownloadedState();
                } else {
                    owner.showDownloadButton();
                }
                break;
            case 2:
                // If the fragment has no activity, the items are still stored but the view is not
                // updated.
                owner.viewModel.items = owner.lutBeans;
                if (owner.getActivity() != null) {
                    owner.getActivity().runOnUiThread(new LutListUpdateTask(owner, 4));
                }
                break;
            case 3:
                // Type 3 always shows the downloaded state, while type 4 checks allDownloaded
                // first.
                owner.loadThumbnail();
                owner.adapter.updateItems(owner.lutBeans);
                owner.showDownloadedState();
                break;
            case 4:
                owner.loadThumbnail();
                owner.adapter.updateItems(owner.lutBeans);
                if (owner.allDownloaded()) {
                    owner.showDownloadedState();
                } else {
                    owner.showDownloadButton();
                }
                break;
            case 5:
                owner.viewModel.items = owner.lutBeans;
                if (owner.getActivity() != null) {
                    owner.getActivity().runOnUiThread(new LutListUpdateTask(owner, 3));
                }
                break;
            case 6:
                // The LUT DAO is fetched from the app database and kept on the owner as
                // downloadManager.
                owner.downloadManager = AppDatabase.getDatabase(LlcApplication.getContext()).lutInfoDao();
                break;
            default:
                // 通常取得
                final CommunityLutTopPostBean bean = new CommunityLutTopPostBean();
                // The genre and region filters are set only when they are non-empty.
                if (!TextUtils.isEmpty(owner.lutCode)) {
                    bean.setGenre_code(owner.lutCode);
                }
                if (!TextUtils.isEmpty(owner.region)) {
                    bean.setRegion(owner.region);
                }
                // Only weekly and monthly are sent as a date range; any other sortOrder leaves it
                // unset.
                if ("weekly".equals(owner.sortOrder) || "monthly".equals(owner.sortOrder)) {
                    bean.setDateRange(owner.sortOrder);
                }
                // Each request asks for at most 10 LUTs in the app's language code.
                bean.setLimit(10);
                bean.setLanguage(AppUtilManager.getLanguageCode());

                // The presenter and cached list are read now and handed to LutDownloadMarker,
                // which gets the response asynchronously through enqueue.
                final CommunityRepository presenter = owner.presenter;
                final ArrayList<LutInfoEntity> cachedLuts = owner.cachedLuts;
                synchronized (ThreadLock.class) {
                }
                ApiClientFactory.getInstance();
                (ApiClientFactory.getLutRetrofit().create(ApiService.class)).getCommunityLutsTop(bean)
                        .enqueue(new LutDownloadMarker(presenter, cachedLuts, owner));
                break;
        }
    }
}
