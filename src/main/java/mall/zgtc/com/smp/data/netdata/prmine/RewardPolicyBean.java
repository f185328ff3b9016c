package mall.zgtc.com.smp.data.netdata.prmine;

/**
 * A reward policy: title, HTML content, creation time and the "new" mark (1).
 */
public class RewardPolicyBean {

    private String name;
    private String content;
    private long createTime;
    private int isNew;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsNew() {
        return isNew;
    }
}
