/*
 * Stand-in for the SDK's backend, which can't be had here: an HTTP server on 127.0.0.1 that reads
 * its apps and positions from a JSON data file (stubs/backend.json). It answers getBaseUrl (both
 * URLs point back at itself), the init config of an app and the config of a position, and keeps
 * the reports uploaded to it. Answers are {"code","msg","data"}, data being Base64 of JSON.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    // Answered for a position that the data file lacks: the position is gone
    private static final int NO_POSITION = 40004;
    private static final int NO_APP = 40001;

    private final JSONObject data;
    private final HttpServer server;
    private final String root;
    // Paths requested, in order
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public Backend(String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return root + "/getBaseUrl";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject app = data.getJSONObject("apps").getJSONObject(String.valueOf(query.get("appId")));
        Object answer = null;
        int code = NO_APP;
        if (path.equals("/report")) {
            reports.add(JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            answer = "";
        } else if (path.equals("/sets/v17/position")) {
            answer = data.getJSONObject("positions").get(query.get("positionId"));
            code = NO_POSITION;
        } else if (app != null && path.equals("/getBaseUrl")) {
            answer = Map.of("adRequestUrl", root, "dataUploadUrl", root + "/report", "riskLevel", app.get("riskLevel"));
        } else if (app != null && path.equals("/sets/v17/init")) {
            answer = app.get("init");
        }
        JSONObject body = new JSONObject();
        body.put("code", answer == null ? code : 200);
        body.put("msg", answer == null ? "not found" : "ok");
        body.put("data", Base64.getEncoder().encodeToString(JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8)));
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
