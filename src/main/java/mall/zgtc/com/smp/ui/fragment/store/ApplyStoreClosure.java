/*
 * Holds the fragment and join point for the login-check aspect; run calls
 * StoreMineFragment.applyStoreBody with those two saved values, ignores its own arguments and
 * returns null.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyStoreClosure extends AroundClosure {
    public ApplyStoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoreMineFragment.applyStoreBody((StoreMineFragment) state[0],(JoinPoint)state[1]);
        return null;
    }
}
