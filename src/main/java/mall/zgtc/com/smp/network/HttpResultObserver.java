/*
 * Base observer for network Observables that turns every failure into a single
 * apiError(ApiException) callback for subclasses. onError sorts the error by type and code: some
 * cases show a toast, login and maintenance codes are also posted on EventBus as strings, and
 * transport or parsing errors are wrapped in new ApiExceptions with their own codes. onNext and
 * onComplete do nothing, so subclasses override onNext to handle data.
 */
package mall.zgtc.com.smp.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class HttpResultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        // Only logs, so a subclass that does not override onNext silently drops results.
        Log.e("TAG", "onNext:  " );
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TAG", "onError:  "+e.getMessage());
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.errorCode() == ApiErrorCode.error_sever) {
                ToastUtils.showShortToast(R.string.error_server);
                apiError(apiException);
            } else if (apiException.errorCode() == ApiErrorCode.no_user) {
                apiError(apiException);
            } else {
                if (apiException.errorCode() == -2) {
                    ToastUtils.showShortToast("异常");
                }else
                if(apiException.errorCode() == ApiErrorCode.login) {
                    EventBus.getDefault().post("登录");
                }else
                if(apiException.errorCode() == ApiErrorCode.system_maintenance) {
                    EventBus.getDefault().post("维护");
                }

                // A login error reaches apiError with a fixed message in place of the server's.
                if(apiException.errorCode() == ApiErrorCode.login) {
                    apiError(new ApiException("请重新登录", ApiErrorCode.login));
                }else{
                    apiError(apiException);
                }


            }

        } else if (e instanceof HttpException) {//系统异常

            String message="";
            if (TextUtils.isEmpty(e.getMessage())) {
                message = getFormatString(R.string.network_error,"'请检查网络");
            }else{
                message=e.getMessage();
            }
            // Retrofit's HttpException messages start with "HTTP" followed by the status, so these
            // are replaced by a localized server-error string.
            if(message.startsWith("HTTP")){
                message = getFormatString(R.string.http_sever_error,"");
            }
            //对应HTTP的状态码
            int code = ((HttpException) e).code();
            ToastUtils.showShortToast(message);
            apiError(new ApiException("网络异常,请检查网络",2019121001));
        } else if (e instanceof SocketTimeoutException) {
            apiError(new ApiException("网络连接超时",2019121002));
        }
        else if (e instanceof IllegalStateException || e instanceof JsonParseException) {
            // A parse failure (Gson wraps it in JsonSyntaxException): a toast is shown, then
            // apiError gets code …003.
            ToastUtils.showShortToast("数据转换异常");
            apiError(new ApiException("数据转换异常",2019121003));
        }
        else {
            // RxJava 2 raises this exact message when a source emits null; it gets no toast but
            // still reaches apiError.
            if("onNext called with null. Null values are generally not allowed in 2.x operators and sources.".equals(e.getMessage())){
                // 发射 null 值引起的错误不提示
            }else if (e instanceof UnknownHostException) {
                ToastUtils.showShortToast("请检查手机网络连接是否正常");
            } else {
                ToastUtils.showShortToast(e==null?"e":e.getMessage());
            }
            apiError(new ApiException("",2019121004));
        }
    }

    public abstract void apiError(ApiException apiError);

    /**
     * Returns "" when no application context is available, so callers never get null.
     */
    public String getFormatString(int id, String per) {
        Context context = MallApplication.getmContext();
        if (context == null) {
            return "";
        }
        return context.getString(id, per);
    }
}
