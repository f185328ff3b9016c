package mall.zgtc.com.smp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = true;
  public static final String APPLICATION_ID = "mall.zgtc.com.smp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final String API_HOST = "https://server.shop.example/";
}
