/*
 * Shows a service center's settlement records for the current day or the current month, with a
 * side drawer to filter by keyword and status, and shows the bound payout accounts. initView sets
 * up the day view and loads the list, and onResume reloads the account info, so changes made on
 * the account binding screen appear on return. onViewClicked changes the shared filter fields
 * mType, mStatus and mKey; getSettlementInfo then sends all three to the server and refills mData,
 * the same list the adapter displays. Tapping an item opens a detail screen by its id, and the
 * title bar's right button opens the history screen.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReconciliationAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationPageBean;
import mall.zgtc.com.smp.data.netdata.prmine.ServicePayInfoBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReconciliationActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvMonth;
    View mViewMoth;
    LinearLayout mLlMoth;
    TextView mTvDay;
    View mViewDay;
    LinearLayout mLlDay;
    TextView mTvDaySelect;
    TextView mTvFilter;
    TextView mTvTotal;
    LinearLayout llChoose;
    RecyclerView mRvReconciliation;
    LinearLayout mLeftDrawer;
    DrawerLayout mDrawerLayout;
    EditText mEtKey;
    TextView mTvWaitReceive;
    TextView mTvWaitSettle;
    TextView mTvSettle;
    TextView mTvCancel;
    TextView mTvSure;
    TextView mTvTypeTotal;
    SwipeRefreshLayout mSwipe;
    TextView mTvAccount;
    TextView mTvSettleType;
    LinearLayout mLlTopLeft;
    LinearLayout mLlTopRight;
    TextView mTvSettleTime;
    private ReconciliationAdapter mReconciliationAdapter;
    /**
     * Backing list shared with the adapter; it is only assigned in initRecyclerView and is cleared
     * and refilled in place afterwards, so the adapter always reads the current rows.
     */
    private List<ReconciliationBean> mData;
    /**
     * Period filter sent with each request: 1 while the month tab is selected, null for the day
     * tab, which is also the starting state.
     */
    private Integer mType = null;
    /**
     * Comma-separated status codes built by the drawer's confirm button; null until the drawer is
     * first confirmed or cancelled, and empty when no status is chosen.
     */
    private String mStatus = null;
    /**
     * Last account info returned by getServicePayinfo, forwarded to the account binding screen; it
     * stays null until that request succeeds.
     */
    private ServicePayInfoBean mServicePayInfoBean;
    private boolean isReceive;
    private boolean isSettle;
    private boolean isSettled;
    Calendar cale;
    /**
     * Keyword typed in the drawer, taken only when the drawer is confirmed; null before that, and
     * empty after cancel.
     */
    private String mKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getServicePayinfo();
    }

    @Override
    public void requestData() {

    } 

    @Override
    public void initView() {
        initRecyclerView();
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.providerColor));
        mViewMoth.setVisibility(View.GONE);
        mTvMonth.setText(DataFormatUtils.getMonthFirstDay() + "-" + DataFormatUtils.getMonthLastDay());
        mLlTopRight.setSelected(true);
        mLlTopLeft.setSelected(false);
        mTvDay.setText(DataFormatUtils.getCurrentDay());
        mTvSettleType.setText(String.format("本日账单金额%s", ""));
        mTvSettleTime.setText(String.format("(%s)", DataFormatUtils.getCurrentDay()));
        mTvDaySelect.setText(String.format("(%s)", DataFormatUtils.getCurrentDay()));
        getSettlementInfo();
    }

    /**
     * The list is created before the adapter so both share one object; addClickListener needs the
     * adapter to exist already.
     */
    private void initRecyclerView() {
        mData = new ArrayList<>();
        mReconciliationAdapter = new ReconciliationAdapter(mBaseActivity, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvReconciliation.setLayoutManager(linearLayoutManager);
        mRvReconciliation.setAdapter(mReconciliationAdapter);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickRight(View view) {
                super.clickRight(view);
                Intent i = new Intent(mBaseActivity, ReconciliationHistoryActivity.class);
                startActivity(i);
            }

            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        // Pull to refresh repeats the request with the current filters; both callbacks of
        // getSettlementInfo stop the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSettlementInfo();
            }
        });
        // position indexes mData directly because the adapter was built on that same list.
        mReconciliationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(mBaseActivity, ReconciliationDetailActivity.class);
                i.putExtra("settleId", mData.get(position).getId());
                startActivity(i);
            }
        });
    }

    /**
     * Called by the view binding for every clickable view. The tab clicks switch the period and
     * reload at once, while the three status toggles only flip their own selected state and text
     * colour; nothing is sent until the confirm button builds mStatus from them.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_moth:
                mType = 1;
                mLlTopLeft.setSelected(true);
                mLlTopRight.setSelected(false);
                mViewMoth.setVisibility(View.VISIBLE);
                mViewDay.setVisibility(View.GONE);
                mTvSettleType.setText(String.format("本月账单金额%s", ""));
                mTvSettleTime.setText(String.format("(%s)", DataFormatUtils.getMonthFirstDay() + "-" + DataFormatUtils.getMonthLastDay()));
                mTvDaySelect.setText(String.format("(%s)", DataFormatUtils.getMonthFirstDay() + "-" + DataFormatUtils.getMonthLastDay()));
                getSettlementInfo();
                break;
            case R.id.ll_day:
                mType = null;
                mLlTopLeft.setSelected(false);
                mLlTopRight.setSelected(true);
                mViewMoth.setVisibility(View.GONE);
                mViewDay.setVisibility(View.VISIBLE);
                mTvSettleType.setText(String.format("本日账单金额%s", ""));
                mTvSettleTime.setText(String.format("(%s)", DataFormatUtils.getCurrentDay()));
                mTvDaySelect.setText(String.format("(%s)", DataFormatUtils.getCurrentDay()));
                getSettlementInfo();
                break;
            case R.id.tv_filter:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_wait_receive:
                if (mTvWaitReceive.isSelected()) {
                    mTvWaitReceive.setSelected(false);
                    mTvWaitReceive.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvWaitReceive.setSelected(true);
                    mTvWaitReceive.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_wait_settle:
                if (mTvWaitSettle.isSelected()) {
                    mTvWaitSettle.setSelected(false);
                    mTvWaitSettle.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvWaitSettle.setSelected(true);
                    mTvWaitSettle.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_settle:
                if (mTvSettle.isSelected()) {
                    mTvSettle.setSelected(false);
                    mTvSettle.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvSettle.setSelected(true);
                    mTvSettle.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            // Cancel sets the key and status to empty strings and reloads; the toggles and the
            // text field keep what they showed.
            case R.id.tv_cancel:
                mKey = "";
                mStatus = "";
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                getSettlementInfo();
                break;
            // Builds mStatus from the selected toggles in a fixed order, each code followed by a
            // comma, then drops the final comma. Example: first and third selected gives "0,15,"
            // and then "0,15"; none selected gives an empty string.
            case R.id.tv_sure:
                mKey = mEtKey.getText().toString();
                StringBuffer state = new StringBuffer();
                if (mTvWaitReceive.isSelected()) {
                    state.append("0,");
                }
                if (mTvWaitSettle.isSelected()) {
                    state.append("5,");
                }
                if (mTvSettle.isSelected()) {
                    state.append("15,");
                }
                if (state.length() != 0) {
                    mStatus = state.substring(0, state.length() - 1);
                    System.out.println("mStatus=" + mStatus);
                } else {
                    mStatus = "";
                }
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                getSettlementInfo();
                break;
            // Passes the cached account info, which is null if getServicePayinfo has not succeeded
            // yet.
            case R.id.tv_edit:
                Intent i = new Intent(mBaseActivity, BindAccountActivity.class);
                i.putExtra("accountPayInfo", mServicePayInfoBean);
                startActivity(i);
                break;
        }
    }

    /**
     * Sends the service center id with the current mType, mStatus and mKey. Each reply replaces
     * the whole list rather than appending to it. Both callbacks dismiss the loading dialog and
     * stop the refresh spinner, so neither stays visible after a reply or an error.
     */
    public void getSettlementInfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getReconciliationPageInfo(SPManger.getServiceCenterId(), mType, mStatus, mKey)
                .subscribeWith(new HttpResultObserver<ReconciliationPageBean>() {
                    @Override
                    public void onNext(ReconciliationPageBean bean) {
                        super.onNext(bean);
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        mLoadingDialog.dismiss();
                        // The same total fills both the header amount and the filter bar amount,
                        // formatted by NumberUtils.doubleTwoPointStr.
                        mTvTotal.setText("¥ " + NumberUtils.doubleTwoPointStr(bean.getTotalMoney()));
                        mTvTypeTotal.setText("¥ " + NumberUtils.doubleTwoPointStr(bean.getTotalMoney()));
                        // Clear, refill and then notify, so mData stays the adapter's list and the
                        // RecyclerView redraws every row.
                        mData.clear();
                        mData.addAll(bean.getSmpCenterSettleDTOList());
                        mReconciliationAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * Loads the payout accounts and shows the WeChat and Alipay names joined by "/", skipping any
     * name that is null or empty.
     */
    public void getServicePayinfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getServicePayInfo(SPManger.getServiceCenterId())
                .subscribeWith(new HttpResultObserver<ServicePayInfoBean>() {
                    @Override
                    public void onNext(ServicePayInfoBean bean) {
                        super.onNext(bean);
                        mLoadingDialog.dismiss();
                        mServicePayInfoBean = bean;
                        StringBuffer temp = new StringBuffer();
                        // Example: WeChat name "A" with an empty Alipay name gives "A/", shown as
                        // "A"; both names set gives "A/B"; neither gives an empty line.
                        if (!TextUtils.isEmpty(bean.getWechatName())) {
                            temp.append(bean.getWechatName() + "/");
                        }
                        if (!TextUtils.isEmpty(bean.getAlipayName())) {
                            temp.append(bean.getAlipayName() + "/");
                        }
                        // Drop the trailing "/" when any account is bound
                        mTvAccount.setText(temp.length() > 0 ? temp.substring(0, temp.length() - 1) : "");
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
