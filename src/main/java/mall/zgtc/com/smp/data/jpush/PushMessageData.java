/*
 * Holds two string values, a business id and a push business type, through plain getters and
 * setters; neither value is checked or converted, and both stay null until set.
 */
package mall.zgtc.com.smp.data.jpush;

public class PushMessageData {
    private String bizId;
    private String pushBizType;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getPushBizType() {
        return pushBizType;
    }

    public void setPushBizType(String pushBizType) {
        this.pushBizType = pushBizType;
    }
}
