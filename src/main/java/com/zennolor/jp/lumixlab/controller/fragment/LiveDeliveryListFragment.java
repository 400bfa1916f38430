/*
 * Builds a single list screen from its arguments. initListeners reads the list type, sets the
 * matching header title, and takes the data list from the arguments for types 0 and 1. It then
 * attaches a WifiQualityAdapter whose binding is a LiveDeliveryListTarget carrying this fragment
 * and the type. initData raises a static flag on LiveDeliverySettingFragment, and onInitialized
 * pops the navigation back stack.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import androidx.viewbinding.ViewBinding;

import app.gallery.WifiQualityAdapter;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.LiveDeliveryListTarget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ListWithHeaderBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.List;

/**
 * List screen whose content depends on listType: 0 the networks (delivery location), 1 the
 * qualities (resolution), 2 the privacy settings.
 */
public class LiveDeliveryListFragment extends BaseCameraFragment<ListWithHeaderBinding> {

    public int listType = 0;

    /**
     * Filled only when listType is 0; it stays null otherwise.
     */
    public List deliveryListA;

    /**
     * Filled only when listType is 1; it stays null otherwise.
     */
    public List deliveryListB;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListWithHeaderBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        // Static flag shared with LiveDeliverySettingFragment, set each time this screen
        // initialises.
        LiveDeliverySettingFragment.skipNextSetup = true;
    }

    @Override
    public final void initViews() {
        binding.sectionInclude.firstButton.setOnClickListener(new DialogActionListener(this, 9));
    }

    @Override
    public final void initListeners() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives 0, the network list.
            listType = args.getInt("LIVE_DELIVERY_BUNDLE_KEY_TYPE");
        }
        if (listType == 0) {
            // Unchecked cast: the element types of the serialized list are not verified here.
            deliveryListA = (List<Object>) getArguments().getSerializable("LIVE_DELIVERY_BUNDLE_KEY_LIST");
            binding.sectionInclude.headerTitle.setText(getString(R.string.label_delivery_location));

            WifiQualityAdapter adapter = new WifiQualityAdapter(deliveryListA);
            // The same listType goes to the click target, so the target carries which kind of list
            // it serves.
            adapter.binding = new LiveDeliveryListTarget(this,listType);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(LlcApplication.getContext()));
            binding.recyclerView.setAdapter(adapter);
        }else if(listType == 1){
            deliveryListB = (List<Object>) getArguments().getSerializable("LIVE_DELIVERY_BUNDLE_KEY_LIST");
            binding.sectionInclude.headerTitle.setText(getString(R.string.title_delivery_resolution));

            WifiQualityAdapter adapter = new WifiQualityAdapter(deliveryListB, -1);
            adapter.binding = new LiveDeliveryListTarget(this,listType);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(LlcApplication.getContext()));
            binding.recyclerView.setAdapter(adapter);
        }else if(listType == 2){
            binding.sectionInclude.headerTitle.setText(getString(R.string.title_delivery_service));

            // The privacy list takes no data from the arguments.
            WifiQualityAdapter adapter = new WifiQualityAdapter();
            adapter.binding = new LiveDeliveryListTarget(this,listType);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(LlcApplication.getContext()));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onInitialized() {
        // Pops this screen off the navigation back stack.
        NavHostFragment.findNavController(this).popBackStack();
    }
}
