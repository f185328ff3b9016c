/*
 * Carries no data, so only its type tells a receiver anything.
 */
package mall.zgtc.com.smp.message;

//简单消息
public class LoginInMessage {
    public LoginInMessage(){

    }
}
