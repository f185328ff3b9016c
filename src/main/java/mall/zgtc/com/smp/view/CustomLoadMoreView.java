package mall.zgtc.com.smp.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import mall.zgtc.com.smp.R;

/**
 * The load-more row of the app's lists: a loading spinner, a tap-to-retry text and an end text.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
