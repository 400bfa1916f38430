/*
 * Shows the firmware-update screen for the connected camera: a status message, an update list or a
 * network footer, plus a confirmation dialog. initData builds the screen at once when the app
 * reports that the firmware JSON was already read successfully. Otherwise it starts a load through
 * FirmwareUpdateRepository, passing this fragment as the UpdateCallback. showUpdateStatus picks
 * which of the three areas is visible, and setupUpdateList fills the RecyclerView from the
 * app-wide update list. navigateBack reads backDestination, which initListeners takes from the
 * arguments, to choose between popping the parent community fragment and popping the navigation
 * controller.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import androidx.viewbinding.ViewBinding;

import app.gallery.FirmwareUpdateAdapter;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.EnquiryDialogFragment;
import app.solvirix.ui.FirmwareClickListener;
import app.solvirix.ui.FirmwareFragmentHolder;
import app.solvirix.ui.FirmwareListHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProgressBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import update.FirmwareUpdateRepository;

import java.util.ArrayList;
import java.util.List;

import firmware.UpdateCallback;
import app.firmware.UpdateStateHelper;

public class FirmwareUpdateListFragment extends BaseCameraFragment<ProgressBinding> implements UpdateCallback {

    public FirmwareUpdateRepository jsonReader;

    public UpdateStateHelper updateChecker;

    public CameraTransferViewModel cameraViewModel;

    public FirmwareUpdateAdapter updateAdapter;

    public EnquiryDialogFragment updateDialog;

    /**
     * Raw list that setupUpdateList replaces with the app-wide list; the adapter receives a copy
     * of its items rather than this reference.
     */
    public List updateInfoList = new ArrayList<>();

    public String backDestination;

    /**
     * Passed to the dialog as its position each time showUpdateDialog runs.
     */
    public int updateStatus = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        cameraViewModel = LlcApplication.getContext().cameraViewModel;

        // Created once and kept, so repeated initData calls reuse the same helper.
        if (updateChecker == null) updateChecker = new UpdateStateHelper();

        // In this branch the list is not built here; only the load is started, with this fragment
        // as its callback.
        if (!LlcApplication.getContext().isFirmwareJsonReadSuccess()) {
            if (jsonReader == null) jsonReader = new FirmwareUpdateRepository();
            jsonReader.loadFirmwareList(this);
        } else {
            // The data is already available, so the status and the list are set up immediately.
            showUpdateStatus(UpdateStateHelper.resolveUpdateState(cameraViewModel));
            setupUpdateList();
        }
    }

    @Override
    public final void initViews() {
        binding.imageView.setOnClickListener(new FirmwareClickListener(this, 0));
        binding.includedFooter.button.setOnClickListener(new FirmwareClickListener(this, 1));
    }

    @Override
    public final void initListeners() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives "", and with no arguments at all the field stays null; both mean
            // navigateBack takes the navigation-controller path.
            backDestination = args.getString("BUNDLE_KEY_BACK_DESTINATION", "");
        }
    }

    @Override
    public final void onInitialized() {
        navigateBack();
    }

    public final void navigateBack() {
        // The bottom navigation is shown again before either pop happens.
        requireActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);

        // どの画面から遷移したかで戻り方を変える
        if ("community".equals(backDestination)) {
            // コミュニティ画面への戻り
            Fragment parent = getParentFragment();
            // Nothing is popped when the parent is not a CommunityFragment2.
            if (parent != null && parent instanceof CommunityFragment2) {
                ((CommunityFragment2)parent).popBackStack();
            }
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    public final void setupUpdateList() {
        updateInfoList = LlcApplication.getContext().getUpdateInfoEntityList();
        updateAdapter = new FirmwareUpdateAdapter();
        binding.includedHeader.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.includedHeader.recyclerView.setHasFixedSize(true);
        // Clearing before addAll leaves the adapter holding exactly the current update list, with
        // no leftover entries.
        updateAdapter.items.clear();
        updateAdapter.items.addAll(updateInfoList);
        binding.includedHeader.recyclerView.setAdapter(updateAdapter);
        binding.includedHeader.recyclerView.setItemAnimator(null);
        updateAdapter.listener = new FirmwareListHolder(this);
    }

    /**
     * All three areas are hidden first, so at most one is visible afterwards; a state string
     * matching no case leaves all three hidden. For example, "NETWORK_UNAVAILABLE" shows only the
     * footer.
     */
    public final void showUpdateStatus(String state) {
        binding.statusText.setVisibility(View.GONE);
        binding.includedFooter.root.setVisibility(View.GONE);
        binding.includedHeader.root.setVisibility(View.GONE);
        switch (state) {
            case "UPDATE_DEVICE_NO": binding.statusText.setVisibility(View.VISIBLE); break;
            case "UPDATE_DEVICE_YES": binding.includedHeader.root.setVisibility(View.VISIBLE); break;
            case "NETWORK_UNAVAILABLE": binding.includedFooter.root.setVisibility(View.VISIBLE); break;
        }
    }

    /**
     * ファームウェア更新確認ダイアログを表示
     */
    public final void showUpdateDialog(String dialogType) {
        // One dialog instance is reused; if it is already added, the call returns without touching
        // its fields, so a second request while it is shown is ignored.
        if (updateDialog == null) {
            updateDialog = new EnquiryDialogFragment();
        } else if (updateDialog.isAdded()) {
            return;
        }
        updateDialog.position = updateStatus;
        updateDialog.enquiryType = dialogType;
        updateDialog.listener = new FirmwareFragmentHolder(this);
        // Uses the activity's fragment manager, not this fragment's child manager.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // ダイアログ種別ごとのタグ
        String tag;
        // The tag depends on the dialog type; any type not listed gets an empty tag.
        switch (dialogType) {
            case "ENQUIRY_DELETE_ZIP":
                tag = LlcApplication.getContext().getString(2132017530);
                break;
            case "ENQUIRY_STOP_NOTIFICATION_CLICK_STOP":
                tag = LlcApplication.getContext().getString(2132017572);
                break;
            case "ENQUIRY_STOP_NOTIFICATION":
                tag = LlcApplication.getContext().getString(2132017567);
                break;
            default:
                tag = "";
                break;
        }
        // showNow commits synchronously, so a call made right after this one sees isAdded() and
        // returns early.
        updateDialog.showNow(fragmentManager, tag);
    }
}
