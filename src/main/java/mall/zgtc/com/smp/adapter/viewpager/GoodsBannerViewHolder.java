/*
 * Shows one goods image per page of a ConvenientBanner: the Holder base calls initView with the
 * inflated page so iv_banner is looked up once, then calls updateUI for each GoodsImageBean, which
 * loads its url through ImagLoader.loadGoodsImg.
 */
package mall.zgtc.com.smp.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.goods.GoodsImageBean;
import mall.zgtc.com.smp.utils.ImagLoader;

/**
 * One image page of the goods details banner (item_view_pager).
 */
public class GoodsBannerViewHolder extends Holder<GoodsImageBean> {
    /**
     * Set only after super returns, so it is usable in updateUI but not in initView.
     */
    private Context mContext;
    private ImageView mIvBanner;

    public GoodsBannerViewHolder(Context context, View itemView, List<GoodsImageBean> images) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        // Kept in a field because updateUI runs many times on the same page view.
        mIvBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(GoodsImageBean data) {
        ImagLoader.loadGoodsImg(mContext, data.getUrl(), mIvBanner);
    }
}
