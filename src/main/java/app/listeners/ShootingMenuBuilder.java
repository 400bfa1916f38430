/*
 * Rebuilds a row of camera menu buttons from a list of MenuItem: mode 0 fills the lower layout,
 * and any other mode fills the right layout. For each item it inflates a view bound to the view
 * model's cameraModeData degree and shows the item's icon or label. The view also gets the
 * activity's click listener, and for some positions a touch listener, plus a PayloadHolder tag of
 * position, parameter and item. It is then sized and enabled only when the view model's list for
 * its parameter is non-empty. The right-layout pass records the selected item first and re-applies
 * it after the rebuild.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.CameraParam;
import app.analytics.AppUtilManager;
import app.binding.AutoRotateHintBinding;
import app.binding.AutoRotateImageBinding;
import app.binding.CameraFocusBinding;
import app.binding.ItemIconBinding;
import app.camera.MenuItem;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode chooses which layout is rebuilt; each item's position in the list decides its layout
 * variant, size ratio and listeners.
 */
public final class ShootingMenuBuilder implements Runnable {
    
    public final int mode;
    public final RemoteShootingActivity activity;
    public final ArrayList<MenuItem> items;
    
    public ShootingMenuBuilder(RemoteShootingActivity activity, ArrayList<MenuItem> items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public final void run() {
        boolean enabled;
        PayloadHolder tag;
        List watchers;
        RemoteShootingActivity activity;
        ArrayList<MenuItem> items;
        switch (mode) {
            case 0:
                items = this.items;
                activity = this.activity;
                int[] sizes = RemoteShootingActivity.keyCodes;
                // Each item gets one sixth of the right layout's width and its full height, even
                // in the lower layout, with weight 1 sharing any extra space evenly; a right
                // layout 720 px wide gives items 120 px wide.
                int availableWidth = (((CameraFocusBinding) activity.binding).rightLayout.getWidth() / 6);
                int containerHeight = ((CameraFocusBinding) activity.binding).rightLayout.getHeight();
                ((CameraFocusBinding) activity.binding).lowerLayout.removeAllViews();
                // Icon height fraction by position; the array has six entries, so this pass
                // expects at most six items with icons.
                float[] ratios = new float[] { 0.5f, 0.8f, 0.8f, 1.0f, 0.6f, 0.5f };
                // The old children were removed just above, so each run replaces the row rather
                // than adding to it.
                for (int i = 0; i < items.size(); i++) {
                    MenuItem menuItem = items.get(i);
                    AutoRotateImageBinding rowBinding = AutoRotateImageBinding.inflate(LayoutInflater.from(activity.context));
                    MutableLiveData feed = activity.viewModel.cameraModeData;
                    AutoRotateConstraintLayout root = rowBinding.rootView;
                    root.setLiveDataDegree(feed);
                    ((CameraFocusBinding) activity.binding).lowerLayout.addView(root);
                    // isPackageResolvable is given the icon resource id; when it returns true the
                    // icon is shown and the label hidden.
                    boolean available = AppUtilManager.isPackageResolvable(menuItem.iconResId);
                    TextView labelView = rowBinding.label;
                    ImageView iconView = rowBinding.image;
                    if (available) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        iconView.setVisibility(0);
                        labelView.setVisibility(8);
                        iconView.setImageDrawable(ContextCompat.getDrawable(activity.context, menuItem.iconResId));
                        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                        float ratio = ratios[i];
                        iconParams.matchConstraintPercentHeight = ratio;
                        // Position 1 overrides the table with 65% width and 50% height.
                        if (i == 1) {
                            iconParams.matchConstraintPercentWidth = 0.65f;
                            iconParams.matchConstraintPercentHeight = 0.5f;
                        }
                        iconView.setLayoutParams(iconParams);
                    }
                    // The label check runs after the icon check, so an item with both a resolvable
                    // icon and a label ends up showing only the label.
                    if (!TextUtils.isEmpty(menuItem.label)) {
                        labelView.setVisibility(0);
                        iconView.setVisibility(8);
                        labelView.setText(menuItem.label);
                    }
                    root.setOnClickListener(activity.lowerControl);
                    // Only position 3 also gets the lowerState touch listener.
                    if (i == 3) {
                        root.setOnTouchListener(activity.lowerState);
                    }
                    // The tag carries position, parameter and item; the same click listener object
                    // is set on every button.
                    tag = new PayloadHolder(i, menuItem.param, menuItem);
                    root.setTag(tag);
                    LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) root.getLayoutParams();
                    itemParams.width = availableWidth;
                    itemParams.height = containerHeight;
                    itemParams.weight = 1.0f;
                    root.setLayoutParams(itemParams);
                    CameraParam paramType = menuItem.param;
                    CameraParam settingParam = CameraParam.setting;
                    // Items whose parameter is CameraParam.setting skip the enable check and keep
                    // their inflated state. Other items are enabled only if liveDataFor returns a
                    // LiveData whose current value is a non-empty list, so a null stream, a null
                    // value or an empty list disables the button.
                    if (paramType != settingParam) {
                        LiveData stream = activity.viewModel.liveDataFor(paramType);
                        if (stream != null && stream.getValue() != null && ((List) stream.getValue()).size() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        activity.setViewState(root, enabled, null, null);
                    }
                }
                return;
            default:
                items = this.items;
                activity = this.activity;
                int[] ids = RemoteShootingActivity.keyCodes;
                availableWidth = (((CameraFocusBinding) activity.binding).rightLayout.getWidth() / 6);
                containerHeight = ((CameraFocusBinding) activity.binding).rightLayout.getHeight();
                // The selected position is read before removeAllViews, because it is taken from
                // the children about to be discarded.
                int activeIndex = RemoteShootingActivity.indexOfSelected(((CameraFocusBinding) activity.binding).rightLayout);
                ((CameraFocusBinding) activity.binding).rightLayout.removeAllViews();
                for (int index = 0; index < items.size(); index++) {
                    MenuItem entry = items.get(index);
                    // Position 0 uses the hint layout, position 4 the icon-and-status layout, and
                    // every other position the image-or-label layout.
                    if (index == 0) {
                        AutoRotateHintBinding binding = AutoRotateHintBinding.inflate(LayoutInflater.from(activity.context));
                        MutableLiveData degree = activity.viewModel.cameraModeData;
                        AutoRotateConstraintLayout content = binding.rootView;
                        content.setLiveDataDegree(degree);
                        ((CameraFocusBinding) activity.binding).rightLayout.addView(content);
                        if (AppUtilManager.isPackageResolvable(entry.iconResId)) {
                            Drawable drawable = ContextCompat.getDrawable(activity.context, entry.iconResId);
                            binding.image.setImageDrawable(drawable);
                        }
                        if (!TextUtils.isEmpty(entry.label)) {
                            binding.label.setText(entry.label);
                        }
                        // Every right-layout button shares the photoStyleSetting click listener.
                        content.setOnClickListener(activity.photoStyleSetting);
                        PayloadHolder holder = new PayloadHolder(index, entry.param, entry);
                        content.setTag(holder);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
                        params.width = availableWidth;
                        params.height = containerHeight;
                        params.weight = 1.0f;
                        content.setLayoutParams(params);
                        LiveData listObservable = activity.viewModel.liveDataFor(entry.param);
                        AutoRotateConstraintLayout target = content;
                        // This is the same enable rule as the lower row, but here it also covers a
                        // setting parameter, since this pass makes no exception for it.
                        if (listObservable != null && listObservable.getValue() != null && ((List) listObservable.getValue()).size() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        activity.setViewState(target, enabled, null, null);
                    } else if (index == 4) {
                        ItemIconBinding rowItem = ItemIconBinding.inflate(LayoutInflater.from(activity.context));
                        MutableLiveData degree = activity.viewModel.cameraModeData;
                        AutoRotateConstraintLayout container = rowItem.rootView;
                        container.setLiveDataDegree(degree);
                        ((CameraFocusBinding) activity.binding).rightLayout.addView(container);
                        // Icon and status text are set independently, and no visibility is
                        // changed, so both can show.
                        if (AppUtilManager.isPackageResolvable(entry.iconResId)) {
                            Drawable drawable = ContextCompat.getDrawable(activity.context, entry.iconResId);
                            rowItem.iconImage.setImageDrawable(drawable);
                        }
                        if (!TextUtils.isEmpty(entry.label)) {
                            rowItem.statusText.setText(entry.label);
                        }
                        container.setOnClickListener(activity.photoStyleSetting);
                        PayloadHolder holder = new PayloadHolder(index, entry.param, entry);
                        container.setTag(holder);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
                        params.width = availableWidth;
                        params.height = containerHeight;
                        params.weight = 1.0f;
                        container.setLayoutParams(params);
                        LiveData listObservable = activity.viewModel.liveDataFor(entry.param);
                        AutoRotateConstraintLayout target = container;
                        if (listObservable != null && listObservable.getValue() != null && ((List) listObservable.getValue()).size() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        activity.setViewState(target, enabled, null, null);
                    } else {
                        AutoRotateImageBinding binding = AutoRotateImageBinding.inflate(LayoutInflater.from(activity.context));
                        MutableLiveData degree = activity.viewModel.cameraModeData;
                        AutoRotateConstraintLayout root = binding.rootView;
                        root.setLiveDataDegree(degree);
                        ((CameraFocusBinding) activity.binding).rightLayout.addView(root);
                        boolean available = AppUtilManager.isPackageResolvable(entry.iconResId);
                        TextView labelView = binding.label;
                        ImageView iconView = binding.image;
                        if (available) {
                            iconView.setVisibility(0);
                            labelView.setVisibility(8);
                            Drawable drawable = ContextCompat.getDrawable(activity.context, entry.iconResId);
                            iconView.setImageDrawable(drawable);
                        }
                        // As in the lower row, a non-empty label hides the icon even when one was
                        // set.
                        if (!TextUtils.isEmpty(entry.label)) {
                            labelView.setVisibility(0);
                            iconView.setVisibility(8);
                            labelView.setText(entry.label);
                        }
                        root.setOnClickListener(activity.photoStyleSetting);
                        // Positions 1 and 5 also get the photoStyleItem touch listener.
                        if (index == 5 || index == 1) {
                            root.setOnTouchListener(activity.photoStyleItem);
                        }
                        PayloadHolder holder = new PayloadHolder(index, entry.param, entry);
                        root.setTag(holder);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
                        params.width = availableWidth;
                        params.height = containerHeight;
                        params.weight = 1.0f;
                        root.setLayoutParams(params);
                        LiveData listObservable = activity.viewModel.liveDataFor(entry.param);
                        AutoRotateConstraintLayout target = root;
                        if (listObservable != null && listObservable.getValue() != null && ((List) listObservable.getValue()).size() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        activity.setViewState(target, enabled, null, null);
                    }
                }
                // Restores the top menu item that was selected before the rebuild.
                if (activeIndex != -1) {
                    watchers = (ArrayList) activity.viewModel.menuItemsData.getValue();
                    // CollectionUtils.isEmpty treats null as empty, so a missing or empty list
                    // skips the restore.
                    if (!CollectionUtils.isEmpty(watchers)) {
                        // The item is taken from menuItemsData at the recorded position, so that
                        // list must hold more than activeIndex entries; updateMenuItem then
                        // re-applies it to the TopMenu section.
                        MenuItem selector = (MenuItem) watchers.get(activeIndex);
                        activity.updateMenuItem(ToolbarSection.TopMenu, activeIndex, selector);
                    }
                }
        }
    }
}
