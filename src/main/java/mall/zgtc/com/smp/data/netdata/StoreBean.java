package mall.zgtc.com.smp.data.netdata;

/**
 * The store of StoreApplyInfoBean: its province, city and district names and the district number.
 */
public class StoreBean {

    private String pname;
    private String cname;
    private String dname;
    /**
     * Primitive, so putExtra("dno", ..) stores an int that getIntExtra reads back.
     */
    private int dno;

    public String getPname() {
        return pname;
    }

    public String getCname() {
        return cname;
    }

    public String getDname() {
        return dname;
    }

    public int getDno() {
        return dno;
    }
}
