package app.solvirix.ui;

import androidx.lifecycle.l0_2;

import java.util.List;

/**
 * Holds a list and a selected position. Callers set both directly.
 */
public final class ItemListViewModel extends l0_2 {

    public List items;
    public int selectedIndex;
}
