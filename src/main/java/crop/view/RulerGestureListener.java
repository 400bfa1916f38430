package crop.view;

import android.view.GestureDetector;

import com.zennolor.jp.lumixlab.widget.crop.RulerView;

/**
 * The gesture listener that RulerView builds its gesture detector with; the ruler handles its
 * touches in onTouchEvent, so nothing here reacts.
 */
public final class RulerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RulerView view;

    public RulerGestureListener(RulerView view) {
        this.view = view;
    }
}
