package app.solvirix.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * ViewModel holding a list of items and the selected index.
 */
public final class SelectionViewModel extends ViewModel {

    public ArrayList items;
    /**
     * This is an index into items. It defaults to 0, and this class does not keep it within the
     * list's bounds.
     */
    public int selectedIndex;
    public int scrollOffset;
}
