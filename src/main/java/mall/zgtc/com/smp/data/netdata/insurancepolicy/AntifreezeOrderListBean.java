/*
 * Read-only row of the policy lists, holding only the id, creation time, car number and member
 * mobile that a row needs.
 */
package mall.zgtc.com.smp.data.netdata.insurancepolicy;

/**
 * One row of the antifreeze and engine-oil policy lists.
 */
public class AntifreezeOrderListBean {

    /**
     * A primitive long, so a missing value reads 0 where AntifreezeOrderBean would have null.
     */
    private long id;
    private long createTime;
    private String carNo;
    private String memberMobile;

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getMemberMobile() {
        return memberMobile;
    }
}
