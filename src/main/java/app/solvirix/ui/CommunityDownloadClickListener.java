/*
 * Routes clicks on a screen backed by CommunityDownloadFragment to one of twelve numbered actions
 * or a default navigation path, and every branch reads or writes the fragment's public state.
 * Actions 0 to 4 set a tool position and let the fragment react to it. Action 5 launches
 * CommunityImageActivity with the current selection, and action 7 opens the download dialog.
 * Actions 6 and 10 close the popup; action 10 also deletes an entry and saves the list off the
 * main thread. Actions 8 and 9 reload genres, 11 navigates back, and any other code navigates
 * toward the creator's page depending on the LUT source type.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.AppUtilManager;
import app.analytics.CallbackAdapter;
import app.analytics.NetworkUtils;
import app.analytics.ThreadLock;
import app.listeners.BackgroundTask;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

import java.util.ArrayList;

public final class CommunityDownloadClickListener implements View.OnClickListener {

    /**
     * Chooses which branch onClick runs and is fixed at construction. Values 0 to 11 have their
     * own case, and every other value goes to the default navigation branch.
     */
    public final int action;
    /**
     * Holds the shared screen state. Each branch reads or overwrites its public fields, and case 5
     * and the default branch also read mBean, so it must be set when those run.
     */
    public final CommunityDownloadFragment fragment;

    public CommunityDownloadClickListener(CommunityDownloadFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 to 4 map to the tool position one higher before handleToolTap reacts to the
        // new value; for example, action 2 sets position 3.
        switch (action) {
            case 0:
                fragment.mToolPosition = 1;
                fragment.handleToolTap();
                break;

            case 1:
                fragment.mToolPosition = 2;
                fragment.handleToolTap();
                break;

            case 2:
                fragment.mToolPosition = 3;
                fragment.handleToolTap();
                break;

            case 3:
                fragment.mToolPosition = 4;
                fragment.handleToolTap();
                break;

            case 4:
                fragment.mToolPosition = 5;
                fragment.handleToolTap();
                break;

            case 5:
                // The selected row decides the position: rowFour gives 1, rowSix 2, rowFive 3,
                // rowThree 4 and rowTwo 5. The rows are checked in this order, so the first
                // selected one wins, and with none selected the earlier mToolPosition is kept.
                if (fragment.binding.rowFour.isSelected()) {
                    fragment.mToolPosition = 1;
                } else if (fragment.binding.rowSix.isSelected()) {
                    fragment.mToolPosition = 2;
                } else if (fragment.binding.rowFive.isSelected()) {
                    fragment.mToolPosition = 3;
                } else if (fragment.binding.rowThree.isSelected()) {
                    fragment.mToolPosition = 4;
                } else if (fragment.binding.rowTwo.isSelected()) {
                    fragment.mToolPosition = 5;
                }
                fragment.mToolPosition = fragment.mToolPosition;

                // The position travels as the string extra "num" together with the thumbnail and
                // full image URLs, the cube file path and the photo style. The activity's result
                // returns through the fragment's resultLauncher.
                Intent intent = new Intent(fragment.getActivity(), CommunityImageActivity.class);
                intent.putExtra("url", fragment.mThumUrl);
                intent.putExtra("urlOriginal", fragment.mImgUrl);
                intent.putExtra("cube", fragment.mLutFilePath);
                intent.putExtra("num", String.valueOf(fragment.mToolPosition));
                intent.putExtra("style", fragment.mBean.getPhoto_style());
                fragment.resultLauncher.launch(intent);
                break;

            case 6:
                // Closing only acts when the popup view is visible, and it resets
                // showPopupPosition to -1 so that no entry stays marked.
                if (fragment.binding.volumeView.getVisibility() == View.VISIBLE) {
                    fragment.showPopupPosition = -1;
                    fragment.binding.volumeView.setVisibility(View.GONE);
                }
                break;

            case 7:
                // Clicks rejected as rapid repeats, or made without a validated network, are
                // dropped with no feedback.
                if (!AppUtilManager.isRapidClick() && NetworkUtils.isNetworkValidated()) {
                    // With no LUT code there is nothing to download, so the fragment gets its
                    // completion callback with a message instead of a dialog.
                    if (TextUtils.isEmpty(fragment.mLutCode)) {
                        fragment.onDownloadComplete(fragment.context.getString(2132017369));
                    } else if (AppUtilManager.hasEnoughStorage(1L)) {
                        CommunityDownloadDialog dialog = new CommunityDownloadDialog();
                        // The dialog is stored on the fragment first and later shown through that
                        // field. The download URL is whatever text labelOne shows at this moment,
                        // and the title is the LUT code.
                        fragment.mCommunityDownloadDialog = dialog;
                        final String downloadUrl = fragment.binding.labelOne.getText().toString();
                        final String zipName = fragment.mLutCode;
                        final LutFileCallback listener = new LutFileCallback(fragment);
                        dialog.downloadUrl = downloadUrl;
                        dialog.title = zipName;
                        dialog.progressListener = listener;
                        fragment.mCommunityDownloadDialog.show(fragment.getChildFragmentManager(), "COMMUNITY_DOWNLOAD_DIALOG_FRAGMENT");
                    }
                }
                break;

            case 8:
                // Both reload actions show the loading state before requesting genres; action 9
                // also hides the crop header first.
                fragment.showLoading();
                fragment.requestGenres(true);
                break;

            case 9:
                fragment.binding.cropHeader.root.setVisibility(View.GONE);
                fragment.showLoading();
                fragment.requestGenres(true);
                break;

            case 10:
                // Visibility is read before hiding, because the deletion below must only run when
                // the popup was actually open.
                boolean isVisibleFlag = (fragment.binding.volumeView.getVisibility() == View.VISIBLE);
                fragment.binding.volumeView.setVisibility(View.GONE);
                if (isVisibleFlag) {
                    // Popup positions are offset by one from list indices: position 2 removes
                    // element 3, and an unset position of -1 is clamped to 0 and removes element
                    // 1. The selection is cleared before the list changes.
                    final int num = Math.max(0, fragment.showPopupPosition);

                    fragment.clearSelection();
                    fragment.mGalleryInfoArrayList.remove(num + 1);

                    // The JSON handed to the background task is a copy of the list without its
                    // first element, so later edits to the fragment's list do not change what is
                    // written.
                    ArrayList hitList = new ArrayList<>(fragment.mGalleryInfoArrayList);
                    if (!hitList.isEmpty()) {
                        hitList.remove(0);
                    }
                    Gson gson = new Gson();
                    final String hitsJson = gson.toJson(hitList);

                    // The task runs on an IO thread bound to the fragment's lifecycle, and its
                    // callback receives the clamped position. showPopupPosition is reset right
                    // after scheduling, not when the task completes.
                    AppUtilManager.runOnIoWithLifecycle(fragment.getLifecycle(),
                            new BackgroundTask(fragment, hitsJson, 6),
                            new CallbackAdapter(fragment, num, 4));
                    fragment.showPopupPosition = -1;
                }

                break;
            case 11:
                fragment.navigateBack(view);
                break;

            default:
                // Covers any action code outside 0 to 11. Any Throwable raised in this branch is
                // caught, and the click then ends with no further effect.
                try {
                    // Without a LUT type, a TRUE result opens the creator page through the parent
                    // with no type, falling back to popping the back stack if that throws. FALSE
                    // goes to the legal check screen, popping up to and including
                    // creatorMainFragment, and null does nothing.
                    if (TextUtils.isEmpty(fragment.mLutType)) {
                        final Boolean canDownload = fragment.resolveNavigationTarget();
                        if (Boolean.TRUE == canDownload) {
                            final Fragment parentFragment = fragment.getParentFragment();
                            // Only a parent that implements CommunityFragment2 can handle
                            // this; any other parent means the click is ignored.
                            if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                                final CommunityFragment2 parent = (CommunityFragment2) parentFragment;
                                try {
                                    parent.openCreatorMain(fragment, fragment.mBean.getCreator().getCode(), null);
                                } catch (Exception e) {
                                    parent.popBackStack();
                                }
                            }
                        } else if (Boolean.FALSE == canDownload) {
                            Bundle args = new Bundle();
                            args.putString("code", fragment.mBean.getCreator().getCode());
                            args.putString("BUNDLE_KEY_BACK_DESTINATION", "lut");
                            androidx.navigation.NavOptions.Builder builder = new androidx.navigation.NavOptions.Builder();
                            builder.setPopUpTo(R.id.creatorMainFragment, true);
                            androidx.navigation.NavOptions options = builder.build();
                            androidx.navigation.Navigation.findNavController(view).navigate(R.id.creatorDownloadLegalCheckFragment, args, options);
                        }
                    } else {
                        // The target is resolved before the type is matched, so it is computed
                        // even for unknown types. Those leave key at -1 and match no case.
                        final Boolean canDownload = fragment.resolveNavigationTarget();
                        int key = -1;
                        switch (fragment.mLutType) {
                            case "community_creator":
                                key = 0;
                                break;
                            case "community_list":
                                key = 1;
                                break;
                            case "community_luts_top":
                                key = 2;
                                break;
                            case "lut_detail":
                                key = 3;
                                break;
                            case "community_new_lut":
                                key = 4;
                                break;
                            case "community_today_lut":
                                key = 5;
                                break;
                        }
                        switch (key) {
                            // The list, top and new-LUT sources open the creator page with the
                            // type passed on. There is no fallback catch here, so a failure ends
                            // in the outer catch.
                            case 1:
                            case 2:
                            case 4:
                                if (Boolean.TRUE == canDownload) {
                                    final Fragment parentFragment = fragment.getParentFragment();
                                    if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                                        final CommunityFragment2 parent = (CommunityFragment2) parentFragment;
                                        parent.openCreatorMain(fragment, fragment.mBean.getCreator().getCode(), fragment.mLutType);
                                    }
                                }
                                break;
                            case 3:
                                // From lut_detail, only a FALSE result navigates. It goes to the
                                // legal check screen with the type added and no pop-up option.
                                if (Boolean.FALSE == canDownload) {
                                    Bundle args = new Bundle();
                                    args.putString("code", fragment.mBean.getCreator().getCode());
                                    args.putString("type", fragment.mLutType);
                                    args.putString("BUNDLE_KEY_BACK_DESTINATION", "lut");
                                    androidx.navigation.Navigation.findNavController(view).navigate(R.id.creatorDownloadLegalCheckFragment, args, null);
                                }
                                break;
                            // From the creator and today's-LUT sources, a TRUE result only pops
                            // the parent's back stack.
                            case 0:
                            case 5:
                                if (Boolean.TRUE == canDownload) {
                                    final Fragment parentFragment = fragment.getParentFragment();
                                    if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                                        final CommunityFragment2 parent = (CommunityFragment2) parentFragment;
                                        parent.popBackStack();
                                    }
                                }
                                break;
                        }
                    }
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {}
                }
                break;
        }
    }
}
