package mall.zgtc.com.smp.data.netdata.shopcar;

import java.util.List;

/**
 * The cart: number of pieces, total price and the lines.
 */
public class ShopCarBean {

    private int amount;
    private double totalPrice;
    private List<CarGoodsBean> shoppingCarts;

    public int getAmount() {
        return amount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<CarGoodsBean> getShoppingCarts() {
        return shoppingCarts;
    }
}
