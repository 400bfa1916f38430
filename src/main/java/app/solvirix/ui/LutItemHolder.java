package app.solvirix.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Passes only the RecyclerView to the superclass. onItemClick leaves every holder unchanged.
 */
public final class LutItemHolder extends com.zennolor.jp.lumixlab.widget.ItemClickListenerBase {

    public LutItemHolder(LutFragment lutFragment, RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder holder) {
    }
}
