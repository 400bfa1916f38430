/*
 * Handles taps on rows of the LutTransferFragment LUT list by changing the rows' selected flags
 * and then the fragment's send button. Only rows whose LUT id is not -1 and whose type is 3 react.
 * In mode 0 several rows can be selected, up to cameraLuts.size(), with startTime as the count,
 * and each change is reported through updateSelection. In any other mode exactly the tapped row
 * ends up selected.
 */
package app.solvirix.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.IndexedActionConsumer;
import adapters.ThumbnailAdapter;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.widget.ItemClickListenerBase;

import java.util.stream.IntStream;

public final class LutItemClickHandler extends ItemClickListenerBase {
        public final LutTransferFragment owner;

        public LutItemClickHandler(LutTransferFragment lutTransferFragment, RecyclerView recyclerView) {
            super(recyclerView);
            this.owner = lutTransferFragment;
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder itemViewHolder) {
            int adapterPosition = itemViewHolder.getAdapterPosition();
            // A row that is being removed or rebound has no position, and its tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            LutTransferFragment lutTransferFragment = this.owner;
            // Stored before the row checks, so a row that is then ignored still becomes the
            // pending position.
            lutTransferFragment.pendingPosition = adapterPosition;
            LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean)lutTransferFragment.lutList.get(adapterPosition);
            if (dataListBean.getLutId() == -1) {
                return;
            }
            if (dataListBean.getLutType() != 3) {
                return;
            }
            if (lutTransferFragment.lutMode == 0) {
                if (dataListBean.isSelect()) {
                    lutTransferFragment.startTime--;
                    dataListBean.setSelect(false);
                    lutTransferFragment.lutAdapter.notifyItemChanged(lutTransferFragment.pendingPosition);
                    LutTransferFragment.updateSelection(lutTransferFragment, false, lutTransferFragment.pendingPosition, dataListBean.getLutId());
                } else if (++lutTransferFragment.startTime <= lutTransferFragment.cameraLuts.size()) {
                    dataListBean.setSelect(true);
                    lutTransferFragment.lutAdapter.notifyItemChanged(lutTransferFragment.pendingPosition);
                    LutTransferFragment.updateSelection(lutTransferFragment, true, lutTransferFragment.pendingPosition, dataListBean.getLutId());
                } else {
                    lutTransferFragment.startTime--;
                    // With a limit of 1, a new tap swaps rows: the first selected row is cleared
                    // and this one is selected, so the count stays at 1. With a larger limit that
                    // is already reached, the tap changes nothing.
                    if (1 == lutTransferFragment.cameraLuts.size()) {
                        for (int i = 0; i < lutTransferFragment.lutList.size(); i++) {
                            LutCameraBean.DataBean.DataListBean item = (LutCameraBean.DataBean.DataListBean)lutTransferFragment.lutList.get(i);
                            if (item.isSelect()) {
                                item.setSelect(false);
                                lutTransferFragment.lutAdapter.notifyItemChanged(i);
                                LutTransferFragment.updateSelection(lutTransferFragment, false, i, item.getLutId());
                                break;
                            }
                        }
                        dataListBean.setSelect(true);
                        lutTransferFragment.lutAdapter.notifyItemChanged(lutTransferFragment.pendingPosition);
                        LutTransferFragment.updateSelection(lutTransferFragment, true, lutTransferFragment.pendingPosition, dataListBean.getLutId());
                    }
                }
            } else {
                dataListBean.setSelect(true);
                // Resets every row so only the tapped one stays selected, then runs
                // IndexedActionConsumer(lutAdapter, 7) for every index.
                for (int i = 0; i < lutTransferFragment.lutList.size(); i++) {
                    ((LutCameraBean.DataBean.DataListBean)lutTransferFragment.lutList.get(i)).setSelect(i == lutTransferFragment.pendingPosition);
                }
                IntStream intRange = IntStream.range(0, lutTransferFragment.lutList.size());
                ThumbnailAdapter lutAdapter = lutTransferFragment.lutAdapter;
                intRange.forEach(new IndexedActionConsumer(lutAdapter, 7));
            }
            if (lutTransferFragment.lutMode == 0) {
                // Mode 0 enables sending only when exactly the limit is selected, e.g. 2 of 2 but
                // not 1 of 2; other modes always enable it.
                LutTransferFragment.setSendButtonEnabled(lutTransferFragment, lutTransferFragment.startTime == lutTransferFragment.cameraLuts.size());
            } else {
                LutTransferFragment.setSendButtonEnabled(lutTransferFragment, true);
            }
        }
    }
