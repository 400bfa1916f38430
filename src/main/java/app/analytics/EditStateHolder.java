/*
 * Keeps the state of the current edit session (gallery entry, edit record, flags, position, filter
 * chain and name) in one process-wide object whose public fields callers read and write directly.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class EditStateHolder {
    public GalleryInfoEntity galleryInfo;
    public EditInfoEntity editInfo;
    public boolean pending;
    public boolean thumbnailsVisible;
    public int position;
    public PhotoFilterChain sessionInfo;
    public String name;

    public static volatile EditStateHolder instance;

    /**
     * Double-checked locking on the volatile field creates at most one holder, even when the first
     * calls race across threads.
     */
    public static EditStateHolder getInstance() {
        if (instance == null) {
            synchronized (EditStateHolder.class) {
                if (instance == null) {
                    instance = new EditStateHolder();
                }
            }
        }
        return instance;
    }
}
