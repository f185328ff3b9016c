/*
 * Lets the user change a cart item's purchase amount in steps of the item's purchase multiple. The
 * minus and plus buttons read the number in the field, move it by one multiple, and write the
 * result both to the field and to the bean's update amount. The confirm button checks the typed
 * number and passes it to a listener. setCarGoodsBean must be called before the buttons are used,
 * since every handler reads the bean, and the confirm listener is set separately.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.interfaces.EditGoodsAmountListener;

public class EditBuyAmountDialog extends CommonBaseDialog {

    private TextView mTvCancel;
    private BaseDialog mBaseDialog;
    private EditText mEtAmount;
    private ImageView mIvSub;
    private ImageView mIvAdd;
    private TextView mTvSure;
    /**
     * Item being edited; its purchase multiple is the step and the divisor for every check, and
     * its update amount follows the minus and plus buttons.
     */
    private CarGoodsBean mCarGoodsBean;

    public EditBuyAmountDialog(Context context) {
        // Not cancelable, so back presses and outside taps leave it open; only the cancel button
        // or a dismiss call closes it.
        mBaseDialog = new BaseDialog.Build(context, R.style.ActionAnimDialogStyle)
                .contentViewId(R.layout.dialog_edit_goods_amount)
                .widthPercent(0.7F)//屏幕宽度百分比
                .isCancelable(false)
                .create();
        mEtAmount = (EditText) mBaseDialog.findViewById(R.id.et_amount);
        mIvSub = (ImageView) mBaseDialog.findViewById(R.id.iv_sub);
        mIvAdd = (ImageView) mBaseDialog.findViewById(R.id.iv_add);
        mTvCancel = (TextView) mBaseDialog.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) mBaseDialog.findViewById(R.id.tv_sure);
        mIvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the amount in the field, so a typed amount is kept; empty counts as 0.
                int amount = mEtAmount.length() == 0 ? 0 : Integer.parseInt(mEtAmount.getText().toString());
                // With a multiple of 5, an amount of 10 drops to 5, but 5 itself is refused with a
                // toast, so the minus button never goes below one multiple.
                if(amount <= mCarGoodsBean.getPurchaseMultiple()){
                    ToastUtils.showShortToast("购买数量不得小于"+mCarGoodsBean.getPurchaseMultiple());
                    return;
                }
                amount = amount -mCarGoodsBean.getPurchaseMultiple();
                mCarGoodsBean.setUpdateAmount(amount);
                mEtAmount.setText(amount+"");
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = mEtAmount.length() == 0 ? 0 : Integer.parseInt(mEtAmount.getText().toString());
                // Adding has no upper bound here; from an empty field with a multiple of 5, the
                // result is 5.
                amount = amount+mCarGoodsBean.getPurchaseMultiple();
                mCarGoodsBean.setUpdateAmount(amount);
                mEtAmount.setText(amount+"");
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCarGoodsBean(CarGoodsBean carGoodsBean){
        mCarGoodsBean = carGoodsBean;
        // Fills the field from the bean's stored update amount, overwriting anything typed
        // earlier.
        mEtAmount.setText(mCarGoodsBean.getUpdateAmount()+"");
    }
    public void setEidtGoodsClickListener(final EditGoodsAmountListener editGoodsClickListener){
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int editAmount;
                try {
                    editAmount = Integer.parseInt(mEtAmount.getText().toString());
                } catch (NumberFormatException e) {
                    // 输入为空或不是数字时按0处理
                    editAmount = 0;
                }

                if(editAmount == 0){
                    ToastUtils.showShortToast("购买数量需大于0");
                    return;
                }
                // With a multiple of 6, 12 passes but 15 is refused, since 15 % 6 is 3. A valid
                // amount is only handed to the listener; this handler neither dismisses the dialog
                // nor writes the amount to the bean.
                if(editAmount % mCarGoodsBean.getPurchaseMultiple() != 0){
                    ToastUtils.showShortToast("购买数量必须是"+mCarGoodsBean.getPurchaseMultiple()+"的倍数");
                    return;
                }
                editGoodsClickListener.clickSure(view,editAmount);
            }
        });
    }
    @Override
    public void show() {
        mBaseDialog.show();
    }

    @Override
    public void dismiss() {
        mBaseDialog.dismiss();
    }


}
