// Stand-in for the game's fuse server, which can't be had here: it answers the fuse layer's requests on this machine, computing each answer from the request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Listens where the packaging setting 3KWAN_FuseHost of src/main/AndroidManifest.xml points (HostFuse reads the same
 * setting), and serves the routes that HostFuse names, "/?ct=..&ac=..". Request bodies are the JSON that FuseHttpClient
 * posts; answers are {code, msg, data}. Players, orders, roles and real-name records live in memory for the run.
 */
public class FuseServer {

    private static final Map<String, Long> users = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> roles = new ConcurrentHashMap<>();
    private static final Map<String, Integer> ages = new ConcurrentHashMap<>();
    private static final AtomicInteger orderSeq = new AtomicInteger();
    private static final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What the game's operators have set up on the server for this run (notices, an ad, a release, maintenance, the QQ group), by union key. */
    private static final Map<String, Map<String, Object>> setUp = new ConcurrentHashMap<>();
    private static String latestVersion = "";
    private static final AtomicInteger logTask = new AtomicInteger();
    private static volatile Integer logDays;

    /** The operator's log task, by a run's or a test's own call: the next login's answer asks for the logs of the last days. */
    public static void askLogs(int days) {
        logDays = days;
    }

    /** Every request served in this run, in order, as "ct/ac body". */
    public static List<String> received() {
        return new ArrayList<>(received);
    }

    /** Plans maintenance, from and to these hours from now: the downtime answer carries it with this notice. */
    public static void maintenance(String content, int fromHour, int toHour) {
        setUp.put("downtime", part("content", content, "from", fromHour * 3600000L, "to", toHour * 3600000L));
    }

    /** A notice the init answer carries. */
    public static void notice(String title, String content) {
        setUp.put("init_notice", notice(title, content, false));
    }

    /** An ad the init answer carries, and shows as its notice: its picture, which this server serves, opening the url. */
    public static void ad(String title, String url) {
        String id = String.valueOf(setUp.size() + 1);
        setUp.put("init_ad", part("ad_id", id, "type", "1", "url", url, "url_type", "1", "show_count", "1", "jump_text", title,
                "image", java.util.Collections.singletonList(part("image", "/files/ad" + id + ".png", "image_land", "/files/ad" + id + "-land.png"))));
        setUp.put("init_notice", notice(title, "", true));
        setUp.get("init_notice").put("url", url);
    }

    /** A notice the init answer carries for after login: a picture, which this server serves, or text. */
    public static void loginNotice(String title, String content, boolean picture) {
        setUp.put("init_login_notice", notice(title, content, picture));
    }

    /** The game's latest version: the init answer of a game that runs another version asks it to update to this one (force: it must). */
    public static void release(String version, boolean force) {
        latestVersion = version;
        setUp.put("init_update", part("is_update", 1, "title", "新版本 " + version, "content", "<p>新版本 " + version + " 已发布</p><p>请更新后进入游戏</p>",
                "update_url", "/files/qysg2d-" + version + ".apk", "is_auto_cfg", 0, "update_type", force ? 1 : 2, "task_id", String.valueOf(setUp.size() + 1)));
    }

    /** The game's QQ group: the init answer carries its number and the key an Android player joins it with. */
    public static void qqGroup(String number, String androidKey) {
        setUp.put("init_qq_group", part("qq_group", number, "ar_qq_group_secret", androidKey, "ios_qq_group_secret", ""));
    }

    private static Map<String, Object> notice(String title, String content, boolean picture) {
        String id = String.valueOf(setUp.size() + 1);
        return part("notice_id", id, "title", title, "content", content, "url", "", "url_type", 1, "show_count", 1, "is_intercept_login", 0,
                "image", picture ? "/files/notice" + id + ".png" : "", "image_land", picture ? "/files/notice" + id + "-land.png" : "");
    }

    private static Map<String, Object> part(Object... keysAndValues) {
        Map<String, Object> part = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            part.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return part;
    }

