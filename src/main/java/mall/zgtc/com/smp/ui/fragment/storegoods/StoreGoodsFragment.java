/*
 * Shows a paged, pull-to-refresh list of store goods for one category id and lets the user open a
 * goods detail sheet or add an item to the cart. initView must run after the views are bound: it
 * registers with EventBus, builds the adapter and listeners, then loads page 1. Refresh, load more
 * and the Refresh and Token messages all go through requestData, sharing the pageNo counter and
 * the mDatas list that backs the adapter. Adding to the cart takes two steps: addCar(int) passes
 * through the login-check aspect, whose closure calls addCarBody to open the cart dialog, and the
 * dialog's callback then calls addCar(long, int) to post the request.
 */
package mall.zgtc.com.smp.ui.fragment.storegoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StoreGoodsAdapter;
import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.aop.aspect.CheckLoginAspect;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsIntroductionBean;
import mall.zgtc.com.smp.message.RefreshMessage;
import mall.zgtc.com.smp.message.TokenMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.goodsfragment.GoodsDetailsFragment;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.dialog.AddShopCarDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.AddCarClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺商品列表页面
 */
public class StoreGoodsFragment extends BaseFragment {

    //addCar(int) 的切入点信息
    private static JoinPoint.StaticPart addCarStaticPart = null;

    /**
     * Both views are assigned by StoreGoodsFragment_ViewBinding and are null before binding and
     * after unbind.
     */
    RecyclerView mRvGoods;
    SwipeRefreshLayout mSwipe;

    /**
     * 1-based page index shared by refresh, load more and requestData; page 1 replaces the list,
     * and higher pages append to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private StoreGoodsAdapter mStoreGoodsAdapter;
    private List<StoreGoodsIntroductionBean> mDatas;
    /**
     * Category id read from the "from" argument and sent with every goods request.
     */
    private int goodsCateId;
    private View mEmptyView;
    /**
     * One detail fragment is reused for every item click; its arguments are replaced before each
     * show.
     */
    private GoodsDetailsFragment mGoodsDetailsFragment;
    private AddShopCarDialog mAddShopCarDialog;

    static {
        initStaticParts();
    }

    /**
     * Builds the static join point describing addCar(int) once, at class load, so each addCar(int)
     * call can create its own join point from it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("StoreGoodsFragment.java", StoreGoodsFragment.class);
        addCarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "addCar", "mall.zgtc.com.smp.ui.fragment.storegoods.StoreGoodsFragment",
                        "int", "position", "", "void"), 211);
    }

    /**
     * initView reads the id back with getArguments().getInt("from"), so the fragment needs these
     * arguments; without any, getArguments() returns null there.
     */
    public static StoreGoodsFragment newInstance(int goodsCateId) {
        StoreGoodsFragment storeGoodsFragment = new StoreGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", goodsCateId);
        storeGoodsFragment.setArguments(bundle);
        return storeGoodsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_goods;
    }

