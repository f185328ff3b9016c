/*
 * Holds no data; its type is the entire content of the message.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class UpdataInsuranceOrderMessage {
    public UpdataInsuranceOrderMessage(){

    }
}
