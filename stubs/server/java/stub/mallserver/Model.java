/*
 * Stand-in for the app's mall server, which can't be had here: the records the stand-in keeps.
 * Plain mutable holders; MallServer synchronizes every use on its Mall.
 */
package stub.mallserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Model {

    private Model() {
    }

    /** A region: province, city or district (value = code, label = name). */
    static final class Zone {
        int value;
        String label;
        Zone parent;
        List<Zone> children = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
    }

    static final class Goods {
        long id;
        int categoryId;
        String name;
        String unit;
        String introduce;
        String content;
        String salesSkills;
        int purchaseMultiple;
        double purchasePrice;
        double retailPrice;
        double costPrice;
        /** 5 = on sale; anything else = off the shelf. */
        int status = 5;
        /** Insurance code type that comes with each unit: 1 antifreeze, 2 engine oil, 0 none. */
        int codeType;
        String model;
        String specs;
        List<String> images = new ArrayList<>();
    }

    static final class Staff {
        long id;
        String mobile;
        String name;
        String uuid;
        String token;
        /** Current side: 0 store, 1 service station. */
        int identity;
        /** Stores this staff registered, oldest first. */
        List<Long> storeIds = new ArrayList<>();
        /** The current (default) store, -1 = none. */
        long defaultStoreId = -1;
        /** The service station this staff applied for / runs, -1 = none. */
        long serviceCenterId = -1;
        List<CartLine> cart = new ArrayList<>();
        JsonObject storeDraft;
        JsonObject storeZoneDraft;
        JsonObject centerDraft;
        JsonObject centerZoneDraft;
    }

    static final class CartLine {
        long id;
        long goodsId;
        int buyAmount;
    }

    /** Address fields shared by stores and service stations. */
    static class Located {
        int pno;
        String pname;
        int cno;
        String cname;
        int dno;
        String dname;
        String address;
    }

    static final class Store extends Located {
        long id;
        long staffId;
        String name;
        String img;
        /** 0 pending, 1 approved, 2 rejected, 4 resubmitted (pending again). */
        int status;
        String refuseReasons;
        long serviceCenterId = -1;
        String linkman;
        boolean couponsIssued;
    }

    static final class Center extends Located {
        long id;
        /** The staff who runs it, -1 for a station with no app account. */
        long staffId = -1;
        String name;
        String linkman;
        /** Review: 0 pending, 1 approved, 2 rejected. */
        int checkStatus;
        String refuseReasons;
        int level;
        double bondMoney;
        String wechat = "";
        String wechatName = "";
        String alipay = "";
        String alipayName = "";
        /** goodsId → amount in stock. */
        Map<Long, Integer> stock = new LinkedHashMap<>();
    }

    static final class Order {
        long id;
        String orderNo;
        /** 1 to pay, 2 to ship, 3 to receive, 4 done, 5 cancelled. */
        int status;
        long storeId;
        String storeName;
        long staffId;
        String staffName;
        String staffMobile;
        String address;
        String remark;
        long serviceCenterId;
        String serviceCenterName;
        long couponId;
        double orderTotalMoney;
        double discountMoney;
        double payMoney;
        /** The way the last pay sign was asked for: 0 Alipay, 1 WeChat. */
        int payWay;
        long createTime;
        long payTime;
        long sendTime;
        long receiptTime;
        String expressCompany;
        String trackingNo;
        List<OrderItem> items = new ArrayList<>();
    }

    static final class OrderItem {
        long goodsId;
        String goodsName;
        String goodsImgUrl;
        double goodsPrice;
        double costPrice;
        int buyAmount;
    }

    static final class Coupon {
        long id;
        long storeId;
        String couponName;
        /** 1 = rate (couponMoney like 0.95), otherwise an amount in yuan. */
        int couponType;
        double couponMoney;
        /** Minimum order total, -1 = none. */
        double couponTerm;
        /** 0 = never expires. */
        long expireTime;
        boolean used;
    }

    /** An anti-counterfeit code of a bottle: type 1 antifreeze, 2 engine oil. */
    static final class Code {
        long id;
        String code;
        int type;
        String name;
        String model;
        String specs;
        /** The store the code was delivered to, -1 = not delivered yet. */
        long storeId = -1;
        /** The policy that used it, -1 = free. */
        long insuranceId = -1;
        long createTime;
        long updateTime;
    }

    /** An antifreeze (type 1) or engine-oil (type 2) policy; body = the fields as the app sent them. */
    static final class Policy {
        long id;
        int type;
        long storeId;
        long createTime;
        JsonObject body;
        List<Long> codeIds = new ArrayList<>();
    }

    static final class Replenishment {
        long id;
        String orderNo;
        long centerId;
        /** 0 to ship, 5 to receive, 10 received, 15 cancelled. */
        int status;
        long createTime;
        String expressCompany;
        String trackingNo;
        /** goodsId → amount. */
        Map<Long, Integer> items = new LinkedHashMap<>();
        /** opType (1 created, 3 shipped, 4 received) and time, in order. */
        List<long[]> logs = new ArrayList<>();
    }

    /** What a service station earns on one mall order. */
    static final class Settlement {
        long id;
        long centerId;
        long orderId;
        /** 0 receipt not confirmed, 5 to settle, 10 settling, 15 settled, 20 failed. */
        int status;
        double settleMoney;
        long createTime;
        long receiptTime;
        long settleTime;
    }

    static final class BondOrder {
        long id;
        long centerId;
        int upLevel;
        double payMoney;
        boolean paid;
    }
}
