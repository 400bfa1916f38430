/*
 * Rebuilds the crop state of the savedEdit record once a frame lookup emits, then stores the
 * record and notifies the gallery fragment. When editing is on, the crop frame, offset matrix,
 * rotation, ratio and serialized EditCropBean are recomputed from the old and new edits against
 * the view and image sizes, or handed to ImageCropUtils.syncCropEdits. When editing is off, only
 * the old frame and offset are copied. The record then replaces itemList at itemIndex. File type 0
 * notifies the fragment directly, and other types first insert the edit on an IO thread.
 */
package app.gallery2;

import android.graphics.Matrix;
import android.graphics.Point;
import scope.ScopedSubscriber;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

import androidx.lifecycle.Lifecycle;

import app.analytics.AppUtilManager;
import app.analytics.ImageCropUtils;
import app.analytics.ThreadLock;
import app.editinfo.EditInfoDao;
import app.editinfo.InsertEditInfoCallable;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public final class FrameEditConsumer implements Consumer {
    public final FileCheckBatch host;
    public final GalleryInfoEntity galleryInfo;
    /**
     * Chooses between recomputing the crop (true) and copying only the old edit's crop frame and
     * offset (false).
     */
    public final boolean editing;
    public final EditInfoEntity oldEdit;
    public final EditInfoEntity newEdit;
    /**
     * The record this consumer fills in. It is written into itemList and, for file types other
     * than 0, inserted into the database.
     */
    public final EditInfoEntity savedEdit;
    /**
     * Bitmap size used for the new edit's modify bean and passed to syncCropEdits.
     */
    public final Size imageSize;
    /**
     * Searched for the entry whose file edit id equals the old edit's id; that entry's resolution
     * drives the second modify bean.
     */
    public final List galleryList;
    public final Size viewSize;
    public final List itemList;
    public final int itemIndex;
    public final GalleryFragment fragment;
    public final int position;
    /**
     * Supplies the lifecycle whose ON_DESTROY event disposes the database insert subscription.
     */
    public final GalleryFragment lifecycleOwner;

    public FrameEditConsumer(FileCheckBatch host, GalleryInfoEntity galleryInfo, boolean editing,
                             EditInfoEntity oldEdit, EditInfoEntity newEdit, EditInfoEntity savedEdit,
                             Size imageSize, List galleryList, Size viewSize, List itemList,
                             int itemIndex, GalleryFragment fragment, int position, GalleryFragment lifecycleOwner) {
        this.host = host;
        this.galleryInfo = galleryInfo;
        this.editing = editing;
        this.oldEdit = oldEdit;
        this.newEdit = newEdit;
        this.savedEdit = savedEdit;
        this.imageSize = imageSize;
        this.galleryList = galleryList;
        this.viewSize = viewSize;
        this.itemList = itemList;
        this.itemIndex = itemIndex;
        this.fragment = fragment;
        this.position = position;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void accept(Object obj) {
        FileCheckBatch host = this.host;
        GalleryInfoEntity galleryInfo = this.galleryInfo;
        boolean editing = this.editing;
        EditInfoEntity oldEdit = this.oldEdit;
        EditInfoEntity newEdit = this.newEdit;
        EditInfoEntity savedEdit = this.savedEdit;
        Size imageSize = this.imageSize;
        List galleryList = this.galleryList;
        Size viewSize = this.viewSize;
        List itemList = this.itemList;
        int itemIndex = this.itemIndex;
        GalleryFragment fragment = this.fragment;
        int position = this.position;
        GalleryFragment owner = this.lifecycleOwner;

        // The emitted frame matters only for the edit status: a non-null frame forces status 1.
        FrameEntity frameEntity = (FrameEntity) obj;
        host.getClass();
        boolean isVideo = galleryInfo.getFileType() == 3;

        if (editing) {
            // The full recomputation runs for file type 3, or when the old edit is not micro; the
            // remaining case is delegated to syncCropEdits.
            if (isVideo || !oldEdit.isMicro()) {
                int viewWidth = viewSize.getWidth();
                int viewHeight = viewSize.getHeight();

                // modifyBean describes the new edit: the given image size, the view size and the
                // new rotation.
                ImageModifyBean modifyBean = new ImageModifyBean();
                modifyBean.setBitmapSize(imageSize);
                modifyBean.setOriginalBitmapSize(imageSize);
                modifyBean.setMeasuredSize(viewWidth, viewHeight);
                modifyBean.setRotate(newEdit.getEditRotate());

                long oldFileEditId = oldEdit.getEditId();
                int editIndex = -1;
                // Linear search for the old edit's gallery entry, where the first match wins.
                for (int index = 0; index < galleryList.size(); index++) {
                    if (oldFileEditId == ((GalleryInfoEntity) galleryList.get(index)).getFileEditId()) {
                        editIndex = index;
                        break;
                    }
                }

                // modifyBean2 describes the old edit's image: the resolution of the matched
                // gallery entry and the old rotation.
                ImageModifyBean modifyBean2 = new ImageModifyBean();
                GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) galleryList.get(editIndex);
                int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfoEntity);
                modifyBean2.setBitmapSize(resolutionSize);
                modifyBean2.setOriginalBitmapSize(resolutionSize);
                modifyBean2.setMeasuredSize(viewWidth, viewHeight);
                modifyBean2.setRotate(oldEdit.getEditRotate());

                boolean isMicro = galleryInfoEntity.getFileType() == 3;

                viewSize.toString();
                Objects.toString(modifyBean2.getBitmapSize());

                synchronized (ThreadLock.class) {
                }
                // A rotation change on an entry whose type is not 3 rebuilds the crop for the new
                // rotation. Otherwise the new edit's frame and offset are mapped onto the old
                // image.
                if (!isMicro && oldEdit.getEditRotate() != newEdit.getEditRotate()) {
                    // Read before setRotate, so the ratio swap below can tell whether the new
                    // rotation changed this answer.
                    boolean isOriginalSize = modifyBean2.isOriginalSize();
                    modifyBean2.setRotate(newEdit.getEditRotate());
                    Gson gson = new Gson();
                    // Gson returns null for absent JSON, so an empty bean is used and the new
                    // rotation can still be recorded.
                    EditCropBean editCropBean =
                        (EditCropBean) gson.fromJson(oldEdit.getEditCropBean(), EditCropBean.class);
                    if (editCropBean == null) {
                        editCropBean = new EditCropBean();
                    }
                    editCropBean.setCropRotate(newEdit.getEditRotate());
                    savedEdit.setEditCropBean(new Gson().toJson(editCropBean));
                    savedEdit.setEditRotate(newEdit.getEditRotate());

                    // The old crop counts only when both its frame and offset strings are
                    // non-empty. With neither a crop nor a positive rotation, the crop fields are
                    // cleared and the ratio is reset to -1.0,-1.0.
                    boolean hasCrop = !oldEdit.getEditCropFrame().isEmpty() && !oldEdit.getEditCropOffSet().isEmpty();
                    if (hasCrop || savedEdit.getEditRotate() > 0) {
                        editCropBean.setImageWidth(modifyBean2.getMatchViewSize().x);
                        savedEdit.setEditCropBean(new Gson().toJson(editCropBean));

                        String saveFrame = oldEdit.getEditCropFrame();
                        String saveOffset = oldEdit.getEditCropOffSet();

                        ImageCropUtils utils2 = new ImageCropUtils();
                        // The old offset string is given to setCropFrame before the display matrix
                        // is built from the rotated bean.
                        utils2.setCropFrame(saveOffset);
                        Matrix displayMatrix = utils2.buildDisplayMatrix(modifyBean2);

                        savedEdit.setEditCropOffSet(displayMatrix);
                        RectF frameStr;
                        // With no saved frame the whole view rect of the rotated bean is used;
                        // otherwise the old frame is mapped into it.
                        if (saveFrame.isEmpty()) {
                            frameStr = ImageCropUtils.viewRect(modifyBean2);
                        } else {
                            frameStr = utils2.mapCropRect(saveFrame, modifyBean2);
                        }
                        savedEdit.setEditCropFrame(frameStr);

                        float[] fArr = AppUtilManager.parseFloatArray(oldEdit.getEditRatio());
                        // If the two beans disagree on isOriginalSize, the ratio pair is swapped;
                        // e.g. 4.0,3.0 becomes 3.0,4.0.
                        if (isOriginalSize != modifyBean.isOriginalSize()) {
                            float tmp = fArr[0];
                            fArr[0] = fArr[1];
                            fArr[1] = tmp;
                        }
                        String joined = AppUtilManager.joinFloats(fArr);
                        savedEdit.setEditRatio(joined);
                    } else {
                        savedEdit.setEditCropFrame("");
                        savedEdit.setEditCropOffSet("");
                        savedEdit.setEditRatio("-1.0,-1.0");
                    }
                } else {
                    String newTempFrame = newEdit.getEditCropFrame();
                    String newTempOffset = newEdit.getEditCropOffSet();

                    // A frame or an offset on the new edit is enough to map a crop. With neither,
                    // the ratio, frame, offset, rotation and bean are all reset.
                    if (!newTempFrame.isEmpty() || !newTempOffset.isEmpty()) {
                        ImageCropUtils utils = new ImageCropUtils();
                        utils.setCropFrame(newTempOffset);
                        Point matchViewSize = modifyBean2.getMatchViewSize();
                        RectF cropRect;
                        // A ratio of 0.0,0.0 takes the original or matched rect of the old image.
                        // Any other ratio lays the new frame out from modifyBean onto modifyBean2.
                        if (newEdit.getEditRatio().equals("0.0,0.0")) {
                            if (isMicro) {
                                cropRect = utils.getOriginalRect(modifyBean2);
                            } else {
                                cropRect = utils.getMatchedRect(modifyBean2);
                            }
                        } else if (isMicro) {
                            cropRect = utils.computeOriginalRect(newTempFrame, modifyBean, modifyBean2);
                        } else {
                            cropRect = utils.layoutCropView(newTempFrame, modifyBean, modifyBean2);
                        }
                        savedEdit.setEditCropFrame(cropRect);
                        savedEdit.setEditCropOffSet(utils.displayMatrix);
                        savedEdit.setEditRotate(oldEdit.getEditRotate());

                        // Equal bean ratios keep the new ratio. Otherwise the ratio is kept only
                        // if its first value is non-negative; e.g. -1.0,-1.0 is stored as
                        // -1.0,-1.0.
                        if (modifyBean.getRatio() == modifyBean2.getRatio()) {
                            savedEdit.setEditRatio(newEdit.getEditRatio());
                        } else {
                            float[] fArr = AppUtilManager.parseFloatArray(newEdit.getEditRatio());
                            if (fArr != null && fArr.length > 0 && fArr[0] >= 0.0f) {
                                savedEdit.setEditRatio(newEdit.getEditRatio());
                            } else {
                                savedEdit.setEditRatio("-1.0,-1.0");
                            }
                        }
                        Gson g = new Gson();
                        EditCropBean editCropBean =
                            (EditCropBean) g.fromJson(oldEdit.getEditCropBean(), EditCropBean.class);
                        if (editCropBean == null) {
                            editCropBean = new EditCropBean();
                        }
                        // An image width of 0 means unset. Type 3 uses the original bitmap width,
                        // and other types use the matched view width.
                        if (editCropBean.getImageWidth() == 0) {
                            if (isMicro) {
                                editCropBean.setImageWidth(modifyBean2.getOriginalBitmapSize().getWidth());
                            } else {
                                editCropBean.setImageWidth(matchViewSize.x);
                            }
                        }
                        PointF transPosition = modifyBean2.getTransPosition();
                        if (transPosition != null) {
                            editCropBean.setTranslationX(transPosition.x);
                            editCropBean.setTranslationY(transPosition.y);
                        }
                        editCropBean.setCropWidth((int) cropRect.width());
                        editCropBean.setCropHeight((int) cropRect.height());
                        // Scale is the crop size over the old bitmap size; e.g. a 500-wide crop on
                        // a 1000-wide bitmap gives 0.5.
                        editCropBean.setCropScaleX(cropRect.width() / modifyBean2.getBitmapSize().x);
                        editCropBean.setCropScaleY(cropRect.height() / modifyBean2.getBitmapSize().y);
                        savedEdit.setEditCropBean(new Gson().toJson(editCropBean));

                        // For type 3 the matched view size is also stored as the edit's width and
                        // height.
                        if (isMicro) {
                            savedEdit.setEditTureWidth(matchViewSize.x);
                            savedEdit.setEditTureHeight(matchViewSize.y);
                        }
                    } else {
                        savedEdit.setEditRatio("-1.0,-1.0");
                        savedEdit.setEditCropFrame("");
                        savedEdit.setEditCropOffSet("");
                        savedEdit.setEditRotate(0);
                        savedEdit.setEditCropBean("");
                    }
                }
            } else {
                // The delegated case passes the new image size and the gallery entry's resolution
                // as a Size.
                int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
                ImageCropUtils.syncCropEdits(newEdit, oldEdit, savedEdit, imageSize,
                        new Size(resolutionSize[0], resolutionSize[1]));
            }
        } else {
            // Without editing only the frame and offset carry over; rotation, ratio and bean keep
            // whatever savedEdit already held.
            savedEdit.setEditCropFrame(oldEdit.getEditCropFrame());
            savedEdit.setEditCropOffSet(oldEdit.getEditCropOffSet());
        }

        String editCropBeanStr = savedEdit.getEditCropBean();
        EditCropBean editCropBean;
        // A null or empty bean string yields a fresh bean instead of being parsed.
        if (editCropBeanStr == null || editCropBeanStr.isEmpty()) {
            editCropBean = new EditCropBean();
        } else {
            editCropBean =
                (EditCropBean) new Gson().fromJson(editCropBeanStr, EditCropBean.class);
        }

        int viewWidth = viewSize.getWidth();
        int viewHeight = viewSize.getHeight();

        // A modify bean for this gallery entry, built with the old rotation, supplies the fallback
        // image width when the bean has none.
        ImageModifyBean imageModifyBean = new ImageModifyBean();
        int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
        imageModifyBean.setBitmapSize(resolutionSize);
        imageModifyBean.setOriginalBitmapSize(resolutionSize);
        imageModifyBean.setMeasuredSize(viewWidth, viewHeight);
        imageModifyBean.setRotate(oldEdit.getEditRotate());

        if (editCropBean.getImageWidth() == 0) {
            if (galleryInfo.getFileType() == 3) {
                editCropBean.setImageWidth(imageModifyBean.getOriginalBitmapSize().getWidth());
            } else {
                editCropBean.setImageWidth(imageModifyBean.getMatchViewSize().x);
            }
        }

        savedEdit.setEditCropBean(new Gson().toJson(editCropBean));
        savedEdit.getEditCropFrame();
        savedEdit.getEditId();
        savedEdit.getEditRotate();
        savedEdit.getEditCropOffSet();

        synchronized (ThreadLock.class) {
        }
        // With no frame emitted, the status is 1 for a non-default edit and 0 for a default one.
        int isNotDefault = !AppUtilManager.isDefaultEdit(savedEdit) ? 1 : 0;
        savedEdit.setEditStatus(frameEntity != null ? 1 : isNotDefault);

        // The list is updated before either notification, so both paths give the fragment the list
        // with savedEdit at itemIndex.
        itemList.set(itemIndex, savedEdit);

        // File type 0 skips the database insert and notifies the fragment directly with the flag
        // false.
        if (galleryInfo.getFileType() == 0) {
            fragment.sendNextEditMessage(newEdit, position, itemList, false);
        } else {
            EditInfoDao editInfoDao = AppDatabase
                .getInstance(LlcApplication.getContext())
                .editInfoDao();
            editInfoDao.getClass();

            InsertEditInfoCallable insertEditInfoCallable =
                new InsertEditInfoCallable(editInfoDao, savedEdit);
            // The insert runs on the IO scheduler, and LutLoadCallback receives its result.
            Single observable = Single.fromCallable(insertEditInfoCallable)
                .subscribeOn(Schedulers.io());

            // Ties the subscription to the owner's lifecycle, so it is disposed at ON_DESTROY.
            AutoDisposeConverter provider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
            new ScopedSubscriber(provider, observable).subscribe(
                new LutLoadCallback(newEdit, galleryInfo, savedEdit, fragment, position, itemList));
        }
    }
}
