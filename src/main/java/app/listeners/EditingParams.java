/*
 * Bundles an EditingActivity, a list of gallery entities and an index into one final holder; the
 * raw List parameter is stored unchecked into the typed field.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.util.List;

public final class EditingParams {
    public final EditingActivity activity;
    public final List<com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity> list;
    public final int index;

    public EditingParams(final EditingActivity activity, final List list, final int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }
}
