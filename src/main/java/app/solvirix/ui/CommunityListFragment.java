/*
 * Shows a two-column staggered grid of community LUTs, loaded in pages of 50 and filtered by the
 * genre code from the arguments and by countries picked in a popup list. On resume, or when a
 * restored fragment becomes visible, it loads the locally stored LUTs through CommunityRepository,
 * and showCreators stores them and shows the list. showCommunityList reuses the list cached in the
 * parent-scoped ItemListViewModel, marking locally found entries as downloaded; when nothing is
 * cached it fetches the countries, and showCountries then requests the first page. showFilters
 * appends each page to items, mirrors it into the view model and diffs it into the adapter, while
 * a progress dialog covers the loads.
 */
package app.solvirix.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.binding.CropPanelBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;

import app.community.CommunityRepository;
import app.community.CommunityView;
import app.gallery.FilterAdapter;
import app.gallery.FilterDiffCallback2;
import app.listeners.ScrollSyncListener;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.analytics.AppUtilManager;
import app.analytics.DialogHelper;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.analytics.NetworkUtils;
import app.analytics.ThreadLock;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment for displaying a gallery-style list of community LUTs.
 */
public class CommunityListFragment extends BaseCameraFragment<CropPanelBinding> implements CommunityView {

    /**
     * All posts loaded so far. Its size is the offset of the next page request, and after
     * showFilters or showCommunityList it is the same list object as communityViewModel.items.
     */
    public List items = new ArrayList<>();
    public CommunityRepository presenter;
    /**
     * Created in initListeners. initViews sets its listener, so initListeners has to have run
     * first or initViews fails on a null adapter.
     */
    public FilterAdapter adapter;
    /**
     * Obtained from the parent fragment's ViewModelProvider in createBinding, so its cached items
     * and selectedIndex outlive this fragment's view.
     */
    public ItemListViewModel communityViewModel;
    /**
     * Empty means the request carries no genre code.
     */
    public String genreCode = "";

    /**
     * At most one dialog is held here, because showProgressDialog dismisses the previous one
     * before storing the new one.
     */
    public Dialog progressDialog;
    public ThumbnailDialog loadingView;
    /**
     * Country filter rows rebuilt by showCountries: a row of type 7 comes first, then one row of
     * type 11 per country.
     */
    public final ArrayList popupItems = new ArrayList<>();
    public final HashMap selectionMap = new HashMap<>();

    /**
     * Title string resources by content type.
     */
    public final Map titleResIds = Map.of("movie", Integer.valueOf(2132017368), "still", Integer.valueOf(2132017366));
    /**
     * Keys of the checked rows as of the last handleFilteredCommunityData call; null sends no
     * country filter.
     */
    public String[] selectedCountries = null;

    /**
     * Function: Status flags tracking whether the view was restored from saved state and whether it is hidden.
     */
    public boolean wasRecreated;
    /**
     * Saved and restored with the instance state. While it is true, onResume skips loading.
     */
    public boolean isHiddenState;
    /**
     * Selection used for the last reload, compared element by element so that a reload is skipped
     * when nothing changed.
     */
    public String[] lastCountries = null;
    /**
     * Locally stored LUT entries, matched against the remote items to mark downloads.
     */
    public final ArrayList lutEntities = new ArrayList<>();

    /**
     * True when the last page, or the cached list, fills whole pages of 50.
     */
    public boolean hasMorePages = true;

