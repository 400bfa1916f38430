/*
 * Drives a two-tab community screen whose content is refreshed on every resume. onResume calls
 * loadData, which picks the tab from the arguments, and then loadFromDatabase, which queries the
 * local database off the main thread. Showing the Solvirix Color tab starts a background load
 * while loadCount is below 3. The filter, genre and list callbacks each raise loadCount and close
 * the dialog once it reaches 3, and onStop resets it. The Creators tab loads only while its list
 * is empty and is filled by onCreatorListLoaded, while onCountChanged drives the badge.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.CommunityClickListener;
import ui.CommunityListener;
import ui.CommunityViewModel;
import ui.TabLoadRunnable;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import bindingbase.ViewBinding;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorLutBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import databinding.FragmentCommunityLumixColorBinding;

import app.analytics.DialogHelper;
import app.analytics.NetworkUtils;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import scope.AutoDispose;
import scope.AutoDisposeConverter;
import scope.AutoDisposeSingle;

import presenters.CommunityPresenter;
import presenters.CommunityResultConsumer;
import presenters.CommunityView;

import mainthread.AndroidSchedulers;

import adapters.CommunityCreatorsAdapter;
import adapters.CommunityFilterAdapter;
import adapters.CommunityGenresAdapter;
import adapters.CommunityListAdapter;
import adapters.CreatorsDiffCallback;
import adapters.FilterDiffCallback;
import adapters.GenresDiffCallback;

/**
 * Two tabs: Solvirix Color (genres, filter panel and list, loaded by three requests) and Creators.
 */
public class CommunitySolvirixColorFragment extends BaseBindingFragment<FragmentCommunityLumixColorBinding> implements CommunityView {
	// 已返回的加载请求数，达到 3 时关闭加载框
	public int loadCount = 0;
	/**
	 * Value loadCount returns to in onStop.
	 */
	public static final int initialValue = 0;
	/**
	 * Set to null in onDestroy; loadFromDatabase checks it before querying.
	 */
	public CommunityPresenter presenter;
	public Dialog loadingDialog;
	/**
	 * While null or empty, selecting the Creators tab starts a new load; onCreatorListLoaded
	 * replaces it with the server result.
	 */
	public List creators;

	// ViewModel 和监听器
	public CommunityViewModel viewModel;
	/**
	 * The host activity cast in onAttach; a host not implementing CommunityListener throws
	 * ClassCastException there.
	 */
	public CommunityListener listener;
	public Bundle savedState;

	// 适配器
	public CommunityListAdapter adapter;
	/**
	 * The items lists of these adapters are diffed and replaced in place by the presenter
	 * callbacks.
	 */
	public CommunityFilterAdapter filterAdapter;
	public CommunityGenresAdapter genresAdapter;
	public CommunityCreatorsAdapter creatorsAdapter;

