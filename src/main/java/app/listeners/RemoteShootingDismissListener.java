/*
 * Re-applies the selected menu entry in RemoteShootingActivity when a dialog closes. It finds the
 * selected position in the menu list binding. If the position is not negative and the view model
 * holds items, it passes the item at that position to updateMenuItem for the top menu section.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.binding.CameraFocusBinding;
import app.camera.MenuItem;

import java.util.ArrayList;

public final class RemoteShootingDismissListener implements DialogInterface.OnDismissListener {
    public final RemoteShootingActivity activity;

    public RemoteShootingDismissListener(RemoteShootingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int selected = RemoteShootingActivity.indexOfSelected(((CameraFocusBinding) activity.binding).menuList);
        ArrayList items = (ArrayList) activity.viewModel.menuItemsData.getValue();
        // CollectionUtils.isEmpty treats a null list as empty, so a missing value skips the update
        // just like a negative index.
        if (selected >= 0 && !CollectionUtils.isEmpty(items)) {
            activity.updateMenuItem(ToolbarSection.TopMenu, selected, (MenuItem) items.get(selected));
        }
    }
}
