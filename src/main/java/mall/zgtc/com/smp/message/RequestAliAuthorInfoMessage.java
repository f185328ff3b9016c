/*
 * Holds one authorCode string given to the constructor, with a getter to read it and a setter to
 * replace it.
 */
package mall.zgtc.com.smp.message;

public class RequestAliAuthorInfoMessage {
    private String authorCode;
    public RequestAliAuthorInfoMessage(String authorCode){
        this.authorCode = authorCode;
    }

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }
}
