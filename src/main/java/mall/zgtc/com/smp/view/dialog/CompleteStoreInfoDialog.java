/*
 * Wraps a full-width, bottom-anchored, cancelable BaseDialog built from the store-info layout, and
 * routes taps on its next, complete and close controls to the matching method of one
 * CompelteStoreClickListener. The caller builds it, calls setClickListener, then uses show and
 * dismiss, which only delegate to the wrapped dialog.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.dialog.interfaces.CompelteStoreClickListener;

public class CompleteStoreInfoDialog extends CommonBaseDialog {

    private TextView mTvNext;
    private BaseDialog mBaseDialog;
    private ImageView mIvClose;
    private TextView mTvComplete;

    public CompleteStoreInfoDialog(Context context) {
      // The wrapped dialog must be created before the lookups below, because all three views are
      // found inside its content view.
      mBaseDialog = new BaseDialog.Build(context, R.style.dialog)
          .contentViewId(R.layout.dialog_complete_store_info)
          .isBottom(true)
          .isCancelable(true)
          .widthPercent(1F)//屏幕宽度百分比
          .create();
      mTvNext = (TextView) mBaseDialog.findViewById(R.id.tv_next);
      mIvClose = (ImageView) mBaseDialog.findViewById(R.id.iv_close);
      mTvComplete = (TextView) mBaseDialog.findViewById(R.id.tv_complete);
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
     * Each call replaces all three click handlers with ones bound to the new listener; until the
     * first call, these views get no click handler from this class.
     */
    public void setClickListener(CompelteStoreClickListener listener){
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.nextListener(view);
            }
        });
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.completeListener(view);
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.closeListener(view);
            }
        });
    }
}
