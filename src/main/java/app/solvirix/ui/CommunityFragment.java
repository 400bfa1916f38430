/*
 * Runs a community screen with two tabs: tab 1 loads a creator header, a looping filter carousel
 * and two genre lists, and tab 2 loads a paged creator list that can be narrowed by country.
 * Loading runs as a chain: a local push count, repository calls and Retrofit requests report back
 * through the CommunityView methods, and several of those start the next request. The fields hold
 * the lists, paging flags and current tab that every step shares. Saved-state flags decide whether
 * a recreated fragment reloads missing data once it is shown.
 */
package app.solvirix.ui;

import android.app.Dialog;
import scope.ScopedSubscriber;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.analytics.AppUtilManager;
import app.analytics.DialogHelper;
import app.analytics.FilterPredicate;
import app.analytics.ImageLoader;
import app.analytics.NetworkUtils;
import app.analytics.ThreadLock;
import app.binding.MainScreenBinding2;
import app.community.CommunityRepository;
import app.community.CommunityView;
import app.community.CreatorListCallback;
import app.community.GenresCallback;
import app.community.IntResultObserver;
import app.gallery.CommunityFilterAdapter;
import app.gallery.CreatorAdapter;
import app.gallery.CreatorDiffCallback;
import app.gallery.FilterDiffCallback;
import app.gallery.GenreAdapter;
import app.listeners.ScrollSyncListener;
import app.network.ApiClientFactory;
import app.network.ApiService;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CommunityFragment extends BaseCameraFragment<MainScreenBinding2> implements CommunityView {
    /**
     * The last result passed to showCreatorDetail; null hides the header and makes
     * needsPickupReload return true.
     */
    public CommunityCreatorResponseBean creatorResponse;
    /**
     * The creators loaded so far; its size is the offset of the next page that loadCreators
     * requests.
     */
    public ArrayList creators =new ArrayList();

    public CreatorAdapter creatorsAdapter;

    /**
     * Restored from the bundle and updated by onHiddenStateChanged; while it is true, onResume
     * only closes the progress dialog.
     */
    public boolean isHiddenState;
    /**
     * Receives message 38, which showFilters and showCreators schedule with a 3-second delay; it
     * is built in initListeners and dropped by stopAutoScroll(true).
     */
    public ConnectionPollHandler uiHandler;

    /**
     * Set to null in onDestroy; every caller except reloadContent checks it and closes the spinner
     * instead of sending a request.
     */
    public CommunityRepository presenter;
    public ConnectionStateListener callback;
    /**
     * The country choices for the creator filter: an "all" entry followed by one entry per country
     * from showCountries.
     */
    public final ArrayList countryItems= new ArrayList();
    public Dialog progressDialog;

    public CommunityFilterAdapter filterAdapter;
    public CameraTransferViewModel viewModel;
    public final HashMap cache= new HashMap();

    public GenreAdapter pickupAdapter;
    public GenreAdapter newLutsAdapter;

    /**
     * Keys of the checked countries, sent with every creator request; null means no country
     * filter.
     */
    public String[] selectedCountries=null;
    /**
     * The selection the current creator list was loaded with; applyCountryFilter compares against
     * it to skip reloads that change nothing.
     */
    public String[] appliedCountries=null;
    /**
     * The current tab; 1 and 2 choose the reload check in onResume and onHiddenStateChanged, and
     * any other value skips both checks.
     */
    public int tabType=1;
    /**
     * Reset to true before each fresh creator load; after a page arrives it stays true only if the
     * page held exactly 50 creators.
     */
    public boolean hasMoreCreators =true;

    /**
     * Cleared in onPause and set again when filters or a final pickup list arrive.
     */
    public boolean autoScrollEnabled =true;
    public int currentAutoIndex=0;
    public int lastAutoIndex=0;

    /**
     * True when the view was restored from saved state; the first onResume, or the first
     * onHiddenStateChanged that shows the fragment, clears it.
     */
    public boolean wasSystemRecreated;

    /**
     * Passed to fetchCommunityLuts and replaced by any non-empty list in showCreators;
     * onDestroyView empties it, and while it is empty reloadContent starts over with
     * loadLocalLuts.
     */
    public final ArrayList pickupItems =new ArrayList();
    /**
     * The filters from the last showFilters call; the carousel's starting position is derived from
     * how many there are.
     */
    public final ArrayList filterItems = new ArrayList();
    public ThumbnailDialog filterPopup;
    public boolean userScrolled;

    /**
     * Reloads the creator list from offset 0 only when the checked countries differ from the
     * applied ones. Example: applied {"JP"} with checked {"JP"} returns at once; checking nothing
     * after {"JP"} gives null, which differs, so the list reloads with no country filter; null
     * with null does nothing.
     */
    public static void applyCountryFilter(CommunityFragment fragment) {
        ArrayList countries = fragment.countryItems;
        // Starts as null, so an empty list or a list with nothing checked means no filter.
        fragment.selectedCountries = null;
        if (countries != null && !countries.isEmpty()) {
            // The FilterPredicate(17) count sizes the array, and the loop then fills it with the
            // keys of the checked items in list order.
            long count =countries.stream().filter(new FilterPredicate(17)).count();
            if (count > 0) {
                fragment.selectedCountries = new String[(int) count];
                int position =0;
                Iterator iterator = countries.iterator();
                while (iterator.hasNext()) {
                    PopupWindowBean item = (PopupWindowBean) iterator.next();
                    if (item.isChecked()) {
                        fragment.selectedCountries[position] = item.getKey();
                        position++;
                    }
                }
            }
        }
        if (fragment.selectedCountries != null || fragment.appliedCountries != null) {
            // The comparison is positional, so the same countries in a different order count as a
            // change.
            if (fragment.selectedCountries != null && fragment.appliedCountries != null && fragment.selectedCountries.length == fragment.appliedCountries.length) {
                int i = 0;
                while (i < fragment.selectedCountries.length && Objects.equals(fragment.selectedCountries[i], fragment.appliedCountries[i])) {
                    i++;
                }
                // the selection has not changed, nothing to reload
                if (i == fragment.selectedCountries.length) {
                    return;
                }
            }
            // The list and paging flag are reset first because loadCreators uses the list size as
            // its offset, so the request starts at 0.
            fragment.showProgress();
            fragment.creators.clear();
            fragment.hasMoreCreators = true;
            fragment.loadCreators(true);
            // Recorded while the request is still in flight, so a second apply with the same
            // selection is skipped.
            fragment.appliedCountries = fragment.selectedCountries;
        }
    }

    /**
     * Counts the push records active at the current epoch millisecond on an IO thread and hands
     * the count to IntResultObserver on the main thread. The subscription is disposed at
     * ON_DESTROY, so a late result is dropped; without a repository the chain stops and the
     * spinner closes.
     */
    @Override
    public final void onViewReady() {
        final CommunityRepository repository =this.presenter;
        if (repository != null) {
            long currentTimeMillis = Instant.now().toEpochMilli();

            AppDatabase database = AppDatabase.getInstance(LlcApplication.getContext());

            Single source = database.pushInfoDao().countActivePushes(currentTimeMillis)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            new ScopedSubscriber(scope, source).subscribe(new IntResultObserver(repository, this));
        } else {
            dismissProgress();
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        setStatusBarStyle(LlcApplication.getContext().getColor(R.color.C15), 0);
        return MainScreenBinding2.inflate(inflater, group);
    }


    /**
     * Records the visibility. Once after a restore from saved state, when the fragment becomes
     * visible with a validated network, it reloads the current tab if that tab's data is
     * incomplete.
     */
    @Override
    public final void onHiddenStateChanged(boolean isHidden) {
        this.isHiddenState = isHidden;
        if (this.wasSystemRecreated && !isHidden) {
            this.wasSystemRecreated = false;
            if (ensureNetworkAvailable()) {
                int currentTab = this.tabType;
                int clampedTab =1;
                if (clampedTab == currentTab) {
                    if (needsPickupReload()) {
                        reloadContent();
                    }
                } else if (2 == currentTab && needsCreatorsReload()) {
                    reloadContent();
                }
            }
        }
    }

    /**
     * The repository and view model are kept across repeated calls, but the creator list is
     * replaced with a new empty one each time.
     */
    @Override
    public final void initData() {
        if (presenter == null) {
            this.presenter =new CommunityRepository();
        }
        if (viewModel == null) {
            // Scoped to the activity, so other owners under the same activity get this same
            // instance.
            this.viewModel =new ViewModelProvider(requireActivity()).get(CameraTransferViewModel.class);
        }
        this.creators=new ArrayList();
    }

    /**
     * Wires the click and scroll listeners. initListeners must run first, because it creates the
     * four adapters used below.
     */
    @Override
    public final void initViews() {
        ((MainScreenBinding2)this.binding).imageLeft.setOnClickListener(new ActionClickListener(this,0));
        ((MainScreenBinding2)this.binding).extraRelative.setOnClickListener(new ActionClickListener(this,1));
        ((MainScreenBinding2)this.binding).contentRelative.setOnClickListener(new ActionClickListener(this,2));
        ((MainScreenBinding2)this.binding).rightIconImage.setOnClickListener(new ActionClickListener(this,3));
        ((MainScreenBinding2)this.binding).secondSectionBinding.button.setOnClickListener(new ActionClickListener(this,4));
        ((MainScreenBinding2)this.binding).firstSectionBinding.button.setOnClickListener(new ActionClickListener(this,5));
        ((MainScreenBinding2)this.binding).detailLayout.setOnClickListener(new ActionClickListener(this,6));
        ((MainScreenBinding2)this.binding).overlayLayout.setOnClickListener(new ActionClickListener(this,6));
        ((MainScreenBinding2)this.binding).headerLayout.setOnClickListener(new ActionClickListener(this,7));
        ((MainScreenBinding2)this.binding).mainRecyclerView.setOnScrollChangeListener(new ScrollSyncListener(this,3));
        // Adapter callbacks send item taps back into this fragment; ThumbnailLoadCallback serves
        // the creator list, the handler and both image loads, told apart by indexes 0 to 3.
        this.filterAdapter.clickListener=new FragmentHolder(this);
        this.pickupAdapter.listener=new FragmentCallbackForwarder(this);
        this.newLutsAdapter.listener=new FragmentCallbackAdapter(this);
        this.creatorsAdapter.listener=new ThumbnailLoadCallback(this,3);
    }

    /**
     * Builds three horizontal lists (LinearLayoutManager orientation 0) and the vertical creator
     * list (orientation 1). It then sets the country badge from the current countries and creates
     * the handler on the main looper if none exists.
     */
    @Override
    public final void initListeners() {
        this.filterAdapter =new CommunityFilterAdapter();
        LinearLayoutManager layoutManager =new LinearLayoutManager(this.context,0,false);

        ((MainScreenBinding2)this.binding).secondRecyclerView.setLayoutManager(layoutManager);
        ((MainScreenBinding2)this.binding).secondRecyclerView.setAdapter(this.filterAdapter);

        this.pickupAdapter =new GenreAdapter();
        LinearLayoutManager manager1 =new LinearLayoutManager(this.context,0,false);

        ((MainScreenBinding2)this.binding).listRecyclerView.setLayoutManager(manager1);
        ((MainScreenBinding2)this.binding).listRecyclerView.setAdapter(this.pickupAdapter);

        this.newLutsAdapter =new GenreAdapter();
        LinearLayoutManager manager2 =new LinearLayoutManager(this.context,0,false);

        ((MainScreenBinding2)this.binding).thirdRecyclerView.setLayoutManager(manager2);
        ((MainScreenBinding2)this.binding).thirdRecyclerView.setAdapter(this.newLutsAdapter);
        // The creator list gets a pool of its own instead of sharing one with the other lists.
        RecyclerView.RecycledViewPool pool =new RecyclerView.RecycledViewPool();
        ((MainScreenBinding2)this.binding).mainRecyclerView.setRecycledViewPool(pool);
        this.creatorsAdapter =new CreatorAdapter();
        LinearLayoutManager manager3 =new LinearLayoutManager(this.context,1,false);

        ((MainScreenBinding2)this.binding).mainRecyclerView.setLayoutManager(manager3);
        ((MainScreenBinding2)this.binding).mainRecyclerView.setAdapter(this.creatorsAdapter);
        ((MainScreenBinding2)this.binding).mainRecyclerView.addItemDecoration(new BottomSpacingDecoration(this));
        // On a fresh instance countryItems is empty, so the badge starts at 0.
        updateEmptyState(this.countryItems.stream().filter(new FilterPredicate(17)).count());
        // A handler that survives keeps its pending messages; only stopAutoScroll(true) leads to a
        // new one here.
        if (this.uiHandler==null) {
            this.uiHandler=new ConnectionPollHandler(Looper.getMainLooper(),this.context,new ThumbnailLoadCallback(this,0));
        }
    }

    /**
     * The cast assumes the host activity is a MainActivity.
     */
    @Override
    public final void onInitialized() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).closeDrawer();
        }
    }

    /**
     * Each time the fragment becomes visible it restyles the status bar and runs the local LUT
     * load with false; reloadContent passes true to the same call.
     */
    @Override
    public final void onFragmentVisible() {
        setStatusBarStyle(LlcApplication.getContext().getColor(R.color.C15), 0);
        CommunityRepository presenter = this.presenter;
        if (presenter != null) {
            presenter.loadLocalLuts(false, this, this);
        }
    }

    /**
     * Shows the count as a badge and then continues the load for the current tab: the "pickup"
     * genres on tab 1, the country list on tab 2. The badge shows values from 1 to 99 as they are,
     * shows "99" for 100 or more, and is hidden for 0 or less; so 7 shows "7" and 250 shows "99".
     */
    @Override
    public final void showErrorCode(int code) {
        String text="99";
        if (isViewAttached()) {
            if (code > 0) {
                if (code < 100) {
                    text=String.valueOf(code);
                }

                ((MainScreenBinding2)this.binding).titleText.setText(text);
                ((MainScreenBinding2)this.binding).titleText.setVisibility(0);
            } else {
                ((MainScreenBinding2)this.binding).titleText.setVisibility(8);
            }
        }
        // The badge needs the view, but the tab request below runs even when the binding is gone.
        int currentTab = this.tabType;
        if (1 == currentTab) {
            CommunityGenresPostBean post=new CommunityGenresPostBean();
            post.setCode("pickup");
            post.setLanguage(AppUtilManager.getLanguageCode());
            CommunityRepository presenter = this.presenter;
            if (presenter != null) {
                presenter.fetchGenres(getActivity(),post, this);
            } else {
                dismissProgress();
            }
        } else if (2 == currentTab) {
            CommunityRepository presenter = this.presenter;
            if (presenter != null) {
                presenter.fetchCountries(this);
            } else {
                dismissProgress();
            }
        }
    }

    /**
     * Stores the creator and fills the header with its name, thumbnail and icon; both images load
     * from the media base URL plus the returned path and are keyed by the creator code. It then
     * requests the 6 newest community LUTs (offset 0, ordered by created, descending) for
     * pickupItems. A null creator hides the header but still sends the request; without a view
     * only the spinner closes.
     */
    @Override
    public final void showCreatorDetail(CommunityCreatorResponseBean result) {
        this.creatorResponse=result;
        if (isViewAttached()) {
            if (this.creatorResponse==null) {
                ((MainScreenBinding2)this.binding).headerLayout.setVisibility(8);
            } else {
                String imagePath =this.creatorResponse.getLut_thumbnail().getPath();
                // The thumbnail is skipped when its path is null.
                if (imagePath!=null) {
                    String imageUrl = "https://media-base.example" + imagePath;
                    ImageLoader.loadImage(false, false, this.creatorResponse.getCode(),
                            imageUrl,new ThumbnailLoadCallback(this,1));
                }

                String iconUrl = "https://media-base.example" + this.creatorResponse.getIcon().getPath();
                ImageLoader.loadImage(false,false,this.creatorResponse.getCode(),
                        iconUrl,new ThumbnailLoadCallback(this,2));

                ((MainScreenBinding2)this.binding).bannerText.setText(this.creatorResponse.getName());
                ((MainScreenBinding2)this.binding).headerLayout.setVisibility(0);
                ((MainScreenBinding2)this.binding).labelText.setVisibility(0);
            }
            CommunityListPostBean listPostBean =new CommunityListPostBean();
            listPostBean.setLimit(String.valueOf(6));
            listPostBean.setOffset("0");
            listPostBean.setOrderOrder("created","desc");
            listPostBean.setLanguage(AppUtilManager.getLanguageCode());
            CommunityRepository presenter = this.presenter;
            if (presenter != null) {
                presenter.fetchCommunityLuts(this.pickupItems,listPostBean, this);
            } else {
                dismissProgress();
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * Takes the pickup list. If hasMore is set, it restarts the chain at onViewReady when the
     * network is validated; otherwise it runs LutRefreshTask2 on the app executor, re-enables auto
     * scroll and schedules message 38 for 3 seconds later.
     */
    @Override
    public final void showCreators(List creatorDataList, boolean hasMore) {
        // An empty result keeps the previous items.
        if (!creatorDataList.isEmpty()) {
            this.pickupItems.clear();
            this.pickupItems.addAll(creatorDataList);
        }
        if (hasMore) {
            if (ensureNetworkAvailable()) {
                onViewReady();
            }
        } else {
            LlcApplication.executor.execute(new LutRefreshTask2(this, 0));
            if (!this.autoScrollEnabled) {
                this.autoScrollEnabled = true;
            }
            if (this.currentAutoIndex != this.lastAutoIndex) {
                this.currentAutoIndex = 0;
                this.lastAutoIndex=0;
            }
            Handler handler = this.uiHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(38, 3000);
            }
        }
    }

    /**
     * Closes the spinner, then shows the panel when show is true and hides it otherwise; the error
     * text appears only when show is false and the fragment is visible and not being removed.
     */
    @Override
    public final void showError(String error, boolean show) {
        dismissProgress();
        if (isViewAttached()) {
            ((MainScreenBinding2)this.binding).panelLayout.setVisibility(show ? 0 : 8);
            if (!show && !isRemoving() && isVisible()) {
                LlcApplication.getContext().showMsg(error);
            }
        }
    }

    /**
     * Only 1 selects the right container; any other value shows the left one with one paging
     * scroll listener, however often it is called.
     */
    public final void switchTab(int tabType) {
        // 8 is View.GONE, used for the inactive container.
        int listViewVisibility =8;
        // Stored before the views change, so the next reload check in onResume or
        // onHiddenStateChanged follows this tab.
        this.tabType = tabType;
        if (tabType == 1) {
            ((MainScreenBinding2)this.binding).listContainerRight.setVisibility(0);
            ((MainScreenBinding2)this.binding).listContainerLeft.setVisibility(listViewVisibility);
            ((MainScreenBinding2)this.binding).titleTextRight.setTextColor(this.context.getColor(R.color.C01));
            ((MainScreenBinding2)this.binding).titleTextRight.setTypeface(null, Typeface.BOLD);
            ((MainScreenBinding2)this.binding).titleTextLeft.setTextColor(this.context.getColor(R.color.C13));
            ((MainScreenBinding2)this.binding).titleTextLeft.setTypeface(null, Typeface.NORMAL);
            ((MainScreenBinding2)this.binding).dividerRight.setBackgroundResource(R.color.C01);
            ((MainScreenBinding2)this.binding).dividerLeft.setBackgroundResource(R.color.C13);
            // Tab 1 leaves the creator list's scroll listeners as they are.
            return;
        }
        ((MainScreenBinding2)this.binding).listContainerRight.setVisibility(listViewVisibility);
        ((MainScreenBinding2)this.binding).listContainerLeft.setVisibility(0);
        ((MainScreenBinding2)this.binding).titleTextRight.setTextColor(this.context.getColor(R.color.C13));
        ((MainScreenBinding2)this.binding).titleTextRight.setTypeface(null, Typeface.NORMAL);
        ((MainScreenBinding2)this.binding).titleTextLeft.setTextColor(this.context.getColor(R.color.C01));
        ((MainScreenBinding2)this.binding).titleTextLeft.setTypeface(null, Typeface.BOLD);
        ((MainScreenBinding2)this.binding).dividerRight.setBackgroundResource(R.color.C13);
        ((MainScreenBinding2)this.binding).dividerLeft.setBackgroundResource(R.color.C01);

        ((MainScreenBinding2)this.binding).mainRecyclerView.clearOnScrollListeners();
        ((MainScreenBinding2)this.binding).mainRecyclerView.addOnScrollListener(new FirmwareListScrollListener(this));
    }

    /**
     * Returns whether the network is validated and refreshes the layout as it goes. On success it
     * hides the offline footer and reapplies the tab; on failure it closes the spinner and shows
     * the footer. A "CREATOR" type argument opens tab 2 once, and clearing the arguments makes
     * later calls keep the current tab.
     */
    public final boolean ensureNetworkAvailable() {
        if (NetworkUtils.isNetworkValidated()) {
            ((MainScreenBinding2)this.binding).footerLayout.setVisibility(8);
            Bundle arguments = getArguments();
            if (arguments != null) {
                String specifyStringType = arguments.getString("type");
                if (specifyStringType != null && specifyStringType.equals("CREATOR")) {
                    switchTab(2);
                    getArguments().clear();
                } else {
                    switchTab(this.tabType);
                }
            } else {
                switchTab(this.tabType);
            }
            return true;
        }
        dismissProgress();
        ((MainScreenBinding2)this.binding).footerLayout.setVisibility(0);
        return false;
    }

    /**
     * Clearing the reference lets showProgress create a fresh dialog next time.
     */
    public final void dismissProgress() {
        DialogHelper.dismissDialog(this.progressDialog);
        this.progressDialog=null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ConnectionStateListener, or this cast throws ClassCastException.
        callback =(ConnectionStateListener)context;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Later callbacks find no repository and close the spinner instead of sending requests.
        this.presenter=null;
    }

    @Override
    public final void onDestroyView() {
        // Cancels pending messages and drops the handler before the view goes. Emptying
        // pickupItems makes the next view start from the local LUT load in reloadContent.
        stopAutoScroll(true);
        this.pickupItems.clear();
        dismissProgress();
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding only cancels pending messages; the handler is kept for when the fragment is
            // shown again.
            stopAutoScroll(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // showCreators and showFilters set it back to true.
        this.autoScrollEnabled=false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A hidden fragment loads nothing here and only closes any spinner.
        if (this.isHiddenState) {
            dismissProgress();
        } else {
            if (this.wasSystemRecreated) {
                // Cleared here so a later onHiddenStateChanged does not run the same reload a
                // second time.
                this.wasSystemRecreated=false;
            }
            if (ensureNetworkAvailable()) {
                int currentTab = this.tabType;
                int clampedTab =1;
                if (clampedTab == currentTab) {
                    if (needsPickupReload()) {
                        reloadContent();
                    }
                } else if (2 == currentTab && needsCreatorsReload()) {
                    reloadContent();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Always true, so a restored instance can tell it was recreated; onViewCreated reads both
        // keys back.
        bundle.putBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED",true);
        bundle.putBoolean("SPECIFY_STRING_IS_HIDDEN",this.isHiddenState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A null bundle means a fresh view, so both flags start as false.
        if (bundle != null) {
            this.wasSystemRecreated=bundle.getBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED",false);
            this.isHiddenState=bundle.getBoolean("SPECIFY_STRING_IS_HIDDEN",false);
        } else {
            this.wasSystemRecreated=false;
            this.isHiddenState=false;
        }
        super.onViewCreated(view, bundle);
    }

    /**
     * While visible, it replaces the filters and starts the carousel far into the list with
     * message 38 due in 3 seconds, or hides the carousel when there are no filters. It then
     * requests the community genres from the LUT API, and the reply goes to GenresCallback with
     * the repository.
     */
    @Override
    public final void showFilters(CommunityFilterBean communityFilterBean) {
        if (isViewAttached() && !isRemoving() && isVisible()) {
            this.filterItems.clear();
            this.filterItems.addAll(communityFilterBean.getFilter());
            if (!this.filterItems.isEmpty()) {
                CommunityFilterAdapter adapter = this.filterAdapter;
                ArrayList itemList = this.filterItems;
                ArrayList adapterItems = adapter.items;
                DiffUtil.calculateDiff(new FilterDiffCallback(adapterItems, itemList));
                adapter.screenType = "community_new_lut";
                adapterItems.clear();
                adapterItems.addAll(itemList);
                // After the copy both sizes are equal, so this notifies position 0.
                adapter.notifyItemChanged(adapterItems.size() - itemList.size());
                ((MainScreenBinding2)this.binding).priceText.setVisibility(0);
                ((MainScreenBinding2)this.binding).secondRecyclerView.setVisibility(0);
                RecyclerView.RecycledViewPool pool =new RecyclerView.RecycledViewPool();
                ((MainScreenBinding2)this.binding).secondRecyclerView.setRecycledViewPool(pool);
                // This list's new pool keeps up to 6 recycled views of view type 0.
                pool.setMaxRecycledViews(0, 6);
                // Cancels everything still pending on the handler, so only the message below is
                // scheduled.
                stopAutoScroll(false);
                this.autoScrollEnabled=true;
                // start far into the looping list, on a position that maps to the first item
                int position = 1073741823 - (1073741823 % this.filterItems.size());
                ((MainScreenBinding2)this.binding).secondRecyclerView.scrollToPosition(position);
                Handler handler = this.uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(38, 3000);
                }
            } else {
                ((MainScreenBinding2)this.binding).priceText.setVisibility(8);
                ((MainScreenBinding2)this.binding).secondRecyclerView.setVisibility(8);
            }
            ((MainScreenBinding2)this.binding).secondRecyclerView.addOnScrollListener(new PopupScrollListener(this));
            CommunityRepository presenter = this.presenter;
            if (presenter != null) {
                synchronized (ThreadLock.class) {}
                ApiClientFactory.getInstance();
                (ApiClientFactory.getLutRetrofit().create(ApiService.class)).getCommunityGenres().enqueue(new GenresCallback(presenter, this));
            } else {
                dismissProgress();
            }
        } else {
             // When not visible there is no genre request; only the spinner closes.
             dismissProgress();
        }
    }


    /**
     * Tab 2 needs a reload when either the countries or the creators are missing.
     */
    public final boolean needsCreatorsReload() {
        return this.countryItems.isEmpty() || this.creators.isEmpty();
    }

    /**
     * Tab 1 needs a reload when the creator detail, the filters or either genre list is missing.
     */
    public final boolean needsPickupReload() {
        return this.creatorResponse == null
                || this.filterItems.isEmpty()
                || this.pickupAdapter.genres.size() == 0
                || this.newLutsAdapter.genres.size() == 0;
    }

    /**
     * The genres are applied through DispatchRunnable on the main handler only while visible; the
     * spinner closes either way, possibly before that runnable runs.
     */
    @Override
    public final void showGenres(CommunityGenresBean communityGenresBean) {
        if (isViewAttached() && !isRemoving() && isVisible()) {
            LlcApplication.mainHandler.post(new DispatchRunnable(0,this,communityGenresBean));
        }
        dismissProgress();
    }

    /**
     * A null binding means there is no view; callbacks check this before touching views.
     */
    public final boolean isViewAttached() {
        return this.binding != null;
    }

    /**
     * Rebuilds the country choices from scratch, all unchecked: the "all" entry (type 7, the same
     * string passed twice) first, then one type 11 entry per country built from its code and name.
     * It then reloads the creators from offset 0 using the current selectedCountries.
     */
    @Override
    public final void showCountries(CommunityCreatorsCountriesBean data) {
        if (isViewAttached()) {
            ArrayList items = this.countryItems;
            items.clear();


            items.add(new PopupWindowBean(7,getString(R.string.specify_string_community_countries_all),getString(R.string.specify_string_community_countries_all),false));
            List<CommunityCreatorsCountriesBean.CountryBean> countries = data.getCountries();
            if (countries != null && !countries.isEmpty()) {
                Iterator<CommunityCreatorsCountriesBean.CountryBean> iterator = countries.iterator();
                while (iterator.hasNext()) {
                    CommunityCreatorsCountriesBean.CountryBean country = iterator.next();
                    items.add(new PopupWindowBean(11,country.getCode(),country.getName(), false));
                }
            }
            if (isViewAttached()) {
                this.hasMoreCreators =true;
                loadCreators(true);
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * A null token removes every pending callback and message on the handler; with clearHandler
     * the handler is also dropped, and initListeners creates a new one.
     */
    public final void stopAutoScroll(boolean clearHandler) {
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (clearHandler) {
                this.uiHandler = null;
            }
        }
    }

    /**
     * Shows the spinner, then starts from the local LUTs when pickupItems is empty, or else
     * restarts the chain at onViewReady if the network is validated; ensureNetworkAvailable closes
     * the spinner when it is not.
     */
    public final void reloadContent() {
        showProgress();
        if (this.pickupItems.isEmpty()) {
            this.presenter.loadLocalLuts(true, this, this);
        } else if (ensureNetworkAvailable()) {
            onViewReady();
        }
    }

    @Override
    public final void showLutsTop(CommunityLutsTopBean communityLutsTopBean) {

    }

    /**
     * Requests one page of 50 creators starting at the current list size, filtered by
     * selectedCountries when set. Example: with 100 creators loaded and resetList false the offset
     * is "100"; with resetList true the list is cleared first, so the offset is "0".
     */
    public final void loadCreators(boolean resetList) {
        CommunityCreatorsPostBean bean =new CommunityCreatorsPostBean();
        if (resetList) {
            this.creators.clear();
        }
        bean.setOffset(String.valueOf(this.creators.size()));
        bean.setLimit(String.valueOf(50));
        bean.setLanguage(AppUtilManager.getLanguageCode());
        String[] countries = this.selectedCountries;
        if (countries!=null) {
            bean.setCountries(countries);
        }
        CommunityRepository presenter = this.presenter;
        if (presenter != null) {
            synchronized (ThreadLock.class) {}
            ApiClientFactory.getInstance();
            (ApiClientFactory.getLutRetrofit().create(ApiService.class)).getCreators(bean).enqueue(new CreatorListCallback(presenter, this));
        } else {
            dismissProgress();
        }
    }

    /**
     * Appends a page and syncs the adapter. A page that arrives while the fragment is hidden or
     * being removed is dropped, and the spinner closes in both cases.
     */
    @Override
    public final void showCreatorPage(final CommunityCreatorListBean data) {
        if (isViewAttached() && !isRemoving() && isVisible()) {
            // A full page of 50 means another page may exist; a page of 37 marks the end.
            this.hasMoreCreators = data.getCreators().size() == 50;
            this.creators.addAll(data.getCreators());
            ArrayList creators = this.creators;
            if (creators !=null) {
                CreatorAdapter adapter = this.creatorsAdapter;
                ArrayList adapterItems = adapter.items;
                // The diff is computed before adapter.items is replaced, because DiffUtil compares
                // the old list with the new one.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CreatorDiffCallback(adapterItems, creators));
                adapterItems.clear();
                adapterItems.addAll(creators);
                diffResult.dispatchUpdatesTo(adapter);
            }
        }
        dismissProgress();
    }

    /**
     * Shows the count and swaps the two layouts. A positive count makes detailLayout invisible (4,
     * View.INVISIBLE) and overlayLayout visible, and 0 does the reverse; so 3 shows "3" with the
     * overlay layout visible.
     */
    public final void updateEmptyState(final long j) {
        if (isViewAttached()) {
            ((MainScreenBinding2)this.binding).detailLayout.setVisibility(j > 0 ? 4 : 0);
            ((MainScreenBinding2)this.binding).overlayLayout.setVisibility(j <= 0 ? 4 : 0);
            ((MainScreenBinding2)this.binding).subtitleText.setText(String.valueOf(j));
        }
    }

    public final void showProgress() {
        // Closes any dialog still showing before replacing the reference.
        dismissProgress();
        this.progressDialog =DialogHelper.showLoadingDialog(this.context, 0L);
        // Back presses cannot close it; only dismissProgress does.
        this.progressDialog.setCancelable(false);
    }
}
