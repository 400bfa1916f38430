package app.solvirix.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.BaseItemClickHolder;

import app.listeners.FilterPredicate;
import app.binding.ListScreenBinding3;

public final class LutItemClickHolder extends BaseItemClickHolder {

    public final LutFragment fragment;

    public LutItemClickHolder(LutFragment lutFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = lutFragment;
    }

    @Override
    public final void onItemClick(w1.d1_2 viewHolder) {
        int position = viewHolder.d();
        LutFragment lutFragment = this.fragment;
        // The position is stored even when it is out of range and the click is then ignored.
        lutFragment.selectedPosition = position;
        if (position < lutFragment.items.size()) {
            LutInfoEntity entity = (LutInfoEntity) lutFragment.items.get(lutFragment.selectedPosition);
            // Outside multi-select, a click shows the detail views. The label is GONE (8) when the
            // entity has no LUT code.
            if (lutFragment.multiSelectMode) {
                // At most 10 entities can be selected. An 11th is ignored, but deselecting is
                // always allowed.
                if (!entity.isSelected() && lutFragment.selectedEntities.size() >= 10) {
                    return;
                }
                entity.setSelected(!entity.isSelected());
                lutFragment.adapter.notifyItemChanged(lutFragment.selectedPosition);
                if (entity.isSelected()) {
                    lutFragment.selectedEntities.add(entity);
                } else {
                    lutFragment.selectedEntities.removeIf(new FilterPredicate(entity, 1));
                }
                // Selection stays active while at least one entity is selected.
                lutFragment.setSelectionActive(!lutFragment.selectedEntities.isEmpty());
            } else {
                ((ListScreenBinding3) lutFragment.binding).side.label.setVisibility(TextUtils.isEmpty(entity.getLutCode()) ? 8 : 0);
                ((ListScreenBinding3) lutFragment.binding).listMiddle.setVisibility(0);
                ((MainActivity) lutFragment.hostActivity).hideBottomNavigation();
            }
        }
    }
}
