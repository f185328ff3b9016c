/*
 * Searches one store's antifreeze or motor-oil insurance orders by keyword and shows them in a
 * paged list, and a tap on a row opens that order. The "type" extra picks the adapter and the
 * endpoint once, in initView. After that, every search and load-more goes through
 * requestAntifreezeOrder or requestOilOrder. Those methods share pageNum, mkey and mData with the
 * listeners. A search resets pageNum to 1, so the reply replaces the list, and each load-more adds
 * one page to it.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.AntifreezeOderAdapter;
import mall.zgtc.com.smp.adapter.MotorOilOderAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderListBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 搜索保单code
 */

public class SearchInsuranceOrderActivity extends BaseActivity {
    /**
     * The binding class assigns these fields directly, so they must not be private.
     */
    TitleBar mTitleBar;
    EditText mEtSearch;
    TextView mTvCancel;
    RecyclerView mRvOrder;
    private long mStoreId;
    /**
     * 0  防冻液   1 :机油
     */
    private int mType;
    /**
     * The adapter is built on this exact list and it is only changed in place, so
     * notifyDataSetChanged shows new rows.
     */
    private List<AntifreezeOrderListBean> mData;
    private BaseQuickAdapter<AntifreezeOrderListBean, BaseViewHolder> mAdapter;
    /**
     * The keyword is kept after a search so load-more pages query the same text.
     */
    private String mkey;
    /**
     * One-based page counter, raised before each load-more request and lowered again when that
     * request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks the views up in the window's decor view, so the layout must already be
        // set at this point.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which selects the antifreeze adapter and endpoint.
        mType = getIntent().getIntExtra("type", 0);
        mStoreId = getIntent().getLongExtra("storeId",0L);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvOrder.setLayoutManager(linearLayoutManager);
        if (mType==0){
            mAdapter = new AntifreezeOderAdapter(mData);
        }else {
            mAdapter = new MotorOilOderAdapter(mData);
        }
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRvOrder.setAdapter(mAdapter);
    }

    @Override
    public void addClickListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType==0){
                    Intent intent = new Intent(mBaseActivity, CreateInsuranceAntifreezeOrderActivity.class);
                    intent.putExtra("storeId",mStoreId);
                    intent.putExtra("type",1);
                    // Position indexes mData directly, which is the list the adapter displays.
                    intent.putExtra("orderId",mData.get(position).getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mBaseActivity, CreateInsuranceOrderActivity.class);
                    intent.putExtra("storeId",mStoreId);
                    intent.putExtra("type",1);
                    intent.putExtra("orderId",mData.get(position).getId());
                    startActivity(intent);
                }


            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and it consumes the event.
                // Other actions return false and keep their default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    mkey=mEtSearch.getText().toString();
                    // The reset makes onNext clear the old results instead of adding to them.
                    pageNum=1;
                    if (mType==0){
                        requestAntifreezeOrder();
                    }else {
                        requestOilOrder();
                    }

                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 this requests page 3. If page 3 fails, apiError brings
                // the counter back to 2, so the next attempt asks for page 3 again.
                pageNum++;
                if (mType==0){
                    requestAntifreezeOrder();
                }else {
                    requestOilOrder();
                }
            }
        });
    }

    /**
     * The binding wires this to the cancel text view, with a debounced click.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Nothing loads when the screen opens; the list stays empty until a search is submitted.
     */
    @Override
    public void requestData() {


    }

    private void requestAntifreezeOrder() {
        // The page number is captured so a reply can be checked against the current pageNum when
        // it arrives.
        final int page = pageNum;
        addDisposable(ApiModule.getApiManager().getAntifreezeList(mStoreId,mkey,pageNum,pageSize).subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<AntifreezeOrderListBean>>() {
            @Override
            public void onNext(BaseRequestPagerInfo<AntifreezeOrderListBean> value) {
                super.onNext(value);
                // A reply to a page that a newer search has replaced is dropped.
                if (page != pageNum) return;
                if (pageNum==1){
                    mData.clear();
                }
                // loadMoreEnd stops further load-more callbacks; loadMoreComplete lets the next
                // scroll request another page.
                if (value.isHasNextPage()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                mData.addAll(value.getList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void apiError(ApiException e) {
                mAdapter.loadMoreFail();
                // Page 1 is never lowered, so the counter cannot fall below 1.
                if (pageNum > 1) pageNum--;
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }
    /**
     * Same flow as requestAntifreezeOrder against the engine-oil endpoint, with the reply parsed
     * into the same bean type.
     */
    private void requestOilOrder() {
        final int page = pageNum;
        addDisposable(ApiModule.getApiManager().getEngineOilList(mStoreId,mkey,pageNum,pageSize).subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<AntifreezeOrderListBean>>() {
            @Override
            public void onNext(BaseRequestPagerInfo<AntifreezeOrderListBean> value) {
                super.onNext(value);
                if (page != pageNum) return;
                if (pageNum==1){
                    mData.clear();
                }
                if (value.isHasNextPage()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                mData.addAll(value.getList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void apiError(ApiException e) {
                mAdapter.loadMoreFail();
                if (pageNum > 1) pageNum--;
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_insurance_order;
    }
}
