/*
 * Stand-in for the camera's LUT slots (no camera exists here), answering the app's LUT calls of
 * app.network.ApiService for CameraServer: the slot list, a LUT sent in chunks (announced by
 * api/lut/send, then api/lut/upload chunk by chunk), rename, clear (api/lut/register), move
 * (api/lut/move) and reading a slot's .cube back (api/lut/id). Slots 1 and 2 hold the camera's own
 * looks (type 1); slots 3 to 12 are the user's (type 3), empty at first.
 */
package stubs.camera;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CameraLutSlots {
    /** One slot: what the list shows and the .cube bytes it holds. */
    public static final class Slot {
        public int LutId;
        public String LutName = "";
        public int LutType = 3;
        public String PhotoStyle = "";
        public transient ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    public static final int CHUNK = 60 * 1024;
    public final Map<Integer, Slot> slots = new TreeMap<>();
    /** The LUT announced by api/lut/send that the next chunks belong to. */
    private int sendingSlot = -1;
    private String sendingName;
    private int sendingSize;

    public CameraLutSlots() {
        for (int id = 1; id <= 12; id++) {
            Slot slot = new Slot();
            slot.LutId = id;
            if (id <= 2) {
                slot.LutType = 1;
                slot.LutName = id == 1 ? "Standard" : "Vivid";
                slot.PhotoStyle = id == 1 ? "STD" : "VIVD";
            }
            slots.put(id, slot);
        }
    }

    /** The slot names by id, as the camera lists them. */
    public synchronized Map<Integer, String> names() {
        Map<Integer, String> names = new TreeMap<>();
        slots.forEach((id, slot) -> names.put(id, slot.LutName));
        return names;
    }

    /** The answer to one LUT call: a JSON envelope, or for api/lut/id the slot's .cube bytes. */
    synchronized Object answer(String path, JsonObject request, byte[] body, HttpExchange exchange) {
        switch (path) {
            case "/api/lut/list":
            case "/api/lut/query": {
                List<Slot> list = new ArrayList<>(slots.values());
                JsonObject data = new JsonObject();
                data.add("DataList", new Gson().toJsonTree(list));
                return envelope(200, data);
            }
            case "/api/lut/send": {
                Slot slot = slots.get(number(request, "LutId"));
                if (slot == null || slot.LutType != 3) {
                    return result(-1, 0);
                }
                sendingSlot = slot.LutId;
                sendingName = request.has("filename") ? request.get("filename").getAsString() : "Set" + slot.LutId;
                sendingSize = number(request, "FileSize");
                slot.data.reset();
                return result(0, CHUNK);
            }
            case "/api/lut/upload": {
                Slot slot = slots.get(sendingSlot);
                if (slot == null) {
                    return result(-1, 0);
                }
                slot.data.write(body, 0, body.length);
                // The slot takes the LUT's name once all its bytes have come.
                if (slot.data.size() >= sendingSize) {
                    slot.LutName = sendingName;
                    slot.PhotoStyle = photoStyle(slot.data.toString());
                    sendingSlot = -1;
                }
                return result(0, CHUNK);
            }
            case "/api/lut/rename": {
                Slot slot = slots.get(number(request, "LutId"));
                if (slot == null || slot.LutName.isEmpty()) {
                    return result(-1, 0);
                }
                slot.LutName = request.get("LutRename").getAsString();
                return result(0, 0);
            }
            case "/api/lut/register": {
                Slot slot = slots.get(number(request, "LutId"));
                if (slot == null || slot.LutType != 3) {
                    return result(-1, 0);
                }
                slot.LutName = "";
                slot.PhotoStyle = "";
                slot.data.reset();
                return result(0, 0);
            }
            case "/api/lut/move": {
                Slot from = slots.get(number(request, "PrimeId"));
                Slot to = slots.get(number(request, "DestinationId"));
                if (from == null || to == null || from.LutType != 3 || to.LutType != 3) {
                    return result(-1, 0);
                }
                // The two slots swap what they hold.
                String name = from.LutName, style = from.PhotoStyle;
                ByteArrayOutputStream data = from.data;
                from.LutName = to.LutName;
                from.PhotoStyle = to.PhotoStyle;
                from.data = to.data;
                to.LutName = name;
                to.PhotoStyle = style;
                to.data = data;
                return result(0, 0);
            }
            case "/api/lut/id": {
                Slot slot = slots.get(number(request, "LutId"));
                return slot == null ? result(-1, 0) : slot.data.toByteArray();
            }
            default:
                return result(-1, 0);
        }
    }

    private static String photoStyle(String cube) {
        for (String line : cube.split("\n")) {
            if (line.toUpperCase().startsWith("#LUMIXPHOTOSTYLE")) {
                return line.substring("#LUMIXPHOTOSTYLE".length()).trim();
            }
        }
        return "";
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : -1;
    }

    private static JsonObject result(int code, int bufsize) {
        JsonObject data = new JsonObject();
        data.addProperty("Result", code);
        data.addProperty("bufsize", bufsize);
        return envelope(200, data);
    }

    private static JsonObject envelope(int code, JsonObject data) {
        JsonObject header = new JsonObject();
        header.addProperty("ResponseCode", code);
        header.addProperty("Messages", "OK");
        JsonObject object = new JsonObject();
        object.add("Header", header);
        object.add("Data", data);
        return object;
    }
}
