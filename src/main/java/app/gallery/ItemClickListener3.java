/*
 * Handles a click on a burst child: unless AppUtilManager reports the child's type, size and
 * width-by-height string as restricted, it inverts the holder's check box state and passes that
 * value, with the stored position, to BurstAdapter.toggleChild. Mode 0 and every other mode run
 * the same steps.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int mode;
    public final BurstAdapter owner;
    public final BurstInfoResponseBean.DataBean.DataChild child;
    public final RecyclerView.ViewHolder holder;
    /**
     * Captured at construction, so it is the position from when the listener was made, not from
     * when it is clicked.
     */
    public final int position;

    public ItemClickListener3(BurstAdapter owner, BurstInfoResponseBean.DataBean.DataChild child, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.child = child;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BurstAdapter owner = this.owner;
                BurstInfoResponseBean.DataBean.DataChild child = this.child;

                // The resolution string is width + "x" + height, so 4000 and 3000 give
                // "4000x3000"; a restricted child returns without toggling anything.
                if (AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight())) return;

                BurstItemViewHolder holder = (BurstItemViewHolder) this.holder;
                boolean checked = holder.checkBox.isChecked();
                // The value sent is the opposite of what the box shows now; the box itself is not
                // changed here, only passed on through toggleChild.
                checked = !checked;

                owner.toggleChild(this.position, checked);
                break;
            default:
                owner = this.owner;
                child = this.child;

                if (AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight())) return;

                holder = (BurstItemViewHolder) this.holder;
                checked = holder.checkBox.isChecked();
                checked = !checked;

                owner.toggleChild(this.position, checked);
                break;
        }
    }
}
