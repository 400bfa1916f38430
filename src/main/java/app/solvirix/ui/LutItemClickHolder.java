/*
 * Handles taps on rows of a LutFragment list. In batch mode a tap toggles the row's selection,
 * capped at ten, and keeps selectedLuts and the confirm button in step. Otherwise it shows the top
 * panel for the tapped entry and hides the activity's bottom navigation.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.ItemClickListenerBase;

import app.listeners.FilterPredicate;
import app.binding.ListScreenBinding3;

public final class LutItemClickHolder extends ItemClickListenerBase {

    public final LutFragment fragment;

    public LutItemClickHolder(LutFragment lutFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = lutFragment;
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        LutFragment lutFragment = this.fragment;
        // selectedPosition is written before the range check, so a tap on a row with no adapter
        // position (-1) still overwrites it even though nothing else happens.
        lutFragment.selectedPosition = position;
        if (position >= 0 && position < lutFragment.lutItems.size()) {
            LutInfoEntity entity = (LutInfoEntity) lutFragment.lutItems.get(lutFragment.selectedPosition);
            // Outside batch mode the second top-menu item is visible (0) only when the entry's
            // getLutCode is non-empty, and hidden (8) otherwise.
            if (lutFragment.batchMode) {
                // Only adding is capped: with ten selected, a tap on an unselected row is ignored,
                // while a tap on a selected one still clears it, leaving nine.
                if (!entity.isSelected() && lutFragment.selectedLuts.size() >= 10) {
                    return;
                }
                entity.setSelected(!entity.isSelected());
                lutFragment.lutAdapter.notifyItemChanged(lutFragment.selectedPosition);
                if (entity.isSelected()) {
                    lutFragment.selectedLuts.add(entity);
                } else {
                    // removeIf drops every element of selectedLuts that FilterPredicate(entity, 1)
                    // matches.
                    lutFragment.selectedLuts.removeIf(new FilterPredicate(entity, 1));
                }
                lutFragment.setConfirmEnabled(!lutFragment.selectedLuts.isEmpty());
            } else {
                ((ListScreenBinding3) lutFragment.binding).topMenu.secondItem.setVisibility(TextUtils.isEmpty(entity.getLutCode()) ? 8 : 0);
                ((ListScreenBinding3) lutFragment.binding).topPanel.setVisibility(0);
                ((MainActivity) lutFragment.host).hideBottomNavigation();
            }
        }
    }
}
