/*
 * Stand-in for the app's mall server, which can't be had here: its state and what each endpoint
 * does with it. MallServer owns the transport and the dispatch table and calls these methods with
 * the Mall locked. An endpoint returns the envelope's data (null = the app's "done") or throws
 * Failure, which becomes {code, msg}. Field names of the maps built here are the names the app's
 * beans read.
 */
package stub.mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import stub.mallserver.Model.BondOrder;
import stub.mallserver.Model.CartLine;
import stub.mallserver.Model.Category;
import stub.mallserver.Model.Center;
import stub.mallserver.Model.Code;
import stub.mallserver.Model.Coupon;
import stub.mallserver.Model.Goods;
import stub.mallserver.Model.Located;
import stub.mallserver.Model.Order;
import stub.mallserver.Model.OrderItem;
import stub.mallserver.Model.Policy;
import stub.mallserver.Model.Replenishment;
import stub.mallserver.Model.Settlement;
import stub.mallserver.Model.Staff;
import stub.mallserver.Model.Store;
import stub.mallserver.Model.Zone;

final class Mall {

    static final int OK = 0;
    /** Token missing, unknown or revoked: the app logs out and opens the login screen. */
    static final int ERR_LOGIN = 10000001;
    static final int ERR_STORE = 10000004;
    static final int ERR = 20000001;
    static final int ERR_SMS = 20000002;
    /** The store has too few free anti-counterfeit codes for a policy. */
    static final int ERR_CODES = 20000041;
    static final int ERR_GOODS = 30000614;

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Gson GSON = new Gson();

    /** An endpoint's refusal: the app sees code and msg. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as an endpoint sees it. */
    static final class Call {
        final Map<String, String> query;
        final Map<String, String> headers;
        final String body;
        final Map<String, String> pathParams = new HashMap<>();
        Staff staff;

