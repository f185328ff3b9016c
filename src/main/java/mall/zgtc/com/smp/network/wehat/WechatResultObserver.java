/*
 * Logs each value and error under the tag TAG at error level and does nothing on completion. A
 * subclass that overrides onNext or onError keeps the log line only if it calls super.
 */
package mall.zgtc.com.smp.network.wehat;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * 微信接口的基础观察者：只记日志，子类覆盖 onNext / onError 处理结果。
 */
public abstract class WechatResultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        Log.e("TAG", "wechat onNext: " + t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TAG", "wechat onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
