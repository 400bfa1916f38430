package app.solvirix.ui;

import android.content.Context;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import widget.ContextAdapter;

public final class LutListItemHelper extends ContextAdapter {

    public LutListItemHelper(LutFragment lutFragment, Context context) {
        super(context);
    }

    /**
     * Always reports -1 as the item position.
     */
    @Override
    public final int getItemPosition() {
        return -1;
    }
}
