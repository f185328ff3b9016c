package mall.zgtc.com.smp.ui.store.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure the login aspect runs to execute the addCar(int) body. state holds the activity, the
 * position and the join point, in the order addCar packed them.
 */
public class SearchGoodsActivity$AjcClosure1 extends AroundClosure {
    public SearchGoodsActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] args = this.state;
        SearchGoodsActivity.addCarBody((SearchGoodsActivity) args[0], Conversions.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
