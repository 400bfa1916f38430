package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindingbase.ViewBinding;

import databinding.FragmentCommunityBinding;

/**
 * Container screen with no data, listeners or lists of its own; it only inflates its layout.
 */
public class CommunityFragment extends BaseFragment<FragmentCommunityBinding> {
	@Override
	public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentCommunityBinding.inflate(inflater, container);
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void bindListeners() {

	}

	@Override
	public final void setupRecyclerView() {

	}
}
