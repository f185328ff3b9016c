/*
 * Wraps the body of StoreGoodsFragment.addCar(int) as an AspectJ around closure; run ignores its
 * arguments and unpacks the captured state array (fragment, boxed position, join point) into
 * addCarBody.
 */
package mall.zgtc.com.smp.ui.fragment.storegoods;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StoreGoodsFragment$AjcClosure1 extends AroundClosure {
    public StoreGoodsFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] args = this.state;
        StoreGoodsFragment.addCarBody((StoreGoodsFragment) args[0], Conversions.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
