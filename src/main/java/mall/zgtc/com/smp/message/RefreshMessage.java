/*
 * Holds nothing; creating one and passing it on is its only use.
 */
package mall.zgtc.com.smp.message;

public class RefreshMessage {
    public RefreshMessage(){

    }
}
