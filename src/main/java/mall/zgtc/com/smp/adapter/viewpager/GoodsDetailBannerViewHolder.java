/*
 * Fills one page of the full-screen photo pager: initView finds iv_banner in the inflated page and
 * updateUI loads each image's url into it with ImagLoader.loadImg, unlike the goods banner, which
 * uses loadGoodsImg.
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
 * One full-screen page of the photo viewer (item_view_detail_pager).
 */
public class GoodsDetailBannerViewHolder extends Holder<GoodsImageBean> {
    /**
     * Assigned after the super constructor has already run initView, so only updateUI can use it.
     */
    private Context mContext;
    private ImageView mIvBanner;

    public GoodsDetailBannerViewHolder(Context context, View itemView, List<GoodsImageBean> images) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        // The lookup happens once per page, so each updateUI call only loads a new image.
        mIvBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(GoodsImageBean data) {
        ImagLoader.loadImg(mContext, data.getUrl(), mIvBanner);
    }
}
