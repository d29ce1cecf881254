// Stand-in for the game's event tracker and its guard (<host>/a.gif, <ip>/ep.gif, /ops.gif), which can't be had here: a loopback server that the runs and the tests start.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Listens on every loopback address that assets/avenger_local_local.properties names (the settings the modules read),
 * records each request and answers it from what it asks:
 * <ul>
 * <li>POST /a.gif?mpn=..&amp;ver=1&amp;enc=r&amp;encmask=..&amp;cmpr=gzip: the body is gunzipped and encmask (the AES key,
 * sealed with the tracker's RSA key) is base64-decoded. The AES payload stays sealed, as only the game's private key
 * opens it, so a hit keeps the pns, the sealed key's and the payload's sizes. A payload that is no whole number of
 * AES blocks, or a missing key, is refused with 400.</li>
 * <li>GET /ep.gif: the domain list and ip2area of the address it was asked on, in this machine's language and time zone.</li>
 * <li>GET /ops.gif: enable.report is on when gameid names a game (a positive number).</li>
 * </ul>
 */
public class Tracker {

    public static final String SETTINGS = "src/main/assets/avenger_local_local.properties";

    /** One request as the tracker read it. */
    public static class Hit {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final List<String> pns;
        public final int keyBytes;
        public final int payloadBytes;
        public final int status;

        Hit(String method, String path, Map<String, String> params, List<String> pns, int keyBytes, int payloadBytes, int status) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.pns = pns;
            this.keyBytes = keyBytes;
            this.payloadBytes = payloadBytes;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + " -> " + status + (pns.isEmpty() ? "" : " pns=" + pns
                    + " key=" + keyBytes + "B payload=" + payloadBytes + "B");
        }
    }

    private static final List<HttpServer> servers = new ArrayList<HttpServer>();
    private static final List<Hit> hits = new CopyOnWriteArrayList<Hit>();

    /** Starts a server on each loopback host:port of the settings; does nothing if they already run. */
    public static synchronized void start() {
        if (servers.isEmpty()) {
            try {
                listen();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static void listen() throws IOException {
        Properties settings = new Properties();
        InputStream in = new FileInputStream(SETTINGS);
        try {
            settings.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        Set<InetSocketAddress> addresses = new LinkedHashSet<InetSocketAddress>();
        for (String value : settings.stringPropertyNames()) {
            for (String url : settings.getProperty(value).split("\\|")) {
                if (url.trim().startsWith("http")) {
                    URI uri = URI.create(url.trim());
                    if (InetAddress.getByName(uri.getHost()).isLoopbackAddress()) {
                        addresses.add(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()));
                    }
                }
            }
        }
        for (InetSocketAddress address : addresses) {
            HttpServer server = HttpServer.create(address, 0);
            server.createContext("/", Tracker::handle);
            server.start();
            servers.add(server);
            System.out.println("[tracker] listening on " + address);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    public static List<Hit> received() {
        return new ArrayList<Hit>(hits);
    }

    public static void clear() {
        hits.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        List<String> pns = Collections.emptyList();
        int keyBytes = 0;
        int payloadBytes = 0;
        int status = 200;
        String answer;
        if ("POST".equals(method) && "/a.gif".equals(path)) {
            pns = Arrays.asList(String.valueOf(params.get("mpn")).split("\\|"));
            try {
                keyBytes = Base64.getDecoder().decode(String.valueOf(params.get("encmask"))).length;
                payloadBytes = ("gzip".equals(params.get("cmpr")) ? gunzip(body) : body).length;
            } catch (IllegalArgumentException | IOException e) {
                keyBytes = 0;
            }
            if (keyBytes == 0 || payloadBytes == 0 || payloadBytes % 16 != 0) {
                status = 400;
                answer = "{\"code\":1,\"msg\":\"unreadable\"}";
            } else {
                answer = "{\"code\":0,\"mpn\":\"" + params.get("mpn") + "\",\"bytes\":" + payloadBytes + "}";
            }
        } else if ("GET".equals(method) && "/ep.gif".equals(path)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
            String area = Locale.getDefault().getLanguage() + " GMT" + (offset >= 0 ? "+" : "-") + Math.abs(offset);
            String pool = "{\"domains\":[\"" + host + "\"],\"ip2area\":{\"" + host + "\":\"" + area + "\"}}";
            answer = "{\"ver\":1,\"china\":" + pool + ",\"global\":" + pool + "}";
        } else if ("GET".equals(method) && "/ops.gif".equals(path)) {
            String gameId = String.valueOf(params.get("gameid"));
            answer = "{\"options\":{\"enable.report\":" + (gameId.matches("[0-9]+") && !gameId.matches("0+")) + "}}";
        } else {
            status = 404;
            answer = "{\"code\":404}";
        }
        Hit hit = new Hit(method, path, params, pns, keyBytes, payloadBytes, status);
        hits.add(hit);
        System.out.println("[tracker] " + hit);
        byte[] out = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
