/*
 * Shows a ViewPager of gallery tabs and adapts its header, bottom bar and panel to the screen it
 * was opened from, read from the fragment arguments as backDestination. initData captures the host
 * activity weakly as MainCallback or CommunityCallback, then picks the layout. onResume installs
 * this fragment's MainActivityCallback into MainActivity and reloads a count from the gallery DAO.
 * The query runs on the IO scheduler and is delivered on the main thread through PresenterCallback
 * to the presenter. deliverResultAndClose hands galleryInfoData back by one of three routes chosen
 * by the destination. onDestroyView clears the weak references, the activity callback slot and the
 * pager wiring.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import C5.ActionClickListener;
import ui.BaseBindingFragment;
import C5.ColorPickerDialogFragment;
import C5.ColorPickerTabFragment;
import C5.CommunityCallback;
import C5.CommunityContainerFragment;
import C5.GlobalLayoutListener;
import C5.MainActivityCallback;
import C5.MainCallback;
import C5.PageChangeCallback;

import G5.FragmentGalleryContainerBinding;

import W1.EditActivityBinding;
import W1.ObservableSubscription;

import W5.GalleryConnector;
import app.presenter.GalleryPresenter;
import W5.PresenterCallback;

import Z6.ThreadSchedulers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import app.analytics.AppUtilManager;

import i5.ErrorRunnable;
import i5.UploadRunnable;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.ArrayList;

import k7.FragmentsConnector;

import s7.QualitySetting;

import A5.HideHintRunnable;

import n6.DialogArgsFactory;

import Y1.LifecycleEvents;

/**
 * ギャラリーコンテナFragment
 */
public class GalleryContainerFragment extends BaseBindingFragment<FragmentGalleryContainerBinding> implements GalleryConnector {

    /**
     * Created once in initView and kept when the view is rebuilt. loadGalleryCount does
     * nothing while this is null.
     */
    public GalleryPresenter presenter;
    /** メインアクティビティへの弱参照 */
    public WeakReference<MainCallback> mainActivityRef;
    /** コミュニティアクティビティへの弱参照 */
    public WeakReference<CommunityCallback> communityActivityRef;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that startProcess
     * registered.
     */
    public PageChangeCallback pageChangeCallback;
    public int galleryCount;
    public int galleryPosition;
    public int maxSelectionCount;
    public int thumbnailSize;
    /** 遷移元情報 */
    public String backDestination;
    /** ギャラリー情報 */
    public ArrayList galleryInfoData;
    /** フォトスタイル */
    public String photoStyle;
    /**
     * Holds the hide task most recently posted by showTemporaryHint.
     */
    public HideHintRunnable hideHintRunnable;
    /** 現在選択中のページ */
    public int currentPage = 0;
    /**
     * One final instance is reused on every resume, so MainActivity always receives the same
     * callback object from this fragment.
     */
    public final MainActivityCallback mainActivityCallback = new MainActivityCallback(this);

    /**
     * ギャラリー数を取得する
     */
    @Override
    public final void loadGalleryCount() {
        // Calls before initView has created the presenter do nothing, and onResume calls this on
        // every resume.
        if (presenter != null) {
            // The DAO query receives the current time in epoch milliseconds.
            long nowMillis = Instant.now().toEpochMilli();
            // The query is subscribed on the IO scheduler and observed on the main thread, so
            // PresenterCallback may touch views.
            FragmentsConnector countSource = AppDatabase.getInstance(LlcApplication.getContext()).galleryDao()
                    .countAfter(nowMillis)
                    .subscribeOn(QualitySetting.IO_SCHEDULER)
                    .observeOn(ThreadSchedulers.mainThread());
            // The subscription is bound to this fragment's lifecycle until ON_DESTROY, and each
            // resume starts a fresh one.
            new ObservableSubscription(EditActivityBinding.bind(LifecycleEvents.until(getLifecycle(), Lifecycle.Event.ON_DESTROY)),
                    countSource)
                    .subscribe(new PresenterCallback(presenter, this));
        }
    }

