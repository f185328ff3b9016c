/*
 * Has no fields; the class type itself is the whole message.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class LoginMessage {
    public LoginMessage(){

    }
}
