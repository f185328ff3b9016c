package mall.zgtc.com.smp.data.netdata.replenishment;

/**
 * One step of a replenishment order: opType 1 created, 3 shipped, 4 received.
 */
public class ReOrderLogBean {

    private int opType;
    private long createTime;

    public int getOpType() {
        return opType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
