/*
 * Searches replenishment orders by keyword and lists them page by page, ten orders per page. A
 * search key action on the input stores the text, resets to page 1 and calls searchOrder; the
 * adapter's load-more callback advances the page and calls it again. searchOrder appends each
 * response to the list the adapter shares and sets the footer to complete, end or failed. Tapping
 * an order opens ReplenishmentDetailsActivity with its id. Nothing loads until the first search,
 * since requestData is empty.
 */
package mall.zgtc.com.smp.ui.provider.replenishment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReplenishmentOrderAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.replenishment.ReplenishmentOrderBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.view.CustomLoadMoreView;

public class SearchReplenishmentActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    /**
     * Page to request next, starting at 1; searchOrder clears the list only when it is 1.
     */
    private int pageNum=1;
    private int pageSize=10;
    private ReplenishmentOrderAdapter mReplenishmentOrderAdapter;
    private List<ReplenishmentOrderBean> mData;
    private View mEmptyView;
    /**
     * Keyword captured when search is pressed; load-more pages reuse it, so text edited afterwards
     * is not used until the next search.
     */
    private String mKey;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_replenishment;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        mReplenishmentOrderAdapter = new ReplenishmentOrderAdapter(mBaseActivity, mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        // The adapter shows this view whenever the list has no rows, such as before the first
        // search or for a keyword with no matches.
        mReplenishmentOrderAdapter.setEmptyView(mEmptyView);
        mReplenishmentOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setAdapter(mReplenishmentOrderAdapter);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH  ) {
                    mKey=mEtSearch.getText().toString();
                    pageNum=1;
                    searchOrder();
                    return true;
                }
                return false;
            }
        });
        mReplenishmentOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                searchOrder();
            }
        }, mRvGoods);
        mReplenishmentOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, ReplenishmentDetailsActivity.class);
                // The id goes under the "orderId" key, which the details screen reads as a Long.
                intent.putExtra("orderId", mData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
    }

    @OnClick({ R.id.iv_clear})
    public void onViewClicked() {
        finish();
    }
    //搜索
    private void searchOrder() {
        mLoadingDialog.show();
        // Filters by the service center id held in SPManger and the captured key, for the current
        // page and page size.
        addDisposable(ApiModule.getApiManager()
                .getReplenishmentOrder(SPManger.getServiceCenterId(),mKey,
                null,pageNum,pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<ReplenishmentOrderBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<ReplenishmentOrderBean> info) {
                        super.onNext(info);
                        mLoadingDialog.dismiss();
                        if (pageNum==1){
                            mData.clear();
                        }
                        mData.addAll( info.getList());
                        mReplenishmentOrderAdapter.notifyDataSetChanged();
                        // If 25 orders match and the server's hasNextPage reflects that, pages 1
                        // and 2 keep load-more active, while page 3 brings the last 5 and
                        // loadMoreEnd stops further requests.
                        if (info.isHasNextPage()){
                            mReplenishmentOrderAdapter.loadMoreComplete();
                        }else{
                            mReplenishmentOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // The footer is put in its failed state, so the user can tap it to retry
                        // loading the same page.
                        if (pageNum > 1) pageNum--;
                        mReplenishmentOrderAdapter.loadMoreFail();
                    }
                }));
    }

}
