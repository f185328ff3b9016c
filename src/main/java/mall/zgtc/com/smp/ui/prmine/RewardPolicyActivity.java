/*
 * Shows a paged list of reward policies with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. initView builds the adapter over mDatas, and addClickListener
 * then attaches listeners to that adapter, so initView has to run first. requestData fetches page
 * pageNum of size pageSize. Refresh resets pageNum to 1 and load-more increments it before
 * fetching. On success, page 1 replaces the list and later pages are appended. On failure the page
 * number is stepped back.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.RewardPolicyAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.prmine.RewardPolicyBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 奖励政策列表页面
 */
public class RewardPolicyActivity extends BaseActivity {

    /**
     * Package-private and without initial values; RewardPolicyActivity_ViewBinding fills them from
     * the layout.
     */
    RecyclerView mRvRewardPolicy;
    SwipeRefreshLayout mSwipe;
    TitleBar mTitleBar;

    private RewardPolicyAdapter mRewardPolicyAdapter;
    private View mEmptyView;
    /**
     * Holds every page loaded so far in request order; item clicks index into it by adapter
     * position.
     */
    private List<RewardPolicyBean> mDatas;
    /**
     * 1-based number of the page being requested; with pageSize 10, page 3 covers items 21 to 30.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void initView() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.providerColor));
        initRecyclerView();
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        mRewardPolicyAdapter = new RewardPolicyAdapter(mBaseActivity, mDatas);
        // Inflated with no parent; the adapter shows it when the list has no items.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_reward_policy, null, false);
        mRewardPolicyAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRewardPolicyAdapter.setEmptyView(mEmptyView);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvRewardPolicy.setLayoutManager(manager);
        mRvRewardPolicy.setAdapter(mRewardPolicyAdapter);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        // 设置下拉刷新控件的回调监听
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 请求网络，获取数据
                pageNum = 1;
                // With pageNum back at 1, onNext clears the old items before adding the fresh
                // page.
                requestData();
            }
        });
        // 上拉加载更多监听
        mRewardPolicyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; apiError undoes this if the request fails.
                pageNum++;
                requestData();
            }
        }, mRvRewardPolicy);

        mRewardPolicyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mBaseActivity, RewardPolicyDetailsActivity.class);
                // The detail screen gets the tapped policy's name and content as the "title" and
                // "content" extras.
                intent.putExtra("title", mDatas.get(i).getName());
                intent.putExtra("content", mDatas.get(i).getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestData() {
        requestRewardPolicy();
    }

    /**
     * 请求奖励政策数据
     */
    private void requestRewardPolicy() {
        // Shown for every request, including refresh and load-more, and dismissed in both onNext
        // and apiError.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getRewardPolicy(pageNum, pageSize, 0)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<RewardPolicyBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<RewardPolicyBean> info) {
                        // The base observer handles the result first, before the list is updated.
                        super.onNext(info);
                        mLoadingDialog.dismiss();
                        // 如果是第一页，则清空旧数据
                        if (pageNum == 1) mDatas.clear();
                        // 判断当前是否处于刷新状态，如果是则取消刷新状态
                        if (mSwipe.isRefreshing()) mSwipe.setRefreshing(false);
                        // 获取最新数据
                        mDatas.addAll(info.getList());
                        // 更新UI
                        mRewardPolicyAdapter.notifyDataSetChanged();
                        // 没有下一页时，提示已加载全部内容
                        if (info.isHasNextPage()) {
                            // loadMoreComplete keeps load-more active for the next page;
                            // loadMoreEnd shows the all-loaded footer. For example, with 23
                            // policies, pages 1 and 2 report a next page and page 3 (3 items) does
                            // not.
                            mRewardPolicyAdapter.loadMoreComplete();
                        } else {
                            mRewardPolicyAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // loadMoreFail shows the failed-load footer; a retry asks the failed page
                        // again.
                        mLoadingDialog.dismiss();
                        if (mSwipe.isRefreshing()) mSwipe.setRefreshing(false);
                        // For example, load-more moves pageNum from 2 to 3 and the request fails,
                        // so pageNum goes back to 2; a failed page 1 stays at 1, so the value
                        // never drops below 1.
                        if (pageNum > 1) pageNum--;
                        // 启用上拉加载更多失败后的显示，并提示错误信息
                        mRewardPolicyAdapter.loadMoreFail();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        // Layout that RewardPolicyActivity_ViewBinding searches for the recycler view, swipe
        // layout and title bar ids.
        return R.layout.activity_reward_policy;
    }
}
