/*
 * Lets a store user search the goods of every category by keyword, page through the results and
 * put a row into the cart. The keyboard's search action sets mKey and resets pageNo, then
 * requestGoods fills mDatas, the list the adapter shows; reaching the list's end raises pageNo and
 * appends the next page to that same list. Tapping a row opens the shared goods details sheet.
 * Tapping a row's cart control runs addCar(int) through CheckLoginAspect, which opens the
 * add-to-cart dialog; confirming the dialog calls addCar(long, int), which sends the item and
 * posts UpdateShopCarMessage(0) when the server answers true.
 */
package mall.zgtc.com.smp.ui.store.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StoreGoodsAdapter;
import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.aop.aspect.CheckLoginAspect;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsIntroductionBean;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.goodsfragment.GoodsDetailsFragment;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.dialog.AddShopCarDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Searches the store goods of every category by a typed keyword. Rows open the goods details and
 * can be added to the cart, as on the home page. Nothing is loaded until the first search.
 */
public class SearchGoodsActivity extends BaseActivity {
    EditText mEtSearch;
    TextView mTvCancel;
    RecyclerView mRvGoods;

    //addCar(int) 的切入点信息
    private static JoinPoint.StaticPart addCarStaticPart = null;

    /**
     * Category id sent with the search. 0 is no category, so the server searches all goods.
     */
    private static final int ALL_CATEGORY = 0;

    /**
     * Page to request next, starting at 1, and it also decides how the reply is used: 1 replaces
     * the rows, anything higher appends. A new search always sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Keyword of the last search action. Load-more reuses it, so editing the box without pressing
     * search does not change which goods later pages match.
     */
    private String mKey;
    private StoreGoodsAdapter mStoreGoodsAdapter;
    /**
     * The same list instance the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<StoreGoodsIntroductionBean> mDatas;
    /**
     * One details sheet serves every row; its arguments are replaced before each show.
     */
    private GoodsDetailsFragment mGoodsDetailsFragment;
    private AddShopCarDialog mAddShopCarDialog;

    static {
        // The static part has to exist before any addCar(int) call, because each call builds its
        // join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SearchGoodsActivity.java", SearchGoodsActivity.class);
        // Describes addCar(int) to the aspect: its name, declaring class, one int parameter named
        // position and void return. These strings must stay in step with the method if it is
        // renamed or its parameters change.
        addCarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "addCar", "mall.zgtc.com.smp.ui.store.home.SearchGoodsActivity",
                        "int", "position", "", "void"), 164);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void initView() {
        mGoodsDetailsFragment = new GoodsDetailsFragment();
        mGoodsDetailsFragment.setTopOffset(400);
        mAddShopCarDialog = new AddShopCarDialog(mBaseActivity);
        initRecyclerView();
        // Must run after initRecyclerView, because it registers listeners on the adapter that
        // method creates.
        addClick();
    }

    @Override
    public void addClickListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, from page one so the results
                // replace the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is used as typed, without trimming, so leading or trailing spaces
                    // are sent too.
                    mKey = mEtSearch.getText().toString();
                    pageNo = 1;
                    requestGoods();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void requestData() {
    }

    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        mStoreGoodsAdapter = new StoreGoodsAdapter(mBaseActivity, mDatas);
        mStoreGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvGoods.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false));
        mRvGoods.setAdapter(mStoreGoodsAdapter);
    }

    private void addClick() {
        // The page advances before the request, so the response appends rather than replaces.
        mStoreGoodsAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            requestGoods();
        }, mRvGoods);
        //item 商品详情点击
        mStoreGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The position indexes mDatas directly because the adapter shows that list. The
            // sheet's fragment tag is the goods id as text.
            bundle.putLong("goodsId", mDatas.get(position).getId());
            mGoodsDetailsFragment.setArguments(bundle);
            mGoodsDetailsFragment.show(getSupportFragmentManager(), mDatas.get(position).getId() + "");
        });
        //子控件点击
        mStoreGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_add_car:
                case R.id.tv_add_car:
                    addCar(position);
                    break;
                case R.id.tv_price:
                    // Only a member without a store opens the store application.
                    if (SPManger.getMemberId() != -1 && SPManger.getStoreId() == -1) {
                        startActivity(new Intent(mBaseActivity, StoreApplyActivity.class));
                    }
                    break;
                default:
                    break;
            }
        });
        // The dialog reports the chosen goods id and count, which go to the overload that sends
        // the request.
        mAddShopCarDialog.addCarClickListener((view, goodsId, goodsNum) -> addCar(goodsId, goodsNum));
    }

    //经登录校验切面执行，校验通过后弹出加入购物车对话框
    @CheckLogin(type = 0)
    private void addCar(int position) {
        // state order (activity, position, join point) must match what the closure reads.
        try {
            // The activity is both this and target of the join point, and the position is boxed so
            // the aspect can read it as an argument.
            JoinPoint joinPoint = Factory.makeJP(addCarStaticPart, this, this, Conversions.intObject(position));
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), joinPoint};
            aspect.loginAround(new SearchGoodsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from loginAround leave this method without a throws
            // clause. Its RuntimeException return type exists only so the throw statement
            // compiles.
            throw rethrow(throwable);
        }
    }

    //弹出加入购物车对话框
    static final void addCarBody(SearchGoodsActivity activity, int position, JoinPoint joinPoint) {
        // Fills the dialog from the tapped row and shows it. Nothing is sent until the dialog's
        // confirm reaches addCar(long, int).
        activity.mAddShopCarDialog.setDialogInfo(activity.mDatas.get(position));
        activity.mAddShopCarDialog.show();
    }

    //添加购物车
    private void addCar(long pdId, int pdCount) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().addCar(pdId, pdCount).subscribeWith(new HttpResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ToastUtils.showShortToast("已添加到购物车");
                // The dialog closes only on success; on an error it stays open with the chosen
                // count, so the user can try again.
                mAddShopCarDialog.dismiss();
                mLoadingDialog.dismiss();
                // The cart update event goes out only for an explicit true.
                if (aBoolean != null && aBoolean) {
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

    /**
     * Loads page pageNo of the goods matching mKey. Page one replaces mDatas, later pages append.
     */
    private void requestGoods() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getStoreGoods(ALL_CATEGORY, mKey, pageNo, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<StoreGoodsIntroductionBean> data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                        // A new search restarts at page 1, so the old rows are cleared before the
                        // new ones are added. For example, after three pages of 10 rows, a new
                        // search drops those 30 rows first.
                        if (pageNo == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(data.getList());
                        mStoreGoodsAdapter.notifyDataSetChanged();
                        // loadMoreComplete keeps scrolling able to ask for another page;
                        // loadMoreEnd stops further requests once the server reports no next page.
                        if (data.isHasNextPage()) {
                            mStoreGoodsAdapter.loadMoreComplete();
                        } else {
                            mStoreGoodsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // The rows already shown stay as they were, and the load-more footer
                        // switches to its failed state.
                        mStoreGoodsAdapter.loadMoreFail();
                    }
                }));
    }

    //不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged, checked or not.
        throw (T) thrown;
    }
}
