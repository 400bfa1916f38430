/*
 * Shows a paged, two-column list of community items for one set of filter values taken from the
 * fragment arguments. initData reads the title and filters, opens a loading dialog and creates the
 * presenter. onResume calls loadData, which either starts a background load when the parent's view
 * model holds no list, or reuses that cached list. loadCommunityList asks for 50 items starting at
 * the number already held. onFilterAppended appends each page to items, makes that same list the
 * view model's cache and refreshes the adapter; a page not holding exactly 50 items ends paging.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.CommunityCreatorClickListener;
import ui.CommunityCreatorViewModel;
import ui.CreatorListPagingListener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bindingbase.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorLutBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;

import databinding.FragmentCommunityCreatorListBinding;

import app.analytics.DialogHelper;
import utils.LanguageUtils;
import app.analytics.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import presenters.CommunityPresenter;
import presenters.CommunityView;

import adapters.CommunityListAdapter;

import tasks.CreatorListLoadRunnable;
import tasks.CreatorListScrollListener;

public class CommunityCreatorListFragment extends BaseBindingFragment<FragmentCommunityCreatorListBinding> implements CommunityView {
	public static final int defaultCount = 0;
	/**
	 * Accumulated rows handed to the adapter; its size is the offset of the next page request, and
	 * after any load it is the same object as viewModel.list.
	 */
	public ArrayList items = new ArrayList<>();
	public CommunityPresenter presenter;
	public Dialog loadingDialog;
	public CommunityListAdapter adapter;

	// 是否还有更多数据
	public boolean hasMore = true;

	// 筛选参数
	public String genreCode = "";
	/**
	 * Like genreCode, lutType is only sent when non-empty; sortKey and sortOrder are always passed
	 * to setOrderOrder, even when empty.
	 */
	public String lutType = "";
	public String sortKey = "";
	public String sortOrder = "";

	@Override
	public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
		// The view model is owned by the parent fragment, so its cached list and scroll position
		// outlive this fragment's view; it is assigned here so loadData can read it on resume.
		viewModel = new ViewModelProvider(requireParentFragment()).get(CommunityCreatorViewModel.class);
		return FragmentCommunityCreatorListBinding.inflate(inflater, container);
	}

	@Override
	public final void initData() {
		if (getArguments() != null) {
			String title = getArguments().getString("title");
			binding.header.tvTitle.setText(title);

			// 获取筛选参数
			if (getArguments().getString("code") != null)
				genreCode = getArguments().getString("code");

			if (getArguments().getString("type") != null)
				lutType = getArguments().getString("type");

			if (getArguments().getString("key") != null)
				sortKey = getArguments().getString("key");

			if (getArguments().getString("order") != null)
				sortOrder = getArguments().getString("order");
		}

		// This dialog is closed by onFilterAppended, by onError, or by the cached branch of
		// loadData.
		loadingDialog = DialogHelper.showLoadingDialog(context, 0L);

		// A new list is never the cached viewModel.list object, so the next cached branch of
		// loadData copies the cache into it.
		items = new ArrayList<>();
		if (presenter == null)
			presenter = new CommunityPresenter();
	}

	@Override
	public final void startProcess() {
		binding.header.btnBack.setOnClickListener(new CommunityCreatorClickListener(this, 0));
		binding.filterBar.btnFilter.setOnClickListener(new CommunityCreatorClickListener(this, 1));

		binding.recyclerView.setOnScrollChangeListener(new CreatorListScrollListener(this, 3));
		binding.recyclerView.i(new CreatorListPagingListener(this));
	}

	@Override
	public final void initView() {
		adapter = new CommunityListAdapter();
		// Two columns scrolling vertically.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		layoutManager.h1();

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(adapter);
	}

	// ==================== Presenter 回调 ====================

	@Override
	public final void onFilterAppended(CommunityFilterBean result) {
		DialogHelper.dismissDialog(loadingDialog);

		List<CommunityFilterBean.FilterBean> filters = result.getFilter();
		if (items == null) {
			items = new ArrayList<>();
		}

		// A full page of 50 keeps paging; a page of 37 or 0 sets hasMore to false, after which
		// loadCommunityList sends nothing.
		hasMore = filters.size() == 50;

		items.addAll(filters);
		// Sharing one list object means later appends also land in the cache, and loadData's
		// identity check can skip copying.
		viewModel.list = items;

		// The adapter always receives the whole accumulated list, not only the new page.
		adapter.updateList("community_list", items);
	}

	// ==================== 数据加载 ====================

	public static void loadCommunityList(CommunityCreatorListFragment fragment) {
		// With hasMore false the method returns without showing a dialog or sending a request.
		if (fragment.hasMore) {
			fragment.loadingDialog = DialogHelper.showLoadingDialog(fragment.context, 0L);

			CommunityListPostBean communityListPostBean = new CommunityListPostBean();
			if (!TextUtils.isEmpty(fragment.genreCode))
				communityListPostBean.setGenre_code(fragment.genreCode);
			if (!TextUtils.isEmpty(fragment.lutType))
				communityListPostBean.setLut_type(fragment.lutType);

			communityListPostBean.setOrderOrder(fragment.sortKey, fragment.sortOrder);
			communityListPostBean.setLimit(String.valueOf(50));
			// After two full pages items holds 100, so the third request asks for 50 items from
			// offset 100.
			communityListPostBean.setOffset(String.valueOf(fragment.items.size()));
			communityListPostBean.setLanguage(LanguageUtils.getLanguage());
			// The fragment is passed as the view that receives the result or the error.
			fragment.presenter.fetchCreatorList(communityListPostBean, fragment);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume; the cached branch avoids a new request while the view model still
		// holds a list.
		loadData();
	}

	@Override
	public final void onError(String message) {
		DialogHelper.dismissDialog(loadingDialog);
		LlcApplication.getContext().showMsg(message);
	}

	// ==================== 空实现（接口要求） ====================

	@Override
	public final void onCountChanged(int count) {
	}

	@Override
	public final void onCreatorListLoaded(CommunityCreatorListBean result) {
	}

	@Override
	public final void onResponse(CommunityCreatorResponseBean result) {
	}

	@Override
	public final void onFilterLoaded(CommunityFilterBean result) {
	}

	@Override
	public final void onLutLoaded(CommunityCreatorLutBean result) {
	}

	/**
	 * Set in onCreateBinding; loadData dereferences it, so it must be assigned before onResume.
	 */
	public CommunityCreatorViewModel viewModel;

	public final void loadData() {
		// Without a validated network the dialog is closed, the empty view shown and nothing is
		// loaded.
		if (NetworkUtils.isNetworkValidated()) {
			binding.emptyView.setVisibility(View.GONE);
			if (viewModel.list == null) {
				// The loading dialog stays open until a callback closes it.
				new Thread(new CreatorListLoadRunnable(this, 14)).start();
			} else {
				DialogHelper.dismissDialog(loadingDialog);

				if (items == null) {
					items = new ArrayList<>();
				}

				// The list is only copied in when items is not already the cached list itself.
				if (items != viewModel.list) {
					// Any non-empty multiple of the page size may still have more pages.
					hasMore = viewModel.list.size() > 0 && viewModel.list.size() % 50 == 0;

					// A cached list of 100 items leaves hasMore true, one of 73 or 0 sets it
					// false; items then takes the cached entries and becomes the cache itself.
					items.addAll(viewModel.list);
					viewModel.list = items;
				}

				adapter.updateList("community_list", items);
				binding.recyclerView.scrollTo(0, viewModel.scrollPosition);
			}
		} else {
			// Checked for null because loadingDialog is only assigned in initData and
			// loadCommunityList.
			if (loadingDialog != null)
				loadingDialog.dismiss();
			binding.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
