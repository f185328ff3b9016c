/*
 * Non-cancelable dialog with a title, a message and two labelled buttons, built around a
 * BaseDialog. The short constructor supplies a default title, a width percent of 0.5 and default
 * left and right labels. setClickListener sends each button to its own callback.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

/**
 * 描述：只有一个textView作为标题、一个textView作为提示内容、两个按钮的弹窗
 */

public class CommonTvTwoDialog extends CommonBaseDialog{

    private Context mContext;
    private BaseDialog mBaseDialog;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;


    public CommonTvTwoDialog(final Context context, String tvContent){
        this(context,"友情提示",tvContent,0.5f,"取消","确定");
    }

    /**
     * Labels and texts are set once here; afterwards only the message can be changed, through
     * setContent.
     */
    public CommonTvTwoDialog(final Context context, String tvTitle, String tvContent, float widthPercent, String left, String right){
        mBaseDialog = new BaseDialog.Build(context,R.style.ActionAnimDialogStyle)
                .widthPercent(widthPercent)
                .contentViewId(R.layout.dialog_common_tv_two)
                .isCancelable(false)
                .create();
        mTvTitle= (TextView) mBaseDialog.findViewById(R.id.tv_title);
        mTvContent= (TextView) mBaseDialog.findViewById(R.id.tv_tip_content);
        mTvLeft= (TextView) mBaseDialog.findViewById(R.id.tv_left);
        mTvRight= (TextView) mBaseDialog.findViewById(R.id.tv_right);
        mTvLeft.setText(left);
        mTvRight.setText(right);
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
     * Both buttons do nothing until this is called. Neither closes the dialog itself, so the
     * listener decides when to call dismiss.
     */
    public void setClickListener(final CommonTwoButtonClickLister clickListener){
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.setOnclickLeft(v);
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.setOnclickRight(v);
            }
        });
    }

    /**
     * Replaces only the message; the title and button labels stay as the constructor set them.
     */
    public void setContent(String content){
        mTvContent.setText(content);
    }
}
