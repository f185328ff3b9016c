/*
 * Annotation that CheckLoginAspect reads to gate a method on login.
 */
package mall.zgtc.com.smp.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法需要登录才能执行；未登录时打开登录页，type 作为登录页的 "type"（0 门店登录，1 服务站登录）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    /**
     * RUNTIME retention keeps this value visible to the reflective lookup in loginAround.
     */
    int type() default 0;
}
