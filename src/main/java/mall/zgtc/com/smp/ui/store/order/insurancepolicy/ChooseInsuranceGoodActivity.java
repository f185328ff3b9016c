/*
 * Shows a vertical list of insurance goods fetched from the API and returns the one the user taps
 * to the calling screen. initView builds the RecyclerView over the shared mData list,
 * addClickListener wires the back button and item taps, and requestData fills mData from the
 * network response. The tapped item's goodsId and goodsName go back as Intent extras with
 * RESULT_OK.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.InsuranceGoodsAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.InsuranceGoodsBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 选择商品
 */
public class ChooseInsuranceGoodActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRvGoods;
    /**
     * Backing list shared with the adapter; item positions from click callbacks index into it.
     */
    private List<InsuranceGoodsBean> mData;
    private InsuranceGoodsAdapter mInsuranceGoodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_insurance_good;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity,LinearLayoutManager.VERTICAL,false);
        mRvGoods.setLayoutManager(manager);
        mInsuranceGoodsAdapter = new InsuranceGoodsAdapter(mBaseActivity,mData);
        mRvGoods.setAdapter(mInsuranceGoodsAdapter);

    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        // Relies on initView having created the adapter first; if this ran before that, this line
        // would throw a NullPointerException.
        mInsuranceGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, CreateInsuranceOrderActivity.class);
                // The position comes from the adapter, which shows mData, so both refer to the
                // same good.
                intent.putExtra("goodsId",mData.get(position).getGoodsId());
                intent.putExtra("goodsName",mData.get(position).getGoodsName());
                // The result is set before finish so the calling screen receives it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void requestData() {
        // The dialog is dismissed on both the success and apiError paths.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getOilGoodsList(1L).subscribeWith(new HttpResultObserver<List<InsuranceGoodsBean>>() {
            @Override
            public void onNext(List<InsuranceGoodsBean> value) {

                super.onNext(value);
                mLoadingDialog.dismiss();
                // Clears and refills the same list object given to the adapter instead of
                // assigning a new one, so notifyDataSetChanged redraws the fresh items.
                mData.clear();
                mData.addAll(value);
                mInsuranceGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void apiError(ApiException exception) {
                mLoadingDialog.dismiss();
            }
        }));
    }
}
