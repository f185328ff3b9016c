/*
 * Full-width dialog with a single button whose only action is to dismiss it. show and dismiss
 * forward to the wrapped BaseDialog.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mall.zgtc.com.smp.R;

/**
 * 只有一个按钮的弹窗
 */

public class ButtonDialog extends CommonBaseDialog{
    private Context mContext;
    private BaseDialog mBaseDialog;

    public ButtonDialog(final Context context){
        this.mContext=context;
        mBaseDialog = new BaseDialog.Build(context,R.style.ActionAnimDialogStyle)
                .contentViewId(R.layout.dialog_button)
                .widthPercent(1f)
                .isCancelable(false)
                .create();
        // The dialog is built with isCancelable(false), so this button is its own way to close.
        TextView tvButton= (TextView) mBaseDialog.findViewById(R.id.tv_button);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
