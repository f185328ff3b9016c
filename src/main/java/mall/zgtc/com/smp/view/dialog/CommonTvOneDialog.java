/*
 * Non-cancelable dialog with a title, a message and one button, built around a BaseDialog. The
 * short constructor uses a fixed default title and a width percent of 0.5. The full constructor
 * takes the title, message and width directly.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;

/**
 * 描述：只有一个textView作为标题、一个textView作为提示内容、一个按钮的弹窗
 */

public class CommonTvOneDialog extends CommonBaseDialog{

    private Context mContext;
    private BaseDialog mBaseDialog;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvButton;


    public CommonTvOneDialog(final Context context,String tvContent){
        this(context,"友情提示",tvContent,0.5f);
    }

    public CommonTvOneDialog(final Context context,String tvTitle,String tvContent,float widthPercent){
        mBaseDialog = new BaseDialog.Build(context, R.style.ActionAnimDialogStyle)
                .widthPercent(widthPercent)
                .contentViewId(R.layout.dialog_common_tv_one)
                .isCancelable(false)
                .create();
        mTvTitle= (TextView) mBaseDialog.findViewById(R.id.tv_title);
        mTvContent= (TextView) mBaseDialog.findViewById(R.id.tv_tip_content);
        mTvButton= (TextView) mBaseDialog.findViewById(R.id.tv_button);
        mTvTitle.setText(tvTitle);
        mTvContent.setText(tvContent);
    }

    @Override
    public void show() {
        mBaseDialog.show();
    }

    @Override
    public void dismiss() {
        mBaseDialog.dismiss();
    }

    /**
     * The button does nothing until this is called. It does not close the dialog itself, so the
     * listener must call dismiss.
     */
    public void setClickListener(final CommonOneButtonClickLister clickListener){
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.setOnclickButton(v);
            }
        });
    }

    /**
     * Replaces only the message after construction; the title keeps its value.
     */
    public void setContent(String content){
        mTvContent.setText(content);
    }
}
