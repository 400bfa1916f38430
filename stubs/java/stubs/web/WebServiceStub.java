/*
 * Serves the app's web requests from a local HTTP server on 127.0.0.1. Each answer is built from
 * JSON data files that are read from dataDir on first use and then cached, or from JSON a test has
 * set with put. Each request is routed by the end of its path. Images come back as single-colour
 * PNGs, and version.json and the firmware list are returned as stored. Firmware details and zipped
 * firmware files are derived from the firmware list. Any other path is matched on the text after
 * its last /v2/ against the LUT community data. A request body that starts with a brace is parsed
 * as JSON parameters. An unmatched route or an unknown item gives 404, and a runtime exception
 * gives 400 with the exception's text. Downloading a LUT's cube adds one to its stored download
 * count, so later orderings by downloads change.
 */
package stubs.web;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the web services that the app calls (not the real servers): the support site's
 * version check, firmware list, firmware details and files, the LUT community API (LUT lists with
 * filters and paging, top LUTs, LUT details and downloads, genres, creators, countries) and
 * images; downloads (firmware files, LUT .cube files) come as zip archives. A small HTTP server
 * on 127.0.0.1 that answers each request from the data files in stubs/web-data (version.json,
 * firmware-list.json, community.json), or data a test puts in their place, computing the answer
 * from the request. The app reaches it through the system property
 * lumixlab.web.url (app.network.ApiConfig), which keeps each request's path.
 * Start: new WebServiceStub(dataDir).start(), or java stubs.web.WebServiceStub [port] [dataDir].
 */
public final class WebServiceStub {

