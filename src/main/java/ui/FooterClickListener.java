package ui;

import android.view.View;

/**
 * Click handler of a screen's footer bar: the bar takes the click, so it does not reach the list
 * beneath it.
 */
public final class FooterClickListener implements View.OnClickListener {
    public final int kind;

    public FooterClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
