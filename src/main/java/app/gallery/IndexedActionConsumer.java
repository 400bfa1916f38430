/*
 * Packs several position-based callbacks into one IntConsumer, chosen by kind. Kinds 0 to 12 cast
 * target to a specific adapter and refresh the item at the given position, and kind 13 refreshes
 * the LUT adapter reached through a LutListRefreshTask. Any other kind fills the transfer entry at
 * that index in a LutTransferFragment. target must be the type its kind expects, or the cast
 * throws ClassCastException when accept runs.
 */
package app.gallery;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.solvirix.ui.LutListRefreshTask;
import app.solvirix.ui.LutTransferFragment;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.function.IntConsumer;

public final class IndexedActionConsumer implements IntConsumer {
    /**
     * Fixed at construction; every value above 13, and every negative value, falls to the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public IndexedActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        switch (this.kind) {
            case 0:
                ((GalleryPhotoAdapter) this.target).notifyItemChanged(i);
                return;
            case 1:
                ((BurstAdapter) this.target).notifyItemChanged(i);
                return;
            case 2:
                ((GalleryAdapter) this.target).notifyItemChanged(i);
                return;
            case 3:
                ((CreatorAdapter) this.target).notifyItemChanged(i);
                return;
            case 4:
                ((FilterAdapter) this.target).notifyItemChanged(i);
                return;
            case 5:
                ((EditingToolAdapter2) this.target).notifyItemChanged(i);
                return;
            case 6:
                ((GalleryAdapter3) this.target).notifyItemChanged(i);
                return;
            case 7:
                ((adapters.ThumbnailAdapter) this.target).notifyItemChanged(i);
                return;
            case 8:
                ((PopupWindowAdapter) this.target).notifyItemChanged(i);
                return;
            case 9:
                ((LutCameraAdapter) this.target).notifyItemChanged(i);
                return;
            case 10:
                ((LutCameraAdapter2) this.target).notifyItemChanged(i);
                return;
            case 11:
                ((GalleryAdapter2) this.target).notifyItemChanged(i);
                return;
            case 12:
                ((LutNumberAdapter) this.target).notifyItemChanged(i);
                return;
            case 13:
                ((LutListRefreshTask) this.target).owner.fragment.lutAdapter.notifyItemChanged(i);
                return;
            default:
                // The same index is used in cameraLuts and selectedLuts, so the two lists must
                // line up and each hold at least i + 1 entries.
                LutTransferFragment lutTransferFragment = (LutTransferFragment) this.target;
                LutInfoEntity lutInfoEntity = (LutInfoEntity) lutTransferFragment.cameraLuts.get(i);
                LutCameraPostBean lutCameraPostBean = (LutCameraPostBean) lutTransferFragment.selectedLuts.get(i);
                // The transfer entry gets a shortened LUT name, the local file path, a byte count
                // read from that file, the fragment's current lutMode, the index itself and the
                // entity's LUT id.
                String truncateTo95 = AppUtilManager.truncateTo95(lutInfoEntity.getLutName());
                String lutLocalPath = AppUtilManager.getLutLocalPath(lutInfoEntity);
                ImageHelper.getInstance().getClass();
                int availableBytes = ImageHelper.getAvailableBytes(new File(lutLocalPath));
                lutCameraPostBean.setLutId(lutCameraPostBean.getLutId());
                lutCameraPostBean.setFilename(truncateTo95);
                lutCameraPostBean.setFileSize(availableBytes);
                lutCameraPostBean.setTransferType(lutTransferFragment.lutMode);
                lutCameraPostBean.setTransferIndex(i);
                lutCameraPostBean.setTransferPath(lutLocalPath);
                lutCameraPostBean.setDeviceLutId(lutInfoEntity.getLutId());
                return;
        }
    }
}
