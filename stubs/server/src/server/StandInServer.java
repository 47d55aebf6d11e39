// Stand-in for the app's backend (base https://api.example/orchid-api/), which can't be had here.
// A small HTTP server on 127.0.0.1 for the tests and the start (it is on the test class path only):
// each path the app calls is answered with the JSON envelope the beans read (returnCode, returnMsg,
// result), taken from <data folder>/<path>.json, or from an answer a test sets for the path; a path
// with neither answers 404. "${base}" in an answer is replaced by the server's own address, so that
// links and downloads in answers come back here; files under <data folder>/files/ are served as they
// are. Every request is recorded (path, headers, and every query, form, multipart or JSON field).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer implements AutoCloseable {
    /** The folder of the answers shipped with the project. */
    public static final Path DEFAULT_DATA = Paths.get(System.getProperty("lcbsj.serverData", "stubs/server/data"));
    static final String PREFIX = "/orchid-api/";

    /** One request as the server received it. */
    public static class Request {
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Multipart file parts: field name to file name. */
        public final Map<String, String> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String field(String name) {
            return fields.get(name);
        }

        @Override
        public String toString() {
            return path + " " + fields + (files.isEmpty() ? "" : " files " + files);
        }
    }

    private final HttpServer http;
    private final Path data;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public StandInServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public StandInServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL the app's Retrofit is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    /** Answers the path (as in ApiService, e.g. "home/biz-index") with this JSON instead of its data file. */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests to one path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    /** The newest request to the path, or null. */
    public Request last(String path) {
        List<Request> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clear() {
        requests.clear();
        answers.clear();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().getPath();
            String path = uri.startsWith(PREFIX) ? uri.substring(PREFIX.length()) : uri.substring(1);
            Request request = new Request(path);
            ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), String.join(",", v)));
            parseForm(ex.getRequestURI().getRawQuery(), request.fields);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && body.length > 0) parseBody(type, body, request);
            requests.add(request);

            if (path.startsWith("files/")) {
                Path file = data.resolve(path).normalize();
                if (file.startsWith(data) && Files.isRegularFile(file)) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String json = answers.get(path);
            if (json == null) {
                Path file = data.resolve(path + ".json").normalize();
                if (file.startsWith(data) && Files.isRegularFile(file)) json = Files.readString(file);
            }
            if (json == null) {
                send(ex, 404, "text/plain", ("no answer for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            send(ex, 200, "application/json; charset=utf-8", json.replace("${base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern JSON_FIELD = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\]]+)");

    static void parseBody(String type, byte[] body, Request request) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, request.fields);
        } else if (type.startsWith("application/json")) {
            Matcher m = JSON_FIELD.matcher(text);
            while (m.find()) request.fields.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2).trim());
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return;
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    request.files.put(name.group(1), file.group(1));
                } else {
                    String value = part.substring(split + 4).replaceAll("\r\n$", "");
                    request.fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Runs the server alone: java server.StandInServer [data folder]; prints its base URL. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Paths.get(args[0]) : DEFAULT_DATA);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
