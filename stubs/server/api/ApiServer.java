/*
 * Stand-in for the app's two servers, which can't be reached here: apis.zhanqi.com (https, port 443)
 * and api.saishikong.com (http, port 80), both on 127.0.0.1, where the test JVM's hosts file
 * (stubs/hosts) points their names. Each list is a JSON file in the data folder (stubs/data, or the
 * one the system property stubs.data names), named by the last word of the path that is not a
 * number. A request gets the page it asks for (a path's /{page}/{size}.json, or page with size or
 * num), a league's own items for a league_id and the matches from the given time on; zhanqi's
 * answers are {"data":{"list"|"recommended":[…]}}, saishikong's {"result":{"data":[…]}}; a file
 * that holds an object instead of a list is sent as it stands. Anything else is a 404.
 */
package api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer implements HttpHandler {
    private static final Pattern PAGED_PATH = Pattern.compile("(.*)/(\\d+)/(\\d+)\\.json");
    private static boolean started;

    /** Starts both servers, once; the https one uses the certificate of the test JVM's trust store. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", new ApiServer());
            server.start();
        }
        started = true;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Matcher paged = PAGED_PATH.matcher(path);
        if (paged.matches()) {
            path = paged.group(1);
            params.put("page", paged.group(2));
            params.put("size", paged.group(3));
        }
        String name = path.replaceAll("(/\\d+)+$", "");
        File file = new File(System.getProperty("stubs.data", "stubs/data"), name.substring(name.lastIndexOf('/') + 1) + ".json");
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (data.trim().startsWith("{")) { // an error answer
            send(exchange, data);
            return;
        }
        JSONArray items = new JSONArray();
        for (Object item : JSONArray.parseArray(data)) {
            JSONObject object = (JSONObject) item;
            String leagueId = params.get("league_id");
            String time = params.get("time");
            if ((leagueId == null || leagueId.equals(object.getString("league_id")))
                    && (time == null || object.getString("start_time").compareTo(time) >= 0)) {
                items.add(object);
            }
        }
        List<Object> answer = items;
        if (params.containsKey("page")) {
            int size = Integer.parseInt(params.containsKey("size") ? params.get("size") : params.get("num"));
            int firstPage = path.contains("/information/") ? 0 : 1; // articles count pages from 0
            int from = Math.min(items.size(), (Integer.parseInt(params.get("page")) - firstPage) * size);
            answer = items.subList(from, Math.min(items.size(), from + size));
        }
        JSONObject body = new JSONObject();
        if (path.startsWith("/esports/")) {
            body.put("data", new JSONObject().fluentPut(path.contains("/recommend/") ? "recommended" : "list", answer));
        } else {
            body.put("result", new JSONObject().fluentPut("data", answer));
        }
        send(exchange, body.toJSONString());
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
    }
}
