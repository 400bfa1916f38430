/*
 * Callable whose kind chooses between two jobs. Kinds 0 and 1 do the same thing: they render a
 * frame onto the payload bitmap through TemplateLayoutHelper.renderFrameWithView for an
 * EditingActivity owner and return that result. Any other kind registers a downloaded LUT for a
 * CommunityDownloadFragment owner and returns TRUE. It fills the LutInfoEntity payload, reads the
 * cube file for its photo style, inserts the row, and for grid-33 LUTs saves the cube bitmap as a
 * PNG under the new LUT id. The Object fields are cast per kind, so constructor arguments must
 * match the kind used.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;
import app.binding.MainContentBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LutDownloadCallable implements Callable {

    /**
     * For kinds 0 and 1, arg1 to arg3 are a FrameEntity, a Template1ImageAndBarSetting and a
     * MainContentBinding. For other kinds they are the folder File, the file name, and the LUT
     * name.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;
    public final Object owner;
    public final Parcelable payload;

    public LutDownloadCallable(Object owner, Parcelable payload, Object arg1, Object arg2, Object arg3, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                int i = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity editingActivity = (EditingActivity) this.owner;
                editingActivity.getClass();
                return TemplateLayoutHelper.renderFrameWithView((Bitmap) this.payload, (FrameEntity) this.arg1, (Template1ImageAndBarSetting) this.arg2, (MainContentBinding) this.arg3, editingActivity);
            }
            case 1: {
                int i2 = EditingActivity.EDIT_REQUEST_CODE;
                EditingActivity editingActivity2 = (EditingActivity) this.owner;
                editingActivity2.getClass();
                return TemplateLayoutHelper.renderFrameWithView((Bitmap) this.payload, (FrameEntity) this.arg1, (Template1ImageAndBarSetting) this.arg2, (MainContentBinding) this.arg3, editingActivity2);
            }
            default: {
                CommunityDownloadFragment communityDownloadFragment = (CommunityDownloadFragment) this.owner;
                ArrayList arrayList = communityDownloadFragment.mLutInfoDao.getAllLuts();
                // The path is folder + "/" + file name. For example, folder /data/luts and name
                // a.cube give /data/luts/a.cube.
                String string = ((File) this.arg1).toString() + "/" + ((String) this.arg2);
                LutInfoEntity lutInfoEntity = (LutInfoEntity) this.payload;
                lutInfoEntity.setLutPath(string);
                lutInfoEntity.setLutName((String) this.arg3);
                lutInfoEntity.setLutCode(communityDownloadFragment.mLutCode);
                // The index is the number of LUTs stored before this one. For example, four
                // existing LUTs give index 4.
                lutInfoEntity.setLutIndex(arrayList.size());
                lutInfoEntity.setLutSource("DL");
                arrayList.add(lutInfoEntity);
                EditLutListBean editLutListBean = new EditLutListBean();
                try {
                    // Reading the cube fills the bean with its photo style, grid size and bitmap.
                    // If reading throws, the insert below is never reached.
                    AppUtilManager.readCubeLutFile(editLutListBean, lutInfoEntity.getLutPath());
                    lutInfoEntity.setLutPhotoStyleId(editLutListBean.getPhotoStyle());
                    communityDownloadFragment.mLutInfoDao.insert(lutInfoEntity);
                    if (editLutListBean.getIs33Or17Lut() == 33) {
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        // The list is read again after the insert so the row carries its stored
                        // id. The position used, arrayList.size() − 1, equals the count before the
                        // insert.
                        Long lutId = ((LutInfoEntity) communityDownloadFragment.mLutInfoDao.getAllLuts().get(arrayList.size() - 1)).getLutId();
                        imageHelper.getClass();
                        String lutBitmapPath = ImageHelper.getLutBitmapPath(lutId);
                        ImageHelper imageHelper2 = ImageHelper.getInstance();
                        Bitmap cubeBitmap = editLutListBean.getCubeBitmap();
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                        imageHelper2.getClass();
                        ImageHelper.saveBitmap(lutBitmapPath, cubeBitmap, compressFormat);
                    }
                } catch (Exception unused) {
                    // The file that could not be read or stored is removed, so the LUT reads as not
                    // downloaded.
                    ImageHelper.deleteFileSafely(new File(lutInfoEntity.getLutPath()));
                    synchronized (ThreadLock.class) {}
                }
                // TRUE is returned on the failure path as well, so the result does not tell a
                // caller whether the LUT was stored.
                return Boolean.TRUE;
            }
        }
    }
}
