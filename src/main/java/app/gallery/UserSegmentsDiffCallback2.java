package app.gallery;

import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;

import java.util.List;

/**
 * Diff callback between two UserSegmentsBean lists.
 */
public final class UserSegmentsDiffCallback2 extends w1.u_2 {
    public final List newList;
    public final List oldList;
    public UserSegmentsDiffCallback2(List<UserSegmentsBean> oldList, List<UserSegmentsBean> newList) {

        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // w1.u_2
    public final boolean a(int oldId, int newId) {
        UserSegmentsBean oldItem = (UserSegmentsBean) this.oldList.get(oldId);
        Object newItem = this.newList.get(newId);
        return oldItem.equals(newItem);
    }

    @Override // w1.u_2
    public final boolean b(int oldId, int newId) {
        UserSegmentsBean oldItem = (UserSegmentsBean) this.oldList.get(oldId);
        Object newItem = this.newList.get(newId);
        return oldItem.equals(newItem);
    }

    @Override // w1.u_2
    public final int c() {
        return this.newList.size();
    }

    @Override // w1.u_2
    public final int d() {
        return this.oldList.size();
    }
}
