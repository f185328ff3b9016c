/*
 * Banner that decides on each move whether its parent may take over the gesture. Mostly horizontal
 * moves stay with the banner, and mostly vertical ones are released to the parent. Raw screen
 * coordinates from the last DOWN or MOVE event are kept in lastX and lastY so that each move can
 * be compared with the one before.
 */
package mall.zgtc.com.smp.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class BannerGoods extends ConvenientBanner{
    int lastX=-1;
    int lastY=-1;

    private String TAG="BannerGoods";
    public BannerGoods(Context context) {
        super(context);
    }

    public BannerGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x= (int) ev.getRawX();
        int y= (int) ev.getRawY();
        // These start at 0 on every call, so each comparison covers only the step since the
        // previous event, never the whole gesture.
        int dealtX=0;
        int dealtY=0;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The banner claims the gesture at touch-down, so the parent cannot intercept
                // before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX+=Math.abs(x-lastX);
                dealtY+=Math.abs(y-lastY);
                Log.i(TAG,"dealtX:="+dealtX);
                Log.i(TAG,"dealtY:="+dealtY);
                //这里是否拦截的判断依据是左右滑动
                if(dealtX>=dealtY){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // DOWN and MOVE events update the last position.
                lastX = x;
                lastY = y;
                break;
        }
        // The event is passed on after the decision. UP and CANCEL leave the last request in
        // place.
        return super.dispatchTouchEvent(ev);
    }
}
