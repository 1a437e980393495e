// A stand-in for the app's servers (ad switch, ad holder, ad config, VPN calls,
// stats upload), written from the app's callers, not from the real servers.
// The app reaches it through the JVM proxy properties http.proxyHost/http.proxyPort,
// so it sees absolute request URIs and routes by path only.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {
    private static final String VPN_NODES = "/app/api/v1/c03/c0001";

    public static final class Received {
        public final String path;
        public final Headers headers;
        public final String body;

        Received(String path, Headers headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;

    public StubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new Received(path, exchange.getRequestHeaders(), body));
        int status = 200;
        String answer;
        try {
            answer = gson.toJson(object("result", answer(path, body)));
        } catch (NotFound e) {
            status = 404;
            answer = gson.toJson(object("error", new JsonPrimitive(e.getMessage())));
        }
        System.out.println("server: " + exchange.getRequestMethod() + " " + path + " -> " + status + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, String body) {
        switch (path) {
            case "/v2/app/conf":
                return object("ad", app(body).get("ad"));
            case "/v1/sdk/cfg":
                return object("pos", app(body).get("pos"));
            case "/v1/app/mobile/conf":
                return app(body).get("config");
            case VPN_NODES:
                return data.get("nodes");
            case "/v1/user/count":
                return new JsonPrimitive(report(body));
            default:
                if (path.startsWith(VPN_NODES + "/")) {
                    return find(data.getAsJsonObject("vpn"), path.substring(VPN_NODES.length() + 1), "vpn");
                }
                throw new NotFound("unknown path " + path);
        }
    }

    private int report(String body) {
        synchronized (reports) {
            reports.add(body);
            System.out.println("server: stats report #" + reports.size() + " " + body);
            return reports.size();
        }
    }

    private JsonObject app(String body) {
        JsonElement appId = null;
        try {
            appId = JsonParser.parseString(body).getAsJsonObject().get("appId");
        } catch (RuntimeException e) {
            // blank or not a JSON object: no app id
        }
        if (appId == null || !appId.isJsonPrimitive()) {
            throw new NotFound("no appId in body");
        }
        return find(data.getAsJsonObject("apps"), appId.getAsString(), "app").getAsJsonObject();
    }

    private static JsonElement find(JsonObject table, String key, String what) {
        JsonElement value = table == null ? null : table.get(key);
        if (value == null || value.isJsonNull()) {
            throw new NotFound("unknown " + what + " " + key);
        }
        return value;
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }
}
