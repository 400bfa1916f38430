/*
 * A click handler for GalleryFilterPopup, shared by several controls. The action code fixed at
 * construction selects what a click does: reset, report the selection, open a thumbnail dropdown,
 * open the sort popup, switch pages, or by default hide the footer. Each branch works directly on
 * the presenter's fields.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.ActionAdapter;

import android.content.Context;
import android.view.View;

import app.binding.RecyclerPanelBinding;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class ControlClickListener implements View.OnClickListener {

    public final int action;
    public final GalleryFilterPopup presenter;

    public ControlClickListener(GalleryFilterPopup p, int a) {
        action = a;
        presenter = p;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                presenter.listener.onReset();
                break;
            case 1:
                // A placeholder whose file key id is 0 causes the element at index 0 to be removed
                // before the selection is reported.
                if (presenter.placeholderEntity.getFileKeyId() == 0) {
                    presenter.selectedEntities.remove(0);
                }
                presenter.listener.onItemsChanged(presenter.selectedEntities);
                break;
            case 2:
                Context context = presenter.context;
                // A new ThumbnailSheet is created on each click and stored on the presenter,
                // replacing any earlier one.
                presenter.listAdapter = new ThumbnailSheet(context);
                // The bottom of the header badge image, in pixels relative to its parent, sets the
                // top margin of the sheet.
                int y = ((RecyclerPanelBinding) presenter.binding).headerBinding.badgeImage.getBottom();
                presenter.listAdapter.setTopMargin(y);
                presenter.listAdapter.setItems(presenter.sortOptions);
                presenter.listAdapter.showAsDropDown(view);
                // The sheet's callback is attached after it is shown.
                presenter.listAdapter.callback = new ActionAdapter(presenter, 11);
                break;
            case 3:
                GalleryFilterPopup.showSortPopup(presenter, view);
                break;
            case 4:
                presenter.showPage(0);
                break;
            case 5:
                presenter.showPage(1);
                break;
            default:
                // Any code other than 0 to 5 lands here. The pending auto-hide is cancelled first
                // so it does not run after the footer is already hidden.
                if (presenter.autoHideTask != null) {
                    LlcApplication.mainHandler.removeCallbacks(presenter.autoHideTask);
                }
                ((RecyclerPanelBinding) presenter.binding).footerLayout.setVisibility(View.GONE);
                break;
        }
    }
}
