/*
 * Shows a cancelable loading spinner in a BaseDialog, with show and dismiss delegating to it.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import mall.zgtc.com.smp.R;

public class LoadingDialog extends CommonBaseDialog {

    private BaseDialog mLoadingDialog;
    private ProgressBar mProgressBar;

    public LoadingDialog(Context context) {
        mLoadingDialog = new BaseDialog
                .Build(context, R.style.ActionAnimDialogStyle)
                .contentViewId(R.layout.dialog_loading)
                .isCancelable(true)
                .create();

        mProgressBar = (ProgressBar) mLoadingDialog.findViewById(R.id.progressBar2);
        // Replaces the progress bar's default indeterminate drawable with the app's own drawable
        // resource; the bar is looked up first, so the layout must contain the progressBar2 id.
        mProgressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_circle_red));
    }
    @Override
    public void show() {
        mLoadingDialog.show();
    }

    @Override
    public void dismiss() {
        mLoadingDialog.dismiss();
    }
}
