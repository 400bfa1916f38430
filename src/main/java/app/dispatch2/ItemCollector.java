/*
 * Acts as a per-element callback, typically passed to forEach, that converts each incoming object
 * according to a fixed mode and appends the result to a list owned by the caller. Mode 0 turns
 * camera image records into request beans, and mode 1 turns bundled LUT beans into database
 * entities. Mode 5 rebuilds a disconnected camera connection from a stored row, and any other
 * unlisted mode builds a default edit record for a gallery item. Modes 2–4 and 6–8 filter gallery
 * entities on their sent flag and set that flag on each entity they keep, so the callback changes
 * its input as well as the list.
 */
package app.dispatch2;

import app.analytics.CameraConstants;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.bean.CameraImageTransferInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.PreInstalledLutBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ItemCollector implements Consumer {

    // Fields
    public final int mode;
    /**
     * The caller's list, which is filled in place; it is raw-typed, so the element type depends on
     * the mode.
     */
    public final ArrayList items;

    // Constructors
    public ItemCollector(int mode, ArrayList items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final void accept(Object obj) {

        // The mode decides the expected element type; passing an object of another type raises
        // ClassCastException at the cast in that branch.
        switch (this.mode) {

            // ── Case 0: Collect ImageInfo ────────────────────────────────────
            case 0 -> {
                var imageInfo = (CameraImageTransferInfoResponseBean.DataBean.DataChild) obj;
                var llcService = LlcService.instance;

                // The null first field, the -1 index, the "-1" string and the three false flags
                // are fixed for every image; only the fields read from imageInfo vary.
                var dataBean = new ImageRequestBean(
                    null,
                    imageInfo.getSlotInfo(),
                    -1,
                    imageInfo.getImageId(),
                    imageInfo.getOriginalFileName(),
                    imageInfo.getType(),
                    String.valueOf(-1),
                    imageInfo.getWidth(),
                    imageInfo.getHeight(),
                    imageInfo.getSize(),
                    imageInfo.getRawSize(),
                    imageInfo.getTime(),
                    imageInfo.getDate(),
                    imageInfo.getPhotoStyle(),
                    imageInfo.getRating(),
                    imageInfo.getOrientation(),
                    false,
                    false,
                    false,
                    imageInfo.getHiresoMode(),
                    imageInfo.getSynthesis()
                );
                // Items are appended in iteration order, so the list follows the source order of
                // the camera's image list.
                this.items.add(dataBean);
            }

            // ── Case 1: Add preinstalled LUT entityInfo ──────────────────────
            case 1 -> {
                var preInstalledLutBean = (PreInstalledLutBean) obj;
                // Each PreInstalledLutBean field is copied one-to-one into a fresh entity, with no
                // checks or defaults.
                var lutInfo = new LutInfoEntity();
                lutInfo.setLutName(preInstalledLutBean.getName());
                lutInfo.setLutIndex(preInstalledLutBean.getIndex());
                lutInfo.setLutPath(preInstalledLutBean.getPath());
                lutInfo.setLutCode(preInstalledLutBean.getCode());
                lutInfo.setLutPhotoStyleId(preInstalledLutBean.getPhotoStyle());
                lutInfo.setLutSource(preInstalledLutBean.getLutSource());
                this.items.add(lutInfo);
            }

            // ── Cases 2-4 and 6-8: Collect GalleryInfo if not sent ───────────
            // Filter and collect items that haven't been sent yet

            case 2 -> {
                var item = (GalleryInfoEntity) obj;
                // The flag is set before the add, so if the same entity reaches this callback
                // twice it is added only once. An entity that already has the flag set is skipped
                // and left unchanged.
                if (!item.isSendAdobeLogCompleted()) {
                    // This changes the caller's entity object; persisting the flag is left to
                    // whoever stores these entities afterwards.
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            case 3 -> {
                var item = (GalleryInfoEntity) obj;
                // This value and defaultCode in case 4 are read but not used, so cases 3 and 4
                // behave exactly like case 2.
                int flag = BurstActivity.DEFAULT_FLAG;
                if (!item.isSendAdobeLogCompleted()) {
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            case 4 -> {
                var item = (GalleryInfoEntity) obj;
                int defaultCode = CameraGalleryActivity.defaultCode;
                if (!item.isSendAdobeLogCompleted()) {
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            // ── Case 5: Build a disconnected camera connection from stored info
            case 5 -> {
                var camera = (CameraInfoEntity) obj;
                var callback = MainActivity.DEFAULT_FRAGMENT_INDEX;
                // The device name is passed to the constructor and also assigned to
                // firmwareVersion below, so both hold the same string.
                var connection = new CameraConnection(camera.getCamDeviceName());
                // The stored BT address is converted from a hex string to bytes and placed in
                // thumbnail.
                connection.thumbnail = HexUtils.hexToBytes(camera.getCamPublicBTAddress());
                connection.deviceAddress = camera.getCamWifiSsid();
                connection.deviceModel = camera.getCamWifiPwd();
                // The stored row holds no live link state, so every rebuilt connection starts as
                // disconnected.
                connection.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                connection.deviceName = camera.getCamSlot();
                // Only a stored value of exactly 1 gives true; for example, 0 or 2 both give
                // false.
                connection.recording = (camera.getCamTimeSync() == 1);
                connection.firmwareVersion = camera.getCamDeviceName();
                connection.deviceId = camera.getCamModel();
                this.items.add(connection);
            }

            case 6 -> {
                var item = (GalleryInfoEntity) obj;
                // Cases 6, 7 and 8 repeat the case 2 filter line for line.
                if (!item.isSendAdobeLogCompleted()) {
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            case 7 -> {
                var item = (GalleryInfoEntity) obj;
                if (!item.isSendAdobeLogCompleted()) {
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            case 8 -> {
                var item = (GalleryInfoEntity) obj;
                if (!item.isSendAdobeLogCompleted()) {
                    item.setSendAdobeLogCompleted(true);
                    this.items.add(item);
                }
            }

            // ── Default case: Collect EditInfo from GalleryInfo ──────────────
            // Extract edit parameters and add to items
            default -> {
                // This branch handles any mode not listed above, for example 9 or -1, and expects
                // a GalleryInfoEntity.
                var galleryInfo = (GalleryInfoEntity) obj;

                // Default edit parameter values from the constant tables
                var photoStyle = galleryInfo.getPhotoStyle();
                // Each default is taken from index 1 of its constant table, so changing a table's
                // second entry changes the default for new edit records.
                var shiftRangeB = CameraConstants.SHIFT_RANGE_B[1];
                var shiftRangeC = CameraConstants.SHIFT_RANGE_C[1];
                var shiftRangeD = CameraConstants.SHIFT_RANGE_D[1];
                var shiftRangeE1 = CameraConstants.SHIFT_RANGE_E[1];
                // Both E parameters start from the same table entry.
                var shiftRangeE2 = shiftRangeE1;
                var stepValues = CameraConstants.STEP_VALUES[1];
                var kelvinValues = CameraConstants.KELVIN_VALUES[1];
                var tintValues = CameraConstants.TINT_VALUES[1];
                var offsetValuesJ = CameraConstants.OFFSET_VALUES_J[1];
                var offsetValuesN = CameraConstants.OFFSET_VALUES_N[1];
                var offsetValuesK = CameraConstants.OFFSET_VALUES_K[1];
                var offsetRangeI = CameraConstants.OFFSET_RANGE_I[1];

                var filePath = galleryInfo.getFilePath();
                var shiftL = CameraConstants.SHIFT_RANGE_L[1];

                // Apart from photoStyle and filePath, every argument is a constant or a table
                // default. Each of the four curve strings holds three x,y points on the diagonal
                // (0,0), (0.5,0.5) and (1,1). Every argument after filePath is the same shiftL
                // value.
                var editInfo = new EditInfoEntity(
                    photoStyle,
                    0L,
                    1.0f,
                    0,
                    "-1,-1",
                    "",
                    0,
                    0,
                    0.0f,
                    "",
                    "",
                    0,
                    0,
                    "0,0",
                    "0",
                    "0",
                    0L,
                    0L,
                    shiftRangeB,
                    shiftRangeC,
                    shiftRangeD,
                    shiftRangeE1,
                    shiftRangeE2,
                    1,
                    "0",
                    stepValues,
                    kelvinValues,
                    tintValues,
                    0,
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    "0.0,0.0;0.5,0.5;1.0,1.0;",
                    0,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    offsetValuesJ,
                    offsetValuesN,
                    offsetValuesK,
                    offsetRangeI,
                    "",
                    filePath,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL,
                    shiftL
                );
                // One EditInfoEntity is added for each gallery item passed in, with no sent-flag
                // filtering.
                this.items.add(editInfo);
            }
        }
    }
}
