/*
 * Pairs one stock summary object with a list of stock item objects. Both fields start null, and
 * the setters store the given references without copying.
 */
package mall.zgtc.com.smp.data.netdata.stock;

import java.util.List;

public class StockInfoBean {


    private ServiceStockInfoBean smpGoodsStock;
    private List<StockGoodsInfoBean> smpGoodsStockItemList;

    public ServiceStockInfoBean getSmpGoodsStock() {
        return smpGoodsStock;
    }

    public void setSmpGoodsStock(ServiceStockInfoBean smpGoodsStock) {
        this.smpGoodsStock = smpGoodsStock;
    }

    public List<StockGoodsInfoBean> getSmpGoodsStockItemList() {
        return smpGoodsStockItemList;
    }

    public void setSmpGoodsStockItemList(List<StockGoodsInfoBean> smpGoodsStockItemList) {
        this.smpGoodsStockItemList = smpGoodsStockItemList;
    }
}
