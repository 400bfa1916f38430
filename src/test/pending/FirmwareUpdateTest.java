package com.zennolor.jp.lumixlab.controller.fragment;

/*
 * Job 15 (draft outline, unverified: nothing of the start path compiled when it was written).
 * 1. Web stand-in up (lumixlab.web.url); connect the camera stand-in over BLE (pairing test's
 *    setup): ConnectCompleteAction runs FirmwareUpdateTask(type 1), which stores the camera in
 *    camera_record_info (model code = deviceId, firmware = bodyName); the stand-in's
 *    firmware-list.json must hold that code with a newer version.
 * 2. MainActivity from start; open FirmwareUpdateListFragment (navigation); idle: its adapter lists
 *    the update (FirmwareUpdateRepository.loadFirmwareList -> FirmwareUpdateObserver), update_info
 *    holds the row.
 * 3. Row click -> FirmwareDetailActivity / FirmwareUpdateDetailFragment shows name and version.
 * 4. Broadcast BROADCAST_ACTION_FIRMWARE_GO_DOWNLOAD (what the download page's OK sends): the file
 *    is saved under camera_fw, update_info.update_download_path is set, update_status follows.
 *    NOTE: FirmwareDownloadCallback unzips the download; the web stand-in serves a plain .bin.
 * 5. With the camera stand-in connected over Wi-Fi (CameraServer, auth token set), start the update:
 *    /api/firmware/report answers bufsize, the chunks reach /api/firmware/update: camera.firmware
 *    holds the file's bytes (in multipart form).
 */
