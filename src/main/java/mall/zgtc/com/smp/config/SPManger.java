/*
 * Keeps the logged-in account, store, service-centre, location and update-check values in one
 * preferences file through SPUtils, using the context from MallApplication.getmContext() on each
 * call. Each setter writes one typed value under a fixed key, and the matching getter reads it
 * back with a fallback used when nothing is stored: "" for strings, false for flags, 0 for the
 * jump page and -1 for the other ids, statuses and times. Nothing is cached here, so a getter
 * always sees the last value written to the file. The password is the one exception: it lives only
 * in a static field and is gone once the process ends.
 */
package mall.zgtc.com.smp.config;

import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.utils.SPUtils;

public class SPManger {

    /**
     * Every key shares this one file, so changing the name leaves the old values behind and all
     * getters fall back to their defaults.
     */
    private static final String SP_FILE_NAME = "peaceofmind";
    private static final String TOKEN = "token";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String MOBILE = "mobile";
    /**
     * Null until putPassword runs; never written to the preferences file.
     */
    private static String password;//密码只留在内存,不写入文件
    private static final String IS_FIRST_LOGIN = "isFirstLogin";
    /**
     * The stored key is "install"; changing this string value, not the constant name, makes
     * previously saved flags unreadable.
     */
    private static final String INASTALL = "install";

    private static final String MEMBER_ID = "memberId";
    private static final String VIP_TIME_STATUS = "vipTimeStatus";
    private static final String IDENTITY = "identity";
    private static final String JUMP_PAGE = "jumpPage";

    private static final String SERVICE_CENTER_ID = "serviceCenterId";
    private static final String SERVICE_CENTER_NAME = "serviceCenterName";
    private static final String SERVICE_CENTER_STATUS = "serviceCenterStatus";//服务中心状态
    private static final String STORE_ID = "storeId";
    private static final String STORE_IMG = "storeImg";
    private static final String STORE_STATUS = "storeStatus";
    private static final String ASSOC_SEVER_ID = "assocSeverId";
    private static final String ASSOC_SEVER_NAME = "assocSeverName";
    private static final String MEMBER_NAME = "memberName";
    private static final String STORE_NAME = "storeName";
    /**
     * The persisted key is "serviceCenterLevel", not the constant's name.
     */
    private static final String SERVICE_LEVEL = "serviceCenterLevel";
    private static final String VERSIONCODE = "versionCode";
    private static final String TIPSTIME = "tipsTime";
    private static final String SHARE_ACTIVITY = "shareActivity";

