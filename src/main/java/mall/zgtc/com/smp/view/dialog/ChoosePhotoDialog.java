/*
 * Bottom, full-width, cancelable dialog with two rows. Tapping ll_choose calls the listener's left
 * callback, and tapping ll_take calls its right callback.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

public class ChoosePhotoDialog extends CommonBaseDialog{

    private BaseDialog mBaseDialog;
    private LinearLayout mLlChoose;
    private LinearLayout mLlTake;


    public ChoosePhotoDialog(Context context){
        mBaseDialog = new BaseDialog.Build(context,R.style.ActionAnimDialogStyleFade)
                .contentViewId(R.layout.dialog_choose_photo)
                .widthPercent(1f)
                .isBottom(true)
                .isCancelable(true)
                .create();
        mLlChoose= (LinearLayout) mBaseDialog.findViewById(R.id.ll_choose);
        mLlTake= (LinearLayout) mBaseDialog.findViewById(R.id.ll_take);

    }

    /**
     * The rows do nothing until this is called. Neither row closes the dialog itself, so the
     * listener must call dismiss if it should close.
     */
    public void setClickListener(final CommonTwoButtonClickLister listener){
        mLlChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnclickLeft(v);
            }
        });
        mLlTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnclickRight(v);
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
