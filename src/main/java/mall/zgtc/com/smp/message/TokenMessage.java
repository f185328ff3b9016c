/*
 * Empty message class whose type is the only information it carries.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class TokenMessage {
    public TokenMessage(){

    }
}
