/*
 * Popup window that inflates a fixed layout, measures its natural size once in the constructor,
 * and lets showUp place it horizontally centered just above an anchor view.
 */
package mall.zgtc.com.smp.view.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import mall.zgtc.com.smp.R;

public class PopupOrderPriceDetail extends PopupWindow {

    //弹窗高度
    private int popupHeight;

    private int popupWidth;

    public PopupOrderPriceDetail(Activity context, int size, boolean hasMultiple) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_more, null);

        setFocusable(true);
        setTouchable(true);

        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // Passing 0 for both specs means UNSPECIFIED, giving the content's natural size before any
        // layout pass; showUp relies on these measured values.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
       

    }

    public void showUp(View v) {
        //确定位置，逻辑
        int[] location = new int[2];
        //获取在屏幕上的绝对坐标
        v.getLocationOnScreen(location);
        // x centers the popup on the anchor, e.g. anchor at x 100 with width 200 and popup width
        // 80 gives 100 + 100 - 40 = 160; y is the anchor's top minus the popup height, so the
        // popup's bottom meets the anchor's top.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }

}
