package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import T5.t_2;

import U5.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the loaded edit list to pasteEditInfo. A failure passes an empty list instead, so
 * pasteEditInfo is reached on both paths.
 */
public final class ListLoadCallback implements t_2 {
    public final GalleryCallback fragment;

    public ListLoadCallback(FileCheckBatch batch, GalleryCallback fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void c(b_2 disposable) {
    }

    @Override
    public final void a(Throwable th) {
        ((GalleryFragment) this.fragment).pasteEditInfo(new ArrayList());
    }

    @Override
    public final void onSuccess(Object obj) {
        ((GalleryFragment) this.fragment).pasteEditInfo((List) obj);
    }
}
