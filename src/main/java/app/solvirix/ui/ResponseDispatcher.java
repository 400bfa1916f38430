/*
 * Routes BLE read results, connection events, thumbnail loads, Rx emissions and dialog actions to
 * step objects, chosen by the target and type passed to the constructor. In onData, the type
 * decides which task class target is cast to, which field of the selected CameraConnection in the
 * static CameraTransferViewModel.deviceList is filled from the payload, and which continuation
 * runs next, so each read advances a chain of steps. onConnected handles types 18 to 24 plus a
 * default. The other callbacks ignore type and cast target to one fixed class, so a target of the
 * wrong class throws ClassCastException.
 */
package app.solvirix.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AppUtilManager;
import app.analytics.BitFlags;
import app.analytics.CameraModelRegistry;
import app.analytics.ThreadLock;
import app.ble.ConnectCallback;
import app.ble.DataCallback;
import app.binding.ListPageBinding;
import app.camera.CameraConnection;
import app.camera.QualityLevel;
import app.camera.WifiBand;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import thumbnail.ThumbnailCallback;

public final class ResponseDispatcher implements DataCallback, ConnectCallback, ThumbnailCallback, Consumer, ActionListener {
    /**
     * The same number means different things in the two switch methods: a dispatcher built with 0
     * reaches case 0 of onData but the default branch of onConnected.
     */
    public final int type;
    /**
     * The branch casts target to its expected class and reads the continuation fields from it, so
     * target must match the type chosen.
     */
    public final Object target;

