package com.zennolor.jp.lumixlab.widget;

/**
 * Told when the item at index of page is to be removed.
 */
public interface ItemRemoveListener {
    void removeItem(int page, int index);
}
