/*
 * Drives a two-page dialog over gallery entries, a list page and a style page switched by
 * showPage. setupAndLoad has to run first, because it creates every option list, map and entity
 * list the other methods read, then loads all gallery_info rows on the IO scheduler and hands them
 * to GalleryPopupLoadConsumer. sortEntities reorders allEntities and calls applyFilters, which
 * rebuilds visibleEntities from filterGroups, sets check marks from selectedEntities and pushes
 * the result to gridAdapter. Drop-downs opened by showSortPopup show the option list of whichever
 * page is visible and report checks through ItemCheckHandler.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.DialogHelper;
import scope.ScopedSubscriber;
import app.analytics.EntityMatchPredicate;
import app.analytics.FilterPredicate;
import app.analytics.GalleryItemMapper;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import app.binding.RecyclerPanelBinding;

import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoQuery;

import app.gallery.GalleryAdapter2;
import app.gallery.GalleryAdapter3;

import app.listeners.CollectionSupplier;
import app.listeners.FirstOperandReducer;
import app.listeners.GalleryFilterPredicate;
import app.listeners.GalleryItemConsumer2;
import app.listeners.GalleryItemFilter;

import app.solvirix.ui.GalleryGroupCollector;
import app.solvirix.ui.LutFilterPredicate;

import androidx.viewbinding.ViewBinding;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;



import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Single;

public final class GalleryFilterPopup extends BaseBindingDialog {
    public ThumbnailSheet listAdapter;
    /**
     * Four sort choices keyed "0" to "3", built in setupAndLoad with "0" checked; getSelectedKey
     * reads the first checked one.
     */
    public ArrayList sortOptions;
    /**
     * Options for the list page's drop-down, rebuilt by each setupAndLoad; the type 2 and type 1
     * entries can be left out through hiddenTypes.
     */
    public ArrayList filterOptions;
    /**
     * Options for the style page's drop-down, appended by addFilterOption; showPage hides the
     * filter bar when it holds exactly two.
     */
    public ArrayList selectedOptions;
    /**
     * Style options added so far, by key; addFilterOption checks it so that a key reaches
     * selectedOptions at most once.
     */
    public HashMap optionsByKey;
    /**
     * Option beans grouped under their bean type (1 to 5); applyFilters reads each group, and an
     * absent group skips its filter step.
     */
    public HashMap filterGroups;
    /**
     * Read only while setupAndLoad builds filterOptions, so it must be set before that call;
     * containing 1 or 2 drops the option of that type.
     */
    public List hiddenTypes;
    /**
     * Source list for applyStyleFilter, which narrows it by photo style into galleryAdapter.
     */
    public ArrayList galleryEntities;
    /**
     * Result of applyFilters and the list handed to gridAdapter; several filter steps replace it
     * with a new list object, so a reference held across calls can go stale.
     */
    public List<GalleryInfoEntity> visibleEntities;
    /**
     * Entries before filtering; sortEntities reorders it and applyFilters copies from it.
     */
    public List allEntities;
    /**
     * Entries treated as selected; applyFilters checks each child that matches one, and
     * updateSelectedCount shows one less than its size.
     */
    public ArrayList<GalleryInfoEntity> selectedEntities;
    public String defaultKey;
    /**
     * Ids reported as disabled by isDisabledId; null means none are.
     */
    public List disabledIds;
    public ListCallback listener;
    public GalleryAdapter3 gridAdapter;
    public GalleryAdapter2 galleryAdapter;
    public List pendingList;
    public GalleryInfoEntity placeholderEntity;
    public Dialog loadingDialog;
    /**
     * Posted by showHintTemporarily to run five seconds after the footer is shown.
     */
    public DelayedCleanupRunnable autoHideTask;
    /**
     * Copied into secondaryLabel at the end of setupAndLoad when non-empty, so set it before that
     * call.
     */
    public String placeholderText;
    public String title;
    public ThumbnailDialog dropDownPopup;
    /**
     * When non-null, page 1 of showPage hides both count views instead of showing a count.
     */
    public PopupWindowBean activeFilter;

    public GalleryFilterPopup(Context context) {
        super(context);
    }

    /**
     * Builds a new ThumbnailDialog on every call and sets its top margin to the bottom of the
     * filter bar. The list it shows depends on the page: filterOptions while the list page is
     * visible, selectedOptions otherwise.
     */
    public static void showSortPopup(GalleryFilterPopup popup, View anchorView) {
        popup.dropDownPopup = new ThumbnailDialog(popup.context);
        RecyclerPanelBinding binding = (RecyclerPanelBinding) popup.binding;
        int offset = binding.headerBinding.filterBar.getBottom();
        popup.dropDownPopup.setTopMargin(offset);
        ArrayList options;
        // 0 is View.VISIBLE, so this asks whether the list page is the one showing (see showPage).
        if (binding.listRecyclerView.getVisibility() == 0) {
            options = popup.filterOptions;
        } else {
            options = popup.selectedOptions;
        }
        popup.dropDownPopup.adapter.setItems(options);
        popup.dropDownPopup.showAsDropDown(anchorView);
        // The handler gets the same list that was displayed, so checks act on that page's options.
        popup.dropDownPopup.actionCallback = new ItemCheckHandler(popup, options);
    }

    /**
     * Returns false when disabledIds is null; otherwise the int is boxed to Integer for contains,
     * so the list must hold Integer values to match.
     */
    public static boolean isDisabledId(GalleryFilterPopup popup, int id) {
        if (popup.disabledIds == null) {
            return false;
        } else {
            return popup.disabledIds.contains(id);
        }
    }

    /**
     * Shows the footer and schedules autoHideTask on the main handler after 5000 ms. Locking on
     * the popup keeps two callers from both seeing the footer hidden and both posting a task.
     */
    public static void showHintTemporarily(GalleryFilterPopup popup) {
        synchronized (popup) {
            try {
                // Acts only while the footer is hidden, so calls made while it is already showing
                // neither post a second task nor restart the timer.
                if (((RecyclerPanelBinding) popup.binding).footerLayout.getVisibility() == View.GONE) {
                    ((RecyclerPanelBinding) popup.binding).footerLayout.setVisibility(View.VISIBLE);
                    popup.autoHideTask = new DelayedCleanupRunnable(popup, 1);
                    LlcApplication.mainHandler.postDelayed(popup.autoHideTask, 5000L);
                }
            } catch (Throwable e) {
                synchronized (ThreadLock.class) {
                }
            }
        }
    }

    /**
     * Keeps each entry of galleryEntities whose photo style equals the key of at least one
     * selected option and hands the result to galleryAdapter. With keys STD and NAT, entries
     * styled NAT or STD pass and one styled VLOG drops; an empty selection passes the whole list
     * unfiltered.
     */
    public static void applyStyleFilter(GalleryFilterPopup popup, List selectedOptions) {
        popup.getClass();
        ArrayList filteredList = new ArrayList();
        if (selectedOptions.size() > 0) {
            for (Iterator entityIterator = popup.galleryEntities.iterator(); entityIterator.hasNext();) {
                GalleryInfoEntity entity = (GalleryInfoEntity) entityIterator.next();
                for (Iterator optionIterator = selectedOptions.iterator(); optionIterator.hasNext();) {
                    PopupWindowBean option = (PopupWindowBean) optionIterator.next();
                    if (entity.getPhotoStyle().equals(option.getKey())) {
                        filteredList.add(entity);
                        // Stops at the first matching option so an entry matching several keys is
                        // added once.
                        break;
                    }
                }
            }
            popup.galleryAdapter.updateList(filteredList, true);
        } else {
            popup.galleryAdapter.updateList(popup.galleryEntities, true);
        }
    }

    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        return RecyclerPanelBinding.inflate(inflater);
    }

    /**
     * Wires each control to a ControlClickListener with an action code from 0 to 6; both count
     * views share code 3, so tapping the filled or the empty count does the same thing.
     */
    @Override
    public final void initListeners() {
        ViewBinding binding = this.binding;
        ((RecyclerPanelBinding) binding).badgeImage.setOnClickListener(new ControlClickListener(this, 0));
        ((RecyclerPanelBinding) binding).primaryLabel.setOnClickListener(new ControlClickListener(this, 1));
        ((RecyclerPanelBinding) binding).headerBinding.moreButton.setOnClickListener(new ControlClickListener(this, 2));
        ((RecyclerPanelBinding) binding).headerBinding.countEmptyView.setOnClickListener(new ControlClickListener(this, 3));
        ((RecyclerPanelBinding) binding).headerBinding.countView.setOnClickListener(new ControlClickListener(this, 3));
        ((RecyclerPanelBinding) binding).leftPanel.setOnClickListener(new ControlClickListener(this, 4));
        ((RecyclerPanelBinding) binding).rightPanel.setOnClickListener(new ControlClickListener(this, 5));
        ((RecyclerPanelBinding) binding).footerLayout.setOnClickListener(new ControlClickListener(this, 6));
    }

    @Override
    public final void initViews() {
    }

    // Page 0 shows the gallery list, page 1 the style list
    public final void showPage(int page) {
        ViewBinding binding = this.binding;
        // Any page value other than 0 or 1 leaves the views unchanged.
        if (page == 0) {
            RecyclerPanelBinding panel = (RecyclerPanelBinding) binding;
            panel.listRecyclerView.setVisibility(View.VISIBLE);
            panel.styleRecyclerView.setVisibility(View.GONE);
            panel.headerBinding.filterBar.setVisibility(View.VISIBLE);
            panel.headerBinding.moreButton.setVisibility(View.VISIBLE);
            panel.listBottomBar.setVisibility(View.VISIBLE);
            panel.styleBottomBar.setVisibility(View.GONE);
            // The count is the number of filterOptions passing FilterPredicate(17); updateCount
            // then picks which count view to show.
            updateCount(this.filterOptions.stream().filter(new FilterPredicate(17)).count());
        } else if (page == 1) {
            RecyclerPanelBinding panel = (RecyclerPanelBinding) binding;
            panel.listRecyclerView.setVisibility(View.GONE);
            panel.styleRecyclerView.setVisibility(View.VISIBLE);
            // With exactly two style options the filter bar is hidden; any other size, zero
            // included, keeps it visible.
            panel.headerBinding.filterBar.setVisibility(this.selectedOptions.size() == 2 ? View.GONE : View.VISIBLE);
            panel.headerBinding.moreButton.setVisibility(View.GONE);
            panel.listBottomBar.setVisibility(View.GONE);
            panel.styleBottomBar.setVisibility(View.VISIBLE);
            // An active filter hides both count views; otherwise the count comes from
            // selectedOptions the same way page 0 uses filterOptions.
            if (this.activeFilter != null) {
                panel.headerBinding.countEmptyView.setVisibility(View.INVISIBLE);
                panel.headerBinding.countView.setVisibility(View.INVISIBLE);
            } else {
                updateCount(this.selectedOptions.stream().filter(new FilterPredicate(17)).count());
            }
        }
    }

    /**
     * The input is matched case-insensitively. Any unknown name keeps its own name as the key and
     * gets the default label, so each unknown style gets its own option.
     */
    public final void addFilterOption(String styleName) {
        Context context = this.context;
        // Label used for names that match no case below.
        int labelResId = 2132017620;
        String key;
        // Matching is on the upper-cased name, so "nat" and "Nat" both get key "NAT"; names absent
        // from this switch, such as "STDHLG" or "CNEA2", reach default.
        switch (styleName.toUpperCase()) {
            case "LCLASN":
                key = "LCLASN";
                labelResId = 2132017641;
                break;
            case "NAT":
                key = "NAT";
                labelResId = 2132017640;
                break;
            case "STD":
                key = "STD";
                labelResId = 2132017632;
                break;
            case "VIVD":
                key = "VIVD";
                labelResId = 2132017639;
                break;
            case "FLAT":
                key = "FLAT";
                labelResId = 2132017642;
                break;
            case "LAND":
                key = "LAND";
                labelResId = 2132017643;
                break;
            case "PORT":
                key = "PORT";
                labelResId = 2132017644;
                break;
            case "LOGC3":
                key = "LOGC3";
                labelResId = 2132017633;
                break;
            case "MONO":
                key = "MONO";
                labelResId = 2132017645;
                break;
            case "LMONO":
                key = "LMONO";
                labelResId = 2132017622;
                break;
            case "LMONOD":
                key = "LMONOD";
                labelResId = 2132017623;
                break;
            case "LMONOS":
                key = "LMONOS";
                labelResId = 2132017624;
                break;
            case "LEICAMONO":
                key = "LEICAMONO";
                labelResId = 2132017625;
                break;
            case "CNED2":
                key = "CNED2";
                labelResId = 2132017626;
                break;
            case "CNEV2":
                key = "CNEV2";
                labelResId = 2132017627;
                break;
            case "709L":
                key = "709L";
                labelResId = 2132017628;
                break;
            case "VLOG":
                key = "VLOG";
                labelResId = 2132017621;
                break;
            case "HLG":
                key = "HLG";
                labelResId = 2132017634;
                break;
            case "2100HLG":
                key = "2100HLG";
                labelResId = 2132017630;
                break;
            case "2100HLGF":
                key = "2100HLGF";
                labelResId = 2132017631;
                break;
            // The key keeps the caller's casing, so "foo" and "FOO" become two separate options.
            default:
                key = styleName;
        }
        // A key already present is ignored, so a repeated style adds one option.
        if (!this.optionsByKey.containsKey(key)) {
            PopupWindowBean option = new PopupWindowBean(5, key, context.getString(labelResId), false);
            this.selectedOptions.add(option);
            this.optionsByKey.put(key, option);
        }
    }

    /**
     * Reorders allEntities for a sort key, then refreshes the visible list. Keys "0" and "1"
     * rebuild a grouped list through GalleryGroupCollector and call applyFilters(true); "2" sorts
     * by GalleryItemMapper(20) descending, and any other value, "3" or null included, sorts
     * ascending, followed by applyFilters(false).
     */
    public final void sortEntities(String sortMode) {
        // Drops entries failing LutFilterPredicate(6), but only when some entry passes
        // GalleryItemFilter(16); otherwise the list is left as it is.
        if (this.allEntities.stream().anyMatch(new GalleryItemFilter(16))) {
            this.allEntities = (List) this.allEntities.stream().filter(new LutFilterPredicate(6)).collect(Collectors.toList());
        }
        if (!"0".equals(sortMode) && !"1".equals(sortMode)) {
            if ("2".equals(sortMode)) {
                this.allEntities = (List) this.allEntities.stream().sorted(Comparator.comparing(new GalleryItemMapper(20)).reversed()).collect(Collectors.toList());
            } else {
                this.allEntities = (List) this.allEntities.stream().sorted(Comparator.comparing(new GalleryItemMapper(20))).collect(Collectors.toList());
            }
            this.applyFilters(false);
        } else {
            // Only "0" and "1" reach here: "0" orders the groups by key in reverse, "1" in natural
            // order.
            boolean isDescending = "0".equals(sortMode);
            ArrayList resultList = new ArrayList();
            // Groups entries by the key from GalleryItemMapper(24); the groups are then sorted by
            // that key.
            Map groupedByDate = (Map) this.allEntities.stream().collect(Collectors.groupingBy(new GalleryItemMapper(24)));
            Map sortedGroups;
            if (isDescending) {
                sortedGroups = (Map) groupedByDate.entrySet().stream().sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(Collectors.toMap(new GalleryItemMapper(9), new GalleryItemMapper(10), new FirstOperandReducer(3), new CollectionSupplier(0)));
            } else {
                sortedGroups = (Map) groupedByDate.entrySet().stream().sorted(Map.Entry.comparingByKey()).collect(Collectors.toMap(new GalleryItemMapper(9), new GalleryItemMapper(10), new FirstOperandReducer(3), new CollectionSupplier(0)));
            }
            // Counter shared with GalleryGroupCollector, which appends each group to resultList.
            AtomicInteger parentIdCounter = new AtomicInteger(0);
            sortedGroups.forEach(new GalleryGroupCollector(parentIdCounter, isDescending, resultList, 1));
            // resultList is complete before the clear, so emptying allEntities in place loses
            // nothing and the list object stays the same.
            this.allEntities.clear();
            this.allEntities.addAll(resultList);
            this.applyFilters(true);
        }
    }

    /**
     * Returns the key of the first checked sort option; with none checked it falls back to "0",
     * the option setupAndLoad checks at the start.
     */
    public final String getSelectedKey() {
        for (int i = 0; i < this.sortOptions.size(); i++) {
            PopupWindowBean bean = (PopupWindowBean) this.sortOptions.get(i);
            if (bean.isChecked()) {
                return bean.getKey();
            }
        }
        return "0";
    }

    /**
     * Must run before the other methods, since it creates the lists and maps they read; calling it
     * again replaces them and empties selectedEntities. It shows a loading dialog, builds the
     * options, then starts an asynchronous load of every gallery_info row whose result goes to
     * GalleryPopupLoadConsumer along with the passed entities, selected entity and lifecycle
     * owner.
     */
    public final void setupAndLoad(androidx.lifecycle.LifecycleOwner lifecycleOwner, List entities, GalleryInfoEntity selectedEntity, String title) {
        Context context = this.context;
        // Made non-cancelable so a back press does not dismiss it while loading.
        this.loadingDialog = DialogHelper.showLoadingDialog(context, 0L);
        this.loadingDialog.setCancelable(false);
        this.sortOptions = new ArrayList();
        this.filterOptions = new ArrayList();
        this.selectedOptions = new ArrayList();
        this.optionsByKey = new HashMap();
        this.filterGroups = new HashMap();
        this.visibleEntities = new ArrayList();
        this.selectedEntities = new ArrayList();
        this.placeholderEntity = new GalleryInfoEntity();
        this.title = title;
        // region Build sort options
        this.sortOptions.clear();
        // Only this first option starts checked, which is why getSelectedKey returns "0" until
        // another is picked.
        this.sortOptions.add(new PopupWindowBean(0, "0", context.getString(2132017646), true));
        this.sortOptions.add(new PopupWindowBean(0, "1", context.getString(2132017647), false));
        this.sortOptions.add(new PopupWindowBean(0, "2", context.getString(2132017618), false));
        this.sortOptions.add(new PopupWindowBean(0, "3", context.getString(2132017619), false));
        // endregion
        // region Build filter options
        this.filterOptions.clear();
        // Types 2 and 1 are optional: each is added unless hiddenTypes contains that type, while
        // every option after them is added unconditionally.
        if (this.hiddenTypes == null || !this.hiddenTypes.contains(2)) {
            this.filterOptions.add(new PopupWindowBean(2, context.getString(2132017603), context.getString(2132017603), false));
        }
        if (this.hiddenTypes == null || !this.hiddenTypes.contains(1)) {
            this.filterOptions.add(new PopupWindowBean(1, context.getString(2132017606), context.getString(2132017606), false));
        }
        this.filterOptions.add(new PopupWindowBean(3, context.getString(2132017602), context.getString(2132017602), false));
        this.filterOptions.add(new PopupWindowBean(6, null, null, false));
        this.filterOptions.add(new PopupWindowBean(7, context.getString(2132017605), context.getString(2132017605), false));
        this.filterOptions.add(new PopupWindowBean(8, "0", context.getString(2132017620), false));
        // Type 4 options carry keys "1" to "5"; applyFilters reads checked ones as group 4.
        this.filterOptions.add(new PopupWindowBean(4, "1", "1", false));
        this.filterOptions.add(new PopupWindowBean(4, "2", "2", false));
        this.filterOptions.add(new PopupWindowBean(4, "3", "3", false));
        this.filterOptions.add(new PopupWindowBean(4, "4", "4", false));
        this.filterOptions.add(new PopupWindowBean(4, "5", "5", false));
        this.filterOptions.add(new PopupWindowBean(6, null, null, false));
        this.filterOptions.add(new PopupWindowBean(7, context.getString(2132017604), context.getString(2132017604), false));
        // Type 5 options carry a style code as key, the same type addFilterOption creates;
        // applyFilters maps group 5 through GalleryItemMapper(14) into its filter values.
        this.filterOptions.add(new PopupWindowBean(5, "STD", context.getString(2132017632), false));
        this.filterOptions.add(new PopupWindowBean(5, "VIVD", context.getString(2132017639), false));
        this.filterOptions.add(new PopupWindowBean(5, "NAT", context.getString(2132017640), false));
        this.filterOptions.add(new PopupWindowBean(5, "LCLASN", context.getString(2132017641), false));
        this.filterOptions.add(new PopupWindowBean(5, "FLAT", context.getString(2132017642), false));
        this.filterOptions.add(new PopupWindowBean(5, "LAND", context.getString(2132017643), false));
        this.filterOptions.add(new PopupWindowBean(5, "PORT", context.getString(2132017644), false));
        this.filterOptions.add(new PopupWindowBean(5, "MONO", context.getString(2132017645), false));
        this.filterOptions.add(new PopupWindowBean(5, "LMONO", context.getString(2132017622), false));
        this.filterOptions.add(new PopupWindowBean(5, "LMONOD", context.getString(2132017623), false));
        this.filterOptions.add(new PopupWindowBean(5, "LMONOS", context.getString(2132017624), false));
        this.filterOptions.add(new PopupWindowBean(5, "LEICAMONO", context.getString(2132017625), false));
        this.filterOptions.add(new PopupWindowBean(5, "CNEA2", context.getString(2132017636), false));
        this.filterOptions.add(new PopupWindowBean(5, "CNED2", context.getString(2132017626), false));
        this.filterOptions.add(new PopupWindowBean(5, "CNEV2", context.getString(2132017627), false));
        this.filterOptions.add(new PopupWindowBean(5, "709L", context.getString(2132017628), false));
        this.filterOptions.add(new PopupWindowBean(5, "VLOG", context.getString(2132017621), false));
        this.filterOptions.add(new PopupWindowBean(5, "HLG", context.getString(2132017634), false));
        this.filterOptions.add(new PopupWindowBean(5, "2100HLG", context.getString(2132017630), false));
        this.filterOptions.add(new PopupWindowBean(5, "2100HLGF", context.getString(2132017631), false));
        this.filterOptions.add(new PopupWindowBean(5, "STDHLG", context.getString(2132017637), false));
        this.filterOptions.add(new PopupWindowBean(5, "MONOHLG", context.getString(2132017638), false));
        // endregion
        GalleryInfoDao dao = AppDatabase.getInstance(context).galleryInfoDao();
        // The query has no bind arguments, hence the 0 count, and returns every row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0);
        Single source = Single.fromCallable(new GalleryInfoQuery(dao, query));
        Scheduler scheduler = Schedulers.io();
        // Subscribing and observing both use Schedulers.io(), so the result callback runs
        // on that scheduler too.
        Single observed = source.subscribeOn(scheduler).observeOn(scheduler);
        // Ties the subscription to the owner's ON_DESTROY, so a result arriving after the owner is
        // destroyed is dropped instead of reaching the popup.
        AutoDisposeConverter scopeBinding = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        ScopedSubscriber observer = new ScopedSubscriber(scopeBinding, observed);
        observer.subscribe(new GalleryPopupLoadConsumer(this, entities, selectedEntity, lifecycleOwner), (io.reactivex.rxjava3.functions.Consumer) error -> { });
        // Runs right away, before the query result arrives.
        if (!TextUtils.isEmpty(this.placeholderText)) {
            ((RecyclerPanelBinding) this.binding).secondaryLabel.setText(this.placeholderText);
        }
    }

    /**
     * Shows the label only when more than one entity is selected, with the size minus one: three
     * selected entities show 2, while null, empty or a single entry hide it.
     */
    public final void updateSelectedCount() {
        ArrayList list = this.selectedEntities;
        ViewBinding binding = this.binding;
        if (list != null && list.size() > 1) {
            ((RecyclerPanelBinding) binding).primaryLabel.setText(String.format(this.context.getString(2132017413), this.selectedEntities.size() - 1));
            ((RecyclerPanelBinding) binding).primaryLabel.setVisibility(View.VISIBLE);
        } else {
            ((RecyclerPanelBinding) binding).primaryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The flag picks the last pass over a filtered list: true, passed by the grouped sort keys,
     * prunes parent entries with no child after them; false removes entries failing
     * LutFilterPredicate(12). Both passes, like every group filter, run only when filterGroups is
     * non-empty. The method then recomputes check marks and hands visibleEntities to gridAdapter.
     */
    public final void applyFilters(boolean isAscending) {
        // Runs GalleryItemConsumer2(15) on each entry of allEntities passing GalleryItemFilter(9),
        // before the copy below.
        this.allEntities.stream().filter(new GalleryItemFilter(9)).forEach(new GalleryItemConsumer2(15));

        this.visibleEntities.clear();
        // Starts from a full copy so the filters below never remove anything from allEntities.
        this.visibleEntities.addAll(this.allEntities);

        if (!this.filterGroups.isEmpty()) {
            List typeFilters = (List) this.filterGroups.get(1);
            List favoriteFilters = (List) this.filterGroups.get(2);
            // Groups 1 and 2 filter only when exactly one of them is present: group 1 alone
            // removes entries matching LutFilterPredicate(10), group 2 alone those matching
            // LutFilterPredicate(11); with both or neither present nothing is removed here.
            if (typeFilters != null && favoriteFilters == null) {
                if (!typeFilters.isEmpty()) {
                    this.visibleEntities.removeIf(new LutFilterPredicate(10));
                }
            } else if (typeFilters == null && favoriteFilters != null && !favoriteFilters.isEmpty()) {
                this.visibleEntities.removeIf(new LutFilterPredicate(11));
            }

            // A non-empty group 3 removes entries matching LutFilterPredicate(9).
            List favoriteOnly = (List) this.filterGroups.get(3);
            if (favoriteOnly != null && !favoriteOnly.isEmpty()) {
                this.visibleEntities.removeIf(new LutFilterPredicate(9));
            }

            List ratingFilters = (List) this.filterGroups.get(4);
            // Unlike groups 1 to 3, groups 4 and 5 filter whenever present, even when empty; their
            // option beans become match values through GalleryItemMapper(14).
            if (ratingFilters != null) {
                List ratings = (List) ratingFilters.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
                this.visibleEntities = (List) this.visibleEntities.stream()
                        .filter(new GalleryFilterPredicate(ratings, 4))
                        .collect(Collectors.toList());
            }

            List styleFilters = (List) this.filterGroups.get(5);
            if (styleFilters != null) {
                List styles = (List) styleFilters.stream().map(new GalleryItemMapper(14)).collect(Collectors.toList());
                this.visibleEntities = (List) this.visibleEntities.stream()
                        .filter(new GalleryFilterPredicate(styles, 5))
                        .collect(Collectors.toList());
            }

            // Walks a copy so indexes stay fixed while removing from the live list. A parent is
            // removed when the next entry is also a parent or when it is last: [P1, P2, c, P3]
            // becomes [P2, c].
            if (isAscending) {
                List entities = this.visibleEntities;
                ArrayList snapshot = new ArrayList(entities);

                for (int i = 0; i < snapshot.size(); i++) {
                    if (i == snapshot.size() - 1) {
                        GalleryInfoEntity last = (GalleryInfoEntity) snapshot.get(i);
                        if (last.isParent()) {
                            entities.remove(last);
                        }
                    } else {
                        GalleryInfoEntity current = (GalleryInfoEntity) snapshot.get(i);
                        GalleryInfoEntity next = (GalleryInfoEntity) snapshot.get(i + 1);
                        if (current.isParent() && next.isParent()) {
                            entities.remove(current);
                        }
                    }
                }
            } else {
                this.visibleEntities = (List) this.visibleEntities.stream()
                        .filter(new LutFilterPredicate(12))
                        .collect(Collectors.toList());
            }
        }

        List visibleEntities = this.visibleEntities;
        Collection selectedItems = this.selectedEntities;
        HashMap grouped = new HashMap();
        ArrayList parentIndexes = new ArrayList();

        // Records, per parentId, the index of the first entry carrying it, and collects the
        // non-parent entries of each parentId as its children.
        for (int i = 0; i < visibleEntities.size(); i++) {
            GalleryInfoEntity entry = (GalleryInfoEntity) visibleEntities.get(i);
            if ((List) grouped.get(entry.getParentId()) == null) {
                parentIndexes.add(i);
                ArrayList children = new ArrayList();
                grouped.put(entry.getParentId(), children);
            }

            if (!entry.isParent()) {
                // Children matching a selected entity get checked; this step only sets the mark
                // and never clears it.
                if (selectedItems.stream().anyMatch(new EntityMatchPredicate(3, entry))) {
                    entry.setChecked(true);
                }

                List children = (List) grouped.get(entry.getParentId());
                Objects.requireNonNull(children);
                children.add(entry);
            }
        }

        // Sets the mark of each group's recorded first entry from the state of its children.
        for (int i = 0; i < parentIndexes.size(); i++) {
            List children = (List) grouped.get(
                    ((GalleryInfoEntity) visibleEntities.get((Integer) parentIndexes.get(i))).getParentId()
            );

            // A group with no children, for example when filters removed them all, is unchecked.
            if (children != null && !children.isEmpty()) {
                boolean allChecked = true;
                int missingCount = 0;

                // Children whose file does not exist are counted and skipped; the first existing
                // unchecked child ends the scan with false.
                for (int j = 0; j < children.size(); j++) {
                    GalleryInfoEntity child = (GalleryInfoEntity) children.get(j);
                    if (!ImageHelper.getInstance().isExistingFile(child.getFilePath())) {
                        ++missingCount;
                    } else if (!child.isChecked()) {
                        allChecked = false;
                        break;
                    }
                }

                // A group whose children are all missing files is not checked: two children both
                // missing give missingCount 2 and false, while one missing and one checked give
                // true.
                if (allChecked && children.size() == missingCount) {
                    allChecked = false;
                }

                ((GalleryInfoEntity) visibleEntities.get((Integer) parentIndexes.get(i))).setChecked(allChecked);
            } else {
                ((GalleryInfoEntity) visibleEntities.get((Integer) parentIndexes.get(i))).setChecked(false);
            }
        }

        // When a filter step ran, this is a new list object rather than the one cleared above.
        this.gridAdapter.replaceItems(this.visibleEntities, false);
    }

    /**
     * Does nothing before the binding exists. A positive count shows countView; zero or less shows
     * countEmptyView instead, and the text is set in both cases.
     */
    public final void updateCount(long count) {
        ViewBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerPanelBinding) binding).headerBinding.countEmptyView.setVisibility(count > 0L ? View.INVISIBLE : View.VISIBLE);
            ((RecyclerPanelBinding) binding).headerBinding.countView.setVisibility(count <= 0L ? View.INVISIBLE : View.VISIBLE);
            ((RecyclerPanelBinding) binding).headerBinding.countText.setText(String.valueOf(count));
        }
    }
}
