/*
 * Non-cancelable, centered progress dialog for a file transfer. prepareTransfer resets app-wide
 * transfer flags and loads the file list. loadData registers receivers for shooting and SD-card
 * status broadcasts through BroadcastSender. Four observe methods read preferences and deliver
 * them on the main thread, with call-specific arguments, to observers that drive the transfer:
 * image compression, JPEG format, HEIF format and add-RAW-to-gallery. All four subscriptions are
 * bound to the view lifecycle's ON_DESTROY. onDestroyView unregisters the receivers and clears
 * every piece of per-transfer state.
 */
package app.solvirix.ui;

import android.view.Gravity;
import scope.ScopedSubscriber;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.PreferenceStore;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.AutoDisposeConverter;
import app.binding.ProgressDialogBinding;
import broadcast.BroadcastSender;
import app.callback.ClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Single;

public class RawTransferFragment extends BaseDownloadDialogFragment<ProgressDialogBinding> {

    /**
     * Files to transfer; prepareTransfer replaces the whole list.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Cleared together with items when the view is destroyed.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Both receivers are kept so onDestroyView can unregister the same instances that loadData
     * registered.
     */
    public ShootingStateReceiver shootingReceiver;
    public SdCardStatusReceiver sdCardReceiver;
    public String sourcePath;
    public GalleryActionListener listener;
    public int transferredCount = 0;
    public int failedCount = 0;
    /**
     * Reset to false by both prepareTransfer and onDestroyView.
     */
    public boolean compressionEnabled = false;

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
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProgressDialogBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        // Action-button clicks reach this fragment through ClickDispatcher mode 18.
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 18));
    }

    @Override
    public final void loadData() {
        // 拍照
        shootingReceiver = new ShootingStateReceiver(this);
        // Registration happens on every loadData call and is paired with unregistration in
        // onDestroyView.
        BroadcastSender.getInstance(context).registerReceiver(new android.content.IntentFilter("BROADCAST_ACTION_SHOOTING"),
                shootingReceiver);
        // SD卡状态
        sdCardReceiver = new SdCardStatusReceiver(this);
        BroadcastSender.getInstance(context).registerReceiver(new android.content.IntentFilter("BROADCAST_ACTION_SD_CARD_STATUS"),
                sdCardReceiver);
    }

    /**
     * Reads the image-compression switch, defaulting to false, and passes it with jsonType to
     * BooleanResultObserver.
     */
    public static void observeImageCompression(RawTransferFragment rawTransferFragment, int jsonType) {
        PreferenceStore.getInstance().getClass();
        Single imageCompressionObservable = Single.just(PreferenceStore
                .getBoolean("DATA_STORE_IMAGE_COMPRESSION_SWITCH_KEY", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // getViewLifecycleOwner throws when the fragment has no view, so these observe methods
        // must run while the view exists.
        LifecycleOwner viewLifecycleOwner = rawTransferFragment.getViewLifecycleOwner();
        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)), imageCompressionObservable)).subscribe(new BooleanResultObserver(rawTransferFragment, jsonType));
    }

    /**
     * Resets the bar to 0, then hands the stored JPEG save format to StatusCallback.
     */
    public final void observeJpegFormat() {
        updateProgress(0);

        PreferenceStore.getInstance().getClass();
        Single observable = Single.just(PreferenceStore.getInt
                        ("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)), observable))
                .subscribe(new StatusCallback(this));
    }

    /**
     * Reads the HEIF save format and passes it to FlagStatusObserver together with jsonType and
     * the heifRunnable flag.
     */
    public static void observeHeifSaveFormat(RawTransferFragment rawTransferFragment, int jsonType,
                                             boolean heifRunnable) {
        PreferenceStore.getInstance().getClass();
        Single heifSaveFormatObservable = Single.just(PreferenceStore
                        .getInt("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LifecycleOwner viewLifecycleOwner = rawTransferFragment.getViewLifecycleOwner();
        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)), heifSaveFormatObservable)).subscribe(new FlagStatusObserver(rawTransferFragment, jsonType, heifRunnable));
    }

    /**
     * Reads the add-RAW-to-gallery switch, defaulting to false, and passes swRes and
     * errorDialogRequired through to ViewerTransferSubscriber.
     */
    public static void observeAddRawToGallery(RawTransferFragment rawTransferFragment, int jsonType, int swRes,
                                              boolean errorDialogRequired) {
        PreferenceStore.getInstance().getClass();
        Single addRawToGalleryObservable = Single.just(PreferenceStore
                .getBoolean("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LifecycleOwner source = rawTransferFragment.getViewLifecycleOwner();
        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(source, Lifecycle.Event.ON_DESTROY)), addRawToGalleryObservable)).subscribe(new ViewerTransferSubscriber(rawTransferFragment, jsonType, swRes, errorDialogRequired));
    }

    /**
     * Call this before a transfer starts. For example, after an earlier run, passing three files
     * leaves items holding exactly those three, with both counters at 0 and compression off.
     */
    public final void prepareTransfer(String filePath, List fileList) {
        LlcApplication.getContext().setCancelTransferFiles(false);
        LlcApplication.getContext().setTransferRawTypeFileSuccessCount(0);
        // This list lives on the shared application context, so clearing it empties it for every
        // screen that reads it.
        LlcApplication.getContext().getCameraGallerySelectedList().clear();
        items.clear();
        items.addAll(fileList);
        this.sourcePath = filePath;
        transferredCount = 0;
        failedCount = 0;
        compressionEnabled = false;
    }

    public final boolean isViewActive() {
        // A non-null binding means the dialog's view currently exists.
        return binding != null;
    }

    public final void updateProgress(int progress) {
        // 前端进度显示
        if (isViewActive()) {
            binding.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregisters the receiver instances registered in loadData, so broadcasts stop reaching a
        // fragment whose view is gone.
        BroadcastSender.getInstance(context).unregisterReceiver(shootingReceiver);
        if (sdCardReceiver != null) {
            BroadcastSender.getInstance(context).unregisterReceiver(sdCardReceiver);
        }
        // Dropping the listener stops this fragment from calling back into its caller after the
        // view is destroyed.
        listener = null;
        items.clear();
        selectedItems.clear();
        sourcePath = "";
        transferredCount = 0;
        failedCount = 0;
        compressionEnabled = false;
        super.onDestroyView();
    }
}