    @Override
    public final FragmentGalleryContainerBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGalleryContainerBinding.a(inflater, container);
    }

    @Override
    public final void initView() {
        if (presenter == null) {
            presenter = new GalleryPresenter();
        }
    }

    @Override
    public final void startProcess() {
        // Each clickable view gets its own ActionClickListener holding this fragment and a
        // different index from 0 to 7.
        binding.backButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.deleteButton.setOnClickListener(new ActionClickListener(this, 1));
        binding.shareButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.selectionBar.cancelButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.bottomBar.actionButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.hintView.setOnClickListener(new ActionClickListener(this, 5));
        // GlobalLayoutListener runs on layout passes of the root view and receives this fragment.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        binding.nextButton.setOnClickListener(new ActionClickListener(this, 6));
        binding.menuButton.setOnClickListener(new ActionClickListener(this, 7));

        // ViewPagerページ変更のコールバック登録
        pageChangeCallback = new PageChangeCallback(this);
        // The matching unregister call is in onDestroyView, which runs before super.onDestroyView
        // so that binding is still set.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves backDestination empty, which matches no branch in
            // isCommunityBackDestination or deliverResultAndClose; photoStyle falls back to "-1".
            backDestination = arguments.getString("BUNDLE_KEY_BACK_DESTINATION", "");
            // This is null when the key is absent; the check below replaces it.
            galleryInfoData = arguments.getParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA");
            photoStyle = arguments.getString("BUNDLE_KEY_PHOTO_STYLE", "-1");
        }

        // ギャラリー情報がない場合は空リストを使用する
        if (galleryInfoData == null) {
            // Guarantees a non-null list for deliverResultAndClose, so Gson serializes an empty
            // selection as "[]" rather than null.
            galleryInfoData = new ArrayList<>();
        }

        // コールバックの設定
        if (context instanceof MainCallback) {
            // Only one reference is set, and a context implementing both interfaces is treated as
            // MainCallback.
            mainActivityRef = new WeakReference<>((MainCallback) context);
        } else if (context instanceof CommunityCallback) {
            communityActivityRef = new WeakReference<>((CommunityCallback) context);
        }

        // 遷移元に基づいてヘッダーとボトムバーの表示/非表示を制御する
        if (isCommunityBackDestination()) {
            // コミュニティの場合：ビューがバインドされている場合のみアクセス
            if (isViewBound()) {
                // For example, "lut" takes this branch: the header is hidden, the bottom bar is
                // shown, the panel replaces the toolbars, and the main activity is told the
                // gallery is hidden.
                binding.headerView.setVisibility(View.GONE);
            }
            if (isViewBound()) {
                binding.bottomBar.root.setVisibility(View.VISIBLE);
            }
            setPanelVisibility(true);  // パネルを表示
            // Only the community and LUT path notifies here, while the else branch leaves the main
            // activity's gallery state untouched.
            notifyMainActivity(false);  // メインアクティビティへ非表示を通知
        } else {
            // 通常の場合：ビューがバインドされている場合のみアクセス
            if (isViewBound()) {
                binding.headerView.setVisibility(View.VISIBLE);
            }
            if (isViewBound()) {
                binding.bottomBar.root.setVisibility(View.GONE);
            }
            // In the normal path the header is shown, the bottom bar is hidden, and the toolbars
            // replace the panel.
            setPanelVisibility(false);  // パネルを非表示
        }
    }

    /**
     * ギャラリー数をバッジに表示する（100以上は"99"と表示）
     *
     * @param count ギャラリー数
     */
    public final void updateGalleryCount(int count) {
        if (isViewBound()) {
            if (count > 0) {
                // For a count of 42 the badge reads "42", for 150 it reads "99", and for 0 or any
                // negative value the badge is hidden.
                String text = count < 100 ? String.valueOf(count) : "99";
                binding.countBadge.setText(text);
                binding.countBadge.setVisibility(View.VISIBLE);
            } else {
                binding.countBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clearing MainActivity's callback slot lets a later onResume install a callback again,
     * because onResume sets it only when the slot is null.
     */
    @Override
    public final void onDestroyView() {
        // コールバックのクリーンアップ
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).mainActivityCallback = null;
        }
        if (mainActivityRef != null) {
            mainActivityRef.clear();  // WeakReferenceをクリア
            mainActivityRef = null;
        }
        if (communityActivityRef != null) {
            communityActivityRef.clear();  // WeakReferenceをクリア
            communityActivityRef = null;
        }

        // ViewPagerのコールバックを登録解除
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Detaching the adapter after unregistering leaves the pager without links to this view's
        // page fragments.
        binding.viewPager.setAdapter(null);

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // After the base resume, the callback is installed only into an empty slot so that an
        // existing one is not overwritten, and the count is then refreshed on every resume.
        super.onResume();
        // MainActivityCallbackを設定
        if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).mainActivityCallback == null) {
            ((MainActivity) getActivity()).mainActivityCallback = mainActivityCallback;
        }

        loadGalleryCount();
    }

    /**
     * 現在のフラグメントを取得する
     *
     * @return 現在のフラグメント
     */
    public final Fragment findCurrentFragment() {
        // Page 2 yields the tag "f2"; null is returned when no child fragment carries that tag.
        String fragmentTag = "f" + currentPage;
        synchronized (ActivityLock.class) {}
        return getChildFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * コミュニティまたはLUTからの遷移かチェックする
     *
     * @return コミュニティまたはLUTからの遷移の場合true
     */
    public final boolean isCommunityBackDestination() {
        // This is an exact, case-sensitive match against three values, and a null backDestination
        // gives false.
        return "community_download".equals(backDestination) ||
                "community_image_activity".equals(backDestination) ||
                "lut".equals(backDestination);
    }

    /**
     * ビューがバインドされているかチェックする
     *
     * @return ビューがバインドされている場合true
     */
    public final boolean isViewBound() {
        // Every view-touching helper checks this first, so they are no-ops when no view is bound.
        return binding != null;
    }

    /**
     * 結果を配信して閉じる
     */
    public final void deliverResultAndClose() {
        // Only the three known destinations act, and any other value returns without closing the
        // screen.
        if ("community_download".equals(backDestination)) {
            // コミュニティダウンロードの場合：親フラグメントのコミュニティコンテナを使用
            Fragment parent = getParentFragment();
            // Nothing happens unless the parent is CommunityContainerFragment.
            if (parent != null && parent instanceof CommunityContainerFragment) {
                // The main activity is told the gallery is visible before control returns to the
                // community screen.
                if (mainActivityRef != null && mainActivityRef.get() != null) {
                    MainCallback main = mainActivityRef.get();
                    ((MainActivity) main).setGalleryVisible(true);
                }

                CommunityContainerFragment communityContainer = (CommunityContainerFragment) parent;
                ArrayList downloadItems = this.galleryInfoData;
                // The container's cached child manager is filled on first use.
                if (communityContainer.childManager == null) {
                    communityContainer.childManager = communityContainer.getChildFragmentManager();
                }
                // Failures while updating the download fragment are caught so the close path does
                // not throw.
                try {
                    // 既存のコミュニティダウンロードフラグメントを更新する
                    Fragment downloadFragment = communityContainer.childManager.findFragmentByTag("COMMUNITY_DOWNLOAD");
                    // Only a fragment tagged "COMMUNITY_DOWNLOAD" of type
                    // CommunityDownloadFragment receives the selected items.
                    if (downloadFragment != null && downloadFragment instanceof CommunityDownloadFragment) {
                        ((CommunityDownloadFragment) downloadFragment).setGalleryInfoData(downloadItems);
                    }
                    communityContainer.childManager.N();
                } catch (Exception e) {
                    synchronized (ActivityLock.class) {}
                }
            }
        } else if ("community_image_activity".equals(backDestination)) {
            // コミュニティ画像アクティビティの場合：コールバックを使用
            if (communityActivityRef != null && communityActivityRef.get() != null) {
                CommunityCallback communityCallback = communityActivityRef.get();
                ArrayList imageItems = this.galleryInfoData;
                CommunityImageActivity activity = (CommunityImageActivity) communityCallback;
                try {
                    // JSON形式で渡す
                    String json = new Gson().toJson(imageItems);
                    // The upload and error tasks are scheduled against the activity's lifecycle
                    // rather than this fragment's.
                    AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(), new UploadRunnable(activity, json, 1),
                            new ErrorRunnable(activity, 0));
                } catch (Exception e) {
                    synchronized (ActivityLock.class) {}
                }
            }
            // This runs whether or not the upload was scheduled.
            getParentFragmentManager().N();
        } else if ("lut".equals(backDestination)) {
            // LUTファイル一覧からの遷移

            if (mainActivityRef != null && mainActivityRef.get() != null) {
                MainCallback main = mainActivityRef.get();
                ((MainActivity) main).setGalleryVisible(true);
            }

            // Repeats initData's guard so the bundle never carries a null list.
            if (galleryInfoData == null) {
                galleryInfoData = new ArrayList<>();
            }

            // バンドルにギャラリー情報を設定
            Bundle resultData = new Bundle();
            // The result goes back under the same key that initData reads.
            resultData.putParcelableArrayList("BUNDLE_KEY_GALLERY_INFO_DATA", galleryInfoData);

            // The result is set before popping, so a listener registered under this request key on
            // the parent manager receives it.
            getParentFragmentManager().setFragmentResult("FRAGMENT_REQUEST_KEY_ADD_PREVIEW_IMAGE", resultData);

            // Leaving through the navigation controller is specific to the LUT route; the
            // community routes use their fragment managers instead.
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    /**
     * メインアクティビティへの通知
     *
     * @param visible ギャラリーの表示/非表示
     */
    public final void notifyMainActivity(boolean visible) {
        // A cleared weak reference or a detached callback makes this a no-op.
        if (mainActivityRef != null && mainActivityRef.get() != null) {
            MainCallback mainActivity = mainActivityRef.get();
            ((MainActivity) mainActivity).setGalleryVisible(visible);
        }
    }

    /**
     * 一時的なヒントを表示
     */
    public final void showTemporaryHint() {
        // The hint is shown and a hide task posted only when the hint is currently gone, so
        // repeated calls while it is visible do not stack hide tasks.
        synchronized (this) {
            try {
                if (binding.hintView.getVisibility() == View.GONE) {
                    binding.hintView.setVisibility(View.VISIBLE);
                    hideHintRunnable = new HideHintRunnable(this, 14);
                    // 5000L milliseconds means the hint stays for five seconds on the main-thread
                    // handler.
                    LlcApplication.mainHandler.postDelayed(hideHintRunnable, 5000L);
                }
            } catch (Throwable e) {
                synchronized (ActivityLock.class) {}
            }
        }
    }

    /**
     * 選択数 を 設定
     */
    public final void setSelectionCount(int count) {
        if (isViewBound()) {
            // A count of 3 fills the "selected" format string with 3, while 0 or a negative count
            // shows the "select" prompt instead.
            String text = count > 0 ? String.format(getString(R.string.gallery_selection_selected), count) : getString(R.string.gallery_selection_select);
            binding.selectionBar.countText.setText(text);
        }
    }

    /**
     * パネルの表示/非表示を制御する
     *
     * @param visible パネルを表示/非表示するかどうか
     */
    public final void setPanelVisibility(boolean visible) {
        if (isViewBound()) {
            // パネル表示時はツールバーを非表示にする
            binding.toolbarTop.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.toolbarBottom.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.panel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ヘッダービューと選択バーの表示を切り替える
     *
     * @param visible 選択バーを表示する場合true
     */
    public final void setHeaderVisibility(boolean visible) {
        if (isViewBound()) {
            // The header and selection bar always take opposite visibilities, and selectTab reads
            // the selection bar's state.
            binding.headerView.setVisibility(visible ? View.GONE : View.VISIBLE);
            binding.selectionBar.root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ツールバーとパネルの選択状態を設定
     */
    public final void setSelectedState(boolean selected) {
        if (isViewBound()) {
            binding.toolbarTop.setSelected(selected);
            binding.toolbarBottom.setSelected(selected);
            binding.panel.setSelected(selected);
        }
    }

    /**
     * 指定タブを選択
     *
     * @param index インデックス
     */
    public final void selectTab(int index) {
        // No bound view means no tab change and no dialog.
        if (!isViewBound()) {
            return;
        }

        // 選択バー表示中はタブを切り替えない
        if (binding.selectionBar.root.getVisibility() == View.VISIBLE) {
            return;
        }

        // A different index switches pages; re-selecting tab 0 may open the dialog; re-selecting
        // any other tab does nothing.
        if (currentPage != index) {
            // アニメーションなしでページを切り替える
            binding.viewPager.setCurrentItem(index, false);
        } else if (index == 0) {
            // 選択中の先頭タブを再度選択した場合はダイアログを表示
            if (!AppUtilManager.isRapidClick()) {
                Fragment fragment = findCurrentFragment();
                // The dialog opens only on a color picker tab, never for community or LUT
                // destinations, and not for a rapid repeated tap.
                if (fragment != null && !isCommunityBackDestination() && fragment instanceof ColorPickerTabFragment) {
                    Context dialogContext = context;
                    ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
                    // The dialog arguments are built from the fragment's context field, and the
                    // dialog is shown with an empty tag.
                    dialog.dialogArgs = DialogArgsFactory.createArgs(dialogContext);
                    dialog.show(getChildFragmentManager(), "");
                }
            }
        }
    }
}
