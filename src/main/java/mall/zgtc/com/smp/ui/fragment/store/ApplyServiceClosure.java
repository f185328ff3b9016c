/*
 * Carries the fragment and join point into CheckLoginAspect's around call; run ignores its
 * argument array and calls StoreMineFragment.applyServiceBody with saved state slots 0 and 1,
 * returning null.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyServiceClosure extends AroundClosure {
    public ApplyServiceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoreMineFragment.applyServiceBody((StoreMineFragment) state[0],(JoinPoint)state[1]);
        return null;
    }
}
