package mall.zgtc.com.smp.data.request;

/**
 * An image of a service-station application: type 1 ID photo (sort 1 front, 2 back), 2 licence.
 */
public class ServiceApplyResourcesBean {

    private int type;
    private int sort;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
