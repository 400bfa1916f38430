/*
 * Inflates a frame container layout as its view and leaves its data, click-handling and view setup
 * hooks empty, so it adds no behaviour of its own.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.FrameContainerBinding;

public class CommunityFragment extends BaseBindingFragment<FrameContainerBinding> {
	@Override
	public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
		return FrameContainerBinding.inflate(inflater, container);
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void startProcess() {

	}

	@Override
	public final void initView() {

	}
}
