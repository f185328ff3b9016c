package mall.zgtc.com.smp.adapter.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.common.AdBean;
import mall.zgtc.com.smp.utils.ImagLoader;

/**
 * One ad page of a home banner (item_view_pager). initView runs inside the super constructor,
 * before mContext is set, so it only looks the image up.
 */
public class AdBannerViewHolder extends Holder<AdBean> {
    private Context mContext;
    private ImageView mIvBanner;

    public AdBannerViewHolder(Context context, View itemView, List<AdBean> adBeans) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mIvBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(AdBean data) {
        ImagLoader.loadImg(mContext, data.getImgUrl(), mIvBanner);
    }
}
