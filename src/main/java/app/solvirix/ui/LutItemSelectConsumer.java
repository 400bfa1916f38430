/*
 * Used with IntStream.forEach, it redraws the LutFragment adapter row at each index it receives.
 * Every kind value takes the same path, so kind does not change the result.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.function.IntConsumer;

public final class LutItemSelectConsumer implements IntConsumer {

    public final int kind;

    public final LutFragment fragment;

    public LutItemSelectConsumer(LutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(int pos) {
        switch (this.kind) {
            case 0:
                this.fragment.lutAdapter.notifyItemChanged(pos);
                return;
            default:
                this.fragment.lutAdapter.notifyItemChanged(pos);
                return;
        }
    }
}
