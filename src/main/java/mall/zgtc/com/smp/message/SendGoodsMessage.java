/*
 * Carries no fields, so the type alone identifies this message.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class SendGoodsMessage {
    public SendGoodsMessage(){

    }
}
