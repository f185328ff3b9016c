/*
 * Stand-in for the app's mall server (UrlsManager.BASE_URL), which can't be had here. It speaks
 * the app's protocol (network/ApiServices): HTTP 200 with {code, msg, data}, errors in code,
 * the token header on calls that need a user (code 10000001 when it is missing or unknown), query
 * parameters also on POST, JSON bodies as the app's Gson writes them. It also takes OSS PutObject
 * uploads (any PUT) and serves them back by GET, so UrlsManager.OSS_URL can point here.
 * What only an outside party does (a payment notice, a reviewer's decision, the platform shipping
 * a replenishment) is a public method of this object, for tests and tries.
 *
 * Standalone: java stub.mallserver.MallServer [port]
 */
package stub.mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MallServer {

    /** One endpoint: returns the envelope's data or throws Mall.Failure. */
    private interface Endpoint {
        Object handle(Mall.Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsLogin;
        final Endpoint endpoint;

        Route(String method, String path, boolean needsLogin, Endpoint endpoint) {
            this.method = method;
            this.segments = path.split("/");
            this.needsLogin = needsLogin;
            this.endpoint = endpoint;
        }
    }

    private final Mall mall = new Mall();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Route> templateRoutes = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    /**
     * The public port. The OSS SDK (2.9.5) writes an IP endpoint's object path as "//key", which
     * HttpServer reads as an authority and answers 404 "No context found": the front takes such a
     * request itself and hands every other connection on to the HttpServer.
     */
    private ServerSocket front;
    private ExecutorService executor;
    private volatile boolean down;

    private MallServer() {
        table();
    }

    /** The dispatch table: every ApiServices call (path relative to the base URL). */
    private void table() {
        // accounts and profile
        open("GET", "crm/member/app/v1/code", mall::sendSmsCode);
        open("POST", "merchant/staff/v1/smp/login", mall::login);
        user("POST", "merchant/staff/v1/smp/refresh", mall::refresh);
        user("POST", "merchant/staff/v1/switchIdentity", mall::switchIdentity);
        open("POST", "manage/version/app/last", mall::checkVersion);
        open("POST", "manage/ad/getAdByPlace", mall::ads);
        // catalogue and regions
        open("POST", "smp/goods/getSmpGoodsCategory", mall::categories);
        open("POST", "smp/goods/getSmpGoodsAppDTO", mall::goodsPage);
        open("POST", "smp/goods/getSmpGoodsDetailById", mall::goodsDetail);
        open("POST", "smp/goods/getSmpGoodsByCategory", mall::goodsByCategory);
        open("POST", "smp/zone/v1/getPno", mall::provinces);
        open("POST", "smp/zone/v1/getCno", mall::cities);
        open("POST", "smp/zone/v1/getDno", mall::districts);
        open("POST", "smp/zone/v1/getPnoInCreateStore", mall::storeProvinces);
        open("POST", "smp/zone/v1/getCnoInCreateStore", mall::storeCities);
        open("POST", "smp/zone/v1/getDnoInCreateStore", mall::storeDistricts);
        open("POST", "smp/center/v1/getAPPServiceCenter", mall::stationsOfDistrict);
        // cart
        user("POST", "smp/shopping/cart/v1/addShoppingCart", mall::addToCart);
        user("POST", "smp/shopping/cart/v1/getShoppingCart", mall::cart);
        user("POST", "smp/shopping/cart/v1/updateShoppingCart", mall::updateCart);
        user("POST", "smp/shopping/cart/v1/deleteShoppingCart", mall::deleteFromCart);
        user("POST", "smp/mall/order/getStaffSmpOrderNum", mall::tips);
        // checkout, payment and store orders
        user("POST", "smp/mall/order/v1/getCashierInfo", mall::cashier);
        user("POST", "smp/mall/order/v1/createOrder", mall::createOrder);
        user("POST", "wechat/smpOrder/v1/smpOrder/pay", mall::wechatPaySign);
        user("POST", "alipay/smpOrder/v1/smp/order/pay", mall::aliPaySign);
        user("POST", "smp/mall/order/v1/getMallOrderListInStore", mall::storeOrders);
        user("POST", "smp/mall/order/v1/getMallOrderInfoInApp", mall::orderDetail);
        user("POST", "smp/mall/order/v1/cancelMallOrder", mall::cancelOrder);
        user("POST", "smp/mall/order/v1/deleteMallOrder", mall::deleteOrder);
        user("POST", "smp/mall/order/v1/confirmMallOrder", mall::confirmOrder);
        user("POST", "smp/mall/order/v1/getMallOrderExpress", mall::logistics);
        user("POST", "smp/coupon/order/v1/getCouponForApp", mall::staffCoupons);
        // stores: application, review, list, default, linked station
        user("POST", "smp/center/v1/cacheCreateStoreZoneInfo", mall::saveStoreZone);
        user("POST", "smp/center/v1/getCreateStoreZoneInfo", mall::storeZone);
        user("POST", "merchant/online/cacheCreateStoreInfo", mall::saveStoreDraft);
        user("POST", "merchant/online/getCreateStoreCacheInfo", mall::storeDraft);
        user("POST", "merchant/online/registerMemberStore", mall::registerStore);
        user("GET", "merchant/store/v1/getStoreInfoById", mall::storeStatus);
        user("GET", "merchant/store/{storeId}", mall::storeAddress);
        user("GET", "merchant/staff/store/getPassStoreByStaffId", mall::storeList);
        user("GET", "merchant/profile/store/default", mall::setDefaultStore);
        user("POST", "merchant/store/updateServiceCenter", mall::bindStation);
        // service-station application and review
        user("POST", "smp/zone/v1/cacheCreateServiceCenterZoneInfo", mall::saveCenterZone);
        user("POST", "smp/zone/v1/getCreateServiceCenterZoneInfo", mall::centerZone);
        user("POST", "smp/center/v1/cacheCreateServiceCenterInfo", mall::saveCenterDraft);
        user("POST", "smp/center/v1/getCreateServiceCenterInfo", mall::centerDraft);
        user("POST", "smp/center/v1/createServiceCenter", mall::registerCenter);
        user("POST", "smp/center/v1/updateServiceCenter", mall::updateCenter);
        user("GET", "smp/center/v1/getServiceCenterById", mall::centerStatus);
        user("POST", "alipay/v1/smp/aliPayInfo", mall::aliAuthInfo);
        user("POST", "alipay/v1/smp/getAccessTokenAndUserInfo", mall::aliUserInfo);
        // station side: mall orders, stock, replenishment, level and bond
        user("POST", "smp/mall/order/v1/getMallOrderListInCenter", mall::centerOrders);
        user("POST", "smp/mall/order/v1/sendMallOrder", mall::sendOrder);
        user("POST", "smp/mall/order/v1/updateMallOrderExpress", mall::updateExpress);
        user("POST", "smp/mall/order/confirmMallOrderInfo", mall::sendInfo);
        user("POST", "smp/goods/stock/v1/getSmpGoodsStockAppDTOByCenterId", mall::stock);
        user("POST", "smp/goods/stock/v1/getSmpGoodsStockItemByGoods", mall::searchStock);
        open("POST", "smp/replenishment/getReplenishmentOrderNum", mall::replenishmentCount);
        user("POST", "smp/replenishment/v1/getReplenishmentListByApp", mall::replenishmentPage);
        user("POST", "smp/replenishment/v1/getReplenishmentOrderInfo", mall::replenishmentDetail);
        user("POST", "smp/replenishment/v1/confirmReceiptForApp", mall::confirmReplenishment);
        user("POST", "smp/bond/v1/getServiceCenterLevel", mall::levelInfo);
        user("POST", "smp/bond/v1/createServiceCenterBond", mall::createBond);
        user("POST", "wechat/app/pay/v1/smpBond/pay", mall::wechatBondSign);
        user("POST", "alipay/v1/smp/pay", mall::aliBondSign);
        // station side: money and rewards
        user("POST", "smp/center/v1/getServicePayByCenterId", mall::payAccounts);
        user("POST", "smp/center/v1/updateServicePay", mall::bindPayAccounts);
        user("POST", "smp/center/settle/getSmpCenterSettleDTO", mall::settlementPage);
        user("POST", "smp/center/settle/getSmpCenterSettleHistory", mall::settlementHistory);
        user("POST", "smp/center/settle/getSmpCenterSettleHistoryItem", mall::settlementMonth);
        user("POST", "smp/center/settle/getSmpCenterSettle", mall::settlementDetail);
        user("POST", "smp/policy/getSmpRewardPolicyListByApp", mall::rewardPolicies);
        // insurance (the two create calls are read raw by the app, as ObjectData: same envelope)
        user("GET", "order/antiIcingFluid/getAntiIcingFluidNumInApp", mall::codeAmount);
        user("GET", "order/antiIcingFluid/getAntiIcingFluidByCode", mall::codeLookup);
        user("POST", "order/antiIcingFluid/createAntiIcingFluidInsurance", mall::createAntifreezePolicy);
        user("POST", "order/antiIcingFluid/createAntiEngineOilInsurance", mall::createEngineOilPolicy);
        user("GET", "order/antiIcingFluid/getAntiIcingFluidInsuranceInApp", mall::antifreezePolicies);
        user("GET", "order/antiIcingFluid/getAntiEngineOilInsuranceInApp", mall::engineOilPolicies);
        user("GET", "order/antiIcingFluid/getAntiIcingFluidInsuranceInfoInApp", mall::antifreezePolicy);
        user("GET", "order/antiIcingFluid/getAntiEngineOilInfoInApp", mall::engineOilPolicy);
    }

    /** A call anyone may make. */
    private void open(String method, String path, Endpoint endpoint) {
        add(new Route(method, path, false, endpoint));
    }

    /** A call that needs a logged-in user (the token header). */
    private void user(String method, String path, Endpoint endpoint) {
        add(new Route(method, path, true, endpoint));
    }

    private void add(Route r) {
        if (String.join("/", r.segments).contains("{")) {
            templateRoutes.add(r);
        } else {
            routes.put(r.method + " " + String.join("/", r.segments), r);
        }
    }

    // ---------------------------------------------------------------- start and stop

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::exchange);
        s.http.start();
        s.executor.execute(s::accept);
        synchronized (s.mall) {
            s.mall.setBaseUrl(s.baseUrl());
        }
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    /** "http://127.0.0.1:<port>/", for UrlsManager.BASE_URL (and OSS_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Mall server stand-in listening at " + s.baseUrl());
        System.out.println("Seed accounts: 13800000001 (approved stores 501, 503), 13800000002 (service station 301),"
                + " 13800000003 (service station 302), 13800000004 (service station 303, no level chosen yet);"
                + " ask for a code (GET crm/member/app/v1/code?mobile=...) and read it here.");
    }

    // ---------------------------------------------------------------- what outside parties do

    /** The last SMS code sent to a mobile (also printed on the console), null if none is pending. */
    public String lastSmsCode(String mobile) {
        synchronized (mall) {
            return mall.lastSmsCode(mobile);
        }
    }

    /** Revokes the staff's token: its next protected call gets 10000001. */
    public void expireToken(String mobile) {
        synchronized (mall) {
            mall.expireToken(mobile);
        }
    }

    /** A reviewer approves a store (status 1); a first approval also gives it the welcome coupons. */
    public void approveStore(long storeId) {
        synchronized (mall) {
            mall.approveStore(storeId);
        }
    }

    public void rejectStore(long storeId, String reason) {
        synchronized (mall) {
            mall.rejectStore(storeId, reason);
        }
    }

    /** A reviewer approves a service station (checkStatus 1; level 0 until a bond is paid). */
    public void approveServiceCenter(long id) {
        synchronized (mall) {
            mall.approveServiceCenter(id);
        }
    }

    public void rejectServiceCenter(long id, String reason) {
        synchronized (mall) {
            mall.rejectServiceCenter(id, reason);
        }
    }

    /** The payment notice for a mall order: 1 (to pay) → 2 (to ship). */
    public void markOrderPaid(long orderId) {
        synchronized (mall) {
            mall.markOrderPaid(orderId);
        }
    }

    /** The payment notice for a bond order: the station gets the level it paid for. */
    public void markBondPaid(long bondOrderId) {
        synchronized (mall) {
            mall.markBondPaid(bondOrderId);
        }
    }

    /** The platform ships a replenishment order: 0 (to ship) → 5 (to receive). */
    public void shipReplenishment(long replenishmentId, String expressCompany, String trackingNo) {
        synchronized (mall) {
            mall.shipReplenishment(replenishmentId, expressCompany, trackingNo);
        }
    }

    /** The platform pays a received mall order's settlement out to its station (→ 15 settled). */
    public void markSettled(long orderId) {
        synchronized (mall) {
            mall.markSettled(orderId);
        }
    }

    /** The goods leaves the shelf: no longer listed, and ordering it gets code 30000614. */
    public void takeGoodsOffShelf(long goodsId) {
        synchronized (mall) {
            mall.takeGoodsOffShelf(goodsId);
        }
    }

    /** A newer app version; a downloadUrl without scheme is served here (see putObject). */
    public void publishVersion(int versionCode, String versionName, String remark, int forceStatus, String downloadUrl) {
        synchronized (mall) {
            mall.publishVersion(versionCode, versionName, remark, forceStatus, downloadUrl);
        }
    }

    /**
     * The store wrote n policies of the type (1 antifreeze, 2 engine oil) earlier, each on a code
     * of its own, for the plates 京Z00001 to 京Z000nn (the last is the newest).
     */
    public void addPolicies(long storeId, int type, int n) {
        synchronized (mall) {
            mall.addPolicies(storeId, type, n);
        }
    }

    /** The server goes down (true) or comes back: meanwhile every request gets HTTP 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Stores a file to be served by GET at baseUrl() + path (what an OSS PUT does). */
    public void putObject(String path, byte[] data) {
        synchronized (objects) {
            objects.put(path.startsWith("/") ? path.substring(1) : path, data);
        }
    }

    /** The staff's current store, -1 if none. */
    public long storeIdOf(String mobile) {
        synchronized (mall) {
            return mall.storeIdOf(mobile);
        }
    }

    /** The staff's service station, -1 if none. */
    public long serviceCenterIdOf(String mobile) {
        synchronized (mall) {
            return mall.serviceCenterIdOf(mobile);
        }
    }

    /** The staff's newest mall order, -1 if none. */
    public long lastOrderId(String mobile) {
        synchronized (mall) {
            return mall.lastOrderId(mobile);
        }
    }

    /** The station's newest bond order, -1 if none. */
    public long lastBondOrderId(long centerId) {
        synchronized (mall) {
            return mall.lastBondOrderId(centerId);
        }
    }

    /** The station's newest replenishment order (made when it ships a mall order), -1 if none. */
    public long lastReplenishmentId(long centerId) {
        synchronized (mall) {
            return mall.lastReplenishmentId(centerId);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                executor.execute(() -> connection(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A request for "//key" is answered here, on a connection then closed; the rest is relayed. */
    private void connection(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, last = 0; last != 0x0D0A0D0A; last = (last << 8) | b) {
                if ((b = in.read()) < 0) {
                    return;
                }
                head.write(b);
            }
            String text = head.toString("ISO-8859-1");
            String[] line = text.substring(0, text.indexOf("\r\n")).split(" ");
            if (line.length == 3 && line[1].startsWith("//")) {
                Matcher length = Pattern.compile("(?im)^content-length:\\s*(\\d+)").matcher(text);
                byte[] body = new byte[length.find() ? Integer.parseInt(length.group(1)) : 0];
                new DataInputStream(in).readFully(body);
                String path = URLDecoder.decode(line[1].replaceFirst("^/+", ""), "UTF-8");
                String status = "404 Not Found";
                if (line[0].equals("PUT")) {
                    putObject(path, body);
                    status = "200 OK\r\nETag: \"" + md5(body) + "\"";
                }
                c.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket inner = new Socket("127.0.0.1", http.getAddress().getPort())) {
                inner.getOutputStream().write(head.toByteArray());
                executor.execute(() -> copy(in, inner));
                copy(inner.getInputStream(), c);
            }
        } catch (IOException ignored) {
            // the other side went away
        }
    }

    /** Copies until the end of the input, then ends the output side of the other socket. */
    private static void copy(InputStream in, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
                to.getOutputStream().flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // closed
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            Map<String, String> pathParams = new HashMap<>();
            Route route = find(method, path, pathParams);
            byte[] body = readAll(ex.getRequestBody());
            if (down) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            if (route == null) {
                object(ex, method, path, body);
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Mall.Call call = new Mall.Call(query(ex.getRequestURI().getRawQuery()), headers,
                    new String(body, StandardCharsets.UTF_8));
            call.pathParams.putAll(pathParams);
            send(ex, 200, "application/json;charset=UTF-8", answer(route, call).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8", envelope(1004, "服务器异常", null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Route route, Mall.Call call) {
        synchronized (mall) {
            if (route.needsLogin) {
                call.staff = mall.staffByToken(call.headers.get("token"));
                if (call.staff == null) {
                    return envelope(Mall.ERR_LOGIN, "登录已过期,请重新登录", null);
                }
            }
            try {
                return envelope(Mall.OK, "成功", route.endpoint.handle(call));
            } catch (Mall.Failure f) {
                return envelope(f.code, f.getMessage(), null);
            } catch (NumberFormatException | JsonParseException | IllegalStateException | ClassCastException e) {
                return envelope(Mall.ERR, "参数错误", null);
            }
        }
    }

    private String envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return gson.toJson(m);
    }

    private Route find(String method, String path, Map<String, String> pathParams) {
        Route r = routes.get(method + " " + path);
        if (r != null) {
            return r;
        }
        String[] parts = path.split("/");
        for (Route t : templateRoutes) {
            if (!t.method.equals(method) || t.segments.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (t.segments[i].startsWith("{")) {
                    found.put(t.segments[i].substring(1, t.segments[i].length() - 1), parts[i]);
                } else {
                    same = t.segments[i].equals(parts[i]);
                }
            }
            if (same) {
                pathParams.putAll(found);
                return t;
            }
        }
        return null;
    }

    /** OSS PutObject (any PUT) and GET/HEAD of what was put; anything else is 404. */
    private void object(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (method.equals("PUT")) {
            putObject(path, body);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", md5(path.getBytes(StandardCharsets.UTF_8)).substring(0, 24));
            send(ex, 200, null, new byte[0]);
            return;
        }
        byte[] data = null;
        synchronized (objects) {
            data = objects.get(path);
            // A path-style PUT (bucket/key) read back without the bucket, or the other way round.
            for (Map.Entry<String, byte[]> e : objects.entrySet()) {
                if (data == null && (e.getKey().endsWith("/" + path) || path.endsWith("/" + e.getKey()))) {
                    data = e.getValue();
                }
            }
        }
        if (data == null || !(method.equals("GET") || method.equals("HEAD"))) {
            send(ex, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        send(ex, 200, type, method.equals("HEAD") ? null : data);
    }

    /** data null: headers only (HEAD). */
    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (data == null || data.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, data.length);
            OutputStream out = ex.getResponseBody();
            out.write(data);
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        return Mall.md5(data).toUpperCase();
    }
}
