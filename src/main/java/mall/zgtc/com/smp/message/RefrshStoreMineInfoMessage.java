/*
 * Empty holder with no state; its type alone carries the meaning.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class RefrshStoreMineInfoMessage {
    public RefrshStoreMineInfoMessage(){

    }
}
