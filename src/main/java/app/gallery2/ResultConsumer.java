/*
 * Takes the Boolean produced by background work and calls sendNextEditMessage with it, along with
 * the edit, index and list captured when the consumer was built.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;


import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final EditInfoEntity editInfoEntity;
    public final int index;
    public final GalleryCallback fragment;
    public final List list;

    public ResultConsumer(GalleryCallback fragment, EditInfoEntity editInfoEntity, int i, List list) {
        this.fragment = fragment;
        this.editInfoEntity = editInfoEntity;
        this.index = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        // A null value would throw NullPointerException when it is unboxed below.
        Boolean bool = (Boolean) obj;
        ((GalleryFragment) this.fragment).sendNextEditMessage(this.editInfoEntity, this.index, this.list, bool.booleanValue());
    }
}
