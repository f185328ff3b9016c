/*
 * Lists stores for picking one. Each row shows the name, a full address, either a default marker
 * or set-default controls, and a selection mark. The default store is the one whose id equals
 * SPManger.getStoreId(), so the markers follow that saved value rather than any field on the bean.
 */
package mall.zgtc.com.smp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.pay.StoreBean;

public class StoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {
    public StoreAdapter(List<StoreBean> data) {
        super(R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        TextView tvDefault = helper.getView(R.id.tv_default);
        TextView tvSetDefault = helper.getView(R.id.tv_set_default);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        LinearLayout llSetDefault = helper.getView(R.id.ll_set_default);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tvName.setText(item.getName());
        // pname, cname, dname and address are joined with no separator.
        tvAddress.setText(item.getPname() + item.getCname() + item.getDname() + item.getAddress());

        ImageView ivSetDefault = helper.getView(R.id.iv_set_default);
        LinearLayout llDefault = helper.getView(R.id.ll_default);
        // The set-default icon is reset to unselected on every bind, so a reused row never shows
        // it checked.
        ivSetDefault.setSelected(false);
        if (item.getId() == SPManger.getStoreId()) {
            tvDefault.setVisibility(View.VISIBLE);
            llDefault.setVisibility(View.VISIBLE);
            tvSetDefault.setVisibility(View.GONE);
            llSetDefault.setVisibility(View.GONE);
        } else {
            tvDefault.setVisibility(View.GONE);
            llDefault.setVisibility(View.GONE);
            tvSetDefault.setVisibility(View.VISIBLE);
            llSetDefault.setVisibility(View.VISIBLE);
        }
        if (item.isSelect()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }

        // Only the set-default icon reports taps through the child-click listener.
        helper.addOnClickListener(R.id.iv_set_default);
    }
}
