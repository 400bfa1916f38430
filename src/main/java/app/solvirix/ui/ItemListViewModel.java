/*
 * ViewModel that keeps a list, a selected index and a scroll offset across configuration changes.
 */
package app.solvirix.ui;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class ItemListViewModel extends ViewModel {

    public List items;
    public int selectedIndex;
    public int scrollOffset;
}
