/*
 * Stand-in for the app's servers (weather, city, ad config, A/B test, feedback, the embedded
 * SDK's API, the news provider): one small HTTP server on loopback. Each part registers its
 * endpoints in a *Routes class of this package; the answers are computed from the request over
 * the data files beside them. start() sets the system property that UrlConfig and the other
 * base URLs read, so no run or test reaches an address that the code names.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    /** The setting that points every base URL at this server. */
    public static final String BASE_URL_PROPERTY = "weather.server.url";

    /** The route classes of this package; each has a static register(StubServer). */
    private static final String[] ROUTES = {
        "AnalyticsRoutes",
        "CityRoutes",
        "NewsRoutes",
        "WeatherRoutes",
        "WlappRoutes",
        "XkRoutes",
    };

    public interface Handler {
        /** Answers one request: path without the base, query and form parameters merged. */
        String handle(String path, Map<String, String> params) throws Exception;
    }

    private static StubServer sInstance;

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private String baseUrl;

    /** Starts the server once a process and returns its base URL, ending with "/". */
    public static synchronized String start() {
        if (sInstance == null) {
            StubServer s = new StubServer();
            for (String name : ROUTES) {
                try {
                    Method m = Class.forName("stubserver." + name).getMethod("register", StubServer.class);
                    m.invoke(null, s);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("route class " + name, e);
                }
            }
            s.listen();
            sInstance = s;
        }
        System.setProperty(BASE_URL_PROPERTY, sInstance.baseUrl);
        return sInstance.baseUrl;
    }

    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.server.stop(0);
            sInstance = null;
        }
    }

    /** Adds an endpoint: the longest registered prefix of the request path wins. */
    public void route(String pathPrefix, Handler handler) {
        routes.put(pathPrefix, handler);
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0) {
            params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        Handler handler = null;
        String best = null;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (path.startsWith(e.getKey()) && (best == null || e.getKey().length() > best.length())) {
                best = e.getKey();
                handler = e.getValue();
            }
        }
        int code = 200;
        String answer;
        try {
            if (handler == null) {
                code = 404;
                answer = "{\"code\":404,\"msg\":\"no route " + path + "\"}";
            } else {
                answer = handler.handle(path.substring(best.length()), params);
            }
        } catch (Exception e) {
            code = 500;
            answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a data file that ships beside the route classes, in stubs/stubserver/data/. */
    public static String data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("no data file " + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
