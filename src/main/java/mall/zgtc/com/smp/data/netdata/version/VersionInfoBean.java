package mall.zgtc.com.smp.data.netdata.version;

/**
 * The latest app version: forceStatus 0 the update may be put off, 1 it is forced.
 */
public class VersionInfoBean {

    private int versionCode;
    private String versionName;
    private String remark;
    private String downloadUrl;
    private int forceStatus;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceStatus() {
        return forceStatus;
    }
}
