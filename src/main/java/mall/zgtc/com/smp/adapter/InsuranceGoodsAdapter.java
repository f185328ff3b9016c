/*
 * Shows insurance goods as rows of name and image, loading the picture through ImagLoader with the
 * context passed in at construction.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.InsuranceGoodsBean;
import mall.zgtc.com.smp.utils.ImagLoader;

public class InsuranceGoodsAdapter extends BaseQuickAdapter<InsuranceGoodsBean, BaseViewHolder> {
    /**
     * Supplied by the caller and handed to ImagLoader for each row.
     */
    private Context mContext;

    public InsuranceGoodsAdapter(Context context, List<InsuranceGoodsBean> data) {
        super(R.layout.item_insurance_goods, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ImagLoader.loadGoodsImg(mContext, item.getImgUrl(), ivGoods);
        // The selection mark in the item layout is always hidden here, so these rows never show a
        // selected state.
        ivSelect.setVisibility(View.GONE);
    }
}
