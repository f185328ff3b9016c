/*
 * Groups one order's data: the OrderInfoBean header, its list of OrderGoodsBean line items and its
 * MallOrderCommission amounts. Each part is stored by reference and stays null until set, so
 * readers should check it before use.
 */
package mall.zgtc.com.smp.data.netdata.order;

import java.util.List;

public class OrderDetailsBean {
    private MallOrderCommission mallOrderCommission;
    private List<OrderGoodsBean> mallOrderItems;
    private OrderInfoBean mallOrder;

    public MallOrderCommission getMallOrderCommission() {
        return mallOrderCommission;
    }

    public void setMallOrderCommission(MallOrderCommission mallOrderCommission) {
        this.mallOrderCommission = mallOrderCommission;
    }

    public List<OrderGoodsBean> getMallOrderItems() {
        return mallOrderItems;
    }

    public void setMallOrderItems(List<OrderGoodsBean> mallOrderItems) {
        this.mallOrderItems = mallOrderItems;
    }

    public OrderInfoBean getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(OrderInfoBean mallOrder) {
        this.mallOrder = mallOrder;
    }
}