	@Override
	public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentCommunityLumixColorBinding.inflate(inflater, container);
	}

	@Override
	public final void initData() {
		if (presenter == null) {
			presenter = new CommunityPresenter();
		}
		if (viewModel == null) {
			// Owned by the activity, so any fragment of that activity asking for
			// CommunityViewModel gets the same instance.
			viewModel = new ViewModelProvider(requireActivity()).get(CommunityViewModel.class);
		}
		// Emptied on each initData, so the next Creators tab selection requests the list again.
		creators = new ArrayList();
	}

	@Override
	public final void startProcess() {
		binding.btnBack.setOnClickListener(new CommunityClickListener(this, 0));
		binding.tabSolvirixColor.setOnClickListener(new CommunityClickListener(this, 1));
		binding.tabCreators.setOnClickListener(new CommunityClickListener(this, 2));
		binding.btnFilter.setOnClickListener(new CommunityClickListener(this, 3));
		binding.filterApplyButton.setOnClickListener(new CommunityClickListener(this, 4));
		binding.filterClearButton.setOnClickListener(new CommunityClickListener(this, 5));
		binding.includeError.btnRetry.setOnClickListener(new CommunityClickListener(this, 6));
	}

	@Override
	public final void initView() {
		// Solvirix Color 列表
		adapter = new CommunityListAdapter();
		// The list, genres and filters each use a two-column vertical staggered grid; creators use
		// a single linear list.
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		gridLayoutManager.h1();
		binding.solvirixColorRecycler.setLayoutManager(gridLayoutManager);
		binding.solvirixColorRecycler.setAdapter(adapter);

		// 流派
		genresAdapter = new CommunityGenresAdapter();
		StaggeredGridLayoutManager genresLayout = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		genresLayout.h1();
		binding.genresRecycler.setLayoutManager(genresLayout);
		binding.genresRecycler.setAdapter(genresAdapter);

		// 滤镜
		filterAdapter = new CommunityFilterAdapter();
		StaggeredGridLayoutManager filterLayout = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		filterLayout.h1();
		binding.filterRecycler.setLayoutManager(filterLayout);
		binding.filterRecycler.setAdapter(filterAdapter);

		// 创作者
		creatorsAdapter = new CommunityCreatorsAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		binding.creatorsRecycler.setLayoutManager(linearLayoutManager);
		binding.creatorsRecycler.setAdapter(creatorsAdapter);
	}

	// ==================== Presenter 回调 ====================

	@Override
	public final void onCountChanged(int count) {
		// A count that arrives while binding is null is ignored.
		if (binding != null) {
			if (count > 0) {
				// A count of 5 shows "5"; any count of 100 or more is capped at "99"; zero or
				// negative hides the badge.
				String display = count < 100 ? String.valueOf(count) : "99";
				binding.badge.setText(display);
				binding.badge.setVisibility(View.VISIBLE);
			} else {
				binding.badge.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onResponse(CommunityCreatorResponseBean result) {
	}

	// ==================== UI 操作 ====================

	public final void showTab(int index) {
		// Index 1 selects Solvirix Color; any other index selects Creators.
		if (index == 1) {
			binding.solvirixColorContainer.setVisibility(View.VISIBLE);
			binding.creatorsContainer.setVisibility(View.GONE);
			binding.tabSolvirixText.setTextColor(context.getColor(R.color.base_select));
			binding.tabCreatorsText.setTextColor(context.getColor(R.color.gray_l45));
			binding.tabSolvirixIndicator.setBackgroundResource(R.color.base_select);
			binding.tabCreatorsIndicator.setBackgroundResource(R.color.gray_l45);

			// Below 3 means not all three Solvirix Color responses have arrived since the last
			// onStop, so everything is requested again.
			if (loadCount < 3) {
				// Closed by the third Solvirix Color callback or by onError.
				loadingDialog = DialogHelper.showLoadingDialog(getActivity(), 0L);
				new Thread(new TabLoadRunnable(this, 0)).start();
			}
		} else {
			// Once creators hold entries, switching back to this tab shows them without a new
			// request; the load starts before the containers are swapped.
			if (creators == null || creators.size() == 0) {
				loadingDialog = DialogHelper.showLoadingDialog(getActivity(), 0L);
				new Thread(new TabLoadRunnable(this, 1)).start();
			}
			binding.solvirixColorContainer.setVisibility(View.GONE);
			binding.creatorsContainer.setVisibility(View.VISIBLE);
			binding.tabSolvirixText.setTextColor(context.getColor(R.color.gray_l45));
			binding.tabCreatorsText.setTextColor(context.getColor(R.color.base_select));
			binding.tabSolvirixIndicator.setBackgroundResource(R.color.gray_l45);
			binding.tabCreatorsIndicator.setBackgroundResource(R.color.base_select);
		}
	}

	// ==================== 数据加载 ====================

	public final void loadData() {
		if (NetworkUtils.isNetworkValidated()) {
			binding.emptyView.setVisibility(View.GONE);
			if (getArguments() != null) {
				String jumpType = getArguments().getString("type");
				// A "CREATOR" jump opens the Creators tab once; clearing the arguments makes later
				// resumes open Solvirix Color.
				if (jumpType != null && jumpType.equals("CREATOR")) {
					showTab(2);
					// Clearing the arguments makes later resumes open Solvirix Color.
					getArguments().clear();
				} else {
					showTab(1);
				}
			} else {
				showTab(1);
			}
		} else {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			// The network check failed, so the empty view replaces the content and no tab is
			// loaded.
			binding.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFilterLoaded(CommunityFilterBean result) {
		// A result dropped here does not count toward loadCount.
		if (isRemoving() || !isVisible()) return;

		loadCount++;
		// After the filter and genre results arrive loadCount is 2 and the dialog stays; the list
		// result makes it 3 and closes it, whatever the arrival order.
		if (loadCount >= 3) {
			DialogHelper.dismissDialog(loadingDialog);
		}

		List<CommunityFilterBean.FilterBean> filters = result.getFilter();
		if (filters != null && filters.size() > 0) {
			// The diff reads the adapter's current items, so it must be computed before they are
			// cleared and refilled.
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilterDiffCallback(filterAdapter.items, filters));
			filterAdapter.items.clear();
			filterAdapter.items.addAll(filters);
			diffResult.dispatchUpdatesTo(filterAdapter);
			// An empty or null result leaves the previous items and panel visibility unchanged.
			binding.filterPanel.setVisibility(View.VISIBLE);
			binding.filterClearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLutLoaded(CommunityCreatorLutBean result) {
		if (isRemoving() || !isVisible()) return;

		loadCount++;
		if (loadCount >= 3) {
			DialogHelper.dismissDialog(loadingDialog);
		}

		List<CommunityCreatorLutBean.GenresBean> genres = result.getGenres();
		if (genres != null && genres.size() > 0) {
			// Same diff-then-replace order as the filter panel, so the old genres are read before
			// being cleared.
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GenresDiffCallback(genresAdapter.items, genres));
			genresAdapter.items.clear();
			genresAdapter.items.addAll(genres);
			diffResult.dispatchUpdatesTo(genresAdapter);
			binding.genresContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFilterAppended(CommunityFilterBean result) {
		if (isRemoving() || !isVisible()) return;

		loadCount++;
		if (loadCount >= 3) {
			DialogHelper.dismissDialog(loadingDialog);
		}

		List<CommunityFilterBean.FilterBean> filters = result.getFilter();
		if (filters != null && filters.size() > 0) {
			// Unlike the grids above, this list is replaced through updateList rather than diffed.
			adapter.updateList("", filters);
			binding.filterCountPanel.setVisibility(View.VISIBLE);
			binding.filterApplyButton.setVisibility(View.VISIBLE);
		}
	}

	// ==================== 生命周期 ====================

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		listener = (CommunityListener) context;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// With the presenter cleared, a later loadFromDatabase call does nothing.
		presenter = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		loadData();
		// The database query runs on every resume, whatever the network state.
		loadFromDatabase();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Resetting the counter makes the next visit to the Solvirix Color tab request all three
		// lists again.
		loadCount = initialValue;
	}

	@Override
	public final void onError(String message) {
		// The dialog is always dismissed, but the message only appears while the fragment is
		// visible and not being removed.
		DialogHelper.dismissDialog(loadingDialog);
		if (!isRemoving() && isVisible())
			LlcApplication.getContext().showMsg(message);
	}

	// ==================== 数据库操作 ====================

	@Override
	public final void loadFromDatabase() {
		if (presenter != null) {
			// The current time in epoch milliseconds is passed to fetchSince.
			long cutoff = Instant.now().toEpochMilli();
			Single single = AppDatabase.getInstance(LlcApplication.getContext())
					.communityDao()
					.fetchSince(cutoff)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			// The subscription is disposed when the lifecycle reaches ON_DESTROY, so the consumer
			// is not called after that.
			AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
			new AutoDisposeSingle(converter, single).subscribe(new CommunityResultConsumer(presenter, this));
		}
	}

	@Override
	public final void onCreatorListLoaded(CommunityCreatorListBean result) {
		if (isRemoving() || !isVisible()) return;

		// The creators result closes the dialog on its own, apart from loadCount.
		DialogHelper.dismissDialog(loadingDialog);

		// Replaced even when null or empty; the adapter then keeps its old rows, but the next
		// Creators tab selection reloads.
		creators = result.getCreators();
		if (creators != null && creators.size() > 0) {
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CreatorsDiffCallback(creatorsAdapter.items, creators));
			creatorsAdapter.items.clear();
			creatorsAdapter.items.addAll(creators);
			diffResult.dispatchUpdatesTo(creatorsAdapter);
		}
	}
}
