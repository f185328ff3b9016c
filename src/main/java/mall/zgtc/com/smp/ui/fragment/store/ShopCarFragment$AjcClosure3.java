/*
 * Closure handed to CheckLoginAspect.loginAround for getShopCar; run unpacks the fragment and join
 * point kept in state and calls getShopCar_aroundBody2 with them.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopCarFragment$AjcClosure3 extends AroundClosure {
    public ShopCarFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopCarFragment.getShopCar_aroundBody2((ShopCarFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