    public ResponseDispatcher(final Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onConnected() {
        // Types 19 to 24 run their stored continuation at once; type 18 and the default branch
        // first pause on the calling thread.
        switch (type) {
            default: {
                WriteCommandTask writeCommandTask = (WriteCommandTask) target;
                try {
                    // Blocks the calling thread for 500 ms before continuing; an interruption only
                    // ends the wait early, and callback still runs.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                writeCommandTask.callback.run();
                return;
            }
            case 18: {
                WriteBytesTask writeBytesTask = (WriteBytesTask) target;
                // Same 500 ms pause as the default branch, but fallback runs here instead of
                // callback.
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                writeBytesTask.fallback.run();
                return;
            }
            case 19:
                ((InitCommandTask) target).queuedCommand.run();
                return;
            case 20:
                ((UuidWriteTask) target).session.run();
                return;
            case 21:
                ((ModelNameWriteTask) target).session.run();
                return;
            case 22:
                ((PaddedPacketTask) target).sendCallback.run();
                return;
            case 23:
                ((RawPacketTask) target).paddedTask.run();
                return;
            case 24:
                ((RetryableFirmwareCheck) target).delegate.run();
        }
    }

    @Override
    public void onImageLoaded(final String s, final int n, final String s2, final BitmapDrawable bitmapDrawable) {
        // Type is ignored here, so any dispatcher whose onImageLoaded is called must hold a
        // CommunityCreatorMainFragment.
        final CommunityCreatorMainFragment fragment = (CommunityCreatorMainFragment) target;
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
            final int width = bitmapDrawable.getBitmap().getWidth();
            final int height = bitmapDrawable.getBitmap().getHeight();
            // A bitmap with a zero width or height gets the same fallback resource as a missing
            // drawable.
            if (width > 0 && height > 0) {
                final Resources resources = LlcApplication.getContext().getResources();
                final Bitmap bitmap = bitmapDrawable.getBitmap();
                final RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(resources, bitmap);
                // The radius is half the longer side, so a 100 by 100 bitmap gets radius 50 and
                // becomes a circle.
                rounded.setCornerRadius(Math.max(width, height) / 2.0f);
                rounded.setAntiAlias(true);
                ((ListPageBinding) fragment.binding).image.setImageDrawable(rounded);
            }
            else {
                ((ListPageBinding) fragment.binding).image.setImageResource(2131231000);
            }
        }
        else {
            ((ListPageBinding) fragment.binding).image.setImageResource(2131231000);
        }
    }

    @Override
    public void onData(final byte[] payload) {
        // Most branches store one field of the selected CameraConnection and then run the target's
        // continuation, which advances the read chain. Types 3, 10, 12 and 14 fetch the connection
        // with getSelectedDevice and skip the store when it returns null. Type 7 touches no
        // connection. The rest index the static deviceList with selectedIndex, so the list must be
        // non-null, since requireNonNull throws, and the index must be in range.
        switch (type) {
            case 16: {
                final DownloadTask downloadTask = (DownloadTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                // The key is the payload that type 9 stored, so that read has to come first;
                // without a key of at least 4 bytes, deviceModel stays unchanged but task still
                // runs.
                final CameraConnection cameraConnection = (CameraConnection) list.get(downloadTask.manager.selectedIndex);
                final byte[] key = cameraConnection.payload;
                if (key != null && key.length >= 4) {
                    final int blockCount = payload.length / 4;
                    // The length is the payload length plus its remainder modulo 4. For example,
                    // 10 bytes give 2 blocks and a 12-byte dest, of which only the first 8 bytes
                    // are filled and the rest stay zero.
                    final byte[] dest = new byte[(payload.length - blockCount * 4) + payload.length];
                    // every 4-byte block is reversed and XORed with the stored key
                    for (int i = 0; i < payload.length / 4; ++i) {
                        final int offset = i * 4;
                        // For example, the block [a, b, c, d] becomes [d^key[3], c^key[2],
                        // b^key[1], a^key[0]].
                        dest[offset] = (byte) (payload[offset + 3] ^ key[3]);
                        dest[offset + 1] = (byte) (payload[offset + 2] ^ key[2]);
                        dest[offset + 2] = (byte) (payload[offset + 1] ^ key[1]);
                        dest[offset + 3] = (byte) (payload[offset] ^ key[0]);
                    }
                    HexUtils.bytesToHex(dest);
                    synchronized (ThreadLock.class) {
                    }
                    // first decoded byte holds the length of the model text
                    if (dest.length > 0 && dest[0] >= 0 && dest[0] <= dest.length - 1) {
                        // With dest[0] = 5, bytes dest[1] to dest[5] become the model text; the
                        // upper bound in the check keeps this copy inside dest.
                        final byte[] modelBytes = new byte[dest[0]];
                        System.arraycopy(dest, 1, modelBytes, 0, modelBytes.length);
                        cameraConnection.deviceModel = HexUtils.bytesToAscii(modelBytes);
                    }
                }
                downloadTask.task.run();
                break;
            }
            case 15: {
                final EnqueueTask enqueueTask = (EnqueueTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(enqueueTask.viewModel.selectedIndex);
                // payload[0] is the entry count; bytes 1 and 2 are entry markers,
                // other non-zero bytes are text and 0 ends an entry
                final int count = payload.length > 0 ? Math.max(payload[0], 0) : 0;
                // payload[0] is a signed byte, so a value above 127 reads as negative and count
                // becomes 0; sizes keeps the count at index 0 and the marker bytes after it.
                final int[] sizes = new int[count + 1];
                sizes[0] = count;
                final String[] names = new String[count];
                byte[] buffer = new byte[100];
                int nameIndex = 0;
                int bufferIndex = 0;
                int sizeIndex = 1;
                // For example, payload [2, 1, 'a', 'b', 0, 2, 'c', 0] gives count 2, names ["ab",
                // "c"] and sizes [2, 1, 2]; the second 0 byte brings nameIndex to 2.
                for (int j = 1; j < payload.length; ++j) {
                    final int first = count;
                    // Reading stops after count names or count + 1 markers, so any trailing bytes
                    // are ignored; with count 0 the loop ends at once, names is empty and sizes is
                    // just [0].
                    if (sizeIndex >= first + 2 || nameIndex >= first) {
                        break;
                    }
                    final byte value = payload[j];
                    if (value != 1 && value != 2) {
                        if (value != 0) {
                            if (bufferIndex >= buffer.length) {
                                buffer = Arrays.copyOf(buffer, buffer.length * 2);
                            }
                            buffer[bufferIndex] = value;
                            ++bufferIndex;
                        }
                    }
                    else {
                        if (sizeIndex < sizes.length) {
                            sizes[sizeIndex] = value;
                        }
                        ++sizeIndex;
                    }
                    if (payload[j] == 0) {
                        // The buffer starts at 100 bytes and doubles when full; trim removes the
                        // unused zero bytes at its end as well as spaces.
                        names[nameIndex] = new String(buffer, StandardCharsets.UTF_8).trim();
                        ++nameIndex;
                        buffer = new byte[100];
                        bufferIndex = 0;
                    }
                }
                // Any name slot that no 0 byte closed stays null.
                cameraConnection.fileNames = names;
                cameraConnection.sizes = sizes;
                final Action2 stepAction = enqueueTask.viewModel.stepAction;
                if (stepAction != null) {
                    stepAction.execute2();
                }
                break;
            }
            case 14: {
                final SecondaryLutRequestTask secondaryLutRequestTask = (SecondaryLutRequestTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                // With no selected device, the name and the transfer thread are skipped, but the
                // completion steps below still run.
                final CameraConnection cameraConnection = secondaryLutRequestTask.host.getSelectedDevice();
                if (cameraConnection != null) {
                    cameraConnection.deviceName = new String(payload, StandardCharsets.UTF_8).trim();
                    CameraTransferViewModel.startTransferThread(secondaryLutRequestTask.host, cameraConnection);
                    if (cameraConnection.recording.equals(Boolean.TRUE)) {
                        final CameraTransferViewModel viewModel = secondaryLutRequestTask.host;
                        try {
                            // The timestamp packet is only sent while recording is TRUE; a null
                            // packet is not written, and an exception aborts only this write.
                            final byte[] packet = CameraTransferViewModel.buildTimestampPayload();
                            if (packet != null) {
                                viewModel.bleManager.writeToM(packet);
                            }
                        }
                        catch (Exception e) {
                            synchronized (ThreadLock.class) {
                            }
                        }
                    }
                }
                // These steps run whatever happened above. started becomes true and
                // operationStatus gets 100. The same deviceList value is posted again so its
                // observers are notified. Scanning is allowed again, and the scan callback
                // timestamp is reset to 0 before pendingRequest runs.
                final CameraTransferViewModel host = secondaryLutRequestTask.host;
                host.started = true;
                host.operationStatus.postValue(100);
                CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                LlcApplication.getContext().setAllowBleDeviceStartScan(true);
                LlcApplication.getContext().setBluetoothScanCallbackTimestamp(0L);
                LlcApplication.getContext().setAllowBleScanning(true);
                secondaryLutRequestTask.pendingRequest.run();
                break;
            }
            case 13: {
                final PrimaryLutRequestTask primaryLutRequestTask = (PrimaryLutRequestTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final WifiBand[] bands = WifiBand.values();
                // payload[0] is a 1-based index into WifiBand, so 1 maps to bands[0]. An empty or
                // out-of-range value leaves wifiBand unchanged.
                if (payload != null && payload.length > 0 && payload[0] >= 1 && payload[0] <= bands.length) {
                    ((CameraConnection) list.get(primaryLutRequestTask.host.selectedIndex)).wifiBand = bands[payload[0] - 1];
                }
                // pendingRequest runs whether or not the band byte was recognised.
                primaryLutRequestTask.pendingRequest.run();
                break;
            }
            case 12: {
                final DelegatingRunnable delegatingRunnable = (DelegatingRunnable) target;
                new String(payload, StandardCharsets.UTF_8);
                synchronized (ThreadLock.class) {
                }
                final CameraTransferViewModel host = delegatingRunnable.host;
                final CameraConnection selectedDevice = host.getSelectedDevice();
                if (selectedDevice != null) {
                    selectedDevice.macAddress = new String(payload, StandardCharsets.UTF_8).trim();
                }
                delegatingRunnable.delegate.run();
                break;
            }
            case 11: {
                final ArchiveQueueTask archiveQueueTask = (ArchiveQueueTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(archiveQueueTask.host.selectedIndex);
                // Type 10 sets serialNumber only when location is not empty, so this read has to
                // come before it.
                cameraConnection.location = new String(payload, StandardCharsets.UTF_8).trim();
                archiveQueueTask.listener.run();
                break;
            }
            case 10: {
                final QueueRunTask queueRunTask = (QueueRunTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final CameraTransferViewModel host = queueRunTask.host;
                final CameraConnection selectedDevice = host.getSelectedDevice();
                // With no selection or an empty location, nothing is stored, but listener still
                // runs.
                if (selectedDevice != null && !TextUtils.isEmpty(selectedDevice.location)) {
                    final String deviceId = selectedDevice.deviceId;
                    final Boolean shareUsageEnabled = AppUtilManager.shareUsageEnabled;
                    String version;
                    // An empty deviceId or payload gives "0". Otherwise the default is "0.0",
                    // which is kept when the text is not a decimal integer and parseInt throws.
                    if (!TextUtils.isEmpty(deviceId) && payload != null && payload.length != 0) {
                        version = "0.0";
                        try {
                            final String text = new String(payload, StandardCharsets.UTF_8).trim();
                            synchronized (ThreadLock.class) {
                            }
                            if (CameraModelRegistry.isGroupG(deviceId)) {
                                synchronized (ThreadLock.class) {
                                }
                                // Group G takes the top two nibbles of the low 16 bits: the text
                                // "4660" (0x1234) gives 1 and 2, so "1.2".
                                version = ((Integer.parseInt(text) & 0xF000) >> 12) + "."
                                        + ((Integer.parseInt(text) & 0xF00) >> 8);
                            }
                            else {
                                synchronized (ThreadLock.class) {
                                }
                                // Other models take the high byte as major and the low 7 bits as
                                // minor, capped at 99: "4660" (0x1234) gives 18 and 52, so
                                // "18.52"; a minor from 100 to 127 becomes 99.
                                final int major = (Integer.parseInt(text) & 0xFF00) >> 8;
                                int minor = Integer.parseInt(text) & 0x7F;
                                if (minor > 99) {
                                    minor = 99;
                                }
                                final String minorText = String.valueOf(minor);
                                // Minors 1 to 9 get a leading zero, so a minor of 5 gives "18.05",
                                // while a minor of 0 gives "18.0".
                                version = major + "." + (minor > 0 && minor < 10 ? "0" + minor : minorText);
                            }
                        }
                        catch (NumberFormatException e) {
                            synchronized (ThreadLock.class) {
                            }
                        }
                        synchronized (ThreadLock.class) {
                        }
                    }
                    else {
                        version = "0";
                    }
                    selectedDevice.serialNumber = version;
                }
                queueRunTask.listener.run();
                break;
            }
            case 9: {
                final FileSyncRunnable fileSyncRunnable = (FileSyncRunnable) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                // The raw bytes are stored unchanged, and type 16 later uses the first four as its
                // XOR key.
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                ((CameraConnection) list.get(fileSyncRunnable.host.selectedIndex)).payload = payload;
                fileSyncRunnable.task.run();
                break;
            }
            case 8: {
                final MediaSyncRunnable mediaSyncRunnable = (MediaSyncRunnable) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(mediaSyncRunnable.host.selectedIndex);
                final QualityLevel[] levels = QualityLevel.values();
                QualityLevel pairingStatus = null;
                final boolean hasValue = payload != null && payload.length > 0;
                final byte value = hasValue ? payload[0] : 0;
                // Picks the first QualityLevel whose value equals payload[0]; an empty payload or
                // no match stores null.
                for (int index = 0; hasValue && index < levels.length; ++index) {
                    if (levels[index].value == value) {
                        pairingStatus = levels[index];
                        break;
                    }
                }
                cameraConnection.pairingStatus = pairingStatus;
                mediaSyncRunnable.task.run();
                break;
            }
            case 7: {
                final ReadFunctionLevelTask readFunctionLevelTask = (ReadFunctionLevelTask) target;
                if (payload != null && payload.length > 0) {
                    final byte level = payload[0];
                    synchronized (ThreadLock.class) {
                    }
                    // Only a positive level replaces BitFlags.flags, so 0, or a byte above 127
                    // that reads as negative, keeps the previous flags.
                    if (level > 0) {
                        BitFlags.flags = level;
                    }
                }
                // The read is marked as done even when the payload was empty, and nextTask runs
                // either way.
                LlcApplication.getContext().setReadFunctionLevelCallback(true);
                readFunctionLevelTask.nextTask.run();
                break;
            }
            case 6: {
                final DeviceQueueRunner deviceQueueRunner = (DeviceQueueRunner) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(deviceQueueRunner.fragment.selectedIndex);
                cameraConnection.wifiPassword = new String(payload, StandardCharsets.UTF_8).trim();
                final Action2 stepAction = deviceQueueRunner.fragment.stepAction;
                if (stepAction != null) {
                    stepAction.execute2();
                }
                break;
            }
            case 5: {
                final ConnectionStarter connectionStarter = (ConnectionStarter) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(connectionStarter.owner.selectedIndex);
                cameraConnection.cameraName = new String(payload, StandardCharsets.UTF_8).trim();
                connectionStarter.task.run();
                break;
            }
            case 4: {
                final EnqueueTaskRunnable enqueueTaskRunnable = (EnqueueTaskRunnable) target;
                HexUtils.bytesToAscii(payload).replaceAll(":", "");
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(enqueueTaskRunnable.cameraViewModel.selectedIndex);
                HexUtils.hexToBytes(HexUtils.bytesToAscii(payload).replaceAll(":", ""));
                // Colons are removed before conversion, so "AB:CD" becomes "ABCD", and the bytes
                // that HexUtils.hexToBytes returns go to setCerFingerPrint; no connection field is
                // changed.
                LlcApplication.getContext().setCerFingerPrint(HexUtils.hexToBytes(HexUtils.bytesToAscii(payload).replaceAll(":", "")));
                enqueueTaskRunnable.pending.run();
                break;
            }
            case 3: {
                final DeferredAction deferredAction = (DeferredAction) target;
                new String(payload, StandardCharsets.UTF_8);
                synchronized (ThreadLock.class) {
                }
                final CameraTransferViewModel host = deferredAction.host;
                final CameraConnection selectedDevice = host.getSelectedDevice();
                if (selectedDevice != null) {
                    selectedDevice.ssidPrefix = new String(payload, StandardCharsets.UTF_8).trim();
                }
                deferredAction.fallback.run();
                break;
            }
            case 2: {
                final RetryTaskRunnable retryTaskRunnable = (RetryTaskRunnable) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(retryTaskRunnable.owner.selectedIndex);
                cameraConnection.ipAddress = new String(payload, StandardCharsets.UTF_8).trim();
                retryTaskRunnable.pending.run();
                break;
            }
            case 1: {
                final QueueTaskRunnable queueTaskRunnable = (QueueTaskRunnable) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(queueTaskRunnable.owner.selectedIndex);
                cameraConnection.wifiSsid = new String(payload, StandardCharsets.UTF_8).trim();
                // Types 1, 6 and 15 continue through the owner's stepAction and stop the chain
                // when it is null; every other onData branch calls its continuation without a
                // check.
                final Action2 stepAction = queueTaskRunnable.owner.stepAction;
                if (stepAction != null) {
                    stepAction.execute2();
                }
                break;
            }
            case 0: {
                final ReadRequestRunnable readRequestRunnable = (ReadRequestRunnable) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                // This is the reply to the write that ReadRequestRunnable queues, and its callback
                // is called without a null check.
                final CameraConnection cameraConnection = (CameraConnection) list.get(readRequestRunnable.device.selectedIndex);
                cameraConnection.bodyName = new String(payload, StandardCharsets.UTF_8).trim();
                readRequestRunnable.callback.run();
                break;
            }
            // Every type not listed above, including 17 and higher, reads the camera's SSID.
            default: {
                // Any type with no case above, 17 included, casts target to QueueSubmitTask and
                // stores the text in deviceAddress.
                final QueueSubmitTask productNameReadTask = (QueueSubmitTask) target;
                HexUtils.bytesToHex(payload);
                synchronized (ThreadLock.class) {
                }
                final ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                Objects.requireNonNull(list);
                final CameraConnection cameraConnection = (CameraConnection) list.get(productNameReadTask.owner.selectedIndex);
                cameraConnection.deviceAddress = new String(payload, StandardCharsets.UTF_8).trim();
                productNameReadTask.callback.run();
                break;
            }
        }
    }

    /** The firmware screen's notice closes like its close action. */
    @Override
    public void onAction() {
        onClose();
    }

    /**
     * Shows R.id.bl_btn_panel again when the host activity is a MainActivity. For backPage
     * "community", it returns the parent CommunityFragment2 to its "COMMUNITY_HOMEPAGE" back-stack
     * entry. In every case it then notifies listener.
     */
    public void onClose() {
        final FirmwareUpdateDetailFragment firmwareUpdateDetailFragment = (FirmwareUpdateDetailFragment) target;
        if (firmwareUpdateDetailFragment.requireActivity() instanceof MainActivity) {
            firmwareUpdateDetailFragment.requireActivity().findViewById(R.id.bl_btn_panel).setVisibility(0);
        }
        if ("community".equals(firmwareUpdateDetailFragment.backPage)) {
            final Fragment parentFragment = firmwareUpdateDetailFragment.getParentFragment();
            if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                final CommunityFragment2 communityFragment2 = (CommunityFragment2) parentFragment;
                // The child fragment manager is fetched once and kept on the parent for later
                // closes.
                if (communityFragment2.fragmentManager == null) {
                    communityFragment2.fragmentManager = communityFragment2.getChildFragmentManager();
                }
                try {
                    final FragmentManager fragmentManager = communityFragment2.fragmentManager;
                    // With flag 0, popping stops at the named entry and leaves it on top; any
                    // exception is caught so that the listener below is still called.
                    fragmentManager.popBackStack("COMMUNITY_HOMEPAGE", 0);
                }
                catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        }
        // Called on every close whatever backPage is, so listener must be set before the fragment
        // can close.
        firmwareUpdateDetailFragment.listener.onSelected(-1, "from_firmware", null);
    }

    /**
     * The emitted value is ignored; target must be a CommunityDownloadCallback3, and each emission
     * refreshes its fragment's thumbnails.
     */
    @Override
    public void accept(final Object value) {
        ((CommunityDownloadCallback3) target).fragment.refreshThumbnails();
    }
}
