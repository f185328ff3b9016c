/*
 * Builds dialogs set up through Build, whose setters only record values. Each create() call makes
 * a new dialog and applies title removal, content, cancel behaviour and window size, in that
 * order.
 */
package mall.zgtc.com.smp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗的 Dialog：由 Build 设置布局、宽度（屏幕宽度的百分比，不设置时包裹内容）、是否贴底、是否可取消。
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Build {
        private Context mContext;
        private int mThemeResId;
        private int mContentViewId;
        private boolean mIsBottom;
        /**
         * Zero, the default, or any negative value means the window wraps its content instead of
         * taking a share of the screen width.
         */
        private float mWidthPercent;
        private boolean mCancelable = true;

        public Build(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }

        /**
         * true 时贴在屏幕底部
         */
        public Build isBottom(boolean isBottom) {
            this.mIsBottom = isBottom;
            return this;
        }

        public Build contentViewId(int contentViewId) {
            this.mContentViewId = contentViewId;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例，如 0.5f 为半屏宽
         */
        public Build widthPercent(float widthPercent) {
            this.mWidthPercent = widthPercent;
            return this;
        }

        /**
         * 是否可用返回键和点外部关闭（默认可以）
         */
        public Build isCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext, mThemeResId);
            // This has to come before setContentView, because Android refuses window features once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentViewId);
            dialog.setCancelable(mCancelable);
            // One flag drives both the back key and taps outside the dialog, so the two can't be
            // set apart here.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (mWidthPercent > 0) {
                // The share is taken of the current display width in pixels and truncated: 1080 px
                // at 0.8f gives 864 px.
                lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthPercent);
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Without this the window keeps the gravity it already has.
            if (mIsBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            // The edited attributes only take effect once they are written back to the window.
            window.setAttributes(lp);
            return dialog;
        }
    }
}
