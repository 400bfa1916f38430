/*
 * Turns a click on one of the HSL colour swatches into a selectColor call on the callback. Indices
 * 0 to 6 map to colours 1 to 7; for example, index 3 selects 4. Any other index, including
 * negatives, selects 8.
 */
package app.gallery;

import android.view.View;

import app.listeners.EditHslCallback;

public final class IndexClickListener implements View.OnClickListener {
    public final int index;
    public final EditHslCallback owner;

    public IndexClickListener(EditHslCallback adapter, int index) {
        this.index = index;
        owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                owner.selectColor(1);
                return;
            case 1:
                owner.selectColor(2);
                return;
            case 2:
                owner.selectColor(3);
                return;
            case 3:
                owner.selectColor(4);
                return;
            case 4:
                owner.selectColor(5);
                return;
            case 5:
                owner.selectColor(6);
                return;
            case 6:
                owner.selectColor(7);
                return;
            default:
                owner.selectColor(8);
                return;
        }
    }
}
