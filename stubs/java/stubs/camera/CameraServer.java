/*
 * Stand-in for the camera's HTTPS API (no camera exists here). A small server on 127.0.0.1 that
 * answers the camera calls of app.network.ApiService, keeping its own state: the session token,
 * the settings, the status, a few pictures that it makes, the LUT slots and what was uploaded.
 * Each answer is computed from the request; the envelope is {"Header": {"ResponseCode", "Messages"},
 * "Data": ...} as the app's response beans read it. start() sets the system property
 * lumixlab.camera.address to 127.0.0.1:port, which WifiConnector.getGatewayAddress reads before
 * the phone's Wi-Fi gateway, so the code's fixed camera address is never called.
 */
package stubs.camera;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CameraServer {
    /** The setting that points the camera's address at this machine. */
    public static final String ADDRESS_PROPERTY = "lumixlab.camera.address";

    private static final Gson GSON = new Gson();

    /** Each setting type with its current value and the values the camera offers. */
    public final Map<String, String> settings = new LinkedHashMap<>();
    public final Map<String, String[]> choices = new LinkedHashMap<>();
    public final Map<String, String> status = new LinkedHashMap<>();
    /** The pictures on the card, by name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Burst groups by the name of their first picture: the pictures of the group. */
    public final Map<String, List<byte[]>> bursts = new LinkedHashMap<>();
    /** LUT slot number to the LUT name and the bytes sent for it. */
    public final Map<Integer, String> lutNames = new LinkedHashMap<>();
    public final Map<Integer, ByteArrayOutputStream> lutData = new LinkedHashMap<>();
    /** The LUT slots, answering the api/lut/ calls. */
    public final CameraLutSlots luts = new CameraLutSlots();
    /** The new shots that auto transfer hands out. */
    public final CameraAutoTransfer autoTransfer = new CameraAutoTransfer();
    /** The camera's Bluetooth side, which tells the app of each new shot. */
    public CameraGattServer bluetooth;
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public final List<String> commands = new ArrayList<>();
    public volatile String token;
    public volatile String clientUuid;
    public volatile int shots;
    /** True from video_recstart to video_recstop (the live view reports it). */
    public volatile boolean recording;
    /** SHA-256 of this run's certificate as colon-separated hex, as the camera hands it over BLE. */
    public volatile String fingerprint = "";
    /** The live view (api/liveview), started on the first call. */
    public CameraLiveView liveView;

    private HttpsServer server;

    public CameraServer() {
        // Each value is a code, as the camera's API hands them out (the app names them).
        offer("exposure", "0x0002", "0x0000", "0x0001", "0x0002", "0x0003", "0x0004");
        offer("shtrspeed", "0x0001", "0x0000", "0x0001", "0x0002", "0x0003");
        offer("focal", "0x0001", "0x0000", "0x0001", "0x0002", "0x0003");
        // ISO codes are four bytes wide, as the live view's status reports them.
        // ISO 0xFFFFFFFD: the sensitivity is set in the dB steps of sensitivity_db (still mode).
        offer("iso", "0xFFFFFFFD", "0x00000000", "0x00000001", "0x00000002", "0x00000003", "0x00000004");
        offer("sensitivity_db", "0x0002", "0x0000", "0x0001", "0x0002", "0x0003", "0x0004");
        offer("whitebalance", "0x0000", "0x0000", "0x0001", "0x0002", "0x0003");
        offer("photostyle", "0x0000", "0x0000", "0x0001", "0x0002", "0x0003");
        offer("quality", "0x0000", "0x0000", "0x0001");
        offer("aspectratio", "0x0001", "0x0000", "0x0001", "0x0002", "0x0003");
        offer("drivemode", "0x0000", "0x0000", "0x0001");
        offer("selftimer", "0x0000", "0x0000", "0x0001", "0x0002");
        offer("pictureformat", "0x0000", "0x0000", "0x0001", "0x0002");
        offer("realtimelut", "0x0000", "0x0000", "0x0001");
        status.put("cammode", "rec");
        status.put("syncromode", "off");
        status.put("sdcardstatus", "ready");
        status.put("operate", "idle");
        status.put("temperature", "normal");
        status.put("lens", "Standard Zoom");
        // live composite: off (no live composite shot under way)
        status.put("lc_state", "off");
        for (int i = 1; i <= 3; i++) {
            files.put(String.format("P10%05d.JPG", i), picture(i, 320, 240));
        }
        files.put("P1000004.MP4", movie(2));
        lutNames.put(1, "Slot 1");
    }

    private void offer(String type, String current, String... values) {
        settings.put(type, current);
        choices.put(type, values);
    }

    /** Starts on a free port of 127.0.0.1 and points the app's camera address at it. */
    public synchronized CameraServer start() throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(ADDRESS_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        return this;
    }

    public void stop() {
        HttpsServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // Stopped outside the lock: stop waits for a request being answered, and answer takes the lock.
        if (running != null) {
            running.stop(0);
        }
        endSession();
    }

    private synchronized void endSession() {
        token = null;
        if (liveView != null) {
            liveView.stop();
            liveView = null;
        }
        System.clearProperty(ADDRESS_PROPERTY);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A fresh self-signed key for this run (CameraLiveView.keyStore). */
    private SSLContext sslContext() throws Exception {
        KeyStore keyStore = CameraLiveView.keyStore();
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(keyStore.getCertificate("camera").getEncoded())) {
            hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        fingerprint = hex.toString();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "camera".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            JsonObject request = parse(body);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!path.equals("/api/auth") && (token == null || auth == null || !auth.replace("'", "").endsWith(token))) {
                reply(exchange, 401, envelope(401, "Unauthorized", null));
                return;
            }
            Object answer = answer(path, request, body, exchange);
            if (answer instanceof byte[]) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, (byte[]) answer);
            } else if (answer == null) {
                reply(exchange, 404, envelope(404, "Not Found", null));
            } else {
                reply(exchange, 200, (JsonObject) answer);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, envelope(400, String.valueOf(e.getMessage()), null));
        } finally {
            exchange.close();
        }
    }

    /** One camera call: the path names it, the JSON body carries its arguments. */
    private synchronized Object answer(String path, JsonObject request, byte[] body, HttpExchange exchange) {
        if (path.startsWith("/api/lut/")) {
            return luts.answer(path, request, body, exchange);
        }
        switch (path) {
            case "/api/auth": {
                clientUuid = text(request, "Uuid");
                if (clientUuid == null || clientUuid.isEmpty()) {
                    return envelope(400, "Uuid missing", null);
                }
                token = UUID.randomUUID().toString().replace("-", "");
                JsonObject data = new JsonObject();
                data.addProperty("AuthToken", token);
                return envelope(200, "OK", data);
            }
            case "/api/status":
                return envelope(200, "OK", GSON.toJsonTree(status));
            case "/api/setting/list": {
                String type = text(request, "Type");
                JsonObject data = new JsonObject();
                for (String key : settings.keySet()) {
                    if (type == null || type.isEmpty() || type.equals(key)) {
                        // Each type lists its choices as {"item": value}, as the app's SettingsData reads them.
                        JsonArray list = new JsonArray();
                        for (String value : choices.get(key)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("item", value);
                            list.add(item);
                        }
                        data.add(key, list);
                    }
                }
                return envelope(200, "OK", data);
            }
            case "/api/setting/change":
            case "/api/setting/apply": {
                String type = text(request, "Type");
                String value = text(request, "Value");
                String[] allowed = choices.get(type);
                boolean ok = allowed != null && java.util.Arrays.asList(allowed).contains(value);
                if (ok) {
                    settings.put(type, value);
                    if (type.equals("sensitivity_db")) {
                        settings.put("iso", "0xFFFFFFFD");
                    }
                }
                return result(ok ? 0 : -1);
            }
            case "/api/command": {
                String command = text(request, "Command");
                commands.add(command);
                if ("shutter".equalsIgnoreCase(command) || "capture".equalsIgnoreCase(command)) {
                    shots++;
                    files.put(String.format("P20%05d.JPG", shots), picture(100 + shots, 320, 240));
                } else if ("wifioff".equalsIgnoreCase(command)) {
                    token = null;
                } else if ("video_recstart".equals(command) || "video_recstop".equals(command)) {
                    recording = command.endsWith("start");
                }
                return result(command == null ? -1 : 0);
            }
            case "/api/transfer/count": {
                JsonObject data = new JsonObject();
                data.addProperty("Count", files.size());
                return envelope(200, "OK", data);
            }
            case "/api/transfer/auto/list":
                return envelope(200, "OK", autoTransfer.list(files));
            case "/api/transfer/status":
                autoTransfer.results.put(text(request, "ImageId"), text(request, "Value"));
                return result(0);
            case "/api/gallery/sd":
                // The app picks the card slot to browse; this camera has one card (SD1).
                return result(text(request, "CurrentSd") == null ? -1 : 0);
            case "/api/gallery/count": {
                JsonObject data = new JsonObject();
                data.addProperty("Count", files.size());
                return envelope(200, "OK", data);
            }
            case "/api/gallery/list": {
                int start = number(request, "StartIndex", 0);
                int limit = number(request, "Limit", files.size());
                List<JsonObject> list = new ArrayList<>();
                int index = 0;
                for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                    if (index >= start && list.size() < limit) {
                        JsonObject item = new JsonObject();
                        item.addProperty("ImageId", index);
                        item.addProperty("OriginalFileName", entry.getKey());
                        item.addProperty("Size", entry.getValue().length);
                        // 4: an MP4 video, with its length in seconds and its frame size; 2: a JPEG
                        boolean video = entry.getKey().endsWith(".MP4");
                        item.addProperty("Type", video ? 4 : 2);
                        if (video) {
                            item.addProperty("Time", "2");
                            item.addProperty("Resolution", "1920x1080");
                        }
                        item.addProperty("Date", "20260101120000");
                        item.addProperty("SlotInfo", "SD1");
                        if (bursts.containsKey(entry.getKey())) {
                            item.addProperty("BurstType", 1);
                            item.addProperty("BurstCount", bursts.get(entry.getKey()).size());
                        }
                        list.add(item);
                    }
                    index++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("Count", files.size());
                data.add("DataList", GSON.toJsonTree(list));
                return envelope(200, "OK", data);
            }
            case "/api/gallery/burst": {
                // The pictures of the burst group whose first picture is ImageId.
                List<byte[]> group = bursts.get(nameAt(number(request, "ImageId", -1)));
                if (group == null) {
                    return null;
                }
                int start = number(request, "StartIndex", 0);
                List<JsonObject> list = new ArrayList<>();
                for (int i = start; i < group.size() && list.size() < number(request, "Limit", group.size()); i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("BurstId", String.valueOf(i));
                    item.addProperty("OriginalFileName", nameAt(number(request, "ImageId", -1)).replace(".", "_" + (i + 1) + "."));
                    item.addProperty("Size", group.get(i).length);
                    item.addProperty("Date", "20260101120000");
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.addProperty("Type", 2);
                data.addProperty("StartIndex", start);
                data.addProperty("Limit", list.size());
                data.add("DataList", GSON.toJsonTree(list));
                return envelope(200, "OK", data);
            }
            case "/api/gallery/thumbnail":
            case "/api/download": {
                byte[] file = fileAt(number(request, "ImageId", -1));
                List<byte[]> group = bursts.get(nameAt(number(request, "ImageId", -1)));
                if (group != null && request.has("BurstId")) {
                    file = group.get(number(request, "BurstId", 0));
                }
                if (file == null) {
                    return null;
                }
                if (path.equals("/api/gallery/thumbnail")) {
                    return picture(number(request, "ImageId", 0) + 1, 64, 48);
                }
                if (number(request, "Type", 0) == 6) {
                    // the HEIF half of a RAW+HEIF or HEIF shot
                    file = heif(file, 640, 480);
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.startsWith("bytes=")) {
                    String[] bounds = range.substring(6).split("-");
                    int from = Integer.parseInt(bounds[0]);
                    int to = bounds.length > 1 && !bounds[1].isEmpty() ? Integer.parseInt(bounds[1]) : file.length - 1;
                    return java.util.Arrays.copyOfRange(file, from, Math.min(to, file.length - 1) + 1);
                }
                return file;
            }
            case "/api/lut/list": {
                List<JsonObject> slots = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : lutNames.entrySet()) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("SlotInfo", entry.getKey());
                    slot.addProperty("RealTimeLutName", entry.getValue());
                    slots.add(slot);
                }
                JsonObject data = new JsonObject();
                data.add("DataList", GSON.toJsonTree(slots));
                return envelope(200, "OK", data);
            }
            case "/api/lut/upload": {
                int slot = number(request, "SlotInfo", 1);
                lutData.computeIfAbsent(slot, s -> new ByteArrayOutputStream()).write(body, 0, body.length);
                lutNames.put(slot, text(request, "RealTimeLutName") == null ? "Slot " + slot : text(request, "RealTimeLutName"));
                return result(0);
            }
            case "/api/firmware/update":
                firmware.write(body, 0, body.length);
                return result(0);
            case "/api/firmware/report": {
                // The phone announces a firmware file; the camera answers with its chunk size.
                firmware.reset();
                JsonObject data = new JsonObject();
                data.addProperty("Result", 0);
                data.addProperty("bufsize", 64 * 1024);
                return envelope(200, "OK", data);
            }
            case "/api/liveview": {
                // The live view's UDP port; the stream comes from CameraLiveView.
                try {
                    if (liveView == null) {
                        liveView = new CameraLiveView(this);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                JsonObject data = new JsonObject();
                data.addProperty("LvPort", liveView.port());
                return envelope(200, "OK", data);
            }
            case "/api/auth/check": {
                // A valid token (checked above) is confirmed by handing it back.
                JsonObject data = new JsonObject();
                data.addProperty("AuthToken", token);
                return envelope(200, "OK", data);
            }
            default:
                return null;
        }
    }

    /** Takes a picture of the given kind: it goes on the card and, with auto transfer on, to the new shots, which the Bluetooth side announces. */
    public synchronized int shoot(String name, int type) {
        files.put(name, picture(files.size() + 1, 640, 480));
        // auto transfer is on while the app's last write to the Bluetooth side's command was 1
        if (bluetooth != null && bluetooth.autoTransfer == 1) {
            autoTransfer.pending.put(files.size() - 1, type);
            bluetooth.send(CameraGattServer.AUTO_TRANSFER_OBJ);
        }
        return files.size() - 1;
    }

    /** A burst of count pictures: the first one goes on the card as the group's entry. */
    public synchronized void burst(String name, int count) {
        List<byte[]> group = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            group.add(picture(50 + i, 320, 240));
        }
        files.put(name, group.get(0));
        bursts.put(name, group);
    }

    private String nameAt(int index) {
        int i = 0;
        for (String name : files.keySet()) {
            if (i++ == index) {
                return name;
            }
        }
        return null;
    }

    private byte[] fileAt(int index) {
        int i = 0;
        for (byte[] file : files.values()) {
            if (i++ == index) {
                return file;
            }
        }
        return null;
    }

    /** A solid picture whose colour follows its number, so pictures can be told apart. */
    private static byte[] picture(int number, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((number * 0.17f) % 1f, 0.6f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 of the given seconds: ftyp, a movie box whose header gives the length in ms, and media data. */
    private static byte[] movie(int seconds) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(16 + 116 + 8 + 32);
        out.putInt(16).put("ftypmp42".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        out.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        out.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000).putInt(0x10000).putShort((short) 0x100);
        out.position(16 + 116).putInt(40).put("mdat".getBytes(StandardCharsets.US_ASCII));
        return out.array();
    }

    /** A small HEIF file: ftyp, a meta box with the image extent (ispe), and the picture's coded bytes in mdat. */
    private static byte[] heif(byte[] coded, int width, int height) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(24 + 32 + 8 + coded.length);
        out.putInt(24).put("ftypheic".getBytes(StandardCharsets.US_ASCII)).putInt(0).put("mif1heic".getBytes(StandardCharsets.US_ASCII));
        out.putInt(32).put("meta".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        out.putInt(20).put("ispe".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(width).putInt(height);
        out.putInt(8 + coded.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(coded);
        return out.array();
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int number(JsonObject object, String name, int fallback) {
        return object.has(name) ? object.get(name).getAsInt() : fallback;
    }

    private static JsonObject result(int code) {
        JsonObject data = new JsonObject();
        data.addProperty("Result", code);
        return envelope(200, "OK", data);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject header = new JsonObject();
        header.addProperty("ResponseCode", code);
        header.addProperty("Messages", message);
        JsonObject object = new JsonObject();
        object.add("Header", header);
        if (data != null) {
            object.add("Data", data);
        }
        return object;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject object) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, code, object.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
