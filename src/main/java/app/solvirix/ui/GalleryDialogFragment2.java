/*
 * A two-button dialog that walks a list of gallery entities one at a time through a Handler on the
 * main looper. For each entity, loadGalleryInfo deletes the database rows for its file edit id off
 * the main thread. sendItemMessage then posts either the next entity (what 22 or 23, depending on
 * sourceIndex) or, past the end, a what-24 completion. That completion is true only when every
 * item put its key into selectedKeys. loadData creates the presenter and handler lazily, and
 * onDestroyView drops any pending messages.
 */
package app.solvirix.ui;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.adobe.marketing.mobile.MobileCore;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.AppUtilManager;
import app.analytics.FilterChain;
import app.binding.DualButtonBinding;
import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoDeleteByEditIdCallable;
import app.cyrinex.DeleteResultObserver;
import app.cyrinex.FileEditDeleteMapper;
import app.cyrinex.CyriNexListener;
import app.cyrinex.CyriNexPresenter;
import app.listeners.SettingResultCallback;

/**
 * Simple fragment dialog with result callback.
 */
public class GalleryDialogFragment2 extends BaseDownloadDialogFragment<DualButtonBinding> implements CyriNexListener {
    public CyriNexPresenter presenter;

    public boolean loading;

    public Dialog progressDialog;

    public String firstLabel, secondLabel, thirdLabel;

    /**
     * Stays -1 until set, and only the value 1 switches the next-item message code to 23; any
     * other value uses 22.
     */
    public int sourceIndex = -1;

    public GalleryHandler handler;

    public filter.FilterPipeline disposable;
    public SettingResultCallback listener;

    /**
     * A raw list that sendItemMessage casts element by element to GalleryInfoEntity, so any other
     * element type fails with ClassCastException.
     */
    public List galleryItems = new ArrayList<>();
    // file key ids of successfully processed items
    public final ArrayList<Long> selectedKeys = new ArrayList<>();

    public FilterChain tracker;

    @Override
    public final boolean isCancelableOnTouchOutside() { return false; }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DualButtonBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.firstButton.setOnClickListener(new DialogClickListener4(this, 0));
        binding.secondButton.setOnClickListener(new DialogClickListener4(this, 1));
    }

    @Override
    public final void loadData() {
        // Each object is created only once, so repeated loadData calls keep the same presenter and
        // handler, and the handler's DialogResultListener wraps this dialog.
        if (presenter == null) presenter = new CyriNexPresenter();
        if (handler == null) handler = new GalleryHandler(Looper.getMainLooper(), context, new DialogResultListener(this));

        binding.secondText.setText(firstLabel);
        binding.firstText.setText(secondLabel);
        binding.secondButton.setText(thirdLabel);
        AtomicBoolean coreState = MobileCore.a;
        Reference appRef = new java.lang.ref.WeakReference(LlcApplication.getContext());
        AppDatabase.getInstance(appRef != null ? (Application) appRef.get() : null).editInfoDao();
    }

    /**
     * Deletes the rows for the entity's fileEditId on the io.reactivex.rxjava3.schedulers.Schedulers.io() scheduler, bound to ON_DESTROY;
     * entity must be non-null.
     */
    public final void loadGalleryInfo(int index, GalleryInfoEntity entity) {
        CyriNexPresenter presenter = this.presenter;
        GalleryInfoDao dao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();
        long fileEditId = entity.getFileEditId();
        GalleryInfoDeleteByEditIdCallable callable = new GalleryInfoDeleteByEditIdCallable(dao, fileEditId);
        io.reactivex.rxjava3.core.Single fromCallable = io.reactivex.rxjava3.core.Single.fromCallable(callable);
        FileEditDeleteMapper mapper = new FileEditDeleteMapper(0, entity);
        io.reactivex.rxjava3.core.Single single = fromCallable.flatMap(mapper).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // AutoDispose ends the subscription at ON_DESTROY, so a delete that is still running no
        // longer reaches the observer once the dialog is destroyed.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), event));
        // The observer receives index + 1, the position of the following item; for example, after
        // the item at 0 it gets 1.
        new ScopedSubscriber(converter, single).subscribe(new DeleteResultObserver(presenter, entity, this, index + 1));
    }

    /**
     * Sends the next item or the completion result to the handler.
     */
    public final void sendItemMessage(int updateIndex, boolean cleanAll) {
        //send msg
        if (handler != null) {
            Message msg = Message.obtain();
            final Bundle data = new Bundle();

            // update item
            int listIndex = updateIndex - 1;
            // updateIndex points at the next item, so the item just handled is updateIndex - 1.
            // Its key is recorded only when cleanAll is true and that position is in range, so
            // updateIndex 0 records nothing.
            if (cleanAll && listIndex >= 0 && listIndex < galleryItems.size()) {
                selectedKeys.add(((GalleryInfoEntity) galleryItems.get(listIndex)).getFileKeyId());
            }

            // For example, with 3 items, updateIndex 1 and 2 post the next entity and updateIndex
            // 3 posts completion.
            if (updateIndex < galleryItems.size()) {
                //再度動画・静止画情報の取得
                GalleryInfoEntity nextGalleryInfo = (GalleryInfoEntity) galleryItems.get(updateIndex);

                if (1 == sourceIndex) {
                    msg.what = 23;
                } else {
                    msg.what = 22;
                }

                data.putInt("BUNDLE_KEY_GALLERY_INFO_INDEX", updateIndex);
                data.putParcelable("BUNDLE_KEY_GALLERY_INFO_ENTITY", nextGalleryInfo);
                msg.setData(data);
            } else {
                msg.what = 24;
                // Send completion message.
                data.putBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT", selectedKeys.size() == galleryItems.size());
                msg.setData(data);
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts a what-24 completion with true whatever selectedKeys holds, then runs the LUT count;
     * nothing happens before loadData has created the handler.
     */
    public final void sendCompletion() {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 24;
            final Bundle data = new Bundle();
            data.putBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT", true);
            msg.setData(data);
            handler.sendMessage(msg);

            AppUtilManager.countNonMagicLuts();
        }
    }

    @Override
    public final void onDestroyView() {
        // Assumes loadData has run, since handler is used here without a null check; clearing the
        // queue keeps posted steps from reaching a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
