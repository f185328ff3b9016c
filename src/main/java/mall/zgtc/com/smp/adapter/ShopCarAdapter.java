/*
 * Binds cart lines to rows whose layout depends on three things: the item's edit flag, whether its
 * status equals 5, and the store state read from SPManger. Status 5 rows get full colours and, in
 * edit mode, the quantity editor. Other statuses are greyed out and, outside edit mode, show a
 * status label instead of a select box. Taps on minus, plus, the amount field and the select box
 * are reported to the adapter's child-click listener.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.NumberUtils;

public class ShopCarAdapter extends BaseQuickAdapter<CarGoodsBean, BaseViewHolder> {
    /**
     * Context for colour resources and image loading, passed in by the caller.
     */
    private Context mContext;

    public ShopCarAdapter(Context context, List<CarGoodsBean> data) {
        super(R.layout.item_shop_car, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarGoodsBean item) {
        LinearLayout llEdit = helper.getView(R.id.ll_edit);
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvSpec = helper.getView(R.id.tv_spec);
        TextView tvEtAmount = helper.getView(R.id.tv_et_amount);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvGoodsAmount = helper.getView(R.id.tv_goods_amount);
        TextView tvSymbolPrice = helper.getView(R.id.tv_symbol_price);

        // In edit mode the select box is always shown and the buy count is hidden; the editor row
        // appears only when status is 5.
        if (item.isEdit()) {
            //编辑状态
            llEdit.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvGoodsAmount.setVisibility(View.GONE);

            if (item.getStatus() != 5) {
                llEdit.setVisibility(View.GONE);
            }
        } else {
            llEdit.setVisibility(View.GONE);
            // Outside edit mode, status 5 rows are selectable, and other rows show their status
            // label in place of the select box.
            if (item.getStatus() == 5) {
                tvStatus.setVisibility(View.GONE);
                ivSelect.setVisibility(View.VISIBLE);
                tvSymbolPrice.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.GONE);
            }
            // Normal mode shows buyAmount, while the edit field below always shows updateAmount,
            // which is a separate value.
            tvGoodsAmount.setText("x " + item.getBuyAmount());
            tvGoodsAmount.setTextColor(mContext.getResources().getColor(R.color.textColor));
            tvGoodsAmount.setVisibility(View.VISIBLE);
        }
        // Status 5 rows use the active palette. Every other status paints the name, price and spec
        // tags in the light text colour with grey borders.
        if (item.getStatus() == 5) {
            tvSymbolPrice.setTextColor(mContext.getResources().getColor(R.color.orange));
            helper.setTextColor(R.id.tv_goods_name, mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv_goods_price, mContext.getResources().getColor(R.color.orange));
            helper.setTextColor(R.id.tv_spec, mContext.getResources().getColor(R.color.text_green));
            helper.setTextColor(R.id.tv_one, mContext.getResources().getColor(R.color.text_green));
            helper.setBackgroundRes(R.id.tv_spec, R.drawable.light_green_line_2dp);
            helper.setBackgroundRes(R.id.tv_one, R.drawable.light_green_line_2dp);
        } else {
            tvSymbolPrice.setTextColor(mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_goods_name, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_goods_price, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_spec, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_one, mContext.getResources().getColor(R.color.textLightColor));
            helper.setBackgroundRes(R.id.tv_spec, R.drawable.middle_grey_line_2dp);
            helper.setBackgroundRes(R.id.tv_one, R.drawable.middle_grey_line_2dp);
        }
        // A store id of -1 hides the currency mark and shows a register prompt. Store status 1
        // shows the purchase price, and any other status shows an approval prompt. Each branch
        // sets the symbol's visibility because rows are reused.
        if (SPManger.getStoreId() == -1) {
            //未注册门店
            tvSymbolPrice.setVisibility(View.GONE);
            helper.setText(R.id.tv_goods_price, "注册门店后查看");
        } else if (SPManger.getStoreStatus() == 1) {
            //已注册且通过
            tvSymbolPrice.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_goods_price, NumberUtils.doubleTwoPointStr(item.getPurchasePrice()));
        } else {
            //门店已注册未通过
            tvSymbolPrice.setVisibility(View.GONE);
            helper.setText(R.id.tv_goods_price, "门店审核通过后查看");
        }
        ImagLoader.loadRoundedImage(mContext, item.getGoodsImgUrl(), ivGoods);
        // Selection comes from the bean's select flag, so changing it means updating the item and
        // refreshing the row.
        ivSelect.setSelected(item.isSelect());
        helper.setText(R.id.tv_et_amount, item.getUpdateAmount() + "");
        helper.setText(R.id.tv_goods_name, item.getName());
        // Spec text joins the purchase multiple and the unit, so 12 and 瓶 give 12瓶/件.
        helper.setText(R.id.tv_spec, item.getPurchaseMultiple() + item.getUnit() + "/件");
        helper.addOnClickListener(R.id.iv_sub)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.tv_et_amount)
                .addOnClickListener(R.id.iv_select);
    }
}
