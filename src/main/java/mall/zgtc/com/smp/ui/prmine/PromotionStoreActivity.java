/*
 * A screen with only a title bar, whose left button closes it; it loads no data and builds no
 * views beyond its layout.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.view.title.TitleBar;

public class PromotionStoreActivity extends BaseActivity {

  TitleBar mTitleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds after super.onCreate has run; mTitleBar stays null until this line.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_promption_store;
  }

  @Override
  public void initView() {

  }

  @Override
  public void addClickListener() {
    mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
      @Override
      public void clickLeft(View view) {
        finish();
      }
    });
  }

  @Override
  public void requestData() {

  }
}
