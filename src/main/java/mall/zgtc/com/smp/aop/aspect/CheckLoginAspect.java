/*
 * Login gate for @CheckLogin methods, kept as one stateless shared instance whose only check is
 * the stored member id.
 */
package mall.zgtc.com.smp.aop.aspect;

import android.content.Intent;

import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.common.LoginActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 登录校验切面（织入代码已手写在调用处：调用处取 aspectOf() 再调用 loginAround）。
 * 已登录（memberId 不为 -1）时执行原方法；未登录时不执行，打开登录页。
 */
public class CheckLoginAspect {

    private static final CheckLoginAspect INSTANCE = new CheckLoginAspect();

    public static CheckLoginAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Returns the gated method's own result when logged in; otherwise returns null, so a caller
     * gets null instead of a value while the login page opens.
     */
    public Object loginAround(ProceedingJoinPoint joinPoint) throws Throwable {
        if (SPManger.getMemberId() != -1) {
            return joinPoint.proceed();
        }
        // The join point's method must carry @CheckLogin, or getAnnotation returns null and
        // reading type() throws.
        CheckLogin checkLogin = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(CheckLogin.class);
        Intent intent = new Intent(MallApplication.getmContext(), LoginActivity.class);
        intent.putExtra("type", checkLogin.type());
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MallApplication.getmContext().startActivity(intent);
        return null;
    }
}
