/*
 * Shows the outcome of a payment from three launch extras: payResult picks a success or failure
 * layout, payMoney is the amount shown, and orderId is carried to the order-details screen.
 * initView sets up the screen and stores those values in fields. The title-bar back handler and
 * the click handler read those fields later, so initView has to have run before any click is
 * handled. Leaving the screen either opens OrderDetailsActivity for the order or posts a
 * ChangeStoreHomeMessage, and then finishes.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.message.ChangeStoreHomeMessage;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_examine_order)
    TextView mTvExamineOrder;
    @BindView(R.id.tv_go_home)
    TextView mTvGoHome;
    @BindView(R.id.iv_pay_result)
    ImageView mIvPayResult;
    @BindView(R.id.ll_pay_money)
    LinearLayout mLlPayMoney;
    /**
     * 0 means success; any other value, not just 1, takes the failure branches below.
     */
    private int mPayResult;
    private double mPayMoney;
    /**
     * Defaults to 0 when the extra is missing, and 0 is then passed on to OrderDetailsActivity
     * unchanged.
     */
    private long orderId;
    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_result;
    }

    /**
     * Nothing is fetched, because everything on this screen comes from the launching intent.
     */
    @Override
    public void requestData() {

    }


    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                // After a success, back just closes the screen. After a failure, back opens the
                // order's details first, so the user lands on the unpaid order rather than the
                // previous screen.
                if (mPayResult == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        mPayResult = getIntent().getIntExtra("payResult", 0);         //0 支付成功 1 支付失败
        mPayMoney = getIntent().getDoubleExtra("payMoney", 0);        //支付的金额
        orderId = getIntent().getLongExtra("orderId", 0);
        if (mPayResult == 0) {
            mTvPayMoney.setVisibility(View.VISIBLE);
            // The amount is formatted by NumberUtils.doubleTwoPointStr and prefixed with the yuan
            // sign. A missing extra shows the formatted value of 0.
            mTvPayMoney.setText("¥ " + NumberUtils.doubleTwoPointStr(mPayMoney));
            mTvPayResult.setText("支付成功");
            mTvExamineOrder.setText("查看订单");
            mLlPayMoney.setVisibility(View.VISIBLE);
            mIvPayResult.setImageResource(R.mipmap.success_icon);
            mTvGoHome.setVisibility(View.VISIBLE);
        } else {
            // The failure layout hides the amount and the go-home button. It relabels the examine
            // button as retry, but that button still runs the same handler and opens the order
            // details.
            mIvPayResult.setImageResource(R.mipmap.failure_icon);
            mTvPayMoney.setVisibility(View.GONE);
            mTvExamineOrder.setText("重试");
            mTvPayResult.setText("支付失败");
            mTvGoHome.setVisibility(View.GONE);
            mLlPayMoney.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_examine_order, R.id.tv_go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_examine_order:
                // Both the success "view order" label and the failure "retry" label reach this
                // case.
                Intent intent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_go_home:
                // Posted on the default EventBus before finishing, so any ChangeStoreHomeMessage
                // subscriber receives it while this screen closes.
                EventBus.getDefault().post(new ChangeStoreHomeMessage(0));
                finish();
                break;
        }
    }

}
