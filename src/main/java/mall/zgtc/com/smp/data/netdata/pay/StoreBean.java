package mall.zgtc.com.smp.data.netdata.pay;

/**
 * A store the staff member may order for. select is only kept by the app (the ticked row).
 */
public class StoreBean {

    private long id;
    private String name;
    private String pname;
    private String cname;
    private String dname;
    private String address;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPname() {
        return pname;
    }

    public String getCname() {
        return cname;
    }

    public String getDname() {
        return dname;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
