/*
 * Shows each stock entry as a row with the goods name, its stock count after an X, and a goods
 * image. The image is loaded through ImagLoader.loadGoodsImg with the context passed to the
 * constructor.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.stock.StockGoodsInfoBean;
import mall.zgtc.com.smp.utils.ImagLoader;

public class StockGoodsAdapter extends BaseQuickAdapter<StockGoodsInfoBean, BaseViewHolder> {
    private Context mContext;

    public StockGoodsAdapter(Context mContext, List<StockGoodsInfoBean> data) {
        super(R.layout.item_stock_goods, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockGoodsInfoBean item) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        // The count is appended as-is, so 12 units reads X 12.
        helper.setText(R.id.tv_goods_stock,"X "+item.getStockAmount());
        ImagLoader.loadGoodsImg(mContext, item.getGoodsImg(), ivGoodsImg);
    }
}
