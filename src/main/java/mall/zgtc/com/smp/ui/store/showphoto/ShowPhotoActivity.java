/*
 * Shows a full-screen pager of images passed in through the intent, opening at a given position. A
 * tap on any page closes the screen. All setup happens in initView, so the click and data hooks
 * stay empty.
 */
package mall.zgtc.com.smp.ui.store.showphoto;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.GoodsDetailBannerViewHolder;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.goods.GoodsImageBean;

public class ShowPhotoActivity extends BaseActivity {
    ConvenientBanner mCbVp;
    private String url;
    private List<GoodsImageBean> urls;
    private int selectPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        url=getIntent().getStringExtra("url");
        // The same list feeds both the pager pages and every holder, which receives the whole
        // list.
        urls = getIntent().getParcelableArrayListExtra("urls");
        // A missing position extra starts the pager at the first image.
        selectPosition = getIntent().getIntExtra("position",0);
        mCbVp.setPages(new CBViewHolderCreator(){

            @Override
            public Holder createHolder(View itemView) {
                return new GoodsDetailBannerViewHolder(mBaseActivity,itemView,urls);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_view_detail_pager;
            }
        }, urls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // This runs after setPages, so the pager already has its pages when the start position is
        // set.
        mCbVp.setFirstItemPos(selectPosition);
        mCbVp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every page closes the viewer on tap, whatever the position.
                finish();
            }
        });
    }

    @Override
    public void addClickListener() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_photo;
    }
}
