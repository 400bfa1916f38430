package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

/**
 * Popup windows that show one view binding. The constructor inflates it as the content, then
 * runs initViews and initListeners, so the binding is ready once the popup is built.
 */
public abstract class BaseBindingDialog extends PopupWindow {
    public Context context;
    public ViewBinding binding;

    public BaseBindingDialog(Context context) {
        super(context);
        this.context = context;
        binding = inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        initViews();
        initListeners();
    }

    public abstract ViewBinding inflate(LayoutInflater inflater);

    public abstract void initViews();

    public abstract void initListeners();
}
