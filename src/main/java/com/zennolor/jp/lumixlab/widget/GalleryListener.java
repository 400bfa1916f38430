/*
 * Callback for gallery events: item selection with its URL, per-position check state, page
 * changes, refresh, start, stop and seeking to a long progress.
 */
package com.zennolor.jp.lumixlab.widget;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;

public interface GalleryListener {

    void onItemSelected(GalleryInfoResponseBean.DataBean.DataChild item, String itemURL);

    void onItemChecked(int pos, boolean bChecked);

    void onPageSelected(int position);

    void onRefresh();

    void onStart();

    void onStop();

    void onSeek(long progress);
}