    @Override
    public void initView() {
        super.initView();

        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mGoodsDetailsFragment = new GoodsDetailsFragment();
        mGoodsDetailsFragment.setTopOffset(400);

        mSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.storeColor));
        // The cart dialog must exist before addClick runs, because addClick sets its click
        // listener.
        mAddShopCarDialog = new AddShopCarDialog(mBaseActivity);

        goodsCateId = getArguments().getInt("from");

        initRecyclerView();
        addClick();

        requestData();
    }

    private void initRecyclerView() {
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_store_goods, null);
        mDatas = new ArrayList<>();
        mStoreGoodsAdapter = new StoreGoodsAdapter(mBaseActivity, mDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mStoreGoodsAdapter.setEmptyView(mEmptyView);

        mStoreGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());


        mRvGoods.setLayoutManager(linearLayoutManager);
        mRvGoods.setAdapter(mStoreGoodsAdapter);

    }

    private void addClick() {
        // Example: on page 1, load more asks for page 2; if that fails, apiError moves pageNo back
        // to 1, so the next attempt asks for page 2 again.
        mStoreGoodsAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            requestData();
        }, mRvGoods);
        //item 商品详情点击
        mStoreGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes mDatas directly, since it is the adapter's backing list; the goods
            // id also becomes the tag passed to show.
            bundle.putLong("goodsId", mDatas.get(position).getId());
            mGoodsDetailsFragment.setArguments(bundle);
            mGoodsDetailsFragment.show(getFragmentManager(), mDatas.get(position).getId() + "");

        });
        //子控件点击
        mStoreGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_add_car:
                case R.id.tv_add_car:
                    addCar(position);
                    break;

                case R.id.tv_price:
                    // The store apply screen opens only when the member id is not -1 and the store
                    // id is -1; otherwise tapping the price does nothing.
                    if (SPManger.getMemberId() != -1 && SPManger.getStoreId() == -1) {
                        Intent intent = new Intent(mBaseActivity, StoreApplyActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });

        // Resetting to page 1 makes onNext clear mDatas, so a refresh while on page 3 replaces all
        // three pages with the first ten items.
        mSwipe.setOnRefreshListener(() -> {
            pageNo = 1;
            requestData();
        });

        // The dialog reports the chosen goods id and count, which the request overload of addCar
        // sends.
        mAddShopCarDialog.addCarClickListener((view, goodsId, goodsNum) -> addCar(goodsId, goodsNum));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object) {
        if (object instanceof RefreshMessage) {
            pageNo = 1;
            requestData();
        } else if (object instanceof TokenMessage) {
            //token 过期提交更新
            pageNo = 1;
            requestData();
        }

    }

    //经登录校验切面执行，校验通过后弹出加入购物车对话框
    @CheckLogin(type = 0)
    private void addCar(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addCarStaticPart, this, this, Conversions.intObject(position));
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), joinPoint};
            aspect.loginAround(new StoreGoodsFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from loginAround propagate without a throws clause
            // on addCar.
            throw rethrow(throwable);
        }
    }

    //弹出加入购物车对话框
    static final void addCarBody(StoreGoodsFragment fragment, int position, JoinPoint joinPoint) {
        // Fills the dialog from the item at position before showing it, so the dialog reflects the
        // tapped row.
        fragment.mAddShopCarDialog.setDialogInfo(fragment.mDatas.get(position));
        fragment.mAddShopCarDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", " StoreGoodsFragment 页面销毁");
    }

    //添加购物车
    private void addCar(long pdId, int pdCount) {
        // On success both dialogs close; on apiError only the loading dialog closes, leaving the
        // cart dialog open for another try.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().addCar(pdId, pdCount).subscribeWith(new HttpResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);

                mAddShopCarDialog.dismiss();
                mLoadingDialog.dismiss();

                // A null result counts as false, so the success toast and the cart update event
                // are given only for an explicit true.
                if (aBoolean != null && aBoolean) {
                    ToastUtils.showShortToast("已添加到购物车");
                    //更新购物车
                    EventBus.getDefault().post(new UpdateShopCarMessage(0));
                }
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    //请求网络数据
    private void requestData() {
        mLoadingDialog.show();
        // pageNo is copied into the call when the request is built, so later changes to it do not
        // alter a request already sent.
        addDisposable(ApiModule.getApiManager().getStoreGoods(goodsCateId, "", pageNo, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>() {

                    @Override
                    public void onNext(BaseRequestPagerInfo<StoreGoodsIntroductionBean> storeGoodsIntroductionBeanBaseRequestPagerInfo) {
                        super.onNext(storeGoodsIntroductionBeanBaseRequestPagerInfo);
                        mLoadingDialog.dismiss();

                        if (pageNo == 1) {
                            mDatas.clear();
                        }

                        // The adapter shares mDatas, so changing the list and then calling
                        // notifyDataSetChanged is what updates the rows.
                        mDatas.addAll(storeGoodsIntroductionBeanBaseRequestPagerInfo.getList());
                        mStoreGoodsAdapter.notifyDataSetChanged();

                        // loadMoreComplete keeps load more active for the next page; loadMoreEnd
                        // stops further load-more calls once the server reports no next page.
                        if (storeGoodsIntroductionBeanBaseRequestPagerInfo.isHasNextPage()) {
                            mStoreGoodsAdapter.loadMoreComplete();
                        } else {
                            mStoreGoodsAdapter.loadMoreEnd();
                        }

                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }

                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();

                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }

                        // After a failed page, the adapter shows its load-more failure state and
                        // pageNo steps back, so a retry asks for the same page; page 1 is never
                        // decremented.
                        mStoreGoodsAdapter.loadMoreFail();
                        if (pageNo > 1) pageNo--;
                    }
                })
        );

    }

    //不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception is thrown
        // unchanged without being declared; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