    private final Path dataDir;
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public WebServiceStub(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Replaces a data file (such as community.json) with the given JSON. */
    public synchronized void put(String name, String json) {
        data.put(name, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and points the app at it. */
    public WebServiceStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("lumixlab.web.url", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("lumixlab.web.url");
    }

    public static void main(String[] args) throws IOException {
        WebServiceStub stub = new WebServiceStub(Paths.get(args.length > 1 ? args[1] : "stubs/web-data"));
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("web services stand-in at " + stub.url());
    }

    private synchronized JsonObject file(String name) throws IOException {
        JsonObject json = data.get(name);
        if (json == null) {
            json = JsonParser.parseString(Files.readString(dataDir.resolve(name))).getAsJsonObject();
            data.put(name, json);
        }
        return json;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        JsonObject request = body.length > 0 && body[0] == '{'
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        try {
            Object answer = answer(path, request);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                send(exchange, 200, "text/plain", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, JsonObject request) throws IOException {
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return image(path, file("community.json"));
        }
        if (path.endsWith("/version.json")) {
            return file("version.json");
        }
        if (path.endsWith("/firmware/list.json")) {
            return file("firmware-list.json");
        }
        if (path.endsWith(".json") && path.contains("/firmware/")) {
            return firmware(path.substring(path.indexOf("firmware/")));
        }
        if (path.endsWith(".zip") && path.contains("/firmware/")) {
            return firmwareFile(path);
        }
        JsonObject community = file("community.json");
        String api = path.substring(path.lastIndexOf("/v2/") + 4);
        switch (api) {
            case "luts":
                return lutList(community, request);
            case "luts/top":
                return lutTop(community, request);
            case "luts/detail":
                return lutDetail(community, find(community, "luts", str(request, "code", "")));
            case "luts/download":
                return zip(str(request, "code", "") + ".cube", cube(community, str(request, "code", ""), str(request, "key", "grid17")));
            case "genres":
                return genres(community);
            case "creators":
                return creatorList(community, request);
            case "creators/detail":
                // the code "pickup" asks for the featured creator, which the data names
                String creatorCode = str(request, "code", "");
                return creator(find(community, "creators", "pickup".equals(creatorCode) ? community.get("pickup").getAsString() : creatorCode));
            case "creators/countries":
                return countries(community);
            default:
                return null;
        }
    }

    // ---- support site ----

    private JsonObject firmwareEntry(String url) throws IOException {
        JsonObject list = file("firmware-list.json");
        for (String kind : new String[] {"dsc", "lens"}) {
            for (JsonElement element : list.getAsJsonArray(kind)) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.getAsJsonObject("firmware").get("url").getAsString().equals(url)) {
                    return entry;
                }
            }
        }
        return null;
    }

    private JsonObject firmware(String url) throws IOException {
        JsonObject entry = firmwareEntry(url);
        if (entry == null) {
            return null;
        }
        String version = entry.getAsJsonObject("firmware").get("version").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("name", entry.get("name").getAsString());
        answer.addProperty("version", version);
        answer.addProperty("date", "2024-04-01");
        String name = entry.get("id").getAsString() + "_" + version;
        answer.addProperty("firm_url", "firmware/" + name + ".zip");
        answer.addProperty("size", firmwareFile(name + ".zip").length);
        JsonObject languages = new JsonObject();
        JsonObject urls = new JsonObject();
        urls.addProperty("eula_url", "firmware/eula.html");
        urls.addProperty("history_url", "firmware/" + entry.get("id").getAsString() + "_history.html");
        languages.add("en", urls);
        answer.add("list", languages);
        return answer;
    }

    private static int firmwareSize(String id) {
        return 4096 + Math.abs(id.hashCode() % 4096);
    }

    /** A zip of the firmware file id_version.bin: a header line, then bytes derived from the id. */
    private byte[] firmwareFile(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        String id = name.substring(0, Math.max(0, name.lastIndexOf('_')));
        if (firmwareEntry("firmware/" + id + ".json") == null) {
            return null;
        }
        byte[] bytes = new byte[firmwareSize(id)];
        byte[] header = ("FIRMWARE " + name + "\n").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = i < header.length ? header[i] : (byte) (i * 31 + id.hashCode());
        }
        return zip(name + ".bin", bytes);
    }

    /** A zip archive of one file, as the app's downloads come; null stays null. */
    private static byte[] zip(String name, Object content) throws IOException {
        if (content == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    // ---- LUT community ----

    private static String str(JsonObject object, String key, String fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsString();
    }

    private static int number(JsonObject object, String key, int fallback) {
        String value = str(object, key, "");
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static JsonObject find(JsonObject community, String kind, String code) {
        for (JsonElement element : community.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject picture(String path, int width, int height) {
        return picture(path, path, width, height);
    }

    private static JsonObject picture(String path, String original, int width, int height) {
        JsonObject picture = new JsonObject();
        picture.addProperty("path", path);
        picture.addProperty("path_original", original);
        picture.addProperty("width", width);
        picture.addProperty("height", height);
        return picture;
    }

    private static JsonObject creatorRef(JsonObject creator) {
        JsonObject ref = new JsonObject();
        ref.addProperty("code", creator.get("code").getAsString());
        ref.addProperty("name", creator.get("name").getAsString());
        ref.add("icon", picture("/images/creators/" + creator.get("code").getAsString() + ".png", 64, 64));
        return ref;
    }

    private static JsonObject lut(JsonObject community, JsonObject lut) {
        String code = lut.get("code").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("title", lut.get("title").getAsString());
        item.addProperty("download_number", lut.get("downloads").getAsInt());
        item.add("creator", creatorRef(find(community, "creators", lut.get("creator").getAsString())));
        // the sample picture with the LUT applied, and as it was taken
        item.add("thumbnail", picture("/images/luts/" + code + ".png", "/images/luts/" + code + "_original.png", 160, 120));
        return item;
    }

    /** LUTs of a genre, a creator and countries, newest or most downloaded first, one page. */
    private static List<JsonObject> select(JsonObject community, JsonObject request) {
        String genre = str(request, "genre_code", "");
        String creator = str(request, "creator_code", "");
        List<String> countries = new ArrayList<>();
        if (request.get("countries") instanceof JsonArray) {
            for (JsonElement element : request.getAsJsonArray("countries")) {
                countries.add(element.getAsString());
            }
        }
        List<JsonObject> luts = new ArrayList<>();
        for (JsonElement element : community.getAsJsonArray("luts")) {
            JsonObject lut = element.getAsJsonObject();
            String country = find(community, "creators", lut.get("creator").getAsString()).get("country").getAsString();
            if ((genre.isEmpty() || genre.equals(lut.get("genre").getAsString()))
                    && (creator.isEmpty() || creator.equals(lut.get("creator").getAsString()))
                    && (countries.isEmpty() || countries.contains(country))) {
                luts.add(lut);
            }
        }
        JsonObject order = request.get("order") instanceof JsonObject ? request.getAsJsonObject("order") : new JsonObject();
        String key = str(order, "key", str(request, "order[key]", "date"));
        Comparator<JsonObject> comparator = "download_number".equals(key) || "downloads".equals(key)
                ? Comparator.comparingInt(lut -> lut.get("downloads").getAsInt())
                : Comparator.comparing(lut -> lut.get("date").getAsString());
        boolean ascending = "asc".equalsIgnoreCase(str(order, "order", str(request, "order[order]", "desc")));
        luts.sort(ascending ? comparator : comparator.reversed());
        return luts;
    }

    private static <T> List<T> page(List<T> items, JsonObject request) {
        int offset = Math.min(items.size(), number(request, "offset", 0));
        int limit = number(request, "limit", items.size());
        return items.subList(offset, Math.min(items.size(), offset + limit));
    }

    private static JsonObject lutList(JsonObject community, JsonObject request) {
        JsonArray filter = new JsonArray();
        for (JsonObject lut : page(select(community, request), request)) {
            filter.add(lut(community, lut));
        }
        JsonObject answer = new JsonObject();
        answer.add("filter", filter);
        return answer;
    }

    private static JsonObject lutTop(JsonObject community, JsonObject request) {
        JsonObject query = new JsonObject();
        query.addProperty("genre_code", str(request, "genre_code", ""));
        query.addProperty("limit", number(request, "limit", 10));
        JsonObject order = new JsonObject();
        order.addProperty("key", "download_number");
        query.add("order", order);
        JsonArray top = new JsonArray();
        for (JsonObject lut : page(select(community, query), query)) {
            top.add(lut(community, lut));
        }
        JsonObject answer = new JsonObject();
        answer.add("top", top);
        return answer;
    }

    private static JsonObject lutDetail(JsonObject community, JsonObject lut) {
        if (lut == null) {
            return null;
        }
        JsonObject answer = lut(community, lut);
        String code = lut.get("code").getAsString();
        answer.addProperty("overview", lut.get("title").getAsString() + " by " + answer.getAsJsonObject("creator").get("name").getAsString());
        JsonObject files = new JsonObject();
        files.addProperty("grid17", code + "/" + code + "_17.cube");
        files.addProperty("grid33", code + "/" + code + "_33.cube");
        answer.add("file", files);
        return answer;
    }

    /** A .cube file of the LUT's grid (17 or 33): each colour scaled by the LUT's tint. */
    private synchronized String cube(JsonObject community, String code, String key) {
        JsonObject lut = find(community, "luts", code);
        if (lut == null) {
            return null;
        }
        lut.addProperty("downloads", lut.get("downloads").getAsInt() + 1);
        int size = key.contains("33") ? 33 : 17;
        JsonArray tint = lut.getAsJsonArray("tint");
        StringBuilder cube = new StringBuilder("TITLE \"" + lut.get("title").getAsString() + "\"\nLUT_3D_SIZE " + size + "\n");
        for (int b = 0; b < size; b++) {
            for (int g = 0; g < size; g++) {
                for (int r = 0; r < size; r++) {
                    int[] rgb = {r, g, b};
                    for (int c = 0; c < 3; c++) {
                        double value = Math.min(1.0, rgb[c] / (double) (size - 1) * tint.get(c).getAsDouble());
                        cube.append(String.format(Locale.ROOT, c < 2 ? "%.6f " : "%.6f\n", value));
                    }
                }
            }
        }
        return cube.toString();
    }

    private static JsonObject genres(JsonObject community) {
        JsonArray genres = new JsonArray();
        for (JsonElement element : community.getAsJsonArray("genres")) {
            String code = element.getAsJsonObject().get("code").getAsString();
            JsonObject genre = element.getAsJsonObject().deepCopy();
            genre.add("thumbnail", picture("/images/genres/" + code + ".png", 160, 120));
            genres.add(genre);
        }
        JsonObject answer = new JsonObject();
        answer.add("genres", genres);
        return answer;
    }

    private static JsonObject creator(JsonObject creator) {
        if (creator == null) {
            return null;
        }
        JsonObject answer = creatorRef(creator);
        String code = creator.get("code").getAsString();
        answer.addProperty("introduction", creator.get("introduction").getAsString());
        answer.addProperty("url", "/creators/" + code);
        answer.add("lut_thumbnail", picture("/images/creators/" + code + "_luts.png", 160, 120));
        return answer;
    }

    private static JsonObject creatorList(JsonObject community, JsonObject request) {
        List<String> countries = new ArrayList<>();
        if (request.get("countries") instanceof JsonArray) {
            for (JsonElement element : request.getAsJsonArray("countries")) {
                countries.add(element.getAsString());
            }
        }
        List<JsonObject> creators = new ArrayList<>();
        for (JsonElement element : community.getAsJsonArray("creators")) {
            if (countries.isEmpty() || countries.contains(element.getAsJsonObject().get("country").getAsString())) {
                creators.add(element.getAsJsonObject());
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject creator : page(creators, request)) {
            page.add(creator(creator));
        }
        JsonObject answer = new JsonObject();
        answer.add("creators", page);
        answer.addProperty("total", creators.size());
        return answer;
    }

    private static JsonObject countries(JsonObject community) {
        JsonArray countries = new JsonArray();
        for (JsonElement element : community.getAsJsonArray("countries")) {
            String code = element.getAsJsonObject().get("code").getAsString();
            for (JsonElement creator : community.getAsJsonArray("creators")) {
                if (creator.getAsJsonObject().get("country").getAsString().equals(code)) {
                    countries.add(element);
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("countries", countries);
        return answer;
    }

    /**
     * A PNG of one colour taken from the image's path, so that each image looks different; a LUT's
     * sample picture is its original's colour through the LUT's tint, as its .cube maps it.
     */
    private static byte[] image(String path, JsonObject community) throws IOException {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        JsonObject lut = path.contains("/images/luts/") ? find(community, "luts", name) : null;
        int colour = 0x404040 | ((lut == null ? path : path.replace(name + ".", name + "_original.")).hashCode() & 0xbfbfbf);
        if (lut != null) {
            JsonArray tint = lut.getAsJsonArray("tint");
            int tinted = 0;
            for (int c = 0; c < 3; c++) {
                int value = colour >> (16 - 8 * c) & 0xff;
                tinted |= (int) Math.min(255, Math.round(value * tint.get(c).getAsDouble())) << (16 - 8 * c);
            }
            colour = tinted;
        }
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