    /** The parts set up, as the init answer's union carries them to a game of this version, naming the files served here. */
    private static Map<String, Object> setUpFor(String gameVersion, String self) {
        Map<String, Object> union = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : setUp.entrySet()) {
            if (!e.getKey().equals("downtime") && !(e.getKey().equals("init_update") && gameVersion.equals(latestVersion))) {
                union.put(e.getKey(), served(e.getValue(), self));
            }
        }
        return union;
    }

    private static Object served(Object value, String self) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>(map(value));
            copy.replaceAll((k, v) -> served(v, self));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object v : (List<?>) value) {
                copy.add(served(v, self));
            }
            return copy;
        }
        return value instanceof String && ((String) value).startsWith("/files/") ? self + value : value;
    }

    /** The files the answers point to: pictures (a PNG drawn for the name) and update packages (an APK holding the version it is named for). */
    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        received.add("files/" + name);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, name.hashCode() + i);
            }
            ImageIO.write(image, "png", file);
        } else if (name.endsWith(".apk")) {
            ZipOutputStream zip = new ZipOutputStream(file);
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.close();
        }
        exchange.sendResponseHeaders(file.size() > 0 ? 200 : 404, file.size() > 0 ? file.size() : -1);
        OutputStream os = exchange.getResponseBody();
        os.write(file.toByteArray());
        os.close();
    }

    /** Starts the server once a process; a later call, from another class loader too, finds it running. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("standin.fuse") != null) {
            return;
        }
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("android:name=\"3KWAN_FuseHost\"\\s+android:value=\"([^\"]+)\"").matcher(manifest);
        if (!m.find()) {
            throw new IOException("no 3KWAN_FuseHost in the manifest");
        }
        URI host = URI.create(m.group(1));
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
            server.createContext("/", FuseServer::handle);
            server.start();
        } catch (BindException alreadyServing) {
            // another process of this run serves the address
        }
        System.setProperty("standin.fuse", host.toString());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            serveFile(exchange, exchange.getRequestURI().getPath().substring("/files/".length()));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String text = body.toString("UTF-8");
        String route = query.get("ct") + "/" + query.get("ac");
        Map<String, Object> answer;
        try {
            Map<String, Object> req = route.equals("user/log") || text.trim().isEmpty()
                    ? new HashMap<>() : map(new Json(text).value());
            received.add(route + " " + text);
            answer = answer(route, req, text, "http://" + exchange.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            answer = result(1, "bad request: " + e.getMessage(), null);
        }
        System.out.println("[fuse] " + route + " -> " + answer.get("code") + " " + answer.get("msg"));
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, Object> answer(String route, Map<String, Object> req, String text, String self) {
        Map<String, Object> common = map(req.get("common"));
        Map<String, Object> biz = map(common.get("biz"));
        Map<String, Object> device = map(common.get("device"));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (route) {
            case "init/host":
                // this server is the only host: an empty list keeps the SDK on its default host for its host mode
                return result(0, "ok", new ArrayList<>());
            case "init/downtime": {
                // unless maintenance is planned, the window is empty, at the moment of the request
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Map<String, Object> planned = setUp.getOrDefault("downtime", part("content", "", "from", 0L, "to", 0L));
                data.put("start_time", format.format(new Date(System.currentTimeMillis() + (Long) planned.get("from"))));
                data.put("end_time", format.format(new Date(System.currentTimeMillis() + (Long) planned.get("to"))));
                data.put("content", planned.get("content"));
                return result(0, "ok", data);
            }
            case "init/security":
                // a package passes only with the signature and APK digest it could read and send
                data.put("apk_check_over", str(req.get("apk_fingerpr")).isEmpty() ? "" : "1");
                data.put("sign_check_over", str(req.get("apk_sign")).isEmpty() ? "" : "1");
                return result(0, "ok", data);
            case "init/imei":
                data.put("status", str(device.get("device_uuid")).isEmpty() ? 1 : 0);
                return result(0, "ok", data);
            case "init/sdk": {
                Map<String, Object> union = setUpFor(str(map(common.get("versions")).get("game_version")), self);
                union.put("tkid", md5(str(biz.get("package_id")) + str(device.get("device_uuid"))));
                Map<String, Object> kkk = new LinkedHashMap<>();
                kkk.put("game_id", str(biz.get("game_id")));
                kkk.put("package_id", str(biz.get("package_id")));
                Map<String, Object> loginRegister = new LinkedHashMap<>();
                // the game's WeChat app id (for sharing), the one registered for this game and package
                loginRegister.put("login", part("wx_appid", "wx" + md5(str(biz.get("game_id")) + "|" + str(biz.get("package_id"))).substring(0, 16)));
                kkk.put("init_login_register", loginRegister);
                data.put("union", union);
                data.put("kkk", kkk);
                return result(0, "ok", data);
            }
            case "init/plugins":
                return result(0, "ok", new ArrayList<>());
            case "user/login": {
                // a channel that hands the SDK no session data (its login unchecked) names its player by the user id
                Map<String, Object> ext = map(req.get("ext_channel"));
                String proof = req.containsKey("ext_channel") ? channelProof(ext) : str(req.get("user_id"));
                if (proof.isEmpty()) {
                    return result(1, "渠道登录校验失败", null);
                }
                String uid = !str(ext.get("uid")).isEmpty() ? str(ext.get("uid"))
                        : req.containsKey("ext_channel") ? md5(proof).substring(0, 12) : proof;
                String channel = str(ext.get("channel")).isEmpty() ? str(biz.get("channel")) : str(ext.get("channel"));
                String channelUser = channel + "|" + uid;
                boolean newUser = !users.containsKey(channelUser);
                long userId = 1000000000L + Long.parseLong(md5(channelUser).substring(0, 8), 16) % 1000000000L;
                users.put(channelUser, userId);
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                Map<String, Object> cpExt = new LinkedHashMap<>();
                cpExt.put("channel", channel);
                cpExt.put("uid", uid);
                data.put("user_id", String.valueOf(userId));
                data.put("cp_user_id", str(biz.get("game_id")) + "_" + userId);
                data.put("guid", md5(str(device.get("device_uuid"))));
                data.put("new_sign", md5(userId + timestamp + proof));
                data.put("timestamp", timestamp);
                data.put("is_reg_user", newUser ? 1 : 0);
                data.put("cp_ext", Json.write(cpExt));
                // the phone the player signed in with counts as bound; the page to bind one is the player's own
                data.put("is_bind_phone", str(biz.get("phone")).isEmpty() ? 0 : 1);
                data.put("bind_phone_url", self + "/?ct=user&ac=bindPhone&user_id=" + userId);
                if (!str(ext.get("code")).isEmpty()) {
                    // an authorization code (Coolpad, Xiaomiwan) is exchanged for the channel's access token
                    Map<String, Object> channelResp = new LinkedHashMap<>();
                    channelResp.put("access_token", md5(channel + str(ext.get("code"))));
                    data.put("ext_channel_resp", channelResp);
                }
                if (ages.containsKey(String.valueOf(userId))) {
                    Map<String, Object> realName = new LinkedHashMap<>();
                    realName.put("age", ages.get(String.valueOf(userId)));
                    data.put("real_name_info", realName);
                }
                if (logDays != null) {
                    Map<String, Object> logReport = new LinkedHashMap<>();
                    logReport.put("is_report", 1);
                    logReport.put("report_before_days", logDays);
                    logReport.put("report_task_id", logTask.incrementAndGet());
                    data.put("init_log_report", logReport);
                    logDays = null;
                }
                return result(0, "登录成功", data);
            }
            case "user/realName": {
                String idCard = str(req.get("id_card"));
                if (str(req.get("real_name")).isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                    return result(1, "姓名或身份证号不正确", null);
                }
                Calendar birth = Calendar.getInstance();
                birth.set(Integer.parseInt(idCard.substring(6, 10)), Integer.parseInt(idCard.substring(10, 12)) - 1,
                        Integer.parseInt(idCard.substring(12, 14)));
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
                        - (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
                ages.put(str(req.get("user_id")), age);
                data.put("age", age);
                data.put("is_allow_login", age >= 18 ? 1 : 0);
                data.put("prompt", age >= 18 ? "" : "根据国家规定，未成年人不能登录游戏");
                return result(0, "实名认证成功", data);
            }
            case "user/refreshToken":
                return result(0, "ok", req.get("data"));
            case "user/log":
                // the log form's p/ts are encrypted with the SDK's RSA public key, which this server cannot read
                return text.contains("filename=") ? result(0, "ok", null) : result(1, "没有日志文件", null);
            case "pay/order": {
                int amount = Integer.parseInt(str(req.get("amount")).isEmpty() ? "0" : str(req.get("amount")));
                String userId = str(req.get("user_id"));
                if (userId.isEmpty() || amount <= 0) {
                    return result(1, "下单参数错误", null);
                }
                String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%04d", orderSeq.incrementAndGet()) + "_" + amount;
                Map<String, Object> order = new LinkedHashMap<>(req);
                order.put("paid", false);
                orders.put(orderId, order);
                data.put("order_id", orderId);
                data.put("order_sign", md5(orderId + userId + amount));
                data.put("channel_notify_url", self + "/?ct=pay&ac=notify");
                data.put("product_id", str(req.get("product_id")).isEmpty() ? str(req.get("new_cp_product_id")) : str(req.get("product_id")));
                if (req.containsKey("ext_channel")) {
                    data.put("ext_channel_resp", channelOrder(orderId, map(req.get("ext_channel")), self));
                }
                return result(0, "ok", data);
            }
            case "pay/notify": {
                Map<String, Object> order = orders.get(str(req.get("order_id")));
                if (order == null) {
                    return result(1, "订单不存在", null);
                }
                order.put("paid", true);
                return result(0, "ok", null);
            }
            case "pay/status": {
                Map<String, Object> order = orders.get(str(req.get("order_id")));
                data.put("status", order != null && Boolean.TRUE.equals(order.get("paid")) ? 1 : 0);
                return result(0, "ok", data);
            }
            case "pay/sign": {
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, Object> e : new TreeMap<>(map(req.get("ext"))).entrySet()) {
                    signed.append(e.getKey()).append('=').append(str(e.getValue())).append('&');
                }
                data.put("sign", md5(signed.toString()));
                return result(0, "ok", data);
            }
            case "role/report":
            case "role/info":
            case "role/online":
            case "role/share":
            case "role/gm":
                return role(route, req, self);
            case "init/ad":
            case "media/report":
                return result(0, "ok", null);
            default:
                return result(1, "接口不存在: " + route, null);
        }
    }

    /**
     * What a login's ext_channel carries as the channel SDK's proof of its player (its sign, token, session or data,
     * under the channel's own names), less the SDK's own fields and the times: "" when there is nothing to check.
     * The player is the request's uid, or for channels that send none, the one that proof names.
     */
    private static String channelProof(Map<String, Object> ext) {
        StringBuilder proof = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(ext).entrySet()) {
            if (!e.getKey().toLowerCase().matches("uid|channel|game_id|reg_type|platform_api_version|is.*|action.*|ts|nonce|.*time.*")
                    && !str(e.getValue()).isEmpty()) {
                proof.append(e.getKey()).append('=').append(str(e.getValue())).append('&');
            }
        }
        return proof.toString();
    }

    /**
     * The server's side of an order that a channel makes with its own fields (ext_channel): it signs the order for
     * the channel's pay SDK and answers under the names the channels read it by (sign, signature, token, serial,
     * the channel's order in channel_result, the notify and pay addresses).
     */
    private static Map<String, Object> channelOrder(String orderId, Map<String, Object> ext, String self) {
        String sign = md5(orderId + new TreeMap<>(ext));
        Map<String, Object> resp = new LinkedHashMap<>();
        for (String name : new String[]{"sign", "signature", "cpSign", "game_sign", "token", "serial", "trade_serialid"}) {
            resp.put(name, sign);
        }
        resp.put("sign_type", "md5");
        resp.put("ext", str(ext.get("ext")));
        resp.put("app_order_id", orderId);
        resp.put("notifyUrl", self + "/?ct=pay&ac=notify");
        resp.put("pay_url", self + "/?ct=pay&ac=page&order_id=" + orderId);
        Map<String, Object> channelResult = new LinkedHashMap<>(ext);
        channelResult.put("out_order_no", orderId);
        resp.put("channel_result", channelResult);
        return resp;
    }

    private static Map<String, Object> role(String route, Map<String, Object> req, String self) {
        String userId = str(req.get("user_id"));
        String key = userId + "|" + str(req.get("server_id")) + "|" + str(req.get("role_id"));
        if (userId.isEmpty() || str(req.get("role_id")).isEmpty() || str(req.get("server_id")).isEmpty()) {
            return result(1, "角色参数错误", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        switch (route) {
            case "role/report":
                roles.put(key, req);
                return result(0, "ok", null);
            case "role/info":
                return roles.containsKey(key) ? result(0, "ok", roles.get(key)) : result(1, "角色不存在", null);
            case "role/online": {
                Integer age = ages.get(userId);
                boolean minor = age != null && age < 18;
                data.put("status", minor ? 1 : 0);
                data.put("prompt", minor ? "根据防沉迷规定，您今日的游戏时间已用完" : "");
                return result(0, "ok", data);
            }
            case "role/share": {
                // share 1 is the invitation as text; any other, the role's page with its picture
                String shareId = str(req.get("share_status"));
                data.put("share_id", shareId);
                data.put("share_title", str(req.get("role_name")) + "邀请你一起游戏");
                data.put("share_type", shareId.equals("1") ? 1 : 4);
                data.put("text", str(req.get("role_name")) + "邀请你一起游戏: " + str(req.get("server_name")));
                data.put("title", str(req.get("role_name")) + "邀请你一起游戏");
                data.put("description", str(req.get("server_name")));
                data.put("url", self + "/?ct=share&ac=page&user_id=" + userId + "&role_id=" + str(req.get("role_id")));
                data.put("thumb_url", self + "/files/share-" + shareId + "-" + str(req.get("role_id")) + ".png");
                return result(0, "ok", data);
            }
            default:
                data.put("gm_url", self + "/?ct=gm&ac=page&user_id=" + userId + "&role_id=" + str(req.get("role_id")));
                return result(0, "ok", data);
        }
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new HashMap<>();
    }

    private static String str(Object value) {
        return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value)
                ? String.valueOf(((Double) value).longValue()) : value.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON that the requests and answers are written in: objects, arrays, strings, numbers, true, false, null. */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    skip();
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    map.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (ch == 'n') {
                            ch = '\n';
                        } else if (ch == 't') {
                            ch = '\t';
                        } else if (ch == 'r') {
                            ch = '\r';
                        } else if (ch == 'b') {
                            ch = '\b';
                        } else if (ch == 'f') {
                            ch = '\f';
                        }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") ? Boolean.TRUE
                    : word.equals("false") ? Boolean.FALSE : (Object) Double.valueOf(word);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object o) {
            if (o == null) {
                return "null";
            }
            if (o instanceof Map) {
                StringBuilder sb = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    sb.append(sb.length() > 1 ? "," : "").append(write(String.valueOf(e.getKey()))).append(':').append(write(e.getValue()));
                }
                return sb.append('}').toString();
            }
            if (o instanceof List) {
                StringBuilder sb = new StringBuilder("[");
                for (Object v : (List<?>) o) {
                    sb.append(sb.length() > 1 ? "," : "").append(write(v));
                }
                return sb.append(']').toString();
            }
            if (o instanceof String) {
                StringBuilder sb = new StringBuilder("\"");
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                return sb.append('"').toString();
            }
            if (o instanceof Double) {
                return str(o);
            }
            return o.toString();
        }
    }
}
