/*
 * Lets CheckLoginAspect resume changeService: run casts saved state slot 0 to the fragment and
 * slot 1 to the join point, then calls changeServiceBody and returns null.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChangeServiceClosure extends AroundClosure {
    public ChangeServiceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoreMineFragment.changeServiceBody((StoreMineFragment) state[0],(JoinPoint)state[1]);
        return null;
    }
}
