/*
 * Holds two counts, orders and cart items, as ints that read 0 until set, each with a plain getter
 * and setter.
 */
package mall.zgtc.com.smp.data.netdata.storegoods;

public class StoreTipsBean {
    private int orderNum;
    private int shoppingCartNum;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }
}
