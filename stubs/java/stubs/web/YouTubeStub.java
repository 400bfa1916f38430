/*
 * Imitates the YouTube Data API's live stream insert, broadcast insert and bind calls on a local
 * HTTP server, keeping what is inserted in the public streams and broadcasts lists for tests; only
 * POST is answered, and anything else gets a 404 JSON error.
 */
package stubs.web;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the YouTube Data API's live calls (not the real service): a small HTTP server on
 * 127.0.0.1 that keeps the live streams and broadcasts the app inserts (liveStreams insert gives
 * each stream an id and its ingestion addresses and stream name) and binds a broadcast to a
 * stream (liveBroadcasts/bind). The app reaches it through the system property
 * lumixlab.youtube.url (the client's root URL, app.analytics.YouTubeLiveHelper).
 * Start: new YouTubeStub().start(0), or java stubs.web.YouTubeStub [port].
 */
public final class YouTubeStub {

    public final List<JsonObject> streams = new ArrayList<>();
    public final List<JsonObject> broadcasts = new ArrayList<>();
    private HttpServer server;

    public YouTubeStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("lumixlab.youtube.url", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("lumixlab.youtube.url");
    }

    public static void main(String[] args) throws IOException {
        YouTubeStub stub = new YouTubeStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("YouTube stand-in at " + stub.url());
    }

    /**
     * Unlike the YouTube Data API, no authorization or part parameter is required here.
     */
    private synchronized JsonObject answer(String path, Map<String, String> query, JsonObject body) {
        if (path.endsWith("/liveStreams")) {
            String id = "stream" + (streams.size() + 1);
            body.addProperty("id", id);
            JsonObject cdn = body.has("cdn") ? body.getAsJsonObject("cdn") : new JsonObject();
            JsonObject ingestion = new JsonObject();
            // Ingestion addresses point at this stub's own address, not at YouTube's ingestion
            // servers.
            String host = server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            ingestion.addProperty("ingestionAddress", "rtmp://" + host + "/live2");
            ingestion.addProperty("rtmpsIngestionAddress", "rtmps://" + host + "/live2");
            ingestion.addProperty("streamName", id + "-key");
            cdn.add("ingestionInfo", ingestion);
            body.add("cdn", cdn);
            streams.add(body);
            return body;
        }
        if (path.endsWith("/liveBroadcasts")) {
            body.addProperty("id", "broadcast" + (broadcasts.size() + 1));
            broadcasts.add(body);
            return body;
        }
        if (path.endsWith("/liveBroadcasts/bind")) {
            for (JsonObject broadcast : broadcasts) {
                if (broadcast.get("id").getAsString().equals(query.get("id"))) {
                    String streamId = query.get("streamId");
                    if (streams.stream().noneMatch(s -> s.get("id").getAsString().equals(streamId))) return null;
                    JsonObject details = broadcast.has("contentDetails") ? broadcast.getAsJsonObject("contentDetails") : new JsonObject();
                    details.addProperty("boundStreamId", streamId);
                    broadcast.add("contentDetails", details);
                    return broadcast;
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        // The API client sends its request bodies gzipped.
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        JsonObject request = body.length > 0
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        JsonObject answer = "POST".equals(exchange.getRequestMethod())
                ? answer(exchange.getRequestURI().getPath(), query, request) : null;
        byte[] out = (answer == null ? "{\"error\":{\"code\":404,\"message\":\"not found\"}}" : answer.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
