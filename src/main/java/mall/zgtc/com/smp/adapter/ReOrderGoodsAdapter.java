/*
 * Shows replenishment order items as rows of item name and quantity, the quantity prefixed so an
 * amount of 5 shows "X 5"; no context is needed since no image is loaded.
 */
package mall.zgtc.com.smp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderGoodsBean;

public class ReOrderGoodsAdapter extends BaseQuickAdapter<ReOrderGoodsBean, BaseViewHolder> {
    public ReOrderGoodsAdapter(List<ReOrderGoodsBean> data) {
        super(R.layout.item_re_order_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReOrderGoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getItemName());
        helper.setText(R.id.tv_goods_amount,"X "+item.getItemAmount());
    }
}
