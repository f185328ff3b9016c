package mall.zgtc.com.smp.data.netdata.applystore;

/**
 * A service station that can be picked for a district.
 */
public class ServiceBean {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
