/*
 * Shows each fluid code in a row with a delete icon that appears only while the adapter-wide
 * delete flag is on; taps on that icon go to the adapter's child-click listener.
 */
package mall.zgtc.com.smp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntiIcingFluidBean;

public class AntiIcingFluidAdapter extends BaseQuickAdapter<AntiIcingFluidBean, BaseViewHolder> {
    private boolean isDelete;


    public AntiIcingFluidAdapter(List<AntiIcingFluidBean> data) {
        super(R.layout.item_antilcing_fluid, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AntiIcingFluidBean item) {
        helper.setText(R.id.tv_security_code, item.getFluidCode());
        helper.addOnClickListener(R.id.iv_delete);
        ImageView imageView = helper.getView(R.id.iv_delete);
        // Setting both states keeps a recycled row from showing the previous item's icon state.
        if (isDelete) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag only; rows already on screen change when they are next bound.
     */
    public void setDelectIocn(boolean isDelete) {
        this.isDelete = isDelete;

    }
}
