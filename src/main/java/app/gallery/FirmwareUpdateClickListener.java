/*
 * Handles clicks on a firmware update row: mode 0 (row tap) opens the detail screen for the tapped
 * entry, and any other mode (menu button) opens a bottom popup of actions for it. Both branches
 * read the holder's position at click time. Nothing opens when the adapter has no listener or the
 * position is outside the fragment's updateInfoList. The chosen entry is then read back through
 * the fragment's updateStatus field, which mode 0 writes before its range check and the popup
 * branch only after it. For details, "community" as backDestination adds a child fragment inside a
 * parent CommunityFragment2; any other value navigates through the navigation graph.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.FirmwareListHolder;
import app.solvirix.ui.PopupClickListener;
import app.analytics.ThreadLock;
import app.binding.ProgressBinding;
import app.callback.ClickDispatcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

public final class FirmwareUpdateClickListener implements View.OnClickListener {
    public final FirmwareUpdateAdapter adapter;
    public final FirmwareUpdateViewHolder holder;
    /**
     * 0 selects the detail branch; every other value selects the popup branch.
     */
    public final int mode;

    public FirmwareUpdateClickListener(FirmwareUpdateAdapter firmwareUpdateAdapter, FirmwareUpdateViewHolder firmwareUpdateViewHolder, int i) {
        this.mode = i;
        this.adapter = firmwareUpdateAdapter;
        this.holder = firmwareUpdateViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FirmwareUpdateAdapter firmwareUpdateAdapter = this.adapter;
                RecyclerView.ViewHolder itemViewHolder = (RecyclerView.ViewHolder) this.holder;
                FirmwareListHolder firmwareListHolder = firmwareUpdateAdapter.listener;
                if (firmwareListHolder != null) {
                    // getAdapterPosition gives the holder's current position, or -1 when it is not
                    // bound to one; the range check below rejects -1.
                    int position = itemViewHolder.getAdapterPosition();
                    synchronized (ThreadLock.class) {
                    }
                    FirmwareUpdateListFragment firmwareUpdateListFragment = firmwareListHolder.fragment;
                    // Written before the range check, so an invalid position such as -1 still
                    // overwrites updateStatus even though nothing opens.
                    firmwareUpdateListFragment.updateStatus = position;
                    if (position >= 0 && position < firmwareUpdateListFragment.updateInfoList.size()) {
                        Bundle bundle = new Bundle();
                        // For device type 0 the update name is passed as "name"; other types pass
                        // the device code under the same key.
                        String updateName = ((UpdateInfoEntity) firmwareUpdateListFragment.updateInfoList.get(firmwareUpdateListFragment.updateStatus)).getUpdateDeviceType() == 0 ? ((UpdateInfoEntity) firmwareUpdateListFragment.updateInfoList.get(firmwareUpdateListFragment.updateStatus)).getUpdateName() : ((UpdateInfoEntity) firmwareUpdateListFragment.updateInfoList.get(firmwareUpdateListFragment.updateStatus)).getUpdateDeviceCode();
                        // With "community", the detail is added through a child fragment
                        // transaction instead of navigation; if the parent is not a
                        // CommunityFragment2, the click does nothing.
                        if ("community".equals(firmwareUpdateListFragment.backDestination)) {
                            Fragment parentFragment = firmwareUpdateListFragment.getParentFragment();
                            if (parentFragment != null && (parentFragment instanceof CommunityFragment2)) {
                                CommunityFragment2 communityFragment2 = (CommunityFragment2) parentFragment;
                                String updateVersion = ((UpdateInfoEntity) firmwareUpdateListFragment.updateInfoList.get(firmwareUpdateListFragment.updateStatus)).getUpdateVersion();
                                // The child fragment manager is fetched on first use and stored on
                                // the parent fragment for later transactions.
                                if (communityFragment2.fragmentManager == null) {
                                    communityFragment2.fragmentManager = communityFragment2.getChildFragmentManager();
                                }
                                androidx.fragment.app.FragmentManager fragmentManager = communityFragment2.fragmentManager;
                                fragmentManager.getClass();
                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                FirmwareUpdateDetailFragment firmwareUpdateDetailFragment = new FirmwareUpdateDetailFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("name", updateName);
                                bundle2.putString("version", updateVersion);
                                bundle2.putString("backPage", "community");
                                firmwareUpdateDetailFragment.setArguments(bundle2);
                                // Hiding instead of removing keeps the list fragment added under
                                // the detail; the "FIRMWARE_DETAIL" back-stack entry lets Back
                                // remove the detail and show the list again.
                                transaction.hide(firmwareUpdateListFragment);
                                transaction.add(R.id.community_general_fragment, firmwareUpdateDetailFragment, null);
                                transaction.addToBackStack("FIRMWARE_DETAIL");
                                transaction.commit();
                                return;
                            }
                            return;
                        }
                        // This route passes "listFragment" as backPage, while the community route
                        // passes "community".
                        bundle.putString("name", updateName);
                        bundle.putString("version", ((UpdateInfoEntity) firmwareUpdateListFragment.updateInfoList.get(firmwareUpdateListFragment.updateStatus)).getUpdateVersion());
                        bundle.putString("backPage", "listFragment");
                        NavHostFragment.findNavController(firmwareUpdateListFragment).navigate(R.id.nav_action_update_firmware_detail, bundle);
                        return;
                    }
                    return;
                }
                return;
            default:
                FirmwareUpdateAdapter firmwareUpdateAdapter2 = this.adapter;
                RecyclerView.ViewHolder itemViewHolder2 = (RecyclerView.ViewHolder) this.holder;
                FirmwareListHolder firmwareListHolder2 = firmwareUpdateAdapter2.listener;
                if (firmwareListHolder2 != null) {
                    int position2 = itemViewHolder2.getAdapterPosition();
                    synchronized (ThreadLock.class) {
                    }
                    FirmwareUpdateListFragment firmwareUpdateListFragment2 = firmwareListHolder2.fragment;
                    if (position2 >= 0 && position2 < firmwareUpdateListFragment2.updateInfoList.size()) {
                        firmwareUpdateListFragment2.updateStatus = position2;
                        // The layout is inflated without a parent and shown in a focusable
                        // WRAP_CONTENT PopupWindow, whose width is then set to the fragment's root
                        // layout width.
                        View inflate = LayoutInflater.from(firmwareUpdateListFragment2.context).inflate(R.layout.firmware_popup_information, (ViewGroup) null, false);
                        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                        popupWindow.setWidth(((ProgressBinding) firmwareUpdateListFragment2.binding).rootLayout.getWidth());
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setAnimationStyle(R.style.MenuAnimation);
                        // Gravity 80 is Gravity.BOTTOM, so the popup is placed at the bottom of
                        // the window that holds the root layout.
                        popupWindow.showAtLocation(((ProgressBinding) firmwareUpdateListFragment2.binding).rootLayout, 80, 0, 0);
                        TextView textView = (TextView) inflate.findViewById(R.id.firmware_check_update_state_btn);
                        // The check-update action is shown only for device type 0.
                        if (((UpdateInfoEntity) firmwareUpdateListFragment2.updateInfoList.get(firmwareUpdateListFragment2.updateStatus)).getUpdateDeviceType() == 0) {
                            textView.setVisibility(0);
                        } else {
                            textView.setVisibility(8);
                        }
                        // Both action listeners receive the fragment and the popup window: mode 0
                        // for the check-update action, mode 1 for the copy action.
                        textView.setOnClickListener(new PopupClickListener(firmwareUpdateListFragment2, popupWindow, 0));
                        TextView textView2 = (TextView) inflate.findViewById(R.id.firmware_copy_state_btn);
                        // The copy action starts disabled and greyed, and becomes enabled with the
                        // primary color only when the entry has a non-empty download path.
                        textView2.setEnabled(false);
                        textView2.setTextColor(LlcApplication.getContext().getColor(R.color.color_070707E6));
                        if (!TextUtils.isEmpty(((UpdateInfoEntity) firmwareUpdateListFragment2.updateInfoList.get(firmwareUpdateListFragment2.updateStatus)).getUpdateDownloadPath())) {
                            textView2.setEnabled(true);
                            textView2.setTextColor(LlcApplication.getContext().getColor(R.color.ts_com_button_primary));
                        }
                        textView2.setOnClickListener(new PopupClickListener(firmwareUpdateListFragment2, popupWindow, 1));
                        inflate.findViewById(R.id.launch_device_cancel_btn).setOnClickListener(new ClickDispatcher(popupWindow, 27));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