    /**
     * Function: Collects the checked countries and reloads the list when the selection changed.
     */
    public static void handleFilteredCommunityData(CommunityListFragment fragment) {
        ArrayList popupItems = fragment.popupItems;
        fragment.selectedCountries = null;
        if (popupItems != null && !popupItems.isEmpty()) {
            // The number of rows matching FilterPredicate(17) sizes the array, which is then
            // filled with the keys of the checked rows in list order.
            long count = fragment.popupItems.stream().filter(new FilterPredicate(17)).count();
            if (count > 0L) {
                fragment.selectedCountries = new String[(int) count];
                int i = 0;
                for (PopupWindowBean next : (ArrayList<PopupWindowBean>) popupItems) {
                    if (next.isChecked()) {
                        fragment.selectedCountries[i] = next.getKey();
                        i++;
                    }
                }
            }
        }
        String[] selected = fragment.selectedCountries;
        // Nothing happens when both selections are null. A reload is skipped only when both are
        // non-null, equal in length and equal key by key in the same order: a last selection of
        // {A, B} and a new {A, B} returns here, while {B, A} or a cleared selection reloads.
        if (selected != null || fragment.lastCountries != null) {
            if (selected != null) {
                String[] last = fragment.lastCountries;
                if (last != null && selected.length == last.length) {
                    int i = 0;
                    while (true) {
                        String[] current = fragment.selectedCountries;
                        if (i >= current.length) {
                            return;
                        }
                        if (!Objects.equals(current[i], fragment.lastCountries[i])) {
                            break;
                        }
                        i++;
                    }
                }
            }
            fragment.showProgressDialog();
            // The old row count is taken before clearing, so notifyItemRangeRemoved reports every
            // removed row.
            int size = fragment.adapter.filters.size();
            fragment.items.clear();
            fragment.adapter.filters.clear();
            fragment.adapter.notifyItemRangeRemoved(0, size);
            synchronized (ThreadLock.class) {
            }
            // items was just cleared, so this request asks for offset 0.
            fragment.requestCommunityPosts();
            // Recorded after the request. Each call builds a new selectedCountries array, so later
            // calls do not change this stored one.
            fragment.lastCountries = fragment.selectedCountries;
        }
    }

    /**
     * Inflates the layout and obtains the list view model shared with the parent fragment.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.communityViewModel = (ItemListViewModel) new ViewModelProvider(requireParentFragment()).get(ItemListViewModel.class);
        return CropPanelBinding.inflate(layoutInflater, viewGroup);
    }

    /**
     * Triggered on view visibility modifications.
     */
    @Override
    public final void onHiddenStateChanged(boolean z) {
        // Function: Reloads the list when a restored fragment becomes visible.
        this.isHiddenState = z;
        // wasRecreated is cleared before loading, so only the first show after a restore reloads.
        if (this.wasRecreated && !z) {
            this.wasRecreated = false;
            showProgressDialog();
            // Without local entries, the repository loads them first. With them, the list is shown
            // only when the network check passes.
            if (this.lutEntities.isEmpty()) {
                this.presenter.loadLocalLuts(true, this, this);
            } else if (isNetworkAvailable()) {
                showCommunityList();
            }
        }
    }

    /**
     * Reads the title and genre code from the arguments.
     */
    @Override
    public final void initData() {
        if (getArguments() != null) {
            String string = getArguments().getString("title");
            TextView titleText = ((CropPanelBinding) this.binding).footerSection.titleText;
            String title;
            // A null or empty title becomes empty text, and a key of titleResIds shows its string
            // resource. Any other title is shown with its first letter upper-cased, for example
            // "portrait" becomes "Portrait".
            if (TextUtils.isEmpty(string)) {
                title = "";
            } else {
                Integer num = (Integer) this.titleResIds.get(string);
                title = num != null ? getResources().getString(num.intValue())
                        : string.substring(0, 1).toUpperCase() + string.substring(1);
            }
            titleText.setText(title);
            // genreCode keeps its previous value when no code argument is given.
            if (getArguments().getString("code") != null) {
                this.genreCode = getArguments().getString("code");
            }
        }
        // A fresh items list means the next request starts at offset 0.
        this.items = new ArrayList<>();
        if (this.presenter == null) {
            this.presenter = new CommunityRepository();
        }
    }

    /**
     * Hooks up the toolbar buttons, the list scrolling and the item clicks.
     */
    @Override
    public final void initViews() {
        ((CropPanelBinding) this.binding).footerSection.backButton.setOnClickListener(new FragmentClickListener(this, 0));
        ((CropPanelBinding) this.binding).footerSection.filterButton.setOnClickListener(new FragmentClickListener(this, 1));
        ((CropPanelBinding) this.binding).filterSection.button.setOnClickListener(new FragmentClickListener(this, 2));
        ((CropPanelBinding) this.binding).headerSection.button.setOnClickListener(new FragmentClickListener(this, 3));
        ((CropPanelBinding) this.binding).recycler.setOnScrollChangeListener(new ScrollSyncListener(this, 4));
        ((CropPanelBinding) this.binding).recycler.addOnScrollListener(new LutListScrollListener(this));
        this.adapter.listener = new LutHolder(this);
    }