    public static void putToken(String token) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, TOKEN, token);
    }

    /**
     * Returns "" rather than null when no token was saved, so callers should test for an empty
     * string.
     */
    public static String getTokenValue() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, TOKEN, "");
    }

    public static void putLat(String lat) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, LAT, lat);
    }

    public static String getLat() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, LAT, "");
    }

    public static void putLng(String lng) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, LNG, lng);
    }

    public static String getLng() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, LNG, "");
    }

    public static void putMobile(String mobile) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, MOBILE, mobile);
    }

    public static String getMobile() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, MOBILE, "");
    }

    public static void putPassword(String password) {
        SPManger.password = password;
    }

    public static String getPassword() {
        // Maps the unset state to "", matching how the stored strings report absence.
        return password == null ? "" : password;
    }

    public static void setIsFirstLogin(boolean isFirstLogin) {
        SPUtils.putBoolean(MallApplication.getmContext(), SP_FILE_NAME, IS_FIRST_LOGIN, isFirstLogin);
    }

    public static boolean isFirstLogin() {
        // False until setIsFirstLogin has stored a value, so a fresh install reads as not first
        // login.
        return SPUtils.getBoolean(MallApplication.getmContext(), SP_FILE_NAME, IS_FIRST_LOGIN, false);
    }

    public static void setIsInstall(boolean install) {
        SPUtils.putBoolean(MallApplication.getmContext(), SP_FILE_NAME, INASTALL, install);
    }

    public static boolean getInstall() {
        // False when the flag has never been written.
        return SPUtils.getBoolean(MallApplication.getmContext(), SP_FILE_NAME, INASTALL, false);
    }


    public static void setMemberId(long memberId) {
        SPUtils.putLong(MallApplication.getmContext(), SP_FILE_NAME, MEMBER_ID, memberId);
    }

    public static long getMemberId() {
        // -1 means no member id has been stored; real ids should therefore not be -1.
        return SPUtils.getLong(MallApplication.getmContext(), SP_FILE_NAME, MEMBER_ID, -1);
    }

    public static void setIdentity(Integer identity) {
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, IDENTITY, identity);
    }

    public static int getIdentity() {
        // -1 when no identity was saved.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, IDENTITY, -1);
    }

    public static void setJumpPage(Integer jumpPage) {
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, JUMP_PAGE, jumpPage);
    }

    public static int getJumpPage() {
        // Unlike the other int getters this falls back to 0, so 0 means both "never set" and an
        // explicit 0.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, JUMP_PAGE, 0);
    }

    public static void setServiceCenterId(long serviceCenterId) {
        SPUtils.putLong(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_ID, serviceCenterId);
    }

    public static long getServiceCenterId() {
        // -1 marks an absent service-centre id, as with the other id getters.
        return SPUtils.getLong(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_ID, -1);
    }

    public static void setServiceCenterName(String serviceCenterName) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_NAME, serviceCenterName);
    }

    public static String getServiceCenterName() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_NAME, "");
    }

    public static void setServiceCenterStatus(int serviceCenterStatus) {
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_STATUS, serviceCenterStatus);
    }

    public static int getServiceCenterStatus() {
        // -1 when no status was saved, which keeps it apart from any status value of 0.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_CENTER_STATUS, -1);
    }

    public static void setStoreId(long storeId) {
        SPUtils.putLong(MallApplication.getmContext(), SP_FILE_NAME, STORE_ID, storeId);
    }

    public static long getStoreId() {
        // -1 when no store id has been saved.
        return SPUtils.getLong(MallApplication.getmContext(), SP_FILE_NAME, STORE_ID, -1);
    }

    public static void setStoreImg(String storeImg) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, STORE_IMG, storeImg);
    }

    public static String getStoreImg() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, STORE_IMG, "");
    }

    public static void setStoreStatus(int storeStatus) {
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, STORE_STATUS, storeStatus);
    }

    public static int getStoreStatus() {
        // -1 when no store status was saved.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, STORE_STATUS, -1);
    }

    public static void setAssocSeverId(long assocSeverId) {
        SPUtils.putLong(MallApplication.getmContext(), SP_FILE_NAME, ASSOC_SEVER_ID, assocSeverId);
    }

    public static long getAssocSeverId() {
        // -1 when no associated id has been saved.
        return SPUtils.getLong(MallApplication.getmContext(), SP_FILE_NAME, ASSOC_SEVER_ID, -1);
    }

    public static void setAssocSeverName(String assocSeverName) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, ASSOC_SEVER_NAME, assocSeverName);
    }

    public static String getAssocSeverName() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, ASSOC_SEVER_NAME, "");
    }

    public static void setMemberName(String memberName) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, MEMBER_NAME, memberName);
    }

    public static String getMemberName() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, MEMBER_NAME, "");
    }

    public static void setStoreName(String storeName) {
        SPUtils.putString(MallApplication.getmContext(), SP_FILE_NAME, STORE_NAME, storeName);
    }

    public static String getStoreName() {
        return SPUtils.getString(MallApplication.getmContext(), SP_FILE_NAME, STORE_NAME, "");
    }

    public static void setServiceLevel(int serviceCenterLevel) {
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_LEVEL, serviceCenterLevel);
    }

    public static int getServiceLevel() {
        // Reads the "serviceCenterLevel" key; -1 when never set.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, SERVICE_LEVEL, -1);
    }

    /******
     * 新版本检测
     **************************/
    public static void putVersionCode(int versionCode) {
        // Saves the version code that update checks compare against.
        SPUtils.putInt(MallApplication.getmContext(), SP_FILE_NAME, VERSIONCODE, versionCode);
    }

    public static int getVersionCode() {
        // -1 when no version code was saved, so any real code compares as different.
        return SPUtils.getInt(MallApplication.getmContext(), SP_FILE_NAME, VERSIONCODE, -1);
    }

    /******
     * 提示更新时间
     **************************/
    public static void putTipsTime(long tipsTime) {
        // Stores a long time value for when the update prompt was shown.
        SPUtils.putLong(MallApplication.getmContext(), SP_FILE_NAME, TIPSTIME, tipsTime);
    }

    public static long getTipsTime() {
        // -1 when the prompt time has never been saved.
        return SPUtils.getLong(MallApplication.getmContext(), SP_FILE_NAME, TIPSTIME, -1);
    }


}
