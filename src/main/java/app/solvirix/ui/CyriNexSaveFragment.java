/*
 * Drives a progress dialog that the user cannot cancel and that saves a batch of gallery items one
 * at a time. setupListeners maps the selected gallery entities to edit ids, queries their
 * EditInfoEntity rows on an io thread, and delivers the list on the main thread to
 * ListResultCallback together with the ExportLauncher. loadEditInfos takes such a list and submits
 * only item 0 through startEdit. Each reported result reaches sendEditMessage, which sends message
 * 12 describing the next index or, after the last item, message 13 with a one-second delay.
 * loadData must run first, because sendEditMessage does nothing without the handler it creates,
 * and onDestroyView clears the shared lists and state.
 */
package app.solvirix.ui;

import android.graphics.Bitmap;
import scope.ScopedSubscriber;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import app.binding.ProgressActionBinding;
import editing.EditSaveCallbacks;
import editing.ExportLauncher;
import editing.ListResultCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.listeners.EditFilePredicate;
import media.FileTransfer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.analytics.GalleryItemMapper;
import app.analytics.TemplateFrameState;
import app.analytics.TemplateLayoutHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Single;

public class CyriNexSaveFragment extends BaseDownloadDialogFragment<ProgressActionBinding> implements EditSaveCallbacks {
    /**
     * Copy of the edit-info list being saved, indexed by the same positions that startEdit and
     * sendEditMessage use. It stays null until loadEditInfos runs.
     */
    public ArrayList editInfos;
    /**
     * Gallery entities chosen for saving. They must be set before setupListeners, which streams
     * this list without a null check, and they are cleared in onDestroyView.
     */
    public List galleryEntities;
    public ExportLauncher editLoader;
    /**
     * Copy job for the current video item. It is created for file type 3 and cancelled when a
     * non-video item is started next.
     */
    public FileTransfer transfer;
    /**
     * While this is null, renderFrame skips the frame layout and returns the source bitmap as is.
     */
    public Size previewSize;
    /**
     * One Boolean per reported item, appended in the order the results arrive.
     */
    public final ArrayList resultFlags = new ArrayList();
    /**
     * Created in loadData. While it is null, sendEditMessage ignores results, so anything reported
     * after onDestroyView is dropped.
     */
    public CyriNexHandler uiHandler;
    public GalleryUpdateStatusHandler adapter;
    /**
     * -1 means the batch has not finished. It becomes 100 when the last item is reported and goes
     * back to -1 in onDestroyView.
     */
    public int lastProgress = -1;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProgressActionBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        ((ProgressActionBinding) binding).button.setOnClickListener(new DialogActionListener(this, 2));
        // The launcher is created lazily, so an instance assigned earlier is kept.
        if (editLoader == null) {
            editLoader = new ExportLauncher();
        }
        ExportLauncher launcher = editLoader;
        Collection collection = galleryEntities;
        // GalleryItemMapper(26) turns each gallery entity into the value that findByEditIds
        // receives.
        List list = (List) collection.stream().map(new GalleryItemMapper(26)).collect(Collectors.toList());
        // The query runs on the io scheduler and its result is observed on the main thread, so the
        // callback can touch views.
        Single single = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao().findByEditIds(list)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // Binds the subscription to this fragment's ON_DESTROY event, so a result arriving after
        // destruction is not delivered.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        new ScopedSubscriber(converter, single).subscribe(new ListResultCallback(launcher, this));
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final void loadData() {
        // Bound to the main looper, so messages sent by sendEditMessage are handled on the UI
        // thread whatever thread reports the result.
        uiHandler = new CyriNexHandler(Looper.getMainLooper(), context, new CallbackWrapper(this));
    }

