package mall.zgtc.com.smp.data.netdata.common;

/**
 * One banner ad: its image, its name and the page it opens (webUrl, may be empty).
 */
public class AdBean {

    private String name;
    private String imgUrl;
    private String webUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
