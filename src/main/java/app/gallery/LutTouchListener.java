/*
 * Starts a drag of a LUT row when a press begins, but only when the owning ThumbnailAdapter has a
 * fragment and the entry has a non-empty name and LUT type 3. The item view's tag marks the row as
 * being touched and is cleared when the press ends or is cancelled.
 */
package app.gallery;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import adapters.ThumbnailAdapter;

public final class LutTouchListener implements View.OnTouchListener {
    public final ThumbnailAdapter owner;
    public final LutCameraBean.DataBean.DataListBean lut;
    public final LutItemViewHolder viewHolder;

    public LutTouchListener(ThumbnailAdapter lutAdapter, LutCameraBean.DataBean.DataListBean dataListBean, LutItemViewHolder lutItemHolder) {
        this.owner = lutAdapter;
        this.lut = dataListBean;
        this.viewHolder = lutItemHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ThumbnailAdapter lutAdapter = this.owner;
        if (lutAdapter.fragment != null && !TextUtils.isEmpty(this.lut.getLutName()) && this.lut.getLutType() == 3) {
            this.viewHolder.itemView.setTag(Boolean.TRUE);
            int action = motionEvent.getAction();
            if (action != 0) {
                // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, and both clear the tag.
                if (action == 1 || action == 3) {
                    this.viewHolder.itemView.setTag(null);
                }
            } else if (this.viewHolder.itemView.getTag() != null && ((Boolean) this.viewHolder.itemView.getTag()).booleanValue()) {
                lutAdapter.fragment.startDrag(this.viewHolder, false);
            }
        }
        // Returning true consumes every event, including events for rows that do not qualify.
        return true;
    }
}
