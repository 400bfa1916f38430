/*
 * Shows one community creator's page: the profile header and a two-column grid of that creator's
 * LUT filters, loaded through a CommunityRepository that calls back into the CommunityView methods
 * here. Loading starts in initData, or in onHiddenStateChanged after the fragment has been
 * recreated. showCreators either calls loadCreatorPosts directly or schedules work on the
 * application executor. loadCreatorPosts then requests genres and the first page of LUTs. The
 * progress dialog closes once both showCreatorDetail and showFilters have run, or at once on an
 * error or when there is no network. Back navigation chooses between the community container and
 * the navigation controller, based on the arguments and the parent fragment.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.AppUtilManager;
import app.analytics.DialogHelper;
import app.analytics.ImageLoader;
import app.analytics.ThreadLock;
import app.analytics.NetworkUtils;

import androidx.viewbinding.ViewBinding;

import app.gallery.CommunityFilterAdapter2;

import app.solvirix.ui.BackgroundTask2;
import app.solvirix.ui.ResponseDispatcher;
import app.solvirix.ui.CommunityLinkClickListener;
import app.solvirix.ui.CommunityPostsScrollListener;
import app.solvirix.ui.CommunityCreatorHolder;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.BaseCameraFragment;

import app.binding.ListPageBinding;

import app.community.CommunityView;
import app.community.CommunityRepository;

import androidx.navigation.Navigation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityCreatorMainFragment extends BaseCameraFragment<ListPageBinding> implements CommunityView {
    public String creatorCode;
    public CommunityFilterAdapter2 adapter;
    public String url;
    /**
     * Created lazily in initData and reused afterwards, so a second initData call keeps the same
     * repository instance.
     */
    public CommunityRepository presenter;
    public String type;
    public String backDestination;
    public Dialog progressDialog;
    /**
     * Both flags must be true before the loading dialog closes, whichever of showCreatorDetail and
     * showFilters arrives last.
     */
    public boolean isCreatorLoaded = false, isFilterLoaded = false;
    /**
     * Collects every page of filters received so far; showFilters appends to it, and only
     * loadCreatorPosts empties it before asking for the first page.
     */
    public final ArrayList filterList = new ArrayList<>();
    public boolean hasMore = true;
    /**
     * Cached creators from showCreators; this list is passed to fetchCommunityLuts when posts are
     * requested.
     */
    public final ArrayList creatorList = new ArrayList<>();
    /**
     * True only when the view was rebuilt from saved state; it postpones the first load until the
     * fragment is actually shown.
     */
    public boolean isSystemRecreated;
    public boolean isHidden;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListPageBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        // Without arguments, creatorCode, type and backDestination stay null, so navigation falls
        // back to checking the parent fragment.
        if (getArguments() != null) {
            creatorCode = getArguments().getString("code");
            type = getArguments().getString("type");
            backDestination = getArguments().getString("BUNDLE_KEY_BACK_DESTINATION");
            synchronized (ThreadLock.class) {
            }
        }

        if (presenter == null) {
            presenter = new CommunityRepository();
        }

        // A hidden fragment skips the load here; onHiddenStateChanged performs it later if the
        // fragment was recreated.
        if (!isHidden) {
            showProgressDialog();
            presenter.loadLocalLuts(true, this, this);
        }
    }

    @Override
    public final void initListeners() {
        adapter = new CommunityFilterAdapter2();
        // Two staggered vertical columns. The adapter is created here, and initViews assigns
        // adapter.listener, so this must run first.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
    }

    @Override
    public final void initViews() {
        // The integer tells the shared CommunityLinkClickListener which of the five controls was
        // tapped.
        binding.footerRow.button.setOnClickListener(new CommunityLinkClickListener(this, 0));
        binding.leftArrow.setOnClickListener(new CommunityLinkClickListener(this, 1));
        binding.line3.setOnClickListener(new CommunityLinkClickListener(this, 2));
        binding.banner.button.setOnClickListener(new CommunityLinkClickListener(this, 3));
        binding.cropHeader.button.setOnClickListener(new CommunityLinkClickListener(this, 4));
        binding.list.addOnScrollListener(new CommunityPostsScrollListener(this));
        adapter.listener = new CommunityCreatorHolder(this);

    }

    @Override
    public final void onInitialized() {
        // The footer button is passed as the view from which the navigation controller is looked
        // up.
        navigateBack(binding.footerRow.button);
    }

    @Override
    public final void onFragmentVisible() {
        // Passes false, where initData and onHiddenStateChanged pass true; those two calls also
        // open the progress dialog first.
        presenter.loadLocalLuts(false, this, this);
    }

    @Override
    public final void onHiddenStateChanged(boolean hidden) {
        isHidden = hidden;

        // Clearing the flag first makes the deferred load run once, even if the fragment is hidden
        // and shown again.
        if (isSystemRecreated && !hidden) {
            isSystemRecreated = false;

            showProgressDialog();
            presenter.loadLocalLuts(true, this, this);
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the cached creators together with the view; showCreators fills the list again on
        // the next load.
        creatorList.clear();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Resuming while visible counts as the first showing, so a later hide and show will not
        // reload.
        if (isSystemRecreated && !isHidden) {
            isSystemRecreated = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes true unconditionally, so every restored instance treats itself as recreated.
        outState.putBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", true);
        outState.putBoolean("SPECIFY_STRING_IS_HIDDEN", isHidden);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The flags are restored before the super call, so any code that call reaches sees the
        // saved isHidden and isSystemRecreated values.
        if (savedInstanceState != null) {
            isSystemRecreated = savedInstanceState.getBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", Boolean.FALSE);
            isHidden = savedInstanceState.getBoolean("SPECIFY_STRING_IS_HIDDEN", Boolean.FALSE);
        } else {
            isSystemRecreated = false;
            isHidden = false;
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void showCreators(List result, boolean cloudDataFetched) {
        // An empty result keeps the previous creators instead of clearing them.
        if (!result.isEmpty()) {
            creatorList.clear();
            creatorList.addAll(result);
        }
        // With cloud data already fetched, posts load at once; otherwise task code 2 is handed to
        // the shared executor.
        if (cloudDataFetched) {
            loadCreatorPosts();
        } else {
            LlcApplication.executor.execute(new BackgroundTask2(this, 2));
        }
    }

    @Override
    public final void showCreatorDetail(CommunityCreatorResponseBean result) {
        isCreatorLoaded = true;
        if (binding != null) {
            // The icon path is appended to a fixed base prefix, and the creator code is passed
            // along to ImageLoader.
            String imageUri = "https://solvirix-base.example" + result.getIcon().getPath();
            ImageLoader.loadImage(false, false, result.getCode(), imageUri, new ResponseDispatcher(this, 26));

            binding.line1.setText(result.getName());
            binding.line2.setText(result.getIntroduction());

            // The field keeps the full URL; only the shown text drops the scheme
            String displayUrl = result.getUrl();
            url = displayUrl;

            if (!TextUtils.isEmpty(displayUrl)) {
                int startIndex = displayUrl.indexOf("://");
                if (startIndex > -1) {
                    displayUrl = displayUrl.substring(startIndex + 3);
                }
                binding.line3.setText(displayUrl);
                binding.leftArrow.setVisibility(View.VISIBLE);
                binding.line3.setVisibility(View.VISIBLE);
            }

            // Shown whenever binding exists, whether or not a URL was present.
            binding.line4.setVisibility(View.VISIBLE);
        }

        // If the filters have not arrived yet, the dialog stays open and showFilters closes it.
        if (isCreatorLoaded && isFilterLoaded) {
            DialogHelper.dismissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public final void showCreatorPage(CommunityCreatorListBean result) {
    }

    @Override
    public final void showGenres(CommunityGenresBean result) {
    }

    @Override
    public final void showCountries(CommunityCreatorsCountriesBean result) {
    }

    @Override
    public final void showFilters(CommunityFilterBean result) {
        isFilterLoaded = true;

        // A page of 50 items sets hasMore to true; a page of 49 or fewer sets it to false,
        // matching the limit of 50 used in loadCreatorPosts.
        filterList.addAll(result.getFilter());
        // A full page means more results may follow
        hasMore = result.getFilter().size() == 50;

        if (binding != null) {
            // Only "lut_detail" passes its own type to the adapter; every other type, null
            // included, uses "community_creator".
            if ("lut_detail".equals(type)) {
                adapter.replaceItems(type, filterList);
            } else {
                adapter.replaceItems("community_creator", filterList);
            }
        }

        if (isCreatorLoaded && isFilterLoaded) {
            DialogHelper.dismissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public final void showError(String result, boolean isHost) {
        // The dialog is closed before the binding check, so it still goes away after the view is
        // destroyed.
        DialogHelper.dismissDialog(progressDialog);
        progressDialog = null;

        if (binding == null) {
            return;
        }
        // A host error shows innerPanel without a message; any other error hides the panel and
        // shows the text.
        binding.innerPanel.setVisibility(isHost ? View.VISIBLE : View.GONE);
        if (!isHost) {
            LlcApplication.getContext().showMsg(result);
        }
    }


    @Override
    public final void showErrorCode(int result) {
    }

    @Override
    public final void showLutsTop(CommunityLutsTopBean result) {
    }

    public final void navigateBack(View view) {
        try {
            // With no type, TRUE pops the parent CommunityFragment2, FALSE navigates up, and null
            // does nothing.
            if (TextUtils.isEmpty(type)) {
                Boolean resolve = resolveBackDestination();
                if (Boolean.TRUE == resolve) {
                    Fragment fragment = getParentFragment();
                    if (fragment != null && fragment instanceof CommunityFragment2) {
                        ((CommunityFragment2) fragment).popBackStack();
                    }
                } else if (Boolean.FALSE == resolve) {
                    Navigation.findNavController(view).navigateUp();
                }
            } else {
                Boolean resolve = resolveBackDestination();
                // type is non-empty here. "lut_detail" acts only on FALSE, the community and LUT
                // types act only on TRUE, and any other type does nothing.
                switch (type) {
                    case "lut_detail": {
                        if (Boolean.FALSE == resolve) {
                            Navigation.findNavController(view).navigateUp();
                        }
                        break;
                    }
                    case "community_creator":
                    case "community_list":
                    case "community_luts_top":
                    case "community_new_lut":
                    case "community_today_lut":
                    case "LUT": {
                        if (Boolean.TRUE == resolve) {
                            Fragment fragment = getParentFragment();
                            if (fragment != null && fragment instanceof CommunityFragment2) {
                                ((CommunityFragment2) fragment).popBackStack();
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Returns TRUE when going back through the community container, FALSE when
     * going back through the navigation controller, or null when undecided.
     */
    public final Boolean resolveBackDestination() {
        Boolean resolve = null;

        try {
            // An explicit "community" or "lut" wins over the parent check; an empty value or any
            // other value is decided by the parent fragment.
            if (TextUtils.isEmpty(backDestination)) {
                Fragment fragment = getParentFragment();
                if (fragment != null) {
                    if (fragment instanceof CommunityFragment2) {
                        resolve = Boolean.TRUE;
                    } else if (fragment instanceof NavHostFragment) {
                        resolve = Boolean.FALSE;
                    }
                }
            } else {
                switch (backDestination) {
                    case "community": {
                        resolve = Boolean.TRUE;
                        break;
                    }
                    case "lut": {
                        resolve = Boolean.FALSE;
                        break;
                    }
                    // Same rule as the empty case: a CommunityFragment2 parent gives TRUE, a
                    // NavHostFragment parent gives FALSE, and any other parent or none gives null.
                    default: {
                        Fragment fragment = getParentFragment();
                        if (fragment != null) {
                            if (fragment instanceof CommunityFragment2) {
                                resolve = Boolean.TRUE;
                            } else if (fragment instanceof NavHostFragment) {
                                resolve = Boolean.FALSE;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            synchronized (ThreadLock.class) {
            }
        }

        // Also null if an exception occurred before a value was set.
        return resolve;
    }

    public final void loadCreatorPosts() {
        // Without a validated network, no request is sent: the dialog closes and bottomPanel is
        // shown.
        if (!NetworkUtils.isNetworkValidated()) {
            DialogHelper.dismissDialog(progressDialog);
            progressDialog = null;
            binding.bottomPanel.setVisibility(View.VISIBLE);
            return;
        }

        binding.bottomPanel.setVisibility(View.GONE);
        // Request the creator's genres
        CommunityGenresPostBean genresPostBean = new CommunityGenresPostBean();
        // creatorCode comes from the "code" argument, and both requests use the same language
        // code.
        genresPostBean.setCode(creatorCode);
        genresPostBean.setLanguage(AppUtilManager.getLanguageCode());
        presenter.fetchGenres(this, genresPostBean, this);


        // Request the first page of the creator's LUTs
        filterList.clear();
        CommunityListPostBean postBean = new CommunityListPostBean();
        postBean.setCreator_code(creatorCode);
        // The limit of 50 is the same number showFilters compares against to decide hasMore.
        postBean.setLimit(String.valueOf(50));
        postBean.setOffset("0");
        // Sorts by the "created" field in descending order, so the newest LUTs come first; offset
        // "0" starts at the beginning.
        postBean.setOrderOrder("created", "desc");
        postBean.setLanguage(AppUtilManager.getLanguageCode());

        // The results arrive through this view's showFilters callback.
        presenter.fetchCommunityLuts(creatorList, postBean, this);
    }

    public final void showProgressDialog() {
        // Replaces any dialog reference already held in the field.
        progressDialog = DialogHelper.showLoadingDialog(context, 0L);
        // Not cancellable, so it closes only through showCreatorDetail with showFilters,
        // showError, or the no-network branch.
        progressDialog.setCancelable(false);
    }
}