    /**
     * Looks up the frame record for the item's edit id. If there is no frame or no previewSize,
     * the bitmap is wrapped unchanged in a new TemplateFrameState. Otherwise it computes the free
     * preview area and has TemplateLayoutHelper lay out and render the frame over the bitmap.
     */
    public final TemplateFrameState renderFrame(GalleryInfoEntity galleryInfo, Bitmap sourceBitmap) {
        AppDatabase db = AppDatabase.getInstance(LlcApplication.getContext());
        FrameEntity frameTable = db.frameDao().getFrameByEditId(galleryInfo.getFileEditId());
        if (frameTable == null || previewSize == null) {
            TemplateFrameState state = new TemplateFrameState();
            state.thumbnail = sourceBitmap;
            return state;
        }

        float density = getResources().getDisplayMetrics().density;
        int screenWidth = previewSize.getWidth();
        int screenHeight = previewSize.getHeight();
        // Vertical space taken by other UI is the sum of two dimension resources, plus a third one
        // for video items (type 3). For example, 120.4 + 80.3 rounds to 201, so a preview height
        // of 2000 leaves 1799.
        float display = getResources().getDimension(2131165422) + getResources().getDimension(2131165818);
        if (galleryInfo.getFileType() == 3) {
            display += getResources().getDimension(2131165723);
        }
        int previewHeight = screenHeight - Math.round(display);
        // The side margin is doubled before rounding. A 16.4 px margin gives round(32.8) = 33, so
        // a 1080 px width leaves 1047.
        int margin = Math.round(getResources().getDimension(2131165398) * 2.0F);
        int previewWidth = screenWidth - margin;
        Size bitmapSize = new Size(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        return TemplateLayoutHelper.createRenderResult(sourceBitmap, frameTable,
                TemplateLayoutHelper.computeLayout(bitmapSize, frameTable, density, previewWidth, previewHeight),
                getContext());
    }

    /**
     * Shows progress 0 for a total of n, keeps its own copy of the list, and submits only item 0.
     * With an empty list, only the progress update is posted and nothing is submitted.
     */
    public final void loadEditInfos(List editInfos) {
        postProgress(0, editInfos.size(), 0);
        this.editInfos = new ArrayList(editInfos);
        if (!this.editInfos.isEmpty()) {
            EditInfoEntity entity = (EditInfoEntity) this.editInfos.get(0);
            // Mode 2 of EditFilePredicate picks the gallery entity for the first edit info. If
            // none matches, null is passed and startEdit submits without a gallery entity.
            GalleryInfoEntity galleryEntity = (GalleryInfoEntity) galleryEntities.stream()
                    .filter(new EditFilePredicate(entity, 2)).findFirst().orElse(null);
            startEdit(0, this.editInfos.size(), galleryEntity, entity);
        }

    }

    /**
     * Chooses how to submit the item. Without a gallery entity, nulls are submitted. A video item
     * (type 3) gets a FileTransfer to a temp file in the app's external Movies directory, and that
     * path is submitted. Any other item first cancels a pending video transfer and is submitted
     * without a path. This fragment is passed both as the first argument and as the callback.
     */
    public final void startEdit(int index, int totalSize, GalleryInfoEntity galleryEntity, EditInfoEntity entity) {
        if (galleryEntity == null) {
            editLoader.submit(this, index, totalSize, null, entity, null, this);
        } else if (3 == galleryEntity.getFileType()) {
            // The temp file keeps the gallery file name. For example, A001.MP4 is copied to the
            // Movies directory followed by /A001.MP4.
            String tmpFilePath = LlcApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + galleryEntity.getFileName();
            transfer = new FileTransfer(galleryEntity.getFilePath(), tmpFilePath);
            editLoader.submit(this, index, totalSize, galleryEntity, entity, tmpFilePath, this);
        } else {
            if (transfer != null) {
                // cancel the running movie copy
                if (transfer.executor == null) {
                    // shutdownNow needs an executor, so one is created if the transfer never had
                    // one. The transfer is then flagged as cancelled and the reference is dropped,
                    // so the next video gets a new transfer.
                    transfer.executor = Executors.newSingleThreadExecutor();
                }
                transfer.executor.shutdownNow();
                transfer.cancelled = true;
                transfer = null;
            }

            editLoader.submit(this, index, totalSize, galleryEntity, entity, null, this);
        }

    }

    /**
     * Records the result first. While index is below the list size, the index names the next item
     * to handle: a failure posts progress for index - 1, then message 12 carries the index, the
     * list size and the matching edit and gallery entities. Once index reaches the size (for
     * example index 3 of 3 items), progress is forced to 100 and message 13 follows after 1000 ms.
     */
    public final void sendEditMessage(boolean isSuccess, int index, int currentCount, int totalSize) {
        if (null != this.uiHandler) {
            this.resultFlags.add(isSuccess);
            Message message = Message.obtain();
            Bundle bundle;
            if (index < this.editInfos.size()) {
                if (!isSuccess) {
                    this.postProgress(index - 1, currentCount, totalSize);
                }

                EditInfoEntity entity = (EditInfoEntity) this.editInfos.get(index);
                GalleryInfoEntity galleryEntity = (GalleryInfoEntity) this.galleryEntities.stream()
                        .filter(new EditFilePredicate(entity, 1)).findFirst().orElse(null);
                message.what = 12;
                bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_GALLERY_EDIT_INFO_INDEX", index);
                bundle.putInt("BUNDLE_KEY_GALLERY_EDIT_SAVE_FILE_SIZE", this.editInfos.size());
                bundle.putParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY", entity);
                bundle.putParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY", galleryEntity);
                message.setData(bundle);
                this.uiHandler.sendMessage(message);
            } else {
                this.lastProgress = 100;
                this.postProgress(index - 1, currentCount, 100);
                message.what = 13;
                // The 1000 ms delay places message 13 after the final progress update that was
                // posted just before it.
                this.uiHandler.sendMessageDelayed(message, 1000L);
            }

        }
    }

    /**
     * Does nothing once the binding is gone. Otherwise the update is posted as DeferredUiTask mode
     * 0 to LlcApplication.mainHandler, so it runs on that handler's thread rather than the
     * caller's.
     */
    public final void postProgress(int index, int totalSize, int currentCount) {
        if (binding != null) {
            LlcApplication.mainHandler.post(new DeferredUiTask(this, index, totalSize, currentCount, 0));
        }

    }

    @Override
    public final void onDestroyView() {
        // Relies on loadData having run, because uiHandler is dereferenced without a check.
        // Removing pending messages and nulling the handler makes later results no-ops.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler = null;
        // Dropping the reference does not cancel a running copy; only the non-video branch of
        // startEdit cancels one.
        this.transfer = null;
        super.onDestroyView();
        this.galleryEntities.clear();
        if (this.editInfos != null) {
            this.editInfos.clear();
        }
        this.resultFlags.clear();
        this.lastProgress = -1;
    }
}
