/*
 * Lets the member pick one of their stores and returns its id to the screen that opened it; two of
 * those screens also get its name back. It also lets the member mark a store as their default.
 * requestData loads the store list for the member id saved in SPManger, flags the row whose id
 * matches the storeId extra, and refills the mData list the adapter draws from; pull-to-refresh
 * repeats this. Tapping a row's child view sends the set-default request, and a no_data error
 * there triggers a profile reload that rewrites the saved session values before the list is
 * redrawn. A call button opens a confirm dialog that dials the business number.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StoreAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.data.netdata.pay.StoreBean;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyAntifreezeListActivity;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyMotorOilListActivity;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.title.TitleBar;

public class SelectStoreActivity extends BaseActivity {
    @BindView(R.id.rv_store)
    RecyclerView mRvStore;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Id of the store shown as selected. It comes from the storeId extra, with 0 when the extra is
     * absent, and is only compared, never updated in this class.
     */
    private long selectId;
    /**
     * Created once in initRecyclerView and given to the adapter. The click handlers read beans
     * from it by adapter position, so it must match what the adapter shows.
     */
    private List<StoreBean> mData;
    private StoreAdapter mStoreAdapter;
    private CommonTvTwoDialog mCall;
    /**
     * Chooses the result extras: 0 returns storeId only, 1 and 2 also return storeName, and any
     * other value returns no result intent.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_store;
    }

    @Override
    public void initView() {
        selectId = getIntent().getLongExtra("storeId",0);
        mCall = new CommonTvTwoDialog(mBaseActivity, "是否联系商务:4000-000-000");
        type = getIntent().getIntExtra("type", 0);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mStoreAdapter = new StoreAdapter(mData);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvStore.setLayoutManager(manager);
        mRvStore.setAdapter(mStoreAdapter);
    }

    /**
     * Needs initView to have run first, since it sets listeners on mCall and mStoreAdapter, which
     * are created there.
     */
    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter(){
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        mStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the result extras depend on which screen opened this one
                if (type == 0) {
                    Intent intent = new Intent(mBaseActivity, PayOrderActivity.class);
                    intent.putExtra("storeId", mData.get(position).getId());
                    setResult(RESULT_OK, intent);
                } else if (type == 1) {
                    Intent intent = new Intent(mBaseActivity, InsurancePolicyAntifreezeListActivity.class);
                    intent.putExtra("storeId", mData.get(position).getId());
                    intent.putExtra("storeName", mData.get(position).getName());
                    setResult(RESULT_OK, intent);
                } else if (type == 2) {
                    Intent intent = new Intent(mBaseActivity, InsurancePolicyMotorOilListActivity.class);
                    intent.putExtra("storeId", mData.get(position).getId());
                    intent.putExtra("storeName", mData.get(position).getName());
                    setResult(RESULT_OK, intent);
                }
                // finish runs for every type. When type matches none of the branches no result is
                // set, so the caller receives the default canceled result.
                finish();
            }
        });
        mStoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped view is marked selected at once, before the request returns. Other
                // rows are redrawn when the request ends, which also clears this mark on failure.
                setDefaultStore(mData.get(position).getId());
                view.setSelected(true);
            }
        });
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        mCall.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mCall.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                // Dials the same number the dialog text shows, then closes the dialog.
                CallPhoneUtils.callPhone(mBaseActivity, "4000-000-000");
                mCall.dismiss();
            }
        });

    }

    @Override
    public void requestData() {
        mLoadingDialog.show();
        // Each call shows the loading dialog. Both onNext and apiError dismiss it and stop the
        // swipe spinner, so a failed refresh still ends the spinner.
        addDisposable(ApiModule.getApiManager().getStoreList(SPManger.getMemberId())
                .subscribeWith(new HttpResultObserver<List<StoreBean>>(){
                    @Override
                    public void onNext(List<StoreBean> storeBeans) {
                        super.onNext(storeBeans);
                        mLoadingDialog.dismiss();
                        mSwipe.setRefreshing(false);
                        // Resets every flag, not only the matching one, so each bean's select
                        // state reflects selectId alone. Example: with selectId 7 and ids 3, 7, 9,
                        // only the second row is marked. With the default selectId 0, no row is
                        // marked unless a store has id 0.
                        for (int i = 0; i < storeBeans.size(); i++) {
                            if (storeBeans.get(i).getId() == selectId) {
                                storeBeans.get(i).setSelect(true);
                            } else {
                                storeBeans.get(i).setSelect(false);
                            }
                        }
                        // Clears before adding so a refresh replaces the rows instead of appending
                        // to them.
                        mData.clear();
                        mData.addAll(storeBeans);
                        mStoreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        mSwipe.setRefreshing(false);
                        ToastUtils.showShortToast(e.getMessage());                        
                    }
                }));


    }

    /**
     * Only shows the dialog; dialing waits for the dialog's right button.
     */
    @OnClick(R.id.tv_call)
    public void onViewClicked() {

        mCall.show();
    }

    /**
     * Sends the default-store request for the member saved in SPManger. It changes neither mData
     * nor selectId, so the row flags set by requestData stay as they were, and only the error
     * paths redraw the list.
     */
    public void setDefaultStore(long id) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().setStoreDefault(SPManger.getMemberId(), id)
                .subscribeWith(new HttpResultObserver<Object>(){


                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // A no_data code is not shown as a message. Instead it starts
                        // refreshUserInfo, which redraws the list once the profile has been
                        // stored.
                        if (e.code == ApiErrorCode.no_data) {
                            refreshUserInfo();
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                            mStoreAdapter.notifyDataSetChanged();
                        }
                        mLoadingDialog.dismiss();
                    }
                }));


    }

    /**
     * Reloads the member's profile and copies each field into SPManger. Numeric fields that come
     * back null are stored as -1, and text fields are passed through unchanged.
     */
    private void refreshUserInfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().refreshUesrInfo(SPManger.getMemberId()).
                subscribeWith(new HttpResultObserver<LoginResultBean>(){
                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        super.onNext(loginResultBean);
                        mLoadingDialog.dismiss();
                        if (loginResultBean.getStaffIdentity() == null) {
                            SPManger.setIdentity(-1);
                        } else {
                            SPManger.setIdentity(loginResultBean.getStaffIdentity());
                        }
                        if (loginResultBean.getCenterId() == null) {
                            SPManger.setAssocSeverId(-1L);
                        } else {
                            SPManger.setAssocSeverId(loginResultBean.getCenterId());
                        }
                        SPManger.setAssocSeverName(loginResultBean.getCenterName());
                        SPManger.putMobile(loginResultBean.getMobile());
                        if (loginResultBean.getServiceCenterId() == null) {
                            SPManger.setServiceCenterId(-1L);
                        } else {
                            SPManger.setServiceCenterId(loginResultBean.getServiceCenterId());
                        }

                        SPManger.setServiceCenterName(loginResultBean.getServiceCenterName());
                        if (loginResultBean.getServiceCenterStatus() == null) {
                            SPManger.setServiceCenterStatus(-1);
                        } else {
                            SPManger.setServiceCenterStatus(loginResultBean.getServiceCenterStatus());
                        }

                        // Overwrites the saved member id with staffId, so later getStoreList and
                        // setStoreDefault calls use the new value. A null staffId stores -1.
                        if (loginResultBean.getStaffId() == null) {
                            SPManger.setMemberId(-1L);
                        } else {
                            SPManger.setMemberId(loginResultBean.getStaffId());
                        }

                        if (loginResultBean.getServiceCenterLevel() == null) {
                            SPManger.setServiceLevel(-1);
                        } else {
                            SPManger.setServiceLevel(loginResultBean.getServiceCenterLevel());
                        }
                        // 用户名
                        SPManger.setMemberName(loginResultBean.getStaffName());

                        if (loginResultBean.getStoreId() == null) {
                            SPManger.setStoreId(-1L);
                        } else {
                            SPManger.setStoreId(loginResultBean.getStoreId());
                        }

                        SPManger.setStoreImg(loginResultBean.getStoreImg());
                        SPManger.setStoreName(loginResultBean.getStoreName());
                        if (loginResultBean.getStoreStatus() == null) {
                            SPManger.setStoreStatus(-1);
                        } else {
                            SPManger.setStoreStatus(loginResultBean.getStoreStatus());
                        }
                        // Redraws the list without reloading it; mData still holds the beans from
                        // the last requestData.
                        mStoreAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void apiError(ApiException e) {
                        // Nothing is written to SPManger when the profile request fails.
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));

    }
    
}
