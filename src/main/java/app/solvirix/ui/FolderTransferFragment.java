/*
 * Image transfer progress dialog: a centered dialog that is not cancelable by outside touch, with
 * a progress bar and one button whose click goes to a ClickDispatcher tagged 19. startSession
 * loads the file list and zeroes the done, skipped and failed counters, and onDestroyView clears
 * the same state. Three helpers each wrap one saved preference value in a Single that is delivered
 * on the main thread to an observer. Each subscription is disposed when the given lifecycle owner
 * is destroyed. setProgress does nothing while the binding is null.
 */
package app.solvirix.ui;

import android.view.Gravity;
import scope.ScopedSubscriber;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;

import app.binding.ProgressButtonBinding;
import app.callback.ClickDispatcher;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.analytics.PreferenceStore;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 图片传输
 */
public class FolderTransferFragment extends BaseDownloadDialogFragment<ProgressButtonBinding> {

    public TransferCallback presenter;
    /**
     * Holds the current session's files; startSession replaces its contents rather than appending
     * to them.
     */
    public final ArrayList<ImageRequestBean> pendingFiles = new ArrayList<>();
    public String sessionId;
    /**
     * doneCount, skippedCount and failedCount are reset to 0 by both startSession and
     * onDestroyView.
     */
    public int doneCount = 0;
    public int skippedCount = 0;
    public int failedCount = 0;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProgressButtonBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.button.setOnClickListener(new ClickDispatcher(this, 19));
    }

    @Override
    public final void loadData() {

    }

    /**
     * Resets the bar to 0, then passes the stored JPEG save format type to SaveFormatObserver.
     * Single.just reads the preference at call time on the calling thread; subscribeOn and
     * observeOn only change where the value is delivered, which ends on the main thread.
     */
    public final void subscribeJpegFormat(LifecycleOwner lifecycleOwner) {
        setProgress(0);
        PreferenceStore preferLoader = PreferenceStore.getInstance();
        Single single = Single.just(preferLoader.getInt("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Binding to ON_DESTROY disposes the subscription when the owner is destroyed, so a value
        // arriving after that is dropped.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, single).subscribe(new SaveFormatObserver(this, lifecycleOwner));
    }

    /**
     * Same pattern for the add-RAW-to-gallery switch, which defaults to false when unset; position
     * and jpegCount are only forwarded to ServiceResultCallback.
     */
    public static void subscribeRawToGallery(FolderTransferFragment fragment, LifecycleOwner lifecycleOwner, int position, int jpegCount) {
        PreferenceStore preferLoader = PreferenceStore.getInstance();
        Single single = Single.just(preferLoader.getBoolean("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, single).subscribe(new ServiceResultCallback(fragment, lifecycleOwner, position, jpegCount));
    }

    /**
     * Same pattern for the HEIF save format type; pos is only forwarded to StatusSingleObserver.
     */
    public static void subscribeHeifFormat(FolderTransferFragment fragment, LifecycleOwner lifecycleOwner, int pos) {
        PreferenceStore preferLoader = PreferenceStore.getInstance();
        Single single = Single.just(preferLoader.getInt("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, single).subscribe(new StatusSingleObserver(fragment, lifecycleOwner, pos));
    }

    /**
     * Clears the application's cancel-transfer flag and copies fileList into pendingFiles (clear,
     * then addAll, so the caller's list object itself is not kept). It also zeroes the counters
     * and installs a new empty camera image transfer list.
     */
    public final void startSession(String sessionId, List<ImageRequestBean> fileList) {
        LlcApplication.getContext().setCancelTransferFiles(false);
        pendingFiles.clear();
        pendingFiles.addAll(fileList);
        this.sessionId = sessionId;
        this.doneCount = 0;
        this.skippedCount = 0;
        this.failedCount = 0;
        LlcApplication.getContext().setCameraImageTransferList(new ArrayList<>());
    }

    /**
     * Guards view writes such as setProgress against a null binding.
     */
    public final boolean hasView() {
        return null != binding;
    }


    public final void setProgress(int progress) {
        if (hasView()) {
            binding.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops the presenter and turns off the application-wide camera image transfer flag, then
        // clears session state before calling super.onDestroyView.
        presenter = null;
        LlcApplication.getContext().setCameraImageTransfer(false);
        pendingFiles.clear();
        sessionId = "";
        doneCount = 0;
        skippedCount = 0;
        failedCount = 0;
        super.onDestroyView();
    }
}
