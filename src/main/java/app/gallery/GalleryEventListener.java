/*
 * Declares the callbacks a gallery screen receives: layout and date range changes, a reset,
 * selection with the item's bounds, photo details, item toggles, and a touch hook that returns a
 * boolean.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public interface GalleryEventListener {
    void onLayoutChanged(int count, int height, boolean update);

    void onRangeChanged(long fromDate, long toDate);

    void onReset();

    void onSelectionChanged(boolean selected, GalleryInfoEntity photo, Rect rect);

    void onPhotoInfo(long id, String title, String folder, int width, String modelName, int height);

    void onItemToggled(int index, int position, boolean selected);

    boolean onTouchItem(View view, MotionEvent event, int position, GalleryInfoEntity item);
}
