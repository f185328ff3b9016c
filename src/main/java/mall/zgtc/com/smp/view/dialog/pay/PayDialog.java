/*
 * Wraps a bottom-sheet dialog that lets the user pick one of two payment methods and confirm. The
 * constructor inflates the layout, clears the sheet's default margins and background, then looks
 * up views and wires click handlers, so setPayInfo can fill the amount and order text straight
 * after construction. Tapping the method row reveals a choice panel; picking an option updates
 * mPayStatus, swaps the check icons and relabels the row through changePayIocn. The confirm button
 * reports mPayStatus to the registered PayClickListener and then dismisses the sheet.
 */
package mall.zgtc.com.smp.view.dialog.pay;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.view.dialog.interfaces.PayClickListener;

public class PayDialog {
    private BottomSheetDialog mPaySheetDialog;
    private Context mContext;
    private TextView mTvPayMoney;
    private TextView mTvOrderInfo;
    private TextView mTvPayWay;
    private LinearLayout mLlPayWay;
    private LinearLayout mLlWechatPay;
    private ImageView mIvWechatSelect;
    private LinearLayout mLlAliPay;
    private ImageView mIvAlipay;
    private TextView mTvPaySure;
    private PayClickListener mPayClickListener;
    /**
     * Starts at the int default 0, so WeChat is reported unless the user switches to Alipay.
     */
    private int mPayStatus;//0->微信，1->支付宝

    public PayDialog(Context context) {
        this.mContext=context;
        mPaySheetDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_activity, null);
        mPaySheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mPaySheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPaySheetDialog.setContentView(contentView);
        mPaySheetDialog.setCancelable(true);
        // The cast assumes the sheet wraps the content view in a CoordinatorLayout child; zeroing
        // its margins lets the sheet reach the screen edges.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
      // Making the design library's sheet container transparent lets the inflated layout's own
      // background show instead.
      mPaySheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        // findView searches the dialog's content, so it has to follow setContentView;
        // addClickListener uses the found fields, so it comes last.
        findView();
        addClickListener();
    }

    public void setPayInfo( String name, double money) {
        // The amount is shown as text produced by NumberUtils.doubleTwoPointStr rather than the
        // raw double.
        mTvPayMoney.setText(NumberUtils.doubleTwoPointStr(money));
        mTvOrderInfo.setText(name);
    }

    /**
     * Must be called before the confirm button is tapped, because the confirm handler calls the
     * listener without a null check.
     */
    public void setPayClickListener(PayClickListener payClickListener) {
        this.mPayClickListener = payClickListener;
    }

    private void addClickListener() {
        mTvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlPayWay.setVisibility(View.VISIBLE);
            }
        });
        mTvPaySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the dismiss, so it sees the status chosen at the
                // moment of confirming.
                mPayClickListener.setPayClickListener(mPayStatus);
                mPaySheetDialog.dismiss();
            }
        });
        mLlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a switch from Alipay changes state; tapping the already selected option
                // just closes the panel.
                if (mPayStatus == 1) {
                    mIvAlipay.setVisibility(View.GONE);
                    mIvWechatSelect.setVisibility(View.VISIBLE);
                  
                    mPayStatus=0;
                    changePayIocn();
                }
                // INVISIBLE hides the panel but keeps its space in the layout, so the sheet height
                // does not jump.
                mLlPayWay.setVisibility(View.INVISIBLE);
            }
        });
        mLlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the WeChat handler: state changes only when switching away from
                // WeChat.
                if (mPayStatus == 0) {
                    mIvAlipay.setVisibility(View.VISIBLE);
                    mIvWechatSelect.setVisibility(View.GONE);
                   
                    mPayStatus=1;
                    changePayIocn();
                }
                mLlPayWay.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void findView() {
        mTvPayMoney = (TextView) mPaySheetDialog.findViewById(R.id.tv_pay_money);
        mTvOrderInfo = (TextView) mPaySheetDialog.findViewById(R.id.tv_order_info);
        mTvPayWay = (TextView) mPaySheetDialog.findViewById(R.id.tv_pay_way);
        mLlPayWay = (LinearLayout) mPaySheetDialog.findViewById(R.id.ll_pay_way);
        mLlWechatPay = (LinearLayout) mPaySheetDialog.findViewById(R.id.ll_wechat_pay);
        mIvWechatSelect = (ImageView) mPaySheetDialog.findViewById(R.id.iv_select_wechat);
        mLlAliPay = (LinearLayout) mPaySheetDialog.findViewById(R.id.ll_ali_pay);
        mIvAlipay = (ImageView) mPaySheetDialog.findViewById(R.id.iv_select_ali);
        mTvPaySure = (TextView) mPaySheetDialog.findViewById(R.id.tv_pay);
    }


    public void show() {
        mPaySheetDialog.show();
    }

    public void dismiss() {
        mPaySheetDialog.dismiss();
    }

    /**
     * Sets the row text plus a method icon on the left and an arrow on the right from mPayStatus;
     * any value other than 0 or 1 leaves the row unchanged.
     */
    public void changePayIocn() {

        if (mPayStatus == 1) {
            mTvPayWay.setText("支付宝支付");
            mTvPayWay.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ali_pay_icon), null, mContext.getResources().getDrawable(R.drawable.arr_right), null);
        } else if (mPayStatus == 0) {
            mTvPayWay.setText("微信支付");
            mTvPayWay.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.wechat_pay_icon), null, mContext.getResources().getDrawable(R.drawable.arr_right), null);
        }
    }
}
