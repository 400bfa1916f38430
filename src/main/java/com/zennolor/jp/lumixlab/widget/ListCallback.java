/*
 * Callback for a reset event and for delivering an item list.
 */
package com.zennolor.jp.lumixlab.widget;

import java.util.ArrayList;

public interface ListCallback {
    void onReset();

    void onItemsChanged(ArrayList items);
}
