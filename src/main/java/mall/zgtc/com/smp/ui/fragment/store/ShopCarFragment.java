/*
 * Shows the store shopping cart: it loads the cart from the API into mCarGoodsBeans, displays it
 * through ShopCarAdapter, and lets the user select items, change amounts, delete items or go on to
 * payment. The isEdit flag switches the bottom bar between order mode (money total, 立即下单) and edit
 * mode (删除), and setCheckAll, checkSelectAll and calculateMoney keep the per-item select and edit
 * flags, the select-all icon and the total in step. getShopCar and clickStatus send their bodies
 * through CheckLoginAspect, using join point parts built in the static initializer and closure
 * objects that call back into the static aroundBody methods. EventBus login and cart-update
 * messages trigger reloads, and each reload or delete posts the item count in a
 * SendShopCarSubscriptMessage.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ShopCarAdapter;
import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.aop.aspect.CheckLoginAspect;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.data.netdata.shopcar.ShopCarBean;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.SendShopCarSubscriptMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.order.PayOrderActivity;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.dialog.EditBuyAmountDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.EditGoodsAmountListener;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarFragment extends BaseFragment {

    @BindView(R.id.swip)
    SwipeRefreshLayout mSwip;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_sub_money)
    LinearLayout mLlSubMoney;
    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_total_car)
    TextView mTvTotalCar;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_shop_car)
    RecyclerView mRvShopCar;
    Unbinder unbinder;


    private TextView mTvEdit;
    private View mEmptyView;

    /**
     * Backing list shared with ShopCarAdapter; reloads clear and refill it in place, so the
     * adapter keeps pointing at the same list.
     */
    List<CarGoodsBean> mCarGoodsBeans = new ArrayList<>();
    ShopCarAdapter mShopCarAdapter;
    /**
     * True while the title button reads 完成 and the pay button reads 删除; it decides whether
     * select-all covers every item or only status-5 items, and whether totals are recalculated.
     */
    private boolean isEdit;

    /**
     * Item last touched by a child click; the amount dialog's clickSure writes into it, so
     * dealWithChildClickListener must set it before the dialog opens.
     */
    private CarGoodsBean mOprCarGoodsBean;

    private EditBuyAmountDialog mEditBuyAmountDialog;
    private int mOprPosition;
    /**
     * Set by an UpdateShopCarMessage of type 0 so that the reload waits until onHiddenChanged
     * reports the fragment as shown.
     */
    private boolean isUpdate;

    // Join point descriptors for the login-checked methods
    private static JoinPoint.StaticPart sClickStatusPart;
    private static JoinPoint.StaticPart sGetShopCarPart;

    static {
        // Runs once at class load, so both join point parts exist before any call to clickStatus
        // or getShopCar.
        initJoinPoints();
    }

    /**
     * Builds the method-execution descriptions of clickStatus and getShopCar that Factory.makeJP
     * later combines with the fragment instance on each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ShopCarFragment.java", ShopCarFragment.class);
        sClickStatusPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickStatus", "mall.zgtc.com.smp.ui.fragment.store.ShopCarFragment", "", "",
                        "", "void"), 516);
        sGetShopCarPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getShopCar", "mall.zgtc.com.smp.ui.fragment.store.ShopCarFragment", "", "",
                        "", "void"), 578);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    /**
     * Puts the caller's origin string under the "from" key of the arguments bundle.
     */
    public static ShopCarFragment newInstance(String from) {
        ShopCarFragment shopCarFragment = new ShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        shopCarFragment.setArguments(bundle);
        return shopCarFragment;
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus throws if a subscriber registers twice, and initView can run again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The dialog needs the host activity, so it is created here rather than in a field
        // initializer.
        mEditBuyAmountDialog = new EditBuyAmountDialog(mBaseActivity);
        mSwip.setColorSchemeColors(getResources().getColor(R.color.storeColor));
        mTvEdit = mTitleBar.findViewById(R.id.title_bar_tv_right);
        // Must come before setClick, which attaches listeners to mShopCarAdapter, and before the
        // logged-out branch, which notifies it.
        initRecyclerView();
        setClick();
        // A member id of -1 means no one is logged in: the list is emptied and the header
        // recomputed locally (amount 0), with no API call.
        if (SPManger.getMemberId() == -1) {
            mCarGoodsBeans.clear();
            mShopCarAdapter.notifyDataSetChanged();
            upTitle();
            return;
        }
        getShopCar();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the bottom bar is rebuilt from the stored login
        // and store state; for store status 1 this also leaves edit mode.
        if (!hidden) {
            setBottomView();
        }
        if (!hidden && isUpdate) {
            getShopCar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object message) {
        if (message instanceof UpdateShopCarMessage) {
            // Type 0 only marks the cart stale for the next show; any other type reloads at once.
            if (((UpdateShopCarMessage) message).getType() == 0) {
                isUpdate = true;
            } else {
                getShopCar();
            }

        } else if (message instanceof LoginMessage) {
            if (SPManger.getMemberId() == -1 ) {
                mTvAmount.setText("0");
                mTvTotalCar.setText(" ¥ " + 0.0);
                // The adapter exists only after initView, so a login message that arrives earlier
                // must skip the list update.
                if (mCarGoodsBeans != null && mShopCarAdapter != null) {
                    mCarGoodsBeans.clear();
                    mShopCarAdapter.notifyDataSetChanged();
                }
            } else {
                getShopCar();
            }
        }
    }

    private void setBottomView() {
        // Picks one of four bottom states: logged out, no store, store status 1 (pay bar shown and
        // order mode restored), or any other store status (waiting prompt).
        if (SPManger.getMemberId() == -1) {
            mTvStatus.setText("登录后查看");
            mLlPay.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.VISIBLE);
        } else {
            if (SPManger.getStoreId() == -1) {
                mTvStatus.setText("注册门店后可下单购买,点击注册门店");
                mLlPay.setVisibility(View.GONE);
                mTvStatus.setVisibility(View.VISIBLE);
            } else {
                if (SPManger.getStoreStatus() == 1) {
                    mLlPay.setVisibility(View.VISIBLE);
                    mTvStatus.setVisibility(View.GONE);
                    mTvEdit.setText("编辑");
                    mTvPay.setText("立即下单");
                    mTvPay.setBackground(getResources().getDrawable(R.drawable.store_color_solid_20));
                    mTvPay.setTextColor(getResources().getColor(R.color.white));
                    isEdit = false;
                    mTvMoney.setVisibility(View.VISIBLE);
                    mLlSubMoney.setVisibility(View.VISIBLE);
                    setCheckAll(false);
                    mIvSelectAll.setSelected(false);
                } else {
                    mTvStatus.setText("审核通过后可下单购买");
                    mLlPay.setVisibility(View.GONE);
                    mTvStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setClick() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickRight(View v) {
                super.clickRight(v);
                // In edit mode the right button saves the pending amounts; otherwise it enters
                // edit mode.
                if (isEdit) {
                    updateShopCar();
                } else {
                    mTvEdit.setText("完成");
                    mTvPay.setText("删除");
                    mTvPay.setBackground(getResources().getDrawable(R.drawable.text_light_line_20));
                    mTvPay.setTextColor(getResources().getColor(R.color.textColor));
                    isEdit = true;
                    mTvMoney.setVisibility(View.GONE);
                    mLlSubMoney.setVisibility(View.GONE);
                    // Runs after isEdit becomes true, so every item's updateAmount is reset to its
                    // buyAmount and all selections are cleared; editing starts from the saved
                    // amounts.
                    setCheckAll(false);
                    mIvSelectAll.setSelected(false);
                }
            }
        });
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused in edit mode because getShopCar would replace the list and
                // drop unsaved updateAmount values; when logged out the spinner simply stops.
                if (isEdit) {
                    mSwip.setRefreshing(false);
                } else {
                    if (SPManger.getMemberId() == -1) {
                        mSwip.setRefreshing(false);
                    } else {
                        getShopCar();
                    }
                }
            }
        });
        mShopCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mShopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dealWithChildClickListener(adapter, view, position);
            }
        });
        mEditBuyAmountDialog.setEidtGoodsClickListener(new EditGoodsAmountListener() {
            @Override
            public void clickSure(View v, int editAmount) {
                // Only the pending amount changes here; buyAmount changes when updateShopCar sends
                // the edit.
                mOprCarGoodsBean.setUpdateAmount(editAmount);
                mShopCarAdapter.notifyItemChanged(mOprPosition);
                mEditBuyAmountDialog.dismiss();
            }
        });
    }

    /**
     * Sends only items whose pending amount differs from buyAmount. buyAmount is overwritten
     * locally before the request goes out, and put back if the request fails.
     */
    private void updateShopCar() {
        // oldAmounts and carGoodsBeanList grow together, so index i of one matches index i of the
        // other for the restore on failure. Example: items with buy/update 2/4 and 3/3 give one
        // item sent and oldAmounts [2].
        List<CarGoodsBean> carGoodsBeanList = new ArrayList<>();
        List<Integer> oldAmounts = new ArrayList<>();
        for (CarGoodsBean carGoodsBean : mCarGoodsBeans) {
            if (carGoodsBean.getUpdateAmount() != carGoodsBean.getBuyAmount()) {
                oldAmounts.add(carGoodsBean.getBuyAmount());
                carGoodsBean.setBuyAmount(carGoodsBean.getUpdateAmount());
                carGoodsBeanList.add(carGoodsBean);
            }
        }
        // Nothing changed, so edit mode is left locally with no request.
        if (carGoodsBeanList.size() == 0) {
            mTvEdit.setText("编辑");
            mTvPay.setText("立即下单");
            mTvPay.setBackground(getResources().getDrawable(R.drawable.store_color_solid_20));
            mTvPay.setTextColor(getResources().getColor(R.color.white));
            isEdit = false;
            mTvMoney.setVisibility(View.VISIBLE);
            mLlSubMoney.setVisibility(View.VISIBLE);
            setCheckAll(false);
            mIvSelectAll.setSelected(false);
            return;
        }
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager()
                .updateShopCar(carGoodsBeanList)
                .subscribeWith(new HttpResultObserver<Object>() {
                    // On this path only the loading dialog closes; the return to order mode and
                    // the header refresh happen in the no_data branch below.
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // no_data is treated as a completed save: edit mode ends and upTitle
                        // recomputes the header from the new buyAmount values.
                        if (e.code == ApiErrorCode.no_data) {
                            mTvEdit.setText("编辑");
                            mTvPay.setText("立即下单");
                            mTvPay.setBackground(getResources().getDrawable(R.drawable.store_color_solid_20));
                            mTvPay.setTextColor(getResources().getColor(R.color.white));
                            isEdit = false;
                            mTvMoney.setVisibility(View.VISIBLE);
                            mLlSubMoney.setVisibility(View.VISIBLE);
                            setCheckAll(false);
                            mIvSelectAll.setSelected(false);
                            upTitle();
                            mShopCarAdapter.notifyDataSetChanged();
                        } else {
                            // Not saved: the next tap on 完成 sends these amounts again.
                            for (int i = 0; i < carGoodsBeanList.size(); i++) {
                                carGoodsBeanList.get(i).setBuyAmount(oldAmounts.get(i));
                            }
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Every child click first records the item and its position, which the dialog listener relies
     * on later.
     */
    private void dealWithChildClickListener(BaseQuickAdapter adapter, View view, int position) {
        mOprCarGoodsBean = mCarGoodsBeans.get(position);
        mOprPosition = position;
        switch (view.getId()) {
            case R.id.iv_select:
                if (mOprCarGoodsBean.isSelect()) {
                    mOprCarGoodsBean.setSelect(false);
                } else {
                    mOprCarGoodsBean.setSelect(true);
                }
                // Re-evaluates the select-all icon and, in order mode, the money total after the
                // toggle.
                checkSelectAll();
                adapter.notifyItemChanged(mOprPosition);
                break;
            case R.id.iv_sub:
                int updateAmount = mOprCarGoodsBean.getUpdateAmount();
                // The lower bound is one purchase multiple. Example: with a multiple of 6, 12
                // steps down to 6, and the next tap shows the toast and leaves 6.
                if (updateAmount == mOprCarGoodsBean.getPurchaseMultiple()) {
                    ToastUtils.showShortToast("购买数量不得小于" + updateAmount);
                    return;
                } else {
                    updateAmount -= mOprCarGoodsBean.getPurchaseMultiple();
                }
                mOprCarGoodsBean.setUpdateAmount(updateAmount);
                adapter.notifyItemChanged(mOprPosition);
                break;
            case R.id.iv_add:
                updateAmount = mOprCarGoodsBean.getUpdateAmount();
                // Adds one purchase multiple to the pending amount; buyAmount is untouched until
                // updateShopCar.
                updateAmount += mOprCarGoodsBean.getPurchaseMultiple();
                mOprCarGoodsBean.setUpdateAmount(updateAmount);
                adapter.notifyItemChanged(mOprPosition);
                break;
            case R.id.tv_et_amount:
                mEditBuyAmountDialog.setCarGoodsBean(mOprCarGoodsBean);
                mEditBuyAmountDialog.show();
                break;

        }
    }

    private void checkSelectAll() {
        // In edit mode the icon lights only when every item is selected; in order mode it lights
        // when the selected count equals the count of status-5 items. Example: 4 items, 3 with
        // status 5, 3 selected: lit in order mode, unlit in edit mode.
        int total = mCarGoodsBeans.size();
        int select = 0;
        int post = 0;
        for (int i = 0; i < mCarGoodsBeans.size(); i++) {
            if (mCarGoodsBeans.get(i).isSelect()) {
                select++;
            }
            if (mCarGoodsBeans.get(i).getStatus() == 5) {
                post++;
            }
        }
        if ((isEdit && select == total) || (!isEdit && select == post)) {
            mIvSelectAll.setSelected(true);
        } else {
            mIvSelectAll.setSelected(false);
        }
        if (!isEdit) {
            calculateMoney();
        }
    }

    /**
     * Sums buyAmount × purchasePrice over selected items through NumberUtils, so pending
     * updateAmount values are not counted. Example: 2 × 12.5 + 1 × 3 = 28.0. The figure appears
     * only for store status 1, but the total is returned in every case, and submitShopCar uses it.
     */
    final double calculateMoney() {
        double totalMoney = 0;
        for (int i = 0; i < mCarGoodsBeans.size(); i++) {
            CarGoodsBean carGoodsBean = mCarGoodsBeans.get(i);
            if (carGoodsBean.isSelect()) {
                totalMoney = NumberUtils.add(totalMoney, NumberUtils.mul(carGoodsBean.getBuyAmount(), carGoodsBean.getPurchasePrice()));
            }
        }
        if(SPManger.getStoreId()==-1){
            mTvMoney.setText("注册门店后查看");
        }else if(SPManger.getStoreStatus()==1){
            mTvMoney.setText(NumberUtils.doubleTwoPointStr(totalMoney));
        }else{
            mTvMoney.setText("门店审核通过后查看");
        }
        return totalMoney;
    }

    private void initRecyclerView() {
        // Inflated with no parent; the adapter shows it whenever the list is empty.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_shop_car, null, false);
        mShopCarAdapter = new ShopCarAdapter(mBaseActivity, mCarGoodsBeans);
        mShopCarAdapter.setEmptyView(mEmptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mShopCarAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvShopCar.setLayoutManager(layoutManager);
        mRvShopCar.setAdapter(mShopCarAdapter);
    }


    /**
     * The pay button deletes in edit mode and submits in order mode; ll_select toggles all items,
     * and refuses when the list is empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                clickStatus();

                break;
            case R.id.tv_pay:
                if (isEdit) {
                    deleteShopCar();
                } else {
                    submitShopCar();
                }
                break;
            case R.id.ll_select:
                if (mCarGoodsBeans.size() == 0) {
                    ToastUtils.showShortToast("请添加商品后操作");
                    return;
                }
                if (mIvSelectAll.isSelected()) {
                    mIvSelectAll.setSelected(false);
                    setCheckAll(false);
                } else {
                    mIvSelectAll.setSelected(true);
                    setCheckAll(true);
                }
                break;
        }
    }

    // Runs the body through the login check aspect
    @CheckLogin(type = 0)
    private void clickStatus() {
        // Builds the join point for this call, wraps the body in closure 1 with state {this,
        // joinPoint}, and lets CheckLoginAspect.loginAround decide whether the body runs; anything
        // thrown is rethrown unchanged through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(sClickStatusPart, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.loginAround(new ShopCarFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The branch is chosen by the label text that setBottomView wrote. With the no-store prompt it
     * opens StoreApplyActivity. Otherwise, if a store exists, it opens StoreApplyActivity and
     * posts sticky messages: NextMessage(4) for status 0 or 4, the same message with applyView 1
     * for status 2, and always BackEventMessage(false). Sticky posting lets the new activity
     * receive them after it registers. The logged-out text with no store does nothing here.
     */
    static final void clickStatus_aroundBody0(ShopCarFragment fragment, JoinPoint joinPoint) {
        if (fragment.mTvStatus.getText().equals("注册门店后可下单购买,点击注册门店")) {
            fragment.startActivity(new Intent(fragment.mBaseActivity, StoreApplyActivity.class));
        } else {
            if(SPManger.getStoreId()!=-1){
                fragment.startActivity(new Intent(fragment.mBaseActivity, StoreApplyActivity.class));
                NextMessage nextMessage = new NextMessage(4);
                if (SPManger.getStoreStatus() == 0 || SPManger.getStoreStatus() == 4) {
                    EventBus.getDefault().postSticky(nextMessage);
                } else if (SPManger.getStoreStatus() == 2) {
                    nextMessage.setApplyView(1);
                    EventBus.getDefault().postSticky(nextMessage);
                }
                EventBus.getDefault().postSticky(new BackEventMessage(false));
            }
        }
    }

    private void submitShopCar() {
        // Only selected items go to payment; in order mode setCheckAll changes selection only for
        // status-5 items.
        List<CarGoodsBean> carGoodsBeans = new ArrayList<>();
        for (CarGoodsBean carGoodsBean : mCarGoodsBeans) {
            if (carGoodsBean.isSelect()) {
                carGoodsBeans.add(carGoodsBean);
            }
        }
        if (carGoodsBeans.size() == 0) {
            ToastUtils.showShortToast("请选择支付的商品");
            return;
        }
        Intent intent = new Intent(mBaseActivity, PayOrderActivity.class);
        // The list is created as an ArrayList, which this cast needs; the items are sent as
        // parcelables under "payGoods", with the calculateMoney total under "totalOrder".
        intent.putParcelableArrayListExtra("payGoods", (ArrayList<? extends Parcelable>) carGoodsBeans);
        intent.putExtra("totalOrder", calculateMoney());
        startActivity(intent);
    }

    private void setCheckAll(boolean isSelectALl) {
        // Also copies isEdit into each item so the adapter can render the right row mode. Entering
        // edit mode resets each pending amount to its saved amount. In order mode, items whose
        // status is not 5 keep their current selection.
        for (int i = 0; i < mCarGoodsBeans.size(); i++) {
            mCarGoodsBeans.get(i).setEdit(isEdit);
            if (isEdit) {
                mCarGoodsBeans.get(i).setSelect(isSelectALl);
                mCarGoodsBeans.get(i).setUpdateAmount(mCarGoodsBeans.get(i).getBuyAmount());
            } else {
                if (mCarGoodsBeans.get(i).getStatus() == 5) {
                    mCarGoodsBeans.get(i).setSelect(isSelectALl);
                }
            }
        }
        mShopCarAdapter.notifyDataSetChanged();
        if (!isEdit) {
            calculateMoney();
        }
    }

    /**
     * On success, the header and list contents are replaced in place, the select-all icon is
     * cleared, the item count is posted and the spinner stops. A no_data error is shown as an
     * empty cart; any other error keeps the current list.
     */
    static final void getShopCar_aroundBody2(final ShopCarFragment fragment, JoinPoint joinPoint) {
        fragment.mLoadingDialog.show();
        fragment.addDisposable(ApiModule.getApiManager()
                .getShopCar()
                .subscribeWith(new HttpResultObserver<ShopCarBean>() {
                    @Override
                    public void onNext(ShopCarBean shopCarBean) {
                        super.onNext(shopCarBean);
                        fragment.mLoadingDialog.dismiss();
                        fragment.mTvAmount.setText(shopCarBean.getAmount()+"");
                        if(SPManger.getStoreId()==-1){
                            fragment.mTvTotalCar.setText("注册门店后查看");
                        }else if(SPManger.getStoreStatus()==1){
                            fragment.mTvTotalCar.setText(" ¥ " + NumberUtils.doubleTwoPointStr(shopCarBean.getTotalPrice()));

                        }else{
                            fragment.mTvTotalCar.setText("门店审核通过后查看");
                        }
                        fragment.mCarGoodsBeans.clear();
                        fragment.mCarGoodsBeans.addAll(shopCarBean.getShoppingCarts());
                        fragment.mShopCarAdapter.notifyDataSetChanged();
                        // New beans come from the server, so the icon cannot stay lit for them.
                        if (fragment.mIvSelectAll.isSelected()) {
                            fragment.mIvSelectAll.setSelected(false);
                        }
                        EventBus.getDefault().post(new SendShopCarSubscriptMessage(shopCarBean.getShoppingCarts().size()));
                        if (fragment.mSwip.isRefreshing()) {
                            fragment.mSwip.setRefreshing(false);
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        fragment.mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            fragment.mTvAmount.setText("0");
                            if(SPManger.getStoreId()==-1){
                                fragment.mTvTotalCar.setText("注册门店后查看");
                            }else if(SPManger.getStoreStatus()==1){
                                fragment.mTvTotalCar.setText(" ¥ " + NumberUtils.doubleTwoPointStr(0.0));

                            }else{
                                fragment.mTvTotalCar.setText("门店审核通过后查看");
                            }
                            fragment.mCarGoodsBeans.clear();
                            fragment.mShopCarAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new SendShopCarSubscriptMessage(0));
                        }
                        // If the icon was lit, it is cleared and the total is recomputed from the
                        // items still shown.
                        if (fragment.mIvSelectAll.isSelected()) {
                            fragment.mIvSelectAll.setSelected(false);
                            fragment.calculateMoney();
                        }
                        if (fragment.mSwip.isRefreshing()) {
                            fragment.mSwip.setRefreshing(false);
                        }
                    }
                })
        );
    }

    // Runs the body through the login check aspect
    @CheckLogin(type = 0)
    public void getShopCar() {
        // Same pattern as clickStatus, using sGetShopCarPart and closure 3; the aspect decides
        // whether the request is made.
        try {
            JoinPoint joinPoint = Factory.makeJP(sGetShopCarPart, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.loginAround(new ShopCarFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    private void deleteShopCar() {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a comma-terminated id list of the selected items, e.g. "12,15,". Outside edit
        // mode nothing is collected, so the request is not made and the toast at the end shows.
        for (CarGoodsBean carGoodsBean : mCarGoodsBeans) {
            if (isEdit) {
                if (carGoodsBean.isSelect()) {
                    stringBuilder.append(carGoodsBean.getId() + ",");
                }
            }
        }

        String ids = stringBuilder.toString();
        if (!TextUtils.isEmpty(ids) && ids.length() != 1) {
            mLoadingDialog.show();
            addDisposable(ApiModule.getApiManager()
                    .deleteShopCar(ids)
                    .subscribeWith(new HttpResultObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void apiError(ApiException e) {
                            mLoadingDialog.dismiss();
                            // no_data counts as a completed delete: the selected items are removed
                            // locally rather than reloaded.
                            if (e.code == ApiErrorCode.no_data) {
                                for (int i = 0; i < mCarGoodsBeans.size(); i++) {
                                    if (mCarGoodsBeans.get(i).isSelect()) {
                                        mCarGoodsBeans.remove(i);
                                        // Steps back so the element that shifted into index i is
                                        // checked too. Example: [a*, b*, c] removes a, then b, and
                                        // keeps c.
                                        i--;
                                    }
                                }
                                mShopCarAdapter.notifyDataSetChanged();
                                // Posts the new item count, as a reload would.
                                EventBus.getDefault().post(new SendShopCarSubscriptMessage(mCarGoodsBeans.size()));
                                upTitle();
                                if (mIvSelectAll.isSelected()) {
                                    mIvSelectAll.setSelected(false);
                                }
                            } else {
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        }
                    })
            );
        } else {
            ToastUtils.showShortToast("请选择删除的商品");
        }

    }

    /**
     * Header totals cover all items, selected or not, using saved buyAmount values. Example: 2 ×
     * 10 and 3 × 1.5 give amount 5 and ¥ 24.5, shown only for store status 1.
     */
    private void upTitle() {
        int amount = 0;
        double totalMoney = 0.0;
        for (CarGoodsBean carGoodsBean : mCarGoodsBeans) {
            amount += carGoodsBean.getBuyAmount();
            totalMoney += NumberUtils.mul(carGoodsBean.getBuyAmount(), carGoodsBean.getPurchasePrice());
        }
        mTvAmount.setText(amount+"");
        if(SPManger.getStoreId()==-1){
            mTvTotalCar.setText("注册门店后查看");
        }else if(SPManger.getStoreStatus()==1){
            mTvTotalCar.setText(" ¥ " + NumberUtils.doubleTwoPointStr(totalMoney));

        }else{
            mTvTotalCar.setText("门店审核通过后查看");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "ShopCarFragment 页面销毁");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, so checked exceptions escape without a throws clause; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