    /**
     * Sets up the list, its adapter and the filter count.
     */
    @Override
    public final void initListeners() {
        ((CropPanelBinding) this.binding).recycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // The layout manager uses two spans in vertical orientation (1), which gives the staggered
        // two-column grid.
        this.adapter = new FilterAdapter();
        ((CropPanelBinding) this.binding).recycler.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        ((CropPanelBinding) this.binding).recycler.setAdapter(this.adapter);
        // Sets the badge from the current rows; with no rows yet, the count is 0 and the empty
        // label shows.
        updateFilterCount(this.popupItems.stream().filter(new FilterPredicate(17)).count());
    }

    @Override
    public final void onInitialized() {
        ImageView backButton = ((CropPanelBinding) this.binding).footerSection.backButton;
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
            // The cached list is dropped before the parent pops its back stack.
            this.communityViewModel.items = null;
            ((CommunityFragment2) parentFragment).popBackStack();
        }
    }

    @Override
    public final void onFragmentVisible() {
        CommunityRepository communityRepository = this.presenter;
        if (communityRepository != null) {
            // Reloads the local entries with false, unlike the true passed from onResume and
            // onHiddenStateChanged.
            communityRepository.loadLocalLuts(false, this, this);
        }
    }

    /**
     * Left empty; error codes, creator details, genres, top LUTs and creator pages are not acted
     * on here.
     */
    @Override
    public final void showErrorCode(int i) {
    }

    @Override
    public final void showCreatorDetail(CommunityCreatorResponseBean communityCreatorResponseBean) {
    }

    /**
     * Stores the local LUT entries and then shows the list or loads it in the background.
     */
    @Override
    public final void showCreators(List list, boolean z) {
        // An empty list keeps the entries already stored instead of clearing them.
        if (!list.isEmpty()) {
            this.lutEntities.clear();
            this.lutEntities.addAll(list);
        }
        // With true, the list is shown at once if the network check passes. With false, a
        // BackgroundTask2 with code 3 runs on the application executor.
        if (z) {
            if (isNetworkAvailable()) {
                showCommunityList();
            }
        } else {
            LlcApplication.executor.execute(new BackgroundTask2(this, 3));
        }
    }

    /**
     * Displays warning message components.
     */
    @Override
    public final void showError(String str, boolean z) {
        // The progress dialog is closed first. With true, the top bar becomes visible (0) and no
        // message is shown; with false, the bar is gone (8) and the text appears as a message.
        // Once the binding is released, nothing on screen changes.
        dismissProgressDialog();
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            ((CropPanelBinding) viewBinding).topBar.setVisibility(z ? 0 : 8);
            if (!z) {
                LlcApplication.getContext().showMsg(str);
            }
        }
    }

    public final boolean isNetworkAvailable() {
        // Besides returning the result, this shows the offline bar (0) or hides it (8), and on
        // failure it closes the progress dialog.
        if (NetworkUtils.isNetworkValidated()) {
            ((CropPanelBinding) this.binding).bottomBar.setVisibility(8);
            return true;
        }
        dismissProgressDialog();
        ((CropPanelBinding) this.binding).bottomBar.setVisibility(0);
        return false;
    }

    public final void showProgressDialog() {
        // Function: Displays a non-cancelable loading dialog.
        dismissProgressDialog();
        this.progressDialog = DialogHelper.showLoadingDialog(this.context, 0L);
        this.progressDialog.setCancelable(false);
    }

    public final void dismissProgressDialog() {
        // Function: Dismisses and clears the active progress dialog.
        DialogHelper.dismissDialog(this.progressDialog);
        this.progressDialog = null;
    }

    public final void requestCommunityPosts() {
        CommunityListPostBean communityListPostBean = new CommunityListPostBean();
        if (!TextUtils.isEmpty(this.genreCode)) {
            communityListPostBean.setGenre_code(this.genreCode);
        }
        if (this.selectedCountries != null) {
            communityListPostBean.setCountries(this.selectedCountries);
        }
        // Limit and offset are sent as strings. After two full pages, items holds 100, so the
        // offset is "100".
        communityListPostBean.setLimit(String.valueOf(50));
        communityListPostBean.setOffset(String.valueOf(this.items.size()));
        communityListPostBean.setLanguage(AppUtilManager.getLanguageCode());
        CommunityRepository communityRepository = this.presenter;
        if (communityRepository != null) {
            communityRepository.fetchCommunityLuts(this.lutEntities, communityListPostBean, this);
        } else {
            // Without a repository no request is made, so the dialog is closed here.
            dismissProgressDialog();
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping the local entries makes the next onResume load them again before showing the
        // list.
        this.lutEntities.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A hidden fragment loads nothing and only closes any dialog; onHiddenStateChanged does
        // the load once a restored fragment becomes visible.
        if (this.isHiddenState) {
            dismissProgressDialog();
            return;
        }
        showProgressDialog();
        // Cleared here as well, so onHiddenStateChanged does not load a second time.
        if (this.wasRecreated) {
            this.wasRecreated = false;
        }
        if (this.lutEntities.isEmpty()) {
            this.presenter.loadLocalLuts(true, this, this);
        } else if (isNetworkAvailable()) {
            showCommunityList();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Always stores true, so any restore through onViewCreated marks the fragment as
        // recreated.
        bundle.putBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", true);
        bundle.putBoolean("SPECIFY_STRING_IS_HIDDEN", this.isHiddenState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A fresh creation, with no saved bundle, resets both flags.
        if (bundle != null) {
            this.wasRecreated = bundle.getBoolean("SPECIFY_STRING_IS_SYSTEM_RECREATED", false);
            this.isHiddenState = bundle.getBoolean("SPECIFY_STRING_IS_HIDDEN", false);
        } else {
            this.wasRecreated = false;
            this.isHiddenState = false;
        }
        super.onViewCreated(view, bundle);
    }

    /**
     * Appends a loaded page of LUTs to the list.
     */
    @Override
    public final void showFilters(CommunityFilterBean communityFilterBean) {
        if (this.binding != null) {
            communityFilterBean.getFilter().size();
            synchronized (ThreadLock.class) {
            }
            // A full page of 50 means more may follow: 50 items gives true, and 37 gives false.
            this.hasMorePages = communityFilterBean.getFilter().size() == 50;
            // This list is the same object that is then stored in the view model, so both see the
            // appended page.
            this.items.addAll(communityFilterBean.getFilter());
            // Keep the loaded items in the shared view model for the next refresh.
            this.communityViewModel.items = this.items;
            this.adapter.screenType = "community_list";
            FilterAdapter adapter = this.adapter;
            // The diff is computed from the adapter's old rows to the new items before the rows
            // are replaced, so only the changed rows are redrawn.
            FilterDiffCallback2 diffCallback = new FilterDiffCallback2(adapter.filters, this.items);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            adapter.filters.clear();
            adapter.filters.addAll(this.items);
            diffResult.dispatchUpdatesTo(adapter);
        }
        // The dialog closes even when the binding is gone.
        dismissProgressDialog();
    }

    /**
     * Marks the cached items that are downloaded locally and shows them, or loads the countries when nothing is cached.
     */
    public final void showCommunityList() {
        ItemListViewModel itemListViewModel = this.communityViewModel;
        ArrayList arrayList = this.lutEntities;
        itemListViewModel.getClass();
        boolean z = true;
        List list = null;
        // With no local entries, the cached list is used unchanged. Otherwise each cached item is
        // matched by LUT code, and only the first matching entry sets its downloaded flag.
        if (arrayList.isEmpty()) {
            list = itemListViewModel.items;
        } else if (itemListViewModel.items != null) {
            for (int i = 0; i < itemListViewModel.items.size(); i++) {
                CommunityFilterBean.FilterBean filterBean = (CommunityFilterBean.FilterBean) itemListViewModel.items.get(i);

                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    LutInfoEntity lutInfoEntity = (LutInfoEntity) it.next();
                    if (lutInfoEntity.getLutCode() != null && lutInfoEntity.getLutCode().equals(filterBean.getCode())) {
                        boolean downloaded;
                        // A path starting with "file:" counts as downloaded without a file check;
                        // any other path is checked with ImageHelper.isExistingFile.
                        if (lutInfoEntity.getLutPath().startsWith("file:")) {
                            downloaded = true;
                        } else {
                            ImageHelper imageHelper = ImageHelper.getInstance();
                            String lutPath = lutInfoEntity.getLutPath();
                            imageHelper.getClass();
                            downloaded = ImageHelper.isExistingFile(lutPath);
                        }
                        filterBean.setDownloaded(downloaded);
                        break;
                    }
                }
            }
            list = itemListViewModel.items;
        }
        // A null or empty cache starts a fresh load by fetching the countries first. This includes
        // the case where local entries exist but no list is cached.
        if (list == null || list.isEmpty()) {
            CommunityRepository communityRepository = this.presenter;
            if (communityRepository != null) {
                communityRepository.fetchCountries(this);
                return;
            } else {
                dismissProgressDialog();
                return;
            }
        }
        dismissProgressDialog();
        // z is always true here, so this equals list.size() % 50 == 0: a cache of full pages may
        // still have more.
        this.hasMorePages = list.size() % 50 != 0 ? false : z;
        // items now shares the view model's list, so pages later appended in showFilters also
        // extend the cache.
        this.items = list;
        this.adapter.screenType = "community_list";
        FilterAdapter adapter = this.adapter;
        FilterDiffCallback2 diffCallback = new FilterDiffCallback2(adapter.filters, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        adapter.filters.clear();
        adapter.filters.addAll(list);
        // After the rows are updated, the grid is scrolled to the vertical offset stored as
        // selectedIndex in the view model.
        diffResult.dispatchUpdatesTo(adapter);
        ((CropPanelBinding) this.binding).recycler.scrollTo(0, this.communityViewModel.selectedIndex);
    }

    @Override
    public final void showGenres(CommunityGenresBean communityGenresBean) {
    }

    /**
     * A positive count hides the empty label (4, invisible) and shows the badge (0), and a count
     * of 0 does the reverse. The text always shows the number.
     */
    public final void updateFilterCount(long j) {
        // Function: Updates the filter count badge.
        if (this.binding != null) {
            ((CropPanelBinding) this.binding).footerSection.emptyLabel.setVisibility(j > 0 ? 4 : 0);
            ((CropPanelBinding) this.binding).footerSection.countBadge.setVisibility(j > 0 ? 0 : 4);
            ((CropPanelBinding) this.binding).footerSection.countText.setText(String.valueOf(j));
        }
    }

    /**
     * Fills the country filter items and then requests the list.
     */
    @Override
    public final void showCountries(CommunityCreatorsCountriesBean communityCreatorsCountriesBean) {
        if (this.binding != null) {
            // Rebuilding clears any earlier checks, since every row is added unchecked.
            this.popupItems.clear();
            // The first row uses the same string resource as both key and label.
            this.popupItems.add(new PopupWindowBean(7, getString(2132017353), getString(2132017353), false));
            List<CommunityCreatorsCountriesBean.CountryBean> countries = communityCreatorsCountriesBean.getCountries();
            if (countries != null && !countries.isEmpty()) {
                for (CommunityCreatorsCountriesBean.CountryBean next : countries) {
                    this.popupItems.add(new PopupWindowBean(11, next.getCode(), next.getName(), false));
                }
            }
            // The first page is requested whatever the countries result holds, even when it lists
            // no countries.
            if (this.binding != null) {
                requestCommunityPosts();
            } else {
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public final void showLutsTop(CommunityLutsTopBean communityLutsTopBean) {
    }

    @Override
    public final void showCreatorPage(CommunityCreatorListBean communityCreatorListBean) {
    }
}
