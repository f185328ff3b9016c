/*
 * Holds the server, web-page, object-storage and agreement addresses the app uses. Every field is
 * public static and not final, so any code can reassign one at runtime and later readers get the
 * new value.
 */
package mall.zgtc.com.smp.config;

public class UrlsManager {

    public static String BASE_URL = "https://server.mall.example/";

    /**
     * Ends in "id=", so callers append the order id to build the share link.
     */
    public static String ACTIVITY_ORDER_DETAILS = "https://web.mall.example/web/goodsOrderList.html?id=";//权益订单分享url
    public static String SHARE_BASE_URL = "https://web.mall.example/";

    /**
     * Ends in "/" so a path segment can be appended directly.
     */
    public static  String WEB_PAGE_URL_ORDER = "https://platform.mall.example/#/ordePrint/";

    /**
     * Also ends in "/" for an appended path segment.
     */
    public static  String WEB_PAGE_URL_REPLENISHMENT = "https://platform.mall.example/#/ordeBuhuo/";

    public static String OSS_URL = "https://store.oss.example/";

    public static  String USER_SERVICE_PROTOCOL = "https://static.mall.example/serviceSource.html"; //用户服务协议

    //服务商家 服务协议
    public static  String SERVICE_PROTOCOL = "http://static.vendor.example/serviceProtocol.html";

    //经营商家 经营协议
    public static  String STORE_PROTOCOL = "http://static.vendor.example/storeProtocol.html";

    public static  String SERVICE_DESCRIPTION = "http://static.vendor.example/serviceDescription.html"; //服务流程

    public static  String MALL_VIP_PROTOCOL = "http://static.mall.example/mallAgreement.html"; //商圈vip协议

    public static  String USE_PRIVACY = "http://static.mall.example/privateRules.html";//隐私协议
}
