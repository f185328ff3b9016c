package mall.zgtc.com.smp.data.netdata.providerorder;

/**
 * Answer of getSendGoodsInfo (an order about to be shipped). Nothing in the app reads it, so it
 * declares no fields.
 */
public class SendMallOrderInfo {
}