        Call(Map<String, String> query, Map<String, String> headers, String body) {
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A query value, null when absent or empty. */
        String text(String name) {
            String v = query.containsKey(name) ? query.get(name) : pathParams.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String required(String name) {
            String v = text(name);
            if (v == null) {
                throw new Failure(ERR, "缺少参数 " + name);
            }
            return v;
        }

        Integer intOrNull(String name) {
            String v = text(name);
            return v == null ? null : Integer.valueOf(v.trim());
        }

        int integer(String name, int def) {
            Integer v = intOrNull(name);
            return v == null ? def : v;
        }

        int integer(String name) {
            return Integer.parseInt(required(name).trim());
        }

        long number(String name) {
            return Long.parseLong(required(name).trim());
        }

        JsonElement json() {
            if (body == null || body.trim().isEmpty()) {
                throw new Failure(ERR, "请求内容为空");
            }
            return new JsonParser().parse(body);
        }

        JsonObject object() {
            return json().getAsJsonObject();
        }
    }

    private final Random random = new Random();
    private String baseUrl = "";
    private long lastId = 10000;

    private final List<Category> categories = new ArrayList<>();
    private final Map<Long, Goods> goods = new LinkedHashMap<>();
    private final List<JsonObject> ads = new ArrayList<>();
    private final List<Zone> provinces = new ArrayList<>();
    private final Map<Integer, Zone> zones = new HashMap<>();
    private final TreeMap<Integer, Double> bondLevels = new TreeMap<>();
    private final List<JsonObject> couponTemplates = new ArrayList<>();
    private final List<JsonObject> rewardPolicies = new ArrayList<>();
    private JsonObject version;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Staff> tokens = new HashMap<>();
    private final Map<Long, Staff> staff = new LinkedHashMap<>();
    private final Map<Long, Store> stores = new LinkedHashMap<>();
    private final Map<Long, Center> centers = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    private final Map<Long, Code> codes = new LinkedHashMap<>();
    private final Map<Long, Policy> policies = new LinkedHashMap<>();
    private final Map<Long, Replenishment> replenishments = new LinkedHashMap<>();
    private final Map<Long, Settlement> settlements = new LinkedHashMap<>();
    private final Map<Long, BondOrder> bonds = new LinkedHashMap<>();

    /** Loads the seed (stub/mallserver/seed.json on the class path). */
    Mall() {
        InputStream in = Mall.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("stub/mallserver/seed.json is not on the class path");
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        loadSeed(seed);
    }

    /** Relative image and download paths of the seed resolve against this address. */
    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            Category c = new Category();
            c.id = e.getAsJsonObject().get("id").getAsInt();
            c.name = str(e.getAsJsonObject(), "name");
            categories.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsLong();
            g.categoryId = o.get("categoryId").getAsInt();
            g.name = str(o, "name");
            g.unit = str(o, "unit");
            g.introduce = str(o, "introduce");
            g.content = str(o, "content");
            g.salesSkills = str(o, "salesSkills");
            g.purchaseMultiple = o.get("purchaseMultiple").getAsInt();
            g.purchasePrice = o.get("purchasePrice").getAsDouble();
            g.retailPrice = o.get("retailPrice").getAsDouble();
            g.costPrice = o.get("costPrice").getAsDouble();
            g.codeType = (int) num(o, "codeType", 0);
            g.model = str(o, "model");
            g.specs = str(o, "specs");
            for (JsonElement i : o.getAsJsonArray("images")) {
                g.images.add(i.getAsString());
            }
            goods.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            ads.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            provinces.add(zone(e.getAsJsonObject(), null));
        }
        for (JsonElement e : seed.getAsJsonArray("bondLevels")) {
            bondLevels.put(e.getAsJsonObject().get("level").getAsInt(), e.getAsJsonObject().get("bondMoney").getAsDouble());
        }
        for (JsonElement e : seed.getAsJsonArray("couponTemplates")) {
            couponTemplates.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("rewardPolicies")) {
            rewardPolicies.add(e.getAsJsonObject());
        }
        version = seed.getAsJsonObject("version");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("serviceCenters")) {
            JsonObject o = e.getAsJsonObject();
            Center c = new Center();
            c.id = o.get("id").getAsLong();
            c.name = str(o, "name");
            c.linkman = str(o, "linkman");
            setZone(c, o.get("dno").getAsInt(), null);
            c.address = str(o, "address");
            c.checkStatus = o.get("status").getAsInt();
            c.level = o.get("level").getAsInt();
            c.bondMoney = o.get("bondMoney").getAsDouble();
            for (Map.Entry<String, JsonElement> s : o.getAsJsonObject("stock").entrySet()) {
                c.stock.put(Long.valueOf(s.getKey()), s.getValue().getAsInt());
            }
            centers.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("staff")) {
            JsonObject o = e.getAsJsonObject();
            Staff s = newStaff(o.get("id").getAsLong(), str(o, "mobile"));
            s.name = str(o, "name");
            s.identity = o.get("identity").getAsInt();
            if (o.has("stores")) {
                for (JsonElement se : o.getAsJsonArray("stores")) {
                    JsonObject so = se.getAsJsonObject();
                    Store st = new Store();
                    st.id = so.get("id").getAsLong();
                    st.staffId = s.id;
                    st.name = str(so, "name");
                    st.img = str(so, "img");
                    st.status = so.get("status").getAsInt();
                    setZone(st, so.get("dno").getAsInt(), null);
                    st.address = str(so, "address");
                    st.serviceCenterId = num(so, "serviceCenterId", -1);
                    st.linkman = str(so, "linkman");
                    stores.put(st.id, st);
                    s.storeIds.add(st.id);
                    s.defaultStoreId = st.id;
                    if (st.status == 1) {
                        issueCoupons(st, now - 3 * DAY);
                    }
                }
            }
            if (o.has("serviceCenterId")) {
                Center c = centers.get(o.get("serviceCenterId").getAsLong());
                c.staffId = s.id;
                s.serviceCenterId = c.id;
                c.wechat = str(o, "wechat");
                c.wechatName = str(o, "wechatName");
                c.alipay = str(o, "alipay");
                c.alipayName = str(o, "alipayName");
            }
        }
        for (JsonElement e : seed.getAsJsonArray("insuranceCodes")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = goods.get(o.get("goodsId").getAsLong());
            Code k = newCode(o.get("code").getAsString(), o.get("type").getAsInt(), g, now - 30 * DAY);
            k.storeId = num(o, "storeId", -1);
        }
        // Seed orders go through the same moves as live ones, so settlements, stock and
        // replenishments follow from them.
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Store st = stores.get(o.get("storeId").getAsLong());
            long t = now - o.get("daysAgo").getAsLong() * DAY - 30 * 60 * 1000L;
            List<OrderItem> items = new ArrayList<>();
            for (Map.Entry<String, JsonElement> i : o.getAsJsonObject("items").entrySet()) {
                items.add(item(goods.get(Long.valueOf(i.getKey())), i.getValue().getAsInt()));
            }
            Order order = newOrder(st, staff.get(st.staffId), items, null, "", t);
            int status = o.get("status").getAsInt();
            if (status >= 2) {
                pay(order, t + 5 * 60 * 1000L);
            }
            if (status >= 3) {
                Replenishment r = ship(order, "顺丰速运", "SF" + (1000000000L + order.id), t + 10 * 60 * 1000L);
                int rs = (int) num(o, "replenishmentStatus", 0);
                if (rs >= 5) {
                    shipReplenishment(r, "中通快递", "ZT" + (2000000000L + r.id), t + 15 * 60 * 1000L);
                }
                if (rs >= 10) {
                    receiveReplenishment(r, t + 18 * 60 * 1000L);
                }
            }
            if (status >= 4) {
                receive(order, t + 20 * 60 * 1000L);
            }
            Settlement s = o.has("settleStatus") ? settlementOf(order.id) : null;
            if (s != null) {
                s.status = o.get("settleStatus").getAsInt();
                s.settleTime = t + 25 * 60 * 1000L;
            }
        }
    }

    private Zone zone(JsonObject o, Zone parent) {
        Zone z = new Zone();
        z.value = o.get("value").getAsInt();
        z.label = str(o, "label");
        z.parent = parent;
        zones.put(z.value, z);
        if (o.has("children")) {
            for (JsonElement c : o.getAsJsonArray("children")) {
                z.children.add(zone(c.getAsJsonObject(), z));
            }
        }
        return z;
    }

    /** Fills the region from a district code; names the client sent stand in for an unknown code. */
    private void setZone(Located l, int dno, JsonObject sent) {
        Zone d = zones.get(dno);
        if (d != null && d.parent != null && d.parent.parent != null) {
            l.dno = d.value;
            l.dname = d.label;
            l.cno = d.parent.value;
            l.cname = d.parent.label;
            l.pno = d.parent.parent.value;
            l.pname = d.parent.parent.label;
        } else if (sent != null) {
            l.pno = (int) num(sent, "pno", 0);
            l.pname = str(sent, "pname");
            l.cno = (int) num(sent, "cno", 0);
            l.cname = str(sent, "cname");
            l.dno = dno;
            l.dname = str(sent, "dname");
        }
    }

    // ---------------------------------------------------------------- outside parties (hooks)

    String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    void expireToken(String mobile) {
        Staff s = staffByMobile(mobile);
        if (s != null && s.token != null) {
            tokens.remove(s.token);
            s.token = null;
        }
    }

    void approveStore(long storeId) {
        Store st = existing(stores, storeId, "store");
        st.status = 1;
        st.refuseReasons = null;
        issueCoupons(st, System.currentTimeMillis());
    }

    void rejectStore(long storeId, String reason) {
        Store st = existing(stores, storeId, "store");
        st.status = 2;
        st.refuseReasons = reason;
    }

    void approveServiceCenter(long id) {
        Center c = existing(centers, id, "service center");
        c.checkStatus = 1;
        c.refuseReasons = null;
    }

    void rejectServiceCenter(long id, String reason) {
        Center c = existing(centers, id, "service center");
        c.checkStatus = 2;
        c.refuseReasons = reason;
    }

    /** The payment notice (Alipay or WeChat) for a mall order. */
    void markOrderPaid(long orderId) {
        Order o = existing(orders, orderId, "order");
        if (o.status != 1) {
            throw new IllegalStateException("order " + orderId + " is in status " + o.status + ", not 1 (to pay)");
        }
        pay(o, System.currentTimeMillis());
    }

    /** The payment notice for a bond order: the station moves up to the level it paid for. */
    void markBondPaid(long bondOrderId) {
        BondOrder b = existing(bonds, bondOrderId, "bond order");
        if (b.paid) {
            throw new IllegalStateException("bond order " + bondOrderId + " is already paid");
        }
        b.paid = true;
        Center c = centers.get(b.centerId);
        c.level = b.upLevel;
        c.bondMoney = round(c.bondMoney + b.payMoney);
        stockUp(c, System.currentTimeMillis());
    }

    /** The platform ships a replenishment order (status 0 → 5). */
    void shipReplenishment(long id, String expressCompany, String trackingNo) {
        Replenishment r = existing(replenishments, id, "replenishment order");
        if (r.status != 0) {
            throw new IllegalStateException("replenishment " + id + " is in status " + r.status + ", not 0 (to ship)");
        }
        shipReplenishment(r, expressCompany, trackingNo, System.currentTimeMillis());
    }

    /** The platform pays a mall order's settlement out to its station (status 5 or 10 → 15 settled). */
    void markSettled(long orderId) {
        Settlement s = settlementOf(orderId);
        if (s == null) {
            throw new IllegalArgumentException("order " + orderId + " has no settlement (not paid)");
        }
        if (s.status != 5 && s.status != 10) {
            throw new IllegalStateException("the settlement of order " + orderId + " is in status " + s.status
                    + ", not 5 or 10 (receipt confirmed)");
        }
        s.status = 15;
        s.settleTime = System.currentTimeMillis();
    }

    /** A paid order's one settlement, null before payment. */
    private Settlement settlementOf(long orderId) {
        for (Settlement s : settlements.values()) {
            if (s.orderId == orderId) {
                return s;
            }
        }
        return null;
    }

    void takeGoodsOffShelf(long goodsId) {
        existing(goods, goodsId, "goods").status = 0;
    }

    void publishVersion(int versionCode, String versionName, String remark, int forceStatus, String downloadUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("remark", remark);
        v.addProperty("forceStatus", forceStatus);
        v.addProperty("downloadUrl", downloadUrl);
        version = v;
    }

    long storeIdOf(String mobile) {
        Staff s = staffByMobile(mobile);
        return s == null ? -1 : s.defaultStoreId;
    }

    long serviceCenterIdOf(String mobile) {
        Staff s = staffByMobile(mobile);
        return s == null ? -1 : s.serviceCenterId;
    }

    long lastOrderId(String mobile) {
        Staff s = staffByMobile(mobile);
        long id = -1;
        for (Order o : orders.values()) {
            if (s != null && o.staffId == s.id) {
                id = o.id;
            }
        }
        return id;
    }

    long lastBondOrderId(long centerId) {
        long id = -1;
        for (BondOrder b : bonds.values()) {
            if (b.centerId == centerId) {
                id = b.id;
            }
        }
        return id;
    }

    long lastReplenishmentId(long centerId) {
        long id = -1;
        for (Replenishment r : replenishments.values()) {
            if (r.centerId == centerId) {
                id = r.id;
            }
        }
        return id;
    }

    /** The staff a token belongs to, null when unknown. */
    Staff staffByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---------------------------------------------------------------- accounts

    Object sendSmsCode(Call c) {
        String mobile = c.required("mobile");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return true;
    }

    Object login(Call c) {
        String mobile = c.required("mobile");
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(c.text("code"))) {
            throw new Failure(ERR_SMS, "验证码错误");
        }
        smsCodes.remove(mobile);
        Staff s = staffByMobile(mobile);
        if (s == null) {
            s = newStaff(nextId(), mobile);
            s.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
        if (s.token != null) {
            tokens.remove(s.token);
        }
        s.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(s.token, s);
        return profile(s);
    }

    Object refresh(Call c) {
        return profile(c.staff);
    }

    Object switchIdentity(Call c) {
        int identity = c.integer("identity");
        if (identity == 1 && !centers.containsKey(c.staff.serviceCenterId)) {
            throw new Failure(ERR, "您还没有服务站");
        }
        c.staff.identity = identity;
        return null;
    }

    /** LoginResultBean; absent things are null (the app stores -1 for them). */
    private Map<String, Object> profile(Staff s) {
        Store st = stores.get(s.defaultStoreId);
        Center own = centers.get(s.serviceCenterId);
        Center linked = st == null ? null : centers.get(st.serviceCenterId);
        Integer staffIdentity = null;
        if (st != null) {
            staffIdentity = own != null ? 2 : 0;
        } else if (own != null) {
            staffIdentity = 1;
        }
        return obj("token", s.token, "uuid", s.uuid, "mobile", s.mobile, "staffId", s.id, "staffName", s.name,
                "identity", s.identity, "staffIdentity", staffIdentity,
                "storeId", st == null ? null : st.id, "storeName", st == null ? null : st.name,
                "storeImg", st == null ? null : url(st.img), "storeStatus", st == null ? null : st.status,
                "centerId", linked == null ? null : linked.id, "centerName", linked == null ? null : linked.name,
                "serviceCenterId", own == null ? null : own.id, "serviceCenterName", own == null ? null : own.name,
                "serviceCenterStatus", own == null ? null : own.checkStatus,
                "serviceCenterLevel", own == null ? null : own.level);
    }

    // ---------------------------------------------------------------- version, ads, catalogue, zones

    Object checkVersion(Call c) {
        if (version.get("versionCode").getAsInt() <= c.integer("versionCode")) {
            return null;
        }
        return obj("versionCode", version.get("versionCode").getAsInt(), "versionName", str(version, "versionName"),
                "remark", str(version, "remark"), "forceStatus", version.get("forceStatus").getAsInt(),
                "downloadUrl", url(str(version, "downloadUrl")));
    }

    Object ads(Call c) {
        int place = c.integer("place");
        List<Object> list = new ArrayList<>();
        for (JsonObject a : ads) {
            if (a.get("place").getAsInt() == place) {
                list.add(obj("id", a.get("id").getAsLong(), "place", place, "name", str(a, "name"),
                        "imgUrl", url(str(a, "imgUrl")), "webUrl", str(a, "webUrl")));
            }
        }
        return list;
    }

    Object categories(Call c) {
        List<Object> list = new ArrayList<>();
        for (Category k : categories) {
            list.add(obj("id", k.id, "name", k.name));
        }
        return list;
    }

    /** goodsCateId ≤ 0 means every category (the search page). */
    Object goodsPage(Call c) {
        int cate = c.integer("goodsCateId", 0);
        String key = c.text("key");
        List<Object> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.status == 5 && (cate <= 0 || g.categoryId == cate) && (key == null || g.name.contains(key))) {
                list.add(obj("id", g.id, "name", g.name, "url", url(g.images.get(0)), "unit", g.unit,
                        "introduce", g.introduce, "purchaseMultiple", g.purchaseMultiple,
                        "retailPrice", g.retailPrice, "purchasePrice", g.purchasePrice));
            }
        }
        return page(list, c);
    }

    Object goodsDetail(Call c) {
        Goods g = goods.get(c.number("goodsId"));
        if (g == null) {
            throw new Failure(ERR, "商品不存在");
        }
        List<Object> images = new ArrayList<>();
        for (String i : g.images) {
            images.add(obj("url", url(i)));
        }
        return obj("smpGoods", obj("id", g.id, "name", g.name, "unit", g.unit, "content", g.content,
                "salesSkills", g.salesSkills, "purchaseMultiple", g.purchaseMultiple,
                "retailPrice", g.retailPrice, "purchasePrice", g.purchasePrice, "status", g.status),
                "smpGoodsImgList", images);
    }

    /** Oil goods for the engine-oil policy: the catalogue's goods of that category. */
    Object goodsByCategory(Call c) {
        long cate = c.number("categoryId");
        List<Object> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.categoryId == cate) {
                list.add(obj("goodsId", g.id, "goodsName", g.name, "imgUrl", url(g.images.get(0))));
            }
        }
        return list;
    }

    Object provinces(Call c) {
        return zoneList(provinces, false);
    }

    Object cities(Call c) {
        return zoneList(children(c.integer("pno")), false);
    }

    Object districts(Call c) {
        return zoneList(children(c.integer("cno")), false);
    }

    /** The store application offers only regions that have an approved service station. */
    Object storeProvinces(Call c) {
        return zoneList(provinces, true);
    }

    Object storeCities(Call c) {
        return zoneList(children(c.integer("pno")), true);
    }

    Object storeDistricts(Call c) {
        return zoneList(children(c.integer("cno")), true);
    }

    private List<Zone> children(int value) {
        Zone z = zones.get(value);
        return z == null ? Collections.<Zone>emptyList() : z.children;
    }

    private List<Object> zoneList(List<Zone> list, boolean withStation) {
        List<Object> out = new ArrayList<>();
        for (Zone z : list) {
            if (!withStation || hasStation(z)) {
                out.add(obj("value", z.value, "label", z.label));
            }
        }
        return out;
    }

    private boolean hasStation(Zone z) {
        for (Center c : centers.values()) {
            if (c.checkStatus == 1 && (c.pno == z.value || c.cno == z.value || c.dno == z.value)) {
                return true;
            }
        }
        return false;
    }

    Object stationsOfDistrict(Call c) {
        int dno = c.integer("dno");
        List<Object> list = new ArrayList<>();
        for (Center ce : centers.values()) {
            if (ce.checkStatus == 1 && ce.dno == dno) {
                list.add(obj("id", ce.id, "name", ce.name));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- cart

    Object addToCart(Call c) {
        Goods g = goods.get(c.number("goodsId"));
        int amount = c.integer("buyAmount");
        if (g == null || g.status != 5) {
            throw new Failure(ERR_GOODS, "商品已下架");
        }
        if (amount <= 0) {
            throw new Failure(ERR, "购买数量须大于0");
        }
        for (CartLine l : c.staff.cart) {
            if (l.goodsId == g.id) {
                l.buyAmount += amount;
                return true;
            }
        }
        CartLine l = new CartLine();
        l.id = nextId();
        l.goodsId = g.id;
        l.buyAmount = amount;
        c.staff.cart.add(l);
        return true;
    }

    /** Null when the cart is empty (the app shows an empty cart). */
    Object cart(Call c) {
        if (c.staff.cart.isEmpty()) {
            return null;
        }
        int amount = 0;
        double total = 0;
        List<Object> lines = new ArrayList<>();
        for (CartLine l : c.staff.cart) {
            Goods g = goods.get(l.goodsId);
            amount += l.buyAmount;
            if (g.status == 5) {
                total += l.buyAmount * g.purchasePrice;
            }
            lines.add(obj("id", l.id, "goodsId", g.id, "name", g.name, "buyAmount", l.buyAmount,
                    "purchasePrice", g.purchasePrice, "retailPrice", g.retailPrice, "costPrice", g.costPrice,
                    "status", g.status, "unit", g.unit, "goodsImgUrl", url(g.images.get(0)),
                    "purchaseMultiple", g.purchaseMultiple));
        }
        return obj("amount", amount, "totalPrice", round(total), "shoppingCarts", lines);
    }

    /** Body: the changed cart lines (id + buyAmount); or, in the query form, one line's id + buyAmount. */
    Object updateCart(Call c) {
        if (c.body != null && !c.body.trim().isEmpty()) {
            for (JsonElement e : c.json().getAsJsonArray()) {
                setCartAmount(c.staff, num(e.getAsJsonObject(), "id", -1), (int) num(e.getAsJsonObject(), "buyAmount", 0));
            }
        } else {
            setCartAmount(c.staff, c.number("id"), c.integer("buyAmount"));
        }
        return null;
    }

    private void setCartAmount(Staff s, long lineId, int amount) {
        for (CartLine l : s.cart) {
            if (l.id == lineId) {
                if (amount <= 0) {
                    throw new Failure(ERR, "购买数量须大于0");
                }
                l.buyAmount = amount;
                return;
            }
        }
        throw new Failure(ERR, "购物车中没有该商品");
    }

    /** ids: "12,15," (trailing comma). */
    Object deleteFromCart(Call c) {
        List<Long> ids = new ArrayList<>();
        for (String id : c.required("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.valueOf(id.trim()));
            }
        }
        Iterator<CartLine> it = c.staff.cart.iterator();
        while (it.hasNext()) {
            if (ids.contains(it.next().id)) {
                it.remove();
            }
        }
        return null;
    }

    /** Badges: orders waiting for the store (to pay, to receive) and cart lines. */
    Object tips(Call c) {
        int orderNum = 0;
        for (Order o : orders.values()) {
            if (c.staff.storeIds.contains(o.storeId) && (o.status == 1 || o.status == 3)) {
                orderNum++;
            }
        }
        return obj("orderNum", orderNum, "shoppingCartNum", c.staff.cart.size());
    }

    // ---------------------------------------------------------------- checkout and store orders

    Object cashier(Call c) {
        Store st = ownStore(c, c.number("storeId"));
        Center center = centers.get(st.serviceCenterId);
        List<Object> usable = new ArrayList<>();
        for (Coupon k : coupons.values()) {
            if (k.storeId == st.id && couponStatus(k) == 1) {
                usable.add(coupon(k));
            }
        }
        Staff s = staff.get(st.staffId);
        return obj("storeId", st.id, "storeName", st.name, "address", fullAddress(st),
                "pname", st.pname, "cname", st.cname, "dname", st.dname, "dno", st.dno,
                "staffName", st.linkman == null ? s.name : st.linkman, "mobile", s.mobile,
                "serviceCenterId", center == null ? 0 : center.id, "serviceCenterName", center == null ? "" : center.name,
                "couponOrders", usable);
    }

    /** Money is recomputed from the catalogue; the client's totals are not trusted. */
    Object createOrder(Call c) {
        JsonObject b = c.object();
        Store st = ownStore(c, num(b, "storeId", -1));
        if (st.status != 1) {
            throw new Failure(ERR_STORE, "门店审核通过后才能下单");
        }
        Center center = centers.get(st.serviceCenterId);
        if (center == null || center.checkStatus != 1) {
            throw new Failure(ERR, "请先绑定服务站");
        }
        JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new Failure(ERR, "请选择商品");
        }
        List<OrderItem> list = new ArrayList<>();
        for (JsonElement e : items) {
            Goods g = goods.get(num(e.getAsJsonObject(), "goodsId", -1));
            int amount = (int) num(e.getAsJsonObject(), "buyAmount", 0);
            if (g == null || g.status != 5) {
                String name = g == null ? str(e.getAsJsonObject(), "goodsName") : g.name;
                throw new Failure(ERR_GOODS, "商品\"" + name + "\"已下架,请重新选择");
            }
            if (amount <= 0 || amount % g.purchaseMultiple != 0) {
                throw new Failure(ERR, g.name + "的购买数量须为" + g.purchaseMultiple + "的倍数");
            }
            list.add(item(g, amount));
        }
        Coupon k = null;
        long couponId = num(b, "couponId", 0);
        if (couponId > 0) {
            k = coupons.get(couponId);
            if (k == null || k.storeId != st.id || couponStatus(k) != 1) {
                throw new Failure(ERR, "优惠券不可用");
            }
        }
        Order o = newOrder(st, c.staff, list, k, str(b, "remark"), System.currentTimeMillis());
        for (OrderItem i : list) {
            Iterator<CartLine> it = c.staff.cart.iterator();
            while (it.hasNext()) {
                if (it.next().goodsId == i.goodsId) {
                    it.remove();
                }
            }
        }
        return o.id;
    }

    private OrderItem item(Goods g, int amount) {
        OrderItem i = new OrderItem();
        i.goodsId = g.id;
        i.goodsName = g.name;
        i.goodsImgUrl = g.images.get(0);
        i.goodsPrice = g.purchasePrice;
        i.costPrice = g.costPrice;
        i.buyAmount = amount;
        return i;
    }

    private Order newOrder(Store st, Staff s, List<OrderItem> items, Coupon k, String remark, long time) {
        double total = 0;
        for (OrderItem i : items) {
            total += i.goodsPrice * i.buyAmount;
        }
        double discount = 0;
        if (k != null) {
            if (k.couponTerm > total) {
                throw new Failure(ERR, "订单金额未满" + new DecimalFormat("0.##").format(k.couponTerm) + "元,不能使用该优惠券");
            }
            discount = Math.min(total, k.couponType == 1 ? total * (1 - k.couponMoney) : k.couponMoney);
        }
        Center center = centers.get(st.serviceCenterId);
        Order o = new Order();
        o.id = nextId();
        o.orderNo = "SMP" + new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + o.id;
        o.status = 1;
        o.storeId = st.id;
        o.storeName = st.name;
        o.staffId = s.id;
        o.staffName = st.linkman == null ? s.name : st.linkman;
        o.staffMobile = s.mobile;
        o.address = fullAddress(st);
        o.remark = remark;
        o.serviceCenterId = center.id;
        o.serviceCenterName = center.name;
        o.items = items;
        o.orderTotalMoney = round(total);
        o.discountMoney = round(discount);
        o.payMoney = round(total - discount);
        o.createTime = time;
        if (k != null) {
            k.used = true;
            o.couponId = k.id;
        }
        orders.put(o.id, o);
        return o;
    }

    /** Paid: the order waits for its station to ship, and the station's settlement starts. */
    private void pay(Order o, long time) {
        o.status = 2;
        o.payTime = time;
        Settlement s = new Settlement();
        s.id = nextId();
        s.centerId = o.serviceCenterId;
        s.orderId = o.id;
        s.status = 0;
        s.settleMoney = (Double) commission(o).get("centerSettleCommission");
        s.createTime = time;
        settlements.put(s.id, s);
    }

    /** Shipped from the station's stock, which the platform then replenishes. */
    private Replenishment ship(Order o, String company, String trackingNo, long time) {
        o.status = 3;
        o.sendTime = time;
        o.expressCompany = company;
        o.trackingNo = trackingNo;
        Center center = centers.get(o.serviceCenterId);
        Replenishment r = newReplenishment(center, time);
        for (OrderItem i : o.items) {
            Integer have = center.stock.get(i.goodsId);
            center.stock.put(i.goodsId, Math.max(0, (have == null ? 0 : have) - i.buyAmount));
            Integer before = r.items.get(i.goodsId);
            r.items.put(i.goodsId, (before == null ? 0 : before) + i.buyAmount);
        }
        replenishments.put(r.id, r);
        return r;
    }

    private Replenishment newReplenishment(Center center, long time) {
        Replenishment r = new Replenishment();
        r.id = nextId();
        r.orderNo = "BH" + new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + r.id;
        r.centerId = center.id;
        r.status = 0;
        r.createTime = time;
        r.logs.add(new long[]{1, time});
        return r;
    }

    /**
     * After a bond payment the platform fills the station's stock up to its new maximum (twice
     * the bond), counting what is already on the way, with one replenishment order: a round of
     * every goods on sale (one purchase multiple each), repeated while it fits.
     */
    private void stockUp(Center center, long time) {
        double room = center.bondMoney * 2 - costOf(center.stock);
        for (Replenishment r : replenishments.values()) {
            if (r.centerId == center.id && (r.status == 0 || r.status == 5)) {
                room -= costOf(r.items);
            }
        }
        Replenishment r = newReplenishment(center, time);
        boolean added = true;
        while (added) {
            added = false;
            for (Goods g : goods.values()) {
                double cost = g.costPrice * g.purchaseMultiple;
                if (g.status == 5 && cost <= room) {
                    Integer before = r.items.get(g.id);
                    r.items.put(g.id, (before == null ? 0 : before) + g.purchaseMultiple);
                    room -= cost;
                    added = true;
                }
            }
        }
        if (!r.items.isEmpty()) {
            replenishments.put(r.id, r);
        }
    }

    /** Received: the station's earning becomes due, and the store gets the bottles' codes. */
    private void receive(Order o, long time) {
        o.status = 4;
        o.receiptTime = time;
        Settlement s = settlementOf(o.id);
        if (s != null && s.status == 0) {
            s.status = 5;
            s.receiptTime = time;
        }
        for (OrderItem i : o.items) {
            Goods g = goods.get(i.goodsId);
            if (g.codeType == 0) {
                continue;
            }
            for (int n = 1; n <= i.buyAmount; n++) {
                String code = String.format("%s%d%03d%03d", g.codeType == 1 ? "AF" : "EO", o.id, i.goodsId % 1000, n);
                newCode(code, g.codeType, g, time).storeId = o.storeId;
            }
        }
    }

    Object wechatPaySign(Call c) {
        Order o = payableOrder(c);
        o.payWay = 1;
        return wechatSign(o.orderNo, o.payMoney);
    }

    Object aliPaySign(Call c) {
        Order o = payableOrder(c);
        o.payWay = 0;
        return aliOrderString(o.orderNo, o.payMoney, "门店进货订单");
    }

    private Order payableOrder(Call c) {
        Order o = ownOrder(c, c.number("orderId"));
        if (o.status != 1) {
            throw new Failure(ERR, "订单状态已变更,无需支付");
        }
        return o;
    }

    Object storeOrders(Call c) {
        Integer status = c.intOrNull("status");
        String key = c.text("key");
        List<Object> list = new ArrayList<>();
        for (Order o : newestFirst(orders)) {
            if (c.staff.storeIds.contains(o.storeId) && (status == null || o.status == status) && matches(o, key)) {
                list.add(obj("orderId", o.id, "orderNo", o.orderNo, "status", o.status, "storeName", o.storeName,
                        "createTime", o.createTime, "payTime", o.payTime, "orderTotalMoney", o.orderTotalMoney,
                        "discountMoney", o.discountMoney, "payMoney", o.payMoney, "goodsNum", goodsNum(o),
                        "mallOrderItems", orderItems(o)));
            }
        }
        return page(list, c);
    }

    Object orderDetail(Call c) {
        Order o = visibleOrder(c, c.number("orderId"));
        return obj("mallOrder", obj("id", o.id, "orderNo", o.orderNo, "status", o.status, "storeId", o.storeId,
                "storeName", o.storeName, "staffName", o.staffName, "staffMobile", o.staffMobile,
                "address", o.address, "remark", o.remark, "serviceCenterId", o.serviceCenterId,
                "serviceCenterName", o.serviceCenterName, "couponId", o.couponId,
                "orderTotalMoney", o.orderTotalMoney, "discountMoney", o.discountMoney, "payMoney", o.payMoney,
                "createTime", o.createTime, "payTime", o.payTime, "sendTime", o.sendTime, "receiptTime", o.receiptTime),
                "mallOrderItems", orderItems(o), "mallOrderCommission", commission(o));
    }

    Object cancelOrder(Call c) {
        Order o = ownOrder(c, c.number("id"));
        if (o.status != 1) {
            throw new Failure(ERR, "只有待支付的订单可以取消");
        }
        o.status = 5;
        Coupon k = coupons.get(o.couponId);
        if (k != null) {
            k.used = false;
        }
        return null;
    }

    Object deleteOrder(Call c) {
        Order o = ownOrder(c, c.number("id"));
        if (o.status != 5) {
            throw new Failure(ERR, "只有已取消的订单可以删除");
        }
        orders.remove(o.id);
        return null;
    }

    Object confirmOrder(Call c) {
        Order o = ownOrder(c, c.number("orderId"));
        if (o.status != 3) {
            throw new Failure(ERR, "订单尚未发货,不能确认收货");
        }
        receive(o, System.currentTimeMillis());
        return null;
    }

    Object logistics(Call c) {
        Order o = visibleOrder(c, c.number("orderId"));
        return obj("orderId", o.id, "expressCompany", o.expressCompany, "trackingNo", o.trackingNo);
    }

    /** The station earns the margin over cost; a coupon's discount comes off it. */
    private Map<String, Object> commission(Order o) {
        double total = 0;
        for (OrderItem i : o.items) {
            total += (i.goodsPrice - i.costPrice) * i.buyAmount;
        }
        double discount = Math.min(total, o.discountMoney);
        return obj("orderId", o.id, "centerId", o.serviceCenterId, "centerTotalCommission", round(total),
                "centerDiscountCommission", round(discount), "centerSettleCommission", round(total - discount));
    }

    private List<Object> orderItems(Order o) {
        List<Object> list = new ArrayList<>();
        for (OrderItem i : o.items) {
            list.add(obj("goodsId", i.goodsId, "goodsName", i.goodsName, "goodsImgUrl", url(i.goodsImgUrl),
                    "goodsPrice", i.goodsPrice, "buyAmount", i.buyAmount));
        }
        return list;
    }

    private static int goodsNum(Order o) {
        int n = 0;
        for (OrderItem i : o.items) {
            n += i.buyAmount;
        }
        return n;
    }

    private static boolean matches(Order o, String key) {
        if (key == null || o.orderNo.contains(key) || o.storeName.contains(key)) {
            return true;
        }
        for (OrderItem i : o.items) {
            if (i.goodsName.contains(key)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- station side: mall orders

    Object centerOrders(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        Integer status = c.intOrNull("status");
        String key = c.text("key");
        List<Object> list = new ArrayList<>();
        for (Order o : newestFirst(orders)) {
            if (o.serviceCenterId == center.id && o.status >= 2 && o.status <= 4
                    && (status == null || o.status == status) && matches(o, key)) {
                list.add(obj("orderId", o.id, "orderNo", o.orderNo, "status", o.status, "storeName", o.storeName,
                        "payTime", o.payTime, "goodsNum", goodsNum(o), "payMoney", o.payMoney));
            }
        }
        return page(list, c);
    }

    Object sendOrder(Call c) {
        Order o = centerOrder(c, c.number("id"));
        if (o.status != 2) {
            throw new Failure(ERR, "该订单不是待发货状态");
        }
        ship(o, express(c, "expressCompany"), express(c, "trackingNo"), System.currentTimeMillis());
        return null;
    }

    Object updateExpress(Call c) {
        Order o = centerOrder(c, c.number("id"));
        if (o.status != 3) {
            throw new Failure(ERR, "只有待收货的订单可以修改物流");
        }
        o.expressCompany = express(c, "expressCompany");
        o.trackingNo = express(c, "trackingNo");
        return null;
    }

    private static String express(Call c, String name) {
        String v = c.text(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Failure(ERR, "请填写物流公司和物流单号");
        }
        return v.trim();
    }

    Object sendInfo(Call c) {
        Order o = centerOrder(c, c.number("orderId"));
        return obj("orderId", o.id, "orderNo", o.orderNo, "storeName", o.storeName, "staffName", o.staffName,
                "staffMobile", o.staffMobile, "address", o.address, "remark", o.remark, "goodsNum", goodsNum(o),
                "mallOrderItems", orderItems(o));
    }

    // ---------------------------------------------------------------- station side: stock, replenishment

    Object stock(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        return obj("smpGoodsStock", obj("centerId", center.id, "level", center.level,
                "maxStockAmount", round(center.bondMoney * 2), "stockAmount", costOf(center.stock)),
                "smpGoodsStockItemList", stockItems(center, null));
    }

    Object searchStock(Call c) {
        return stockItems(ownCenter(c, c.number("centerId")), c.text("key"));
    }

    private List<Object> stockItems(Center center, String key) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : center.stock.entrySet()) {
            Goods g = goods.get(e.getKey());
            if (key == null || g.name.contains(key)) {
                list.add(obj("goodsId", g.id, "goodsName", g.name, "goodsImg", url(g.images.get(0)),
                        "stockAmount", e.getValue()));
            }
        }
        return list;
    }

    /** The cost price of the goods in a goodsId → amount map. */
    private double costOf(Map<Long, Integer> amounts) {
        double v = 0;
        for (Map.Entry<Long, Integer> e : amounts.entrySet()) {
            v += goods.get(e.getKey()).costPrice * e.getValue();
        }
        return round(v);
    }

    /**
     * Replenishment orders waiting for the station to confirm receipt. Open to all: the station
     * home asks it every 30 s, logged in or not (centerId -1).
     */
    Object replenishmentCount(Call c) {
        long centerId = c.number("centerId");
        int n = 0;
        for (Replenishment r : replenishments.values()) {
            if (r.centerId == centerId && r.status == 5) {
                n++;
            }
        }
        return n;
    }

    Object replenishmentPage(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        Integer status = c.intOrNull("status");
        String key = c.text("key");
        List<Object> list = new ArrayList<>();
        for (Replenishment r : newestFirst(replenishments)) {
            if (r.centerId == center.id && (status == null || r.status == status) && matches(r, key)) {
                list.add(obj("id", r.id, "orderNo", r.orderNo, "createTime", r.createTime,
                        "replenishmentPrice", costOf(r.items), "goodsNo", goodsNo(r), "status", r.status));
            }
        }
        return page(list, c);
    }

    Object replenishmentDetail(Call c) {
        Replenishment r = ownReplenishment(c, c.number("orderId"));
        List<Object> logs = new ArrayList<>();
        for (long[] l : r.logs) {
            logs.add(obj("opType", (int) l[0], "createTime", l[1]));
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : r.items.entrySet()) {
            Goods g = goods.get(e.getKey());
            items.add(obj("goodsId", g.id, "itemName", g.name, "itemAmount", e.getValue(), "itemImg", url(g.images.get(0))));
        }
        return obj("id", r.id, "orderNo", r.orderNo, "status", r.status, "createTime", r.createTime,
                "goodsNo", goodsNo(r), "replenishmentPrice", costOf(r.items),
                "orderExpress", r.trackingNo == null ? null : obj("expressCompany", r.expressCompany, "trackingNo", r.trackingNo),
                "logList", logs, "itemList", items);
    }

    Object confirmReplenishment(Call c) {
        Replenishment r = ownReplenishment(c, c.number("orderId"));
        if (r.status != 5) {
            throw new Failure(ERR, "该补货单不是待收货状态");
        }
        receiveReplenishment(r, System.currentTimeMillis());
        return null;
    }

    private void shipReplenishment(Replenishment r, String company, String trackingNo, long time) {
        r.status = 5;
        r.expressCompany = company;
        r.trackingNo = trackingNo;
        r.logs.add(new long[]{3, time});
    }

    private void receiveReplenishment(Replenishment r, long time) {
        r.status = 10;
        r.logs.add(new long[]{4, time});
        Center center = centers.get(r.centerId);
        for (Map.Entry<Long, Integer> e : r.items.entrySet()) {
            Integer have = center.stock.get(e.getKey());
            center.stock.put(e.getKey(), (have == null ? 0 : have) + e.getValue());
        }
    }

    private static int goodsNo(Replenishment r) {
        int n = 0;
        for (int a : r.items.values()) {
            n += a;
        }
        return n;
    }

    private boolean matches(Replenishment r, String key) {
        if (key == null || r.orderNo.contains(key)) {
            return true;
        }
        for (Long id : r.items.keySet()) {
            if (goods.get(id).name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- station side: level and bond

    Object levelInfo(Call c) {
        Center center = ownCenter(c, c.number("serviceCenterId"));
        List<Object> levels = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : bondLevels.entrySet()) {
            levels.add(obj("level", e.getKey(), "bondMoney", e.getValue()));
        }
        return obj("serviceCenterId", center.id, "level", center.level, "bondMoney", center.bondMoney, "levels", levels);
    }

    /** The price is the difference to the chosen level's bond; the client's payMoney is not trusted. */
    Object createBond(Call c) {
        JsonObject b = c.object();
        Center center = ownCenter(c, num(b, "serviceCenterId", -1));
        if (center.checkStatus != 1) {
            throw new Failure(ERR, "服务站审核通过即可操作");
        }
        int upLevel = (int) num(b, "upLevel", 0);
        Double bond = bondLevels.get(upLevel);
        if (bond == null || upLevel <= center.level) {
            throw new Failure(ERR, "请选择更高的服务站规模");
        }
        BondOrder o = new BondOrder();
        o.id = nextId();
        o.centerId = center.id;
        o.upLevel = upLevel;
        o.payMoney = round(bond - center.bondMoney);
        bonds.put(o.id, o);
        return o.id;
    }

    Object wechatBondSign(Call c) {
        BondOrder o = payableBond(c);
        return wechatSign("BOND" + o.id, o.payMoney);
    }

    Object aliBondSign(Call c) {
        BondOrder o = payableBond(c);
        return aliOrderString("BOND" + o.id, o.payMoney, "服务站保证金");
    }

    private BondOrder payableBond(Call c) {
        BondOrder o = bonds.get(c.number("orderId"));
        if (o == null || o.centerId != c.staff.serviceCenterId) {
            throw new Failure(ERR, "保证金订单不存在");
        }
        if (o.paid) {
            throw new Failure(ERR, "保证金订单已支付");
        }
        return o;
    }

    // ---------------------------------------------------------------- station side: money

    Object payAccounts(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        return obj("serviceCenterId", center.id, "wechat", center.wechat, "wechatName", center.wechatName,
                "alipay", center.alipay, "alipayName", center.alipayName);
    }

    Object bindPayAccounts(Call c) {
        JsonObject b = c.object();
        long id = num(b, "serviceCenterId", num(b, "centerId", c.staff.serviceCenterId));
        Center center = ownCenter(c, id);
        center.wechat = str(b, "wechat");
        center.wechatName = str(b, "wechatName");
        center.alipay = str(b, "alipay");
        center.alipayName = str(b, "alipayName");
        return null;
    }

    /** type absent = today, 1 = this month; status = csv of settlement statuses ("" = all). */
    Object settlementPage(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = (Calendar) from.clone();
        if (c.intOrNull("type") == null) {
            to.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            from.set(Calendar.DAY_OF_MONTH, 1);
            to = (Calendar) from.clone();
            to.add(Calendar.MONTH, 1);
        }
        return settlementPage(center, from.getTimeInMillis(), to.getTimeInMillis(), c.text("status"), c.text("key"));
    }

    /** date = "yyyy-MM", the datee of a history row. */
    Object settlementMonth(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        Calendar from = Calendar.getInstance();
        String[] ym = c.required("date").split("-");
        from.clear();
        from.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        return settlementPage(center, from.getTimeInMillis(), to.getTimeInMillis(), c.text("status"), c.text("key"));
    }

    private Object settlementPage(Center center, long from, long to, String status, String key) {
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (Settlement s : newestFirst(settlements)) {
            Order o = orders.get(s.orderId);
            if (s.centerId == center.id && o.payTime >= from && o.payTime < to
                    && (status == null || ("," + status + ",").contains("," + s.status + ","))
                    && (key == null || o.storeName.contains(key) || o.orderNo.contains(key))) {
                total += s.settleMoney;
                list.add(obj("id", s.id, "orderId", o.id, "orderNo", o.orderNo, "storeName", o.storeName,
                        "settleMoney", s.settleMoney, "payTime", o.payTime, "status", s.status));
            }
        }
        return obj("totalMoney", round(total), "smpCenterSettleDTOList", list,
                "wechatName", center.wechatName, "alipayName", center.alipayName);
    }

    /** Years, newest first, each with its months' bills. */
    Object settlementHistory(Call c) {
        Center center = ownCenter(c, c.number("centerId"));
        TreeMap<String, TreeMap<String, Double>> years = new TreeMap<>(Collections.<String>reverseOrder());
        for (Settlement s : settlements.values()) {
            if (s.centerId == center.id) {
                String ym = new SimpleDateFormat("yyyy-MM").format(new Date(orders.get(s.orderId).payTime));
                TreeMap<String, Double> months = years.get(ym.substring(0, 4));
                if (months == null) {
                    months = new TreeMap<>(Collections.<String>reverseOrder());
                    years.put(ym.substring(0, 4), months);
                }
                Double before = months.get(ym);
                months.put(ym, (before == null ? 0 : before) + s.settleMoney);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, Double>> y : years.entrySet()) {
            List<Object> months = new ArrayList<>();
            for (Map.Entry<String, Double> m : y.getValue().entrySet()) {
                Calendar cal = Calendar.getInstance();
                cal.clear();
                cal.set(Integer.parseInt(y.getKey()), Integer.parseInt(m.getKey().substring(5)) - 1, 1);
                String month = m.getKey().substring(5);
                months.add(obj("id", Long.parseLong(m.getKey().replace("-", "")),
                        "monthBill", Integer.parseInt(month) + "月账单",
                        "monthTime", y.getKey() + "." + month + ".01-" + y.getKey() + "." + month + "."
                                + cal.getActualMaximum(Calendar.DAY_OF_MONTH),
                        "yearStr", y.getKey() + "年", "datee", m.getKey(), "totalMoney", round(m.getValue())));
            }
            list.add(obj("year", y.getKey(), "smpSettleItemDTOList", months));
        }
        return list;
    }

    Object settlementDetail(Call c) {
        Settlement s = settlements.get(c.number("settleId"));
        if (s == null || s.centerId != c.staff.serviceCenterId) {
            throw new Failure(ERR, "结算单不存在");
        }
        Order o = orders.get(s.orderId);
        Center center = centers.get(s.centerId);
        return obj("id", s.id, "centerId", center.id, "centerName", center.name, "storeId", o.storeId,
                "storeName", o.storeName, "orderId", o.id, "orderNo", o.orderNo, "paymentAccount", o.staffMobile,
                "paymentOrderId", o.orderNo, "paymentName", o.staffName, "paymentWay", o.payWay, "payWay", o.payWay,
                "payTime", o.payTime, "settleWay", 0, "settleMoney", s.settleMoney, "settleTime", s.settleTime,
                "receiptTime", s.receiptTime, "status", s.status, "createTime", s.createTime,
                "updateTime", Math.max(s.createTime, Math.max(s.receiptTime, s.settleTime)));
    }

    /** type 0 = all, 1 = running, 2 = ended; isNew = published in the last 7 days. */
    Object rewardPolicies(Call c) {
        int type = c.integer("type", 0);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (JsonObject p : rewardPolicies) {
            if (type == 0 || p.get("type").getAsInt() == type) {
                long days = p.get("daysAgo").getAsLong();
                list.add(obj("id", p.get("id").getAsLong(), "name", str(p, "name"), "content", str(p, "content"),
                        "type", p.get("type").getAsInt(), "createTime", now - days * DAY, "isNew", days <= 7 ? 1 : 0));
            }
        }
        return page(list, c);
    }

    // ---------------------------------------------------------------- coupons

    /** status 0 = usable, 1 = used or expired; grouped by the staff's stores. */
    Object staffCoupons(Call c) {
        int wanted = c.integer("status");
        List<Object> list = new ArrayList<>();
        for (long storeId : c.staff.storeIds) {
            List<Object> own = new ArrayList<>();
            for (Coupon k : coupons.values()) {
                if (k.storeId == storeId && (couponStatus(k) == 1) == (wanted == 0)) {
                    own.add(coupon(k));
                }
            }
            if (!own.isEmpty()) {
                list.add(obj("storeId", storeId, "storeName", stores.get(storeId).name, "couponOrders", own));
            }
        }
        return list;
    }

    private void issueCoupons(Store st, long time) {
        if (st.couponsIssued) {
            return;
        }
        st.couponsIssued = true;
        for (JsonObject t : couponTemplates) {
            Coupon k = new Coupon();
            k.id = nextId();
            k.storeId = st.id;
            k.couponName = str(t, "couponName");
            k.couponType = t.get("couponType").getAsInt();
            k.couponMoney = t.get("couponMoney").getAsDouble();
            k.couponTerm = t.get("couponTerm").getAsDouble();
            long days = t.get("validDays").getAsLong();
            k.expireTime = days == 0 ? 0 : time + days * DAY;
            coupons.put(k.id, k);
        }
    }

    /** 1 unused, 2 used, 3 expired. */
    private static int couponStatus(Coupon k) {
        if (k.used) {
            return 2;
        }
        return k.expireTime != 0 && k.expireTime < System.currentTimeMillis() ? 3 : 1;
    }

    private static Map<String, Object> coupon(Coupon k) {
        return obj("id", k.id, "storeId", k.storeId, "couponName", k.couponName, "couponType", k.couponType,
                "couponMoney", k.couponMoney, "couponTerm", k.couponTerm, "expireTime", k.expireTime,
                "status", couponStatus(k));
    }

    // ---------------------------------------------------------------- insurance

    Object codeAmount(Call c) {
        Store st = ownStore(c, c.number("storeId"));
        int type = c.integer("type");
        int available = 0;
        int used = 0;
        for (Code k : codes.values()) {
            if (k.storeId == st.id && k.type == type) {
                if (k.insuranceId == -1) {
                    available++;
                } else {
                    used++;
                }
            }
        }
        return obj("availableNum", available, "useNum", used);
    }

    /** Null data when there is no such code (the app says "not found"). */
    Object codeLookup(Call c) {
        Code k = codeByText(c.integer("type"), c.required("code").trim());
        return k == null ? null : code(k);
    }

    Object createAntifreezePolicy(Call c) {
        return savePolicy(c, 1, "antiIcingFluids");
    }

    Object createEngineOilPolicy(Call c) {
        return savePolicy(c, 2, "fluidList");
    }

    /**
     * Creates a policy, or updates the one named by body.id. The codes listed in the body are
     * taken from the store's free codes (codes already on this policy stay); codes the policy no
     * longer lists are freed.
     */
    private Object savePolicy(Call c, int type, String listField) {
        JsonObject b = c.object();
        String header = c.headers.get("storeid");
        Store st = ownStore(c, header != null ? Long.parseLong(header.trim()) : num(b, "storeId", -1));
        Policy p = null;
        long id = num(b, "id", 0);
        if (id > 0) {
            p = policies.get(id);
            if (p == null || p.storeId != st.id || p.type != type) {
                throw new Failure(ERR, "保单不存在");
            }
        }
        List<Code> wanted = new ArrayList<>();
        if (b.has(listField) && b.get(listField).isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray(listField)) {
                JsonObject f = e.getAsJsonObject();
                Code k = codes.get(num(f, "id", 0));
                if (k == null && str(f, "fluidCode") != null) {
                    k = codeByText(type, str(f, "fluidCode"));
                }
                if (k == null || k.type != type) {
                    throw new Failure(ERR, "防伪编码不存在");
                }
                if (!wanted.contains(k)) {
                    wanted.add(k);
                }
            }
        }
        if (wanted.isEmpty()) {
            throw new Failure(ERR, "请添加防伪编码");
        }
        int fresh = 0;
        int available = 0;
        for (Code k : wanted) {
            if (p == null || k.insuranceId != p.id) {
                fresh++;
            }
        }
        for (Code k : codes.values()) {
            if (k.storeId == st.id && k.type == type && k.insuranceId == -1) {
                available++;
            }
        }
        if (fresh > available) {
            throw new Failure(ERR_CODES, "剩余可用防伪编码数量不足,无法创建");
        }
        for (Code k : wanted) {
            if (k.storeId != st.id) {
                throw new Failure(ERR, "防伪编码" + k.code + "不属于本门店");
            }
            if (k.insuranceId != -1 && (p == null || k.insuranceId != p.id)) {
                throw new Failure(ERR, "防伪编码" + k.code + "已被使用");
            }
        }
        long now = System.currentTimeMillis();
        if (p == null) {
            p = new Policy();
            p.id = nextId();
            p.type = type;
            p.storeId = st.id;
            p.createTime = now;
            policies.put(p.id, p);
        }
        for (long old : p.codeIds) {
            Code k = codes.get(old);
            if (!wanted.contains(k)) {
                k.insuranceId = -1;
                k.updateTime = now;
            }
        }
        p.codeIds.clear();
        for (Code k : wanted) {
            k.insuranceId = p.id;
            k.updateTime = now;
            p.codeIds.add(k.id);
        }
        p.body = b;
        return p.id;
    }

    Object antifreezePolicy(Call c) {
        return policy(c, 1, "antiIcingFluids");
    }

    Object engineOilPolicy(Call c) {
        return policy(c, 2, "fluidList");
    }

    private Object policy(Call c, int type, String listField) {
        Policy p = policies.get(c.number("insuranceId"));
        if (p == null || p.type != type) {
            throw new Failure(ERR, "保单不存在");
        }
        Store st = ownStore(c, p.storeId);
        JsonObject out = p.body.deepCopy();
        out.addProperty("id", p.id);
        out.addProperty("storeId", st.id);
        out.addProperty("storeName", st.name);
        out.addProperty("createTime", p.createTime);
        JsonArray list = new JsonArray();
        for (long id : p.codeIds) {
            list.add(GSON.toJsonTree(code(codes.get(id))));
        }
        out.add(listField, list);
        return out;
    }

    Object antifreezePolicies(Call c) {
        return policies(c, 1);
    }

    Object engineOilPolicies(Call c) {
        return policies(c, 2);
    }

    /** key matches the plate, the owner's mobile or name, or one of the codes. */
    private Object policies(Call c, int type) {
        Store st = ownStore(c, c.number("storeId"));
        String key = c.text("key");
        List<Object> list = new ArrayList<>();
        for (Policy p : newestFirst(policies)) {
            if (p.storeId != st.id || p.type != type) {
                continue;
            }
            String carNo = str(p.body, "carNo");
            String mobile = str(p.body, "memberMobile");
            String name = str(p.body, "memberName");
            boolean hit = key == null || (carNo != null && carNo.contains(key))
                    || (mobile != null && mobile.contains(key)) || (name != null && name.contains(key));
            for (long id : p.codeIds) {
                hit = hit || codes.get(id).code.contains(key);
            }
            if (hit) {
                list.add(obj("id", p.id, "storeId", st.id, "createTime", p.createTime, "carNo", carNo,
                        "carMode", str(p.body, "carMode"), "memberName", name, "memberMobile", mobile));
            }
        }
        return page(list, c);
    }

    void addPolicies(long storeId, int type, int n) {
        Store st = existing(stores, storeId, "store");
        Goods g = null;
        for (Goods x : goods.values()) {
            g = g == null && x.codeType == type ? x : g;
        }
        long now = System.currentTimeMillis();
        for (int i = 1; i <= n; i++) {
            Policy p = new Policy();
            p.id = nextId();
            p.type = type;
            p.storeId = st.id;
            p.createTime = now;
            p.body = new JsonObject();
            p.body.addProperty("carNo", String.format("京Z%05d", i));
            Code k = newCode(String.format("%s9%04d", type == 1 ? "AF" : "EO", i), type, g, now);
            k.storeId = st.id;
            k.insuranceId = p.id;
            p.codeIds.add(k.id);
            policies.put(p.id, p);
        }
    }

    private Code newCode(String text, int type, Goods g, long time) {
        Code k = new Code();
        k.id = nextId();
        k.code = text;
        k.type = type;
        k.name = g.name;
        k.model = g.model;
        k.specs = g.specs;
        k.createTime = time;
        k.updateTime = time;
        codes.put(k.id, k);
        return k;
    }

    private Code codeByText(int type, String text) {
        for (Code k : codes.values()) {
            if (k.type == type && k.code.equalsIgnoreCase(text)) {
                return k;
            }
        }
        return null;
    }

    private static Map<String, Object> code(Code k) {
        return obj("id", k.id, "fluidCode", k.code, "fluidName", k.name, "fluidModel", k.model, "fluidSpecs", k.specs,
                "fluidStatus", k.insuranceId == -1 ? 0 : 1, "createTime", k.createTime, "updateTime", k.updateTime,
                "status", 0, "insuranceId", k.insuranceId == -1 ? null : k.insuranceId, "fluidType", k.type);
    }

    // ---------------------------------------------------------------- store application

    Object saveStoreZone(Call c) {
        JsonObject z = new JsonObject();
        for (String f : new String[]{"pno", "cno", "dno", "serviceCenterId"}) {
            z.addProperty(f, c.number(f));
        }
        for (String f : new String[]{"pname", "cname", "dname", "serviceCenterName"}) {
            z.addProperty(f, c.text(f));
        }
        c.staff.storeZoneDraft = z;
        return null;
    }

    Object storeZone(Call c) {
        return c.staff.storeZoneDraft;
    }

    Object saveStoreDraft(Call c) {
        c.staff.storeDraft = c.object();
        return null;
    }

    Object storeDraft(Call c) {
        return c.staff.storeDraft;
    }

    /** Without storeId: a new store, pending review. With the staff's storeId: resubmitted (4). */
    Object registerStore(Call c) {
        JsonObject b = c.object();
        if (str(b, "storeName") == null) {
            throw new Failure(ERR, "请输入门店名称");
        }
        long storeId = num(b, "storeId", 0);
        Store st;
        if (storeId > 0) {
            st = ownStore(c, storeId);
            st.status = 4;
            st.refuseReasons = null;
        } else {
            st = new Store();
            st.id = nextId();
            st.staffId = c.staff.id;
            st.status = 0;
            stores.put(st.id, st);
            c.staff.storeIds.add(st.id);
            if (c.staff.defaultStoreId == -1) {
                c.staff.defaultStoreId = st.id;
            }
        }
        st.name = str(b, "storeName");
        st.address = str(b, "address");
        st.linkman = str(b, "name");
        if (b.has("storeImgList") && b.get("storeImgList").isJsonArray() && b.getAsJsonArray("storeImgList").size() > 0) {
            st.img = b.getAsJsonArray("storeImgList").get(0).getAsString();
        }
        setZone(st, (int) num(b, "dno", 0), b);
        Center center = centers.get(num(b, "serviceCenterId", -1));
        if (center != null && center.checkStatus == 1) {
            st.serviceCenterId = center.id;
        }
        c.staff.storeDraft = b;
        return null;
    }

    Object storeAddress(Call c) {
        Store st = ownStore(c, c.number("storeId"));
        Center center = centers.get(st.serviceCenterId);
        return obj("store", obj("id", st.id, "name", st.name, "status", st.status, "pno", st.pno, "pname", st.pname,
                "cno", st.cno, "cname", st.cname, "dno", st.dno, "dname", st.dname, "address", st.address,
                "serviceCenterId", center == null ? null : center.id,
                "serviceCenterName", center == null ? null : center.name));
    }

    /** An unknown storeId (the app may still hold -1 right after registering) means the staff's current store. */
    Object storeStatus(Call c) {
        Store st = stores.get(c.number("storeId"));
        if (st == null || st.staffId != c.staff.id) {
            st = ownStore(c, c.staff.defaultStoreId);
        }
        return obj("id", st.id, "status", st.status, "refuseReasons", st.refuseReasons);
    }

    /** The staff's approved stores. */
    Object storeList(Call c) {
        List<Object> list = new ArrayList<>();
        for (long id : c.staff.storeIds) {
            Store st = stores.get(id);
            if (st.status == 1) {
                list.add(obj("id", st.id, "name", st.name, "pname", st.pname, "cname", st.cname, "dname", st.dname,
                        "address", st.address));
            }
        }
        return list;
    }

    Object setDefaultStore(Call c) {
        Store st = ownStore(c, c.number("storeId"));
        if (st.status != 1) {
            throw new Failure(ERR_STORE, "门店未通过审核");
        }
        c.staff.defaultStoreId = st.id;
        return null;
    }

    Object bindStation(Call c) {
        Store st = ownStore(c, c.number("storeId"));
        Center center = centers.get(c.number("serviceCenterId"));
        if (center == null || center.checkStatus != 1) {
            throw new Failure(ERR, "服务站不存在");
        }
        st.serviceCenterId = center.id;
        return null;
    }

    // ---------------------------------------------------------------- service-station application

    Object saveCenterZone(Call c) {
        JsonObject z = new JsonObject();
        for (String f : new String[]{"pno", "cno", "dno"}) {
            z.addProperty(f, c.number(f));
        }
        for (String f : new String[]{"pname", "cname", "dname"}) {
            z.addProperty(f, c.text(f));
        }
        c.staff.centerZoneDraft = z;
        return null;
    }

    Object centerZone(Call c) {
        return c.staff.centerZoneDraft;
    }

    Object saveCenterDraft(Call c) {
        c.staff.centerDraft = c.object();
        return null;
    }

    Object centerDraft(Call c) {
        return c.staff.centerDraft;
    }

    /** A staff applies for one station; applying again resubmits it. */
    Object registerCenter(Call c) {
        Center center = centers.get(c.staff.serviceCenterId);
        if (center == null) {
            center = new Center();
            center.id = nextId();
            center.staffId = c.staff.id;
            centers.put(center.id, center);
            c.staff.serviceCenterId = center.id;
        }
        fillCenter(c, center, c.object());
        return null;
    }

    Object updateCenter(Call c) {
        JsonObject b = c.object();
        long id = num(b, "id", 0);
        fillCenter(c, ownCenter(c, id > 0 ? id : c.staff.serviceCenterId), b);
        return null;
    }

    private void fillCenter(Call c, Center center, JsonObject b) {
        if (str(b, "name") == null) {
            throw new Failure(ERR, "请输入服务站名称");
        }
        center.name = str(b, "name");
        center.address = str(b, "address");
        center.linkman = str(b, "linkman");
        JsonObject zone = b.has("dno") ? b : c.staff.centerZoneDraft;
        if (zone != null) {
            setZone(center, (int) num(zone, "dno", 0), zone);
        }
        // The payout accounts authorised during the application, when given.
        center.wechat = str(b, "wechat") == null ? center.wechat : str(b, "wechat");
        center.wechatName = str(b, "wechatName") == null ? center.wechatName : str(b, "wechatName");
        center.alipay = str(b, "alipay") == null ? center.alipay : str(b, "alipay");
        center.alipayName = str(b, "alipayName") == null ? center.alipayName : str(b, "alipayName");
        center.checkStatus = 0;
        center.refuseReasons = null;
        c.staff.centerDraft = b;
    }

    Object centerStatus(Call c) {
        Center center = centers.get(c.number("id"));
        if (center == null) {
            throw new Failure(ERR, "服务站不存在");
        }
        return obj("id", center.id, "name", center.name, "checkStatus", center.checkStatus,
                "refuseReasons", center.refuseReasons, "level", center.level);
    }

    // ---------------------------------------------------------------- Alipay authorisation

    Object aliAuthInfo(Call c) {
        // Alipay checks an RSA2 signature made with the app's private key over these parameters;
        // here sign is an MD5 hex of the staff id and a clock reading, so Alipay would not verify
        // it.
        return "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + c.staff.id
                + System.currentTimeMillis() + "&sign=" + md5(c.staff.id + ":" + System.nanoTime());
    }

    Object aliUserInfo(Call c) {
        String authCode = c.required("auth_code");
        // Alipay gives user_id and nick_name through its user info share call after exchanging the
        // auth code for a token. Here both come from the auth code's hash, so the same code always
        // gives the same user.
        String digits = String.valueOf(Math.abs((long) authCode.hashCode()) % 1000000000000L);
        return obj("alipay_user_info_share_response", obj("user_id", "2088" + String.format("%12s", digits).replace(' ', '0'),
                "nick_name", "支付宝用户" + digits.substring(Math.max(0, digits.length() - 4))));
    }

    // ---------------------------------------------------------------- helpers

    private long nextId() {
        return ++lastId;
    }

    private Staff newStaff(long id, String mobile) {
        Staff s = new Staff();
        s.id = id;
        s.mobile = mobile;
        s.uuid = UUID.randomUUID().toString();
        staff.put(s.id, s);
        return s;
    }

    private Staff staffByMobile(String mobile) {
        for (Staff s : staff.values()) {
            if (s.mobile.equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    private Store ownStore(Call c, long storeId) {
        Store st = stores.get(storeId);
        if (st == null || st.staffId != c.staff.id) {
            throw new Failure(ERR_STORE, "门店不存在");
        }
        return st;
    }

    private Center ownCenter(Call c, long id) {
        Center center = centers.get(id);
        if (center == null || center.staffId != c.staff.id) {
            throw new Failure(ERR, "服务站不存在");
        }
        return center;
    }

    /** An order of one of the staff's stores. */
    private Order ownOrder(Call c, long id) {
        Order o = orders.get(id);
        if (o == null || !c.staff.storeIds.contains(o.storeId)) {
            throw new Failure(ERR, "订单不存在");
        }
        return o;
    }

    /** A paid order of the staff's service station. */
    private Order centerOrder(Call c, long id) {
        Order o = orders.get(id);
        if (o == null || o.serviceCenterId != c.staff.serviceCenterId || o.status < 2) {
            throw new Failure(ERR, "订单不存在");
        }
        return o;
    }

    /** An order the staff sees from either side. */
    private Order visibleOrder(Call c, long id) {
        Order o = orders.get(id);
        if (o != null && (c.staff.storeIds.contains(o.storeId) || (o.serviceCenterId == c.staff.serviceCenterId && o.status >= 2))) {
            return o;
        }
        throw new Failure(ERR, "订单不存在");
    }

    private Replenishment ownReplenishment(Call c, long id) {
        Replenishment r = replenishments.get(id);
        if (r == null || r.centerId != c.staff.serviceCenterId) {
            throw new Failure(ERR, "补货单不存在");
        }
        return r;
    }

    private static <T> T existing(Map<Long, T> map, long id, String what) {
        T t = map.get(id);
        if (t == null) {
            throw new IllegalArgumentException("no " + what + " with id " + id);
        }
        return t;
    }

    private static <T> List<T> newestFirst(Map<Long, T> map) {
        List<T> list = new ArrayList<>(map.values());
        Collections.reverse(list);
        return list;
    }

    private String fullAddress(Store st) {
        return nz(st.pname) + nz(st.cname) + nz(st.dname) + nz(st.address);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A seed path (no scheme) is served by this server. */
    private String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return baseUrl + path;
    }

    /** {list, hasNextPage} for pageNum (from 1) and pageSize. */
    private static Map<String, Object> page(List<Object> all, Call c) {
        int num = Math.max(1, c.integer("pageNum", 1));
        int size = Math.max(1, c.integer("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        return obj("list", new ArrayList<>(all.subList(from, to)), "hasNextPage", to < all.size(),
                "pageNum", num, "pageSize", size, "total", all.size());
    }

    private Map<String, String> wechatSign(String tradeNo, double money) {
        String nonce = md5(tradeNo + random.nextLong()).substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat issues prepayid from its unified order call; here it is an MD5 of the trade
        // number, so it is the same for each payment attempt on one order.
        String prepayId = "wx" + md5(tradeNo).substring(0, 26);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("appid", "wx0000000000000000");
        m.put("partnerid", "1900000109");
        m.put("prepayid", prepayId);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", nonce);
        m.put("timestamp", timestamp);
        // WeChat's app payment sign covers the sorted key=value parameters plus the merchant key;
        // this sign is an uppercase MD5 of prepayid, nonce, timestamp and money, so WeChat would
        // reject it.
        m.put("sign", md5(prepayId + nonce + timestamp + money).toUpperCase());
        return m;
    }

    private String aliOrderString(String tradeNo, double money, String subject) {
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", money)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // Alipay expects the parameter values URL-encoded and signed with RSA2 as sign_type
        // states; here biz_content is left unencoded, and sign is an MD5 of it joined with a
        // random number.
        return "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + System.currentTimeMillis() + "&version=1.0&sign=" + md5(biz + random.nextLong());
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A JSON object in key order: obj("a", 1, "b", null). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String name, long def) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty())) {
            return def;
        }
        return e.getAsLong();
    }
}
