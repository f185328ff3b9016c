/*
 * Has no state; a receiver learns only which type arrived.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class ShopCarMessage {
    public ShopCarMessage(){

    }
}
