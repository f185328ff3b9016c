/*
 * Lets the user search a service center's stock by keyword and shows the matches in a vertical
 * list. Nothing loads when the screen opens, since requestData is empty. A search starts when the
 * keyboard's search action fires in the search box. The API is queried with the service center id
 * from SPManger and the typed keyword, and the results replace the contents of the list the
 * adapter shows. initView must run before any search, because searchGoods uses the list and
 * adapter that initRecyclerView creates. Cancel finishes the activity.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StockGoodsAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.stock.StockGoodsInfoBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;

public class SearchStockActivity extends BaseActivity {

  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R.id.rv_goods)
  RecyclerView mRvGoods;

  /**
   * The adapter receives this same list instance, so results are swapped in place and the list is
   * never reassigned.
   */
  private List<StockGoodsInfoBean> mDatas;
  private StockGoodsAdapter mStockGoodsAdapter;
  private View mEmptyView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_stock;
  }

  @Override
  public void requestData() {

  }

  @Override
  public void initView() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    mDatas = new ArrayList<>();
    mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
    mStockGoodsAdapter = new StockGoodsAdapter(mBaseActivity, mDatas);
    mStockGoodsAdapter.setEmptyView(mEmptyView);
    // Vertical and not reversed, so the first result appears at the top.
    LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, OrientationHelper.VERTICAL, false);
    mRvGoods.setLayoutManager(manager);
    mRvGoods.setAdapter(mStockGoodsAdapter);
  }

  @Override
  public void addClickListener() {
    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed. Returning false for any other action leaves it to
        // the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
          // The text is sent exactly as typed, with no trimming and no check for empty input.
          String keyword = mEtSearch.getText().toString();
          searchGoods(keyword);
          return true;
        }else {
          return false;
        }
      }
    });
  }

  private void searchGoods(String keyword) {
    // The dialog is dismissed in both onNext and apiError below.
    mLoadingDialog.show();
    addDisposable(ApiModule.getApiManager()
        .searchGoodsStock(SPManger.getServiceCenterId(), keyword)
        .subscribeWith(new HttpResultObserver<List<StockGoodsInfoBean>>() {
          @Override
          public void onNext(List<StockGoodsInfoBean> stockGoodsInfoBeans) {
            super.onNext(stockGoodsInfoBeans);
            mLoadingDialog.dismiss();
            // Clearing before addAll replaces the old results rather than appending to them. For
            // example, 5 old rows and 3 new matches leave 3 rows.
            mDatas.clear();
            mDatas.addAll(stockGoodsInfoBeans);
            // This refresh works because the adapter holds mDatas itself.
            mStockGoodsAdapter.notifyDataSetChanged();
          }

          @Override
          public void apiError(ApiException e) {
            mLoadingDialog.dismiss();
            // On an API error the list keeps the previous results and only a toast is shown.
            ToastUtils.showShortToast(e.getMessage());
          }
        }));
  }

  @OnClick(R.id.tv_cancel)
  public void onViewClicked() {
    finish();
  }

}
