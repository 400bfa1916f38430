/*
 * Part of the camera stand-in (CameraServer): its auto transfer. While auto transfer is on (turned
 * on over Bluetooth, CameraGattServer.autoTransfer), each shot (CameraServer.shoot) joins the new
 * files that api/transfer/auto/list hands out once, as the camera does after its Bluetooth notice;
 * api/transfer/status takes the app's result for a file ("ok", "ng" or "cancel").
 */
package stubs.camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraAutoTransfer {
    /** ImageId of each new shot with its kind: 1 RAW, 2 JPEG, 3 RAW+JPEG, 6 HEIF, 7 RAW+HEIF. */
    public final Map<Integer, Integer> pending = new LinkedHashMap<>();
    /** The app's transfer result by ImageId. */
    public final Map<String, String> results = new LinkedHashMap<>();

    /** The Data of api/transfer/auto/list: the new shots, each handed out once, on one page. */
    JsonObject list(Map<String, byte[]> files) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Integer type = pending.remove(index);
            if (type != null) {
                JsonObject item = new JsonObject();
                item.addProperty("ImageId", String.valueOf(index));
                item.addProperty("OriginalFileName", file.getKey());
                item.addProperty("Type", type);
                item.addProperty("Size", file.getValue().length);
                item.addProperty("RawSize", file.getValue().length);
                item.addProperty("Date", "20260101");
                item.addProperty("Time", "120000");
                item.addProperty("Orientation", 1);
                list.add(item);
            }
            index++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("HasNext", 0);
        data.add("DataList", list);
        return data;
    }
}
