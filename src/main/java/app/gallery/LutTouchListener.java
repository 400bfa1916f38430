package app.gallery;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Only LUTs that have a name and are of type 3 react, and only while the adapter has a fragment.
 */
public final class LutTouchListener implements View.OnTouchListener {
    public final LutAdapter owner;
    public final LutCameraBean.DataBean.DataListBean lut;
    public final LutItemHolder viewHolder;

    public LutTouchListener(LutAdapter lutAdapter, LutCameraBean.DataBean.DataListBean dataListBean, LutItemHolder lutItemHolder) {
        this.owner = lutAdapter;
        this.lut = dataListBean;
        this.viewHolder = lutItemHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LutAdapter lutAdapter = this.owner;
        if (lutAdapter.fragment != null && !TextUtils.isEmpty(this.lut.getLutName()) && this.lut.getLutType() == 3) {
            this.viewHolder.contentView.setTag(Boolean.TRUE);
            int action = motionEvent.getAction();
            if (action != 0) {
                // Up (1) or cancel (3) clears the tag. Down (0) reports the item to the
                // LutFragment.
                if (action == 1 || action == 3) {
                    this.viewHolder.contentView.setTag(null);
                }
            } else if (this.viewHolder.contentView.getTag() != null && ((Boolean) this.viewHolder.contentView.getTag()).booleanValue()) {
                ((LutFragment) lutAdapter.fragment).onLutItemTouched(this.viewHolder, false);
            }
        }
        // Returning true consumes every touch, even ignored ones, so the view's own touch handling
        // never sees them.
        return true;
    }
}
