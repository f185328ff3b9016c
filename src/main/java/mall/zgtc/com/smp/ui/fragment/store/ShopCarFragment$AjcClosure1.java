/*
 * Closure handed to CheckLoginAspect.loginAround for clickStatus; run unpacks the fragment and
 * join point kept in state and calls clickStatus_aroundBody0 with them.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopCarFragment$AjcClosure1 extends AroundClosure {
    public ShopCarFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopCarFragment.clickStatus_aroundBody0((ShopCarFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
