/*
 * Notice dialog on a ButtonRowBinding3 layout that, unlike NoticeDialogFragment, a touch outside
 * can cancel. It uses the same theme id, height value and gravity, wires its action view to
 * DialogActionListener with selector 4 and loads no data.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ButtonRowBinding3;
import androidx.viewbinding.ViewBinding;

public class NoticeDialogFragmentV2 extends BaseDownloadDialogFragment<ButtonRowBinding3> {
    @Override
    public final boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ButtonRowBinding3.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void setupListeners() {
        ((ButtonRowBinding3) this.binding).action.setOnClickListener(new DialogActionListener(this, 4));
    }

    @Override
    public final void loadData() {
    }
}
