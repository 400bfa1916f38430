/*
 * Mutable crop state: last resize mode, zoom factor and two frame snapshots.
 */
package crop.view;

import android.graphics.RectF;

public final class CropState {
    public AutoMode mode = AutoMode.X;
    public float zoom = 1f;
    public final RectF previousFrameRect = new RectF();
    public final RectF frameRect = new RectF();
}
