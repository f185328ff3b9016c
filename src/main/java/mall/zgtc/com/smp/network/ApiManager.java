/*
 * Wraps the endpoints of apiServices so that callers receive only the payload of each server
 * reply, or an ApiException. Most public methods follow the same path: take the envelope stream
 * from apiServices, compose applyScheduer so the request is subscribed on the io pool and its
 * signals are delivered on the main thread, then flatMap each envelope through doResult. doResult
 * emits the payload once, or fails with ApiException carrying either no_data or the server's
 * message and code. The only shared state is the apiServices reference handed to the constructor.
 * Two insurance-add methods skip doResult and hand back the raw ObjectData, and
 * getAntiIcingFluidBean rewrites the code of a payload-less envelope before unwrapping it.
 */
package mall.zgtc.com.smp.network;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.data.ali.AccessTokenAndAuthorBean;
import mall.zgtc.com.smp.data.base.BaseData;
import mall.zgtc.com.smp.data.base.ObjectData;
import mall.zgtc.com.smp.data.city.CustomizeCityBean;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.data.netdata.StoreApplyInfoBean;
import mall.zgtc.com.smp.data.netdata.applystore.CashStoreInfo;
import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;
import mall.zgtc.com.smp.data.netdata.applystore.StoreStatus;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.common.AdBean;
import mall.zgtc.com.smp.data.netdata.goods.GoodsInfoBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AmountBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntiIcingFluidBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderListBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.EngineOilOrderBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.InsuranceGoodsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderDetailsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderListBean;
import mall.zgtc.com.smp.data.netdata.pay.PayInfoBean;
import mall.zgtc.com.smp.data.netdata.pay.StoreBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationDetailBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationListHistoryBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationPageBean;
import mall.zgtc.com.smp.data.netdata.prmine.RewardPolicyBean;
import mall.zgtc.com.smp.data.netdata.prmine.ServicePayInfoBean;
import mall.zgtc.com.smp.data.netdata.prmine.StoreCouponBean;
import mall.zgtc.com.smp.data.netdata.providerorder.LogisticsInformationBean;
import mall.zgtc.com.smp.data.netdata.providerorder.ProviderOrderBean;
import mall.zgtc.com.smp.data.netdata.providerorder.SendMallOrderInfo;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderDetailsBean;
import mall.zgtc.com.smp.data.netdata.replenishment.ReplenishmentOrderBean;
import mall.zgtc.com.smp.data.netdata.service.ServiceInfoBean;
import mall.zgtc.com.smp.data.netdata.servicelevel.ServiceLevelInfoBean;
import mall.zgtc.com.smp.data.netdata.shopcar.ShopCarBean;
import mall.zgtc.com.smp.data.netdata.stock.StockGoodsInfoBean;
import mall.zgtc.com.smp.data.netdata.stock.StockInfoBean;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsCategoryBean;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsIntroductionBean;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreTipsBean;
import mall.zgtc.com.smp.data.netdata.version.VersionInfoBean;
import mall.zgtc.com.smp.data.request.ApplyServiceParams;
import mall.zgtc.com.smp.data.request.ApplyStoreParams;
import mall.zgtc.com.smp.data.request.CreateOrderParams;
import mall.zgtc.com.smp.data.request.UpServiceLevelParams;

/**
 * Holds nothing but the apiServices reference, and every method only reads it. Each call builds
 * its own chain, so calls and subscriptions share no state beyond that one reference.
 */
public class ApiManager {
    /**
     * The source of every envelope stream in this class. It is assigned only in the constructor
     * and never reassigned here, although it is not declared final.
     */
    private ApiServices apiServices;

    /**
     * No null check is made. A null apiServices shows up as a NullPointerException at the first
     * endpoint call, not at construction.
     */
    public ApiManager(ApiServices apiServices) {
        this.apiServices = apiServices;
    }

    /**
     * Turns one server envelope into the stream callers see. A success code with a non-null
     * payload emits that payload once. A success code with a null payload fails with ApiException,
     * ApiErrorCode.no_data and an empty message. Any other code fails with the server's own
     * message and code. On the success path the emitter completes after its one onNext, and so
     * does the flatMap around it.
     */
    private <T> Observable<T> doResult(final BaseData<T> data) {
        // Observable.create defers the branching until subscription. The envelope is therefore
        // inspected on the thread the flatMap runs on, which is the main thread because
        // applyScheduer's observeOn comes first in every chain.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Logs the code of every envelope at error level, success or not, before any
                // branch is taken, so each request that reaches doResult leaves one log line.
                Log.e("TAG", "data.getStatus()=" + data.getCode());
                // Only the exact success_code counts as success. Every other value takes the else
                // branch below, whatever the server meant by it.
                if (data.getCode() == ApiErrorCode.success_code) {
                    // RxJava 2 rejects null items in onNext, so a null payload has to become an
                    // error here rather than be emitted.
                    if (data.getData() == null) {
                        // The message text is empty, so a caller that shows the exception text
                        // shows nothing for this case. Only the no_data code tells it apart from a
                        // server error.
                        emitter.onError(new ApiException("", ApiErrorCode.no_data));
                    } else {
                        // Example: a success envelope whose data is a list of three items emits
                        // that one list as a single item, not three separate items. An empty list
                        // is non-null and is emitted the same way.
                        emitter.onNext(data.getData());
                        emitter.onComplete();
                    }
                } else {
                    // Whatever getMsg holds goes into the exception unchanged, and the envelope
                    // code is kept alongside it so callers can branch on the code rather than
                    // parse the text.
                    emitter.onError(new ApiException(data.getMsg(), data.getCode()));
                }
            }
        });
    }


    /**
     * Shared threading for every call. Because each method applies this before flatMap, only the
     * request runs on io. doResult and every subscriber callback run on the main thread. It is
     * raw because callers name the payload type while the stream carries its envelope.
     */
    private <T> ObservableTransformer applyScheduer() {
        // The transformer keeps no state of its own, so building a new one for each call changes
        // nothing in behavior.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the subscription, and with it the request made by the
                // upstream, onto the io pool. observeOn then moves every later signal, including
                // onError, to the main thread. If compose were placed after flatMap instead,
                // doResult would run on an io thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * 获取验证码
     */
    public Observable<Object> getSmsCode(String mobile) {
        // The payload type is Object, so any non-null data counts as success. A success envelope
        // whose data is null still reaches the caller as onError with no_data.
        return apiServices.getLoginCode(mobile)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    // flatMap calls this once per envelope on the main thread. The inner
                    // Observable from doResult ends after at most one item, and the outer stream
                    // ends once both the request stream and this inner one have ended.
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 登录
     *
     * @param mobile           手机号
     * @param verificationCode 验证码
     * @return 用户数据信息
     */
    public Observable<LoginResultBean> login(String mobile, String verificationCode) {
        // mobile and verificationCode are forwarded in this order, with no trimming or validation.
        // Both are Strings, so swapping them still compiles.
        return apiServices.login(mobile, verificationCode)
                .compose(this.<LoginResultBean>applyScheduer())
                .flatMap(new Function<BaseData<LoginResultBean>, ObservableSource<LoginResultBean>>() {
                    @Override
                    public ObservableSource<LoginResultBean> apply(BaseData<LoginResultBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
    /**
     * 刷新个人用户信息
     */
    public Observable<LoginResultBean> refreshUesrInfo(long staffId) {
        // staffId is passed unchanged. The reply has the same LoginResultBean type that login
        // yields, and like it fails with no_data if the server sends no data.
        return apiServices.refreshUesrInfo(staffId)
                .compose(this.<LoginResultBean>applyScheduer())
                .flatMap(new Function<BaseData<LoginResultBean>, ObservableSource<LoginResultBean>>() {
                    @Override
                    public ObservableSource<LoginResultBean> apply(BaseData<LoginResultBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 切换当前登录身份
     *
     * @param identity 1为供应商,2为服务商,3为店铺其中之一
     */
    public Observable<Object> changeId(long staffId, int identity) {
        // identity is sent as is. The values listed above are the server's meaning, and nothing
        // here rejects other numbers.
        return apiServices.changeId(staffId, identity)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    // As with every Object endpoint here, a success reply with null data ends in
                    // onError with no_data rather than onNext.
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取服务商服务内容
     *
     * @param dno 区县编号
     */
    public Observable<List<ServiceBean>> getAreaService(int dno) {
        // dno is the district number, an int like the numbers of getDno's list.
        return apiServices.getAreaService(dno)
                .compose(this.<List<ServiceBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<ServiceBean>>, ObservableSource<List<ServiceBean>>>() {
                    @Override
                    public ObservableSource<List<ServiceBean>> apply(BaseData<List<ServiceBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 保存服务商基本信息
     */
    public Observable<Object> saveServiceInfo(int provinceno, String province, int cityno, String city, int countyno, String county, long serviceCenterId, String serviceCenterName) {
        // The eight arguments are positional, and the number and name pairs for province, city and
        // county must stay aligned. Swapping two of the ints or two of the Strings still compiles.
        return apiServices.saveServiceInfo(provinceno, province, cityno, city, countyno, county, serviceCenterId, serviceCenterName)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取已保存服务商基本信息
     */
    public Observable<CashStoreInfo> getSaveServiceInfo() {
        // Takes no arguments, so which saved record comes back is left to apiServices. If nothing
        // is saved and the server sends null data, the caller gets no_data.
        return apiServices.getSaveServiceInfo()
                .compose(this.<CashStoreInfo>applyScheduer())
                .flatMap(new Function<BaseData<CashStoreInfo>, ObservableSource<CashStoreInfo>>() {
                    @Override
                    public ObservableSource<CashStoreInfo> apply(BaseData<CashStoreInfo> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 正式提交店铺注册
     */
    public Observable<Object> registerMemberStore(ApplyStoreParams applyStoreParams) {
        // ApplyStoreParams is the same type that getStoreCashInfo returns, so a fetched draft can
        // be passed straight back here as the final submission.
        return apiServices.registerMemberStore(applyStoreParams)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 店铺暂存信息
     */
    public Observable<Object> cashStoreInfo(ApplyStoreParams applyStoreParams) {
        // Takes the same parameter type as registerMemberStore, and nothing in this class records
        // which of the two calls a given object has been through.
        return apiServices.cashStoreInfo(applyStoreParams)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取店铺暂存信息
     */
    public Observable<ApplyStoreParams> getStoreCashInfo() {
        // The public name getStoreCashInfo maps to apiServices.getStoreCash. A success reply with
        // no saved draft emits nothing and fails with no_data unless the server sends a non-null
        // object.
        return apiServices.getStoreCash()
                .compose(this.<ApplyStoreParams>applyScheduer())
                .flatMap(new Function<BaseData<ApplyStoreParams>, ObservableSource<ApplyStoreParams>>() {
                    @Override
                    public ObservableSource<ApplyStoreParams> apply(BaseData<ApplyStoreParams> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 店铺申请状态（2:已拒绝   0:未审核）
     */
    public Observable<StoreStatus> getStoreApplyStatus(long storeId) {
        // StoreStatus passes through as the server filled it. The status values listed above are
        // neither checked nor mapped here.
        return apiServices.getStoreApplyStatus(storeId)
                .compose(this.<StoreStatus>applyScheduer())
                .flatMap(new Function<BaseData<StoreStatus>, ObservableSource<StoreStatus>>() {
                    @Override
                    public ObservableSource<StoreStatus> apply(BaseData<StoreStatus> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取省份
     */
    public Observable<List<CustomizeCityBean>> getPno() {
        // First step of the province, city and district chain: numbers from this list feed getCno,
        // whose numbers feed getDno. An empty list is a normal item, not an error.
        return apiServices.getPno()
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取城市
     */
    public Observable<List<CustomizeCityBean>> getCno(int pno) {
        // pno is not checked against getPno's list. An unknown number goes to the server as is,
        // and any rejection comes back through doResult's error branch.
        return apiServices.getCno(pno)
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取区县
     */
    public Observable<List<CustomizeCityBean>> getDno(int cno) {
        // Last step of the chain. cno comes from getCno, and the district numbers in the result
        // are what getAreaService takes as dno.
        return apiServices.getDno(cno)
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 保存服务商基本地址信息
     */
    public Observable<Object> saveServiceBaseAddressInfo(int provinceno, String province, int cityno, String city, int countyno, String county) {
        // Takes the first six arguments of saveServiceInfo in the same order, without the service
        // center id and name.
        return apiServices.saveServiceBaseAddressInfo(provinceno, province, cityno, city, countyno, county)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取服务商地址暂存信息
     */
    public Observable<CashStoreInfo> getServiceBaseAddressInfo() {
        // Returns CashStoreInfo, the same type as getSaveServiceInfo, although it calls a
        // different endpoint.
        return apiServices.getServiceBaseAddressInfo()
                .compose(this.<CashStoreInfo>applyScheduer())
                .flatMap(new Function<BaseData<CashStoreInfo>, ObservableSource<CashStoreInfo>>() {
                    @Override
                    public ObservableSource<CashStoreInfo> apply(BaseData<CashStoreInfo> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 服务商暂存信息
     */
    public Observable<Object> cashServiceInfo(ApplyServiceParams applyServiceParams) {
        // ApplyServiceParams is shared with getServiceCash, registerService and editServiceApply,
        // so a draft read back can be resent through any of them.
        return apiServices.cashServiceInfo(applyServiceParams)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取服务商暂存信息
     */
    public Observable<ApplyServiceParams> getServiceCash() {
        // If there is no saved draft, the server must still send a non-null object, or the caller
        // gets onError with no_data.
        return apiServices.getServiceCash()
                .compose(this.<ApplyServiceParams>applyScheduer())
                .flatMap(new Function<BaseData<ApplyServiceParams>, ObservableSource<ApplyServiceParams>>() {
                    @Override
                    public ObservableSource<ApplyServiceParams> apply(BaseData<ApplyServiceParams> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 正式提交服务商注册
     */
    public Observable<Object> registerService(ApplyServiceParams applyServiceParams) {
        // Sends the same ApplyServiceParams object type used for drafts. Success with null data is
        // still reported as no_data.
        return apiServices.registerService(applyServiceParams)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 编辑服务商注册
     */
    public Observable<Object> editServiceApply(ApplyServiceParams applyServiceParams) {
        // Same parameter type and error handling as registerService, but sent to the edit
        // endpoint.
        return apiServices.editServiceApply(applyServiceParams)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 查看服务商信息
     */
    public Observable<ServiceInfoBean> getServiceInfo(long serviceId) {
        // serviceId is a long passed unchanged. Zero and negative ids are not rejected here.
        return apiServices.getServiceInfo(serviceId)
                .compose(this.<ServiceInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<ServiceInfoBean>, ObservableSource<ServiceInfoBean>>() {
                    @Override
                    public ObservableSource<ServiceInfoBean> apply(BaseData<ServiceInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取店铺上传省份
     */
    public Observable<List<CustomizeCityBean>> getStorePno() {
        // Store-side counterpart of getPno that calls its own endpoint. Its numbers feed
        // getStoreCno, not getCno.
        return apiServices.getStorePno()
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取城市
     */
    public Observable<List<CustomizeCityBean>> getStoreCno(int pno) {
        // Nothing here checks that pno came from getStorePno rather than getPno. Mixing the two
        // chains reaches the server unchanged.
        return apiServices.getStoreCno(pno)
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取区县
     */
    public Observable<List<CustomizeCityBean>> getStoreDno(int cno) {
        // Ends the store chain. cno from getStoreCno goes in unchanged, and an empty district list
        // is emitted normally.
        return apiServices.getStoreDno(cno)
                .compose(this.<List<CustomizeCityBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<CustomizeCityBean>>, ObservableSource<List<CustomizeCityBean>>>() {
                    @Override
                    public ObservableSource<List<CustomizeCityBean>> apply(BaseData<List<CustomizeCityBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取服务商保证金等级信息
     */
    public Observable<ServiceLevelInfoBean> getServiceLevelInfo(long serviceId) {
        // The level info arrives as one bean. A success reply without it fails with no_data.
        return apiServices.getServiceLevelInfo(serviceId)
                .compose(this.<ServiceLevelInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<ServiceLevelInfoBean>, ObservableSource<ServiceLevelInfoBean>>() {
                    @Override
                    public ObservableSource<ServiceLevelInfoBean> apply(BaseData<ServiceLevelInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 创建保证金单据
     */
    public Observable<Long> createBondOrder(UpServiceLevelParams params) {
        // The payload is a boxed Long id. wechatBondPaySign and aliBondPayAliSign take a long
        // bondOrderId, which this value can supply once unboxed. A success reply without an id
        // fails with no_data instead of emitting null.
        return apiServices.createBondOrder(params)
                .compose(this.<Long>applyScheduer())
                .flatMap(new Function<BaseData<Long>, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(BaseData<Long> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取商品分类
     */
    public Observable<List<StoreGoodsCategoryBean>> getGoodsCategory() {
        // Takes no arguments. An empty category list is emitted as a normal item, not treated as
        // missing data.
        return apiServices.getGoodsCategory()
                .compose(this.<List<StoreGoodsCategoryBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<StoreGoodsCategoryBean>>, ObservableSource<List<StoreGoodsCategoryBean>>>() {
                    @Override
                    public ObservableSource<List<StoreGoodsCategoryBean>> apply(BaseData<List<StoreGoodsCategoryBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取店铺商品列表
     */
    public Observable<BaseRequestPagerInfo<StoreGoodsIntroductionBean>> getStoreGoods(int categoryId, String key, int pageNum, int pageSize) {
        // categoryId, key and the paging values are forwarded untouched. An empty page
        // arrives as a non-null BaseRequestPagerInfo and goes to onNext.
        return apiServices.getStoreGoods(categoryId, key, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>, ObservableSource<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<StoreGoodsIntroductionBean>> apply(BaseData<BaseRequestPagerInfo<StoreGoodsIntroductionBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 服务商库存情况
     */
    public Observable<StockInfoBean> getServiceStock(long serviceId) {
        // Stock for one serviceId. searchGoodsStock queries the same service's stock narrowed by
        // goodsName.
        return apiServices.getServiceStock(serviceId)
                .compose(this.<StockInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<StockInfoBean>, ObservableSource<StockInfoBean>>() {
                    @Override
                    public ObservableSource<StockInfoBean> apply(BaseData<StockInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 搜索商品库存情况
     */
    public Observable<List<StockGoodsInfoBean>> searchGoodsStock(long serviceId, String goodsName) {
        // goodsName is sent as given, so an empty or null name reaches apiServices unchanged.
        return apiServices.searchGoodsStock(serviceId, goodsName)
                .compose(this.<List<StockGoodsInfoBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<StockGoodsInfoBean>>, ObservableSource<List<StockGoodsInfoBean>>>() {
                    @Override
                    public ObservableSource<List<StockGoodsInfoBean>> apply(BaseData<List<StockGoodsInfoBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取补货单列表
     */
    public Observable<BaseRequestPagerInfo<ReplenishmentOrderBean>> getReplenishmentOrder(long serviceId, String goodsName, Integer status, int pageNum, int pageSize) {
        // status is a boxed Integer, so a caller can pass null and it is forwarded as null.
        // goodsName and the paging values are not checked either.
        return apiServices.getReplenishmentOrder(serviceId, goodsName, status, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<ReplenishmentOrderBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<ReplenishmentOrderBean>>, ObservableSource<BaseRequestPagerInfo<ReplenishmentOrderBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<ReplenishmentOrderBean>> apply(BaseData<BaseRequestPagerInfo<ReplenishmentOrderBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 补货单详情
     *
     * @param orderId 补货单id
     */
    public Observable<ReOrderDetailsBean> getReplenishmentOrderDetails(long orderId) {
        // orderId is the same kind of long id that confirmReplenishmentOrder takes, and it is
        // forwarded unchanged.
        return apiServices.getReplenishmentOrderDetails(orderId)
                .compose(this.<ReOrderDetailsBean>applyScheduer())
                .flatMap(new Function<BaseData<ReOrderDetailsBean>, ObservableSource<ReOrderDetailsBean>>() {
                    @Override
                    public ObservableSource<ReOrderDetailsBean> apply(BaseData<ReOrderDetailsBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 确认完成补货单
     */
    public Observable<Object> confirmReplenishmentOrder(long orderId) {
        // Object payload: a confirmation whose reply has null data still fails with no_data.
        return apiServices.confirmReplenishmentOrder(orderId)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取支付宝授权信息
     */
    public Observable<String> getAliAuthorInfo() {
        // The authorization info arrives as a String. An empty String is non-null and is emitted.
        // Only null data fails.
        return apiServices.getAliAuthorInfo()
                .compose(this.<String>applyScheduer())
                .flatMap(new Function<BaseData<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseData<String> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取支付宝用户信息
     */
    public Observable<AccessTokenAndAuthorBean> getUserAliInfo(String code) {
        // code is forwarded as given. Where it comes from is outside this class.
        return apiServices.getUserAliInfo(code)
                .compose(this.<AccessTokenAndAuthorBean>applyScheduer())
                .flatMap(new Function<BaseData<AccessTokenAndAuthorBean>, ObservableSource<AccessTokenAndAuthorBean>>() {
                    @Override
                    public ObservableSource<AccessTokenAndAuthorBean> apply(BaseData<AccessTokenAndAuthorBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 保证金微信支付签名
     *
     * @param bondOrderId 保证金单据id
     */
    public Observable<Map<String, Object>> wechatBondPaySign(long bondOrderId) {
        // The signature comes back as a Map of String keys to Object values and is passed on for
        // the caller to read.
        return apiServices.wechatBondPaySign(bondOrderId)
                .compose(this.<Map<String, Object>>applyScheduer())
                .flatMap(new Function<BaseData<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(BaseData<Map<String, Object>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 保证金支付宝支付签名
     *
     * @param bondOrderId 保证金单据id
     */
    public Observable<String> aliBondPayAliSign(long bondOrderId) {
        // The public name aliBondPayAliSign maps to apiServices.aliBondPaySign. The signed String
        // is emitted exactly as received.
        return apiServices.aliBondPaySign(bondOrderId)
                .compose(this.<String>applyScheduer())
                .flatMap(new Function<BaseData<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseData<String> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 商品详情
     */
    public Observable<GoodsInfoBean> getGoodsDetailsBean(long goodsId) {
        // The public name getGoodsDetailsBean maps to apiServices.getGoodsDetailsInfoBean. goodsId
        // is forwarded unchanged.
        return apiServices.getGoodsDetailsInfoBean(goodsId)
                .compose(this.<GoodsInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<GoodsInfoBean>, ObservableSource<GoodsInfoBean>>() {
                    @Override
                    public ObservableSource<GoodsInfoBean> apply(BaseData<GoodsInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取返佣政策列表
     */
    public Observable<BaseRequestPagerInfo<RewardPolicyBean>> getRewardPolicy(int type, int pageNum, int pageSize) {
        // type and the paging values are forwarded untouched. An empty page is emitted normally;
        // only a null pager fails.
        return apiServices.getRewardPolicy(type, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<RewardPolicyBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<RewardPolicyBean>>, ObservableSource<BaseRequestPagerInfo<RewardPolicyBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<RewardPolicyBean>> apply(BaseData<BaseRequestPagerInfo<RewardPolicyBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取员工优惠券列表
     */
    public Observable<List<StoreCouponBean>> getStaffCoupons(int status) {
        // status is an int filter forwarded unchanged. Unlike the pager endpoints, the coupons
        // come back as a plain list.
        return apiServices.getStaffCoupons(status)
                .compose(this.<List<StoreCouponBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<StoreCouponBean>>, ObservableSource<List<StoreCouponBean>>>() {
                    @Override
                    public ObservableSource<List<StoreCouponBean>> apply(BaseData<List<StoreCouponBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 添加到购物车
     */
    public Observable<Boolean> addCar(long goodsId, int count) {
        // Boolean payload: false is emitted as a normal item, so only null data or a non-success
        // code reach onError. count is not checked for zero or negative values here.
        return apiServices.addCar(goodsId, count)
                .compose(this.<Boolean>applyScheduer())
                .flatMap(new Function<BaseData<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(BaseData<Boolean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取购物车信息
     */
    public Observable<ShopCarBean> getShopCar() {
        // The whole cart arrives as one ShopCarBean. An empty cart must still be a non-null object
        // to avoid no_data.
        return apiServices.getShopCar()
                .compose(this.<ShopCarBean>applyScheduer())
                .flatMap(new Function<BaseData<ShopCarBean>, ObservableSource<ShopCarBean>>() {
                    @Override
                    public ObservableSource<ShopCarBean> apply(BaseData<ShopCarBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 移除购物车列表
     */
    public Observable<Object> deleteShopCar(String ids) {
        // ids is a String here, unlike the long goodsId in addCar. Whatever text the caller builds
        // is sent unchanged.
        return apiServices.deleteShopCar(ids)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 修改购物车商品数量
     */
    public Observable<Object> updateShopCar(List carGoodsBeans) {
        // The List is raw, so any element type compiles. A literal updateShopCar(null) does not
        // compile, because both overloads take a reference type and neither is more specific.
        return apiServices.updateShopCar(carGoodsBeans)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * Map form of updateShopCar. Java chooses between the two overloads by the static type of the
     * argument, not by what it holds at runtime.
     */
    public Observable<Object> updateShopCar(Map<String, Object> params) {
        return apiServices.updateShopCar(params)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取支付信息
     */
    public Observable<PayInfoBean> getPayInfo(long storeId) {
        // storeId is forwarded unchanged, and the pay info arrives as one bean.
        return apiServices.getPayInfo(storeId)
                .compose(this.<PayInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<PayInfoBean>, ObservableSource<PayInfoBean>>() {
                    @Override
                    public ObservableSource<PayInfoBean> apply(BaseData<PayInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 创建订单
     */
    public Observable<Long> createOrder(CreateOrderParams createOrderParams) {
        // The new order id arrives as a Long. getOrderAliSign and getOrderWechatSign take a long
        // orderId, which it can supply after unboxing. Null data fails with no_data rather than
        // emitting null.
        return apiServices.createOrder(createOrderParams)
                .compose(this.<Long>applyScheduer())
                .flatMap(new Function<BaseData<Long>, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(BaseData<Long> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取关联店铺列表
     */
    public Observable<List<StoreBean>> getStoreList(long staffId) {
        // staffId is forwarded unchanged. setStoreDefault takes the same staffId together with a
        // storeId.
        return apiServices.getStoreList(staffId)
                .compose(this.<List<StoreBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<StoreBean>>, ObservableSource<List<StoreBean>>>() {
                    @Override
                    public ObservableSource<List<StoreBean>> apply(BaseData<List<StoreBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 修改默认店铺
     */
    public Observable<Object> setStoreDefault(long staffId, long storeId) {
        // Both ids are long, so swapping staffId and storeId still compiles.
        return apiServices.setStoreDefault(staffId, storeId)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }


    /**
     * 店铺绑定服务商
     */
    public Observable<Object> storeBindService(long storeId, long serviceCenterId, String serviceCenterName) {
        // serviceCenterName is sent as given. A success with null data still ends in onError
        // with no_data.
        return apiServices.storeBindService(storeId, serviceCenterId, serviceCenterName)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取订单支付宝签名信息
     */
    public Observable<String> getOrderAliSign(long orderId) {
        // The signed order String is emitted as received. An empty String counts as data, and only
        // null fails.
        return apiServices.getOrderAliSign(orderId)
                .compose(this.<String>applyScheduer())
                .flatMap(new Function<BaseData<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(BaseData<String> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取订单微信签名信息
     */
    public Observable<Map<String, Object>> getOrderWechatSign(long orderId) {
        // Same Map form as wechatBondPaySign, but selected by orderId.
        return apiServices.getOrderWechatSign(orderId)
                .compose(this.<Map<String, Object>>applyScheduer())
                .flatMap(new Function<BaseData<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(BaseData<Map<String, Object>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }


    /**
     * 获取订单详情信息
     */
    public Observable<OrderDetailsBean> getOrderDetailsBean(long orderId) {
        // orderId is forwarded unchanged, and the details arrive as one bean.
        return apiServices.getOrderDetailsBean(orderId)
                .compose(this.<OrderDetailsBean>applyScheduer())
                .flatMap(new Function<BaseData<OrderDetailsBean>, ObservableSource<OrderDetailsBean>>() {
                    @Override
                    public ObservableSource<OrderDetailsBean> apply(BaseData<OrderDetailsBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 取消订单
     */
    public Observable<Object> cancelOrder(long orderId) {
        // The public name cancelOrder maps to apiServices.canelOrder. Object payload, so null data
        // on success fails with no_data.
        return apiServices.canelOrder(orderId)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 确认收货
     */
    public Observable<Object> confirmOrder(long orderId) {
        // Object payload: a success reply with null data still ends in onError with no_data.
        return apiServices.confirmOrder(orderId)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 删除订单
     */
    public Observable<Object> deleteOrder(long orderId) {
        // Same handling as confirmOrder: only a non-null payload produces onNext.
        return apiServices.deleteOrder(orderId)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 订单列表
     */
    public Observable<BaseRequestPagerInfo<OrderListBean>> getOrderList(Integer state, String goodsName, int pageNum, int pageSize) {
        // state is a boxed Integer and may be null. It is forwarded unchanged, as are goodsName
        // and the paging values.
        return apiServices.getOrderList(state, goodsName, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<OrderListBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<OrderListBean>>, ObservableSource<BaseRequestPagerInfo<OrderListBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<OrderListBean>> apply(BaseData<BaseRequestPagerInfo<OrderListBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取仓库发货订单列表
     */
    public Observable<BaseRequestPagerInfo<ProviderOrderBean>> getProviderOrderList(long centerId, Integer status, String key, int pageNum, int pageSize) {
        // status is boxed and may be null, and it is forwarded unchanged. centerId and the
        // paging values are not checked here.
        return apiServices.getProviderOrderList(centerId, status, key, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<ProviderOrderBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<ProviderOrderBean>>, ObservableSource<BaseRequestPagerInfo<ProviderOrderBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<ProviderOrderBean>> apply(BaseData<BaseRequestPagerInfo<ProviderOrderBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取商城发货信息
     *
     * @param orderId 订单id
     */
    public Observable<SendMallOrderInfo> getSendGoodsInfo(long orderId) {
        // The shipping info for orderId arrives as one SendMallOrderInfo. sendGoods and
        // updateLogistics take the same orderId.
        return apiServices.getSendGoodsInfo(orderId)
                .compose(this.<SendMallOrderInfo>applyScheduer())
                .flatMap(new Function<BaseData<SendMallOrderInfo>, ObservableSource<SendMallOrderInfo>>() {
                    @Override
                    public ObservableSource<SendMallOrderInfo> apply(BaseData<SendMallOrderInfo> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 商城订单确认发货
     */
    public Observable<Object> sendGoods(Map<String, Object> params, long orderId, String trackingNo, String expressCompany) {
        // params travels alongside three separate arguments. trackingNo and expressCompany are
        // kept apart only by their position.
        return apiServices.sendGoods(params, orderId, trackingNo, expressCompany)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 修改订单物流信息
     */
    public Observable<Object> updateLogistics(Map<String, Object> params, long orderId, String trackingNo, String expressCompany) {
        // Same shape as sendGoods: a map plus explicit fields in a fixed order. trackingNo and
        // expressCompany are both Strings, so a swap still compiles.
        return apiServices.updateLogistics(params, orderId, trackingNo, expressCompany)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 当前账期对账信息
     */
    public Observable<ReconciliationPageBean> getReconciliationPageInfo(long centerId, Integer type, String status, String key) {
        // type is boxed and may be null. status and key are Strings passed as
        // given, so empty or null values reach apiServices unchanged.
        return apiServices.getReconciliationPage(centerId, type, status, key)
                .compose(this.<ReconciliationPageBean>applyScheduer())
                .flatMap(new Function<BaseData<ReconciliationPageBean>, ObservableSource<ReconciliationPageBean>>() {
                    @Override
                    public ObservableSource<ReconciliationPageBean> apply(BaseData<ReconciliationPageBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取历史账期列表
     */
    public Observable<List<ReconciliationListHistoryBean>> getReconciliationHistoryList(long centerId) {
        // centerId is the same long that getReconciliationPageInfo and getReconciliationMonthPage
        // take. An empty history list is emitted normally.
        return apiServices.getReconciliationHistoryList(centerId)
                .compose(this.<List<ReconciliationListHistoryBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<ReconciliationListHistoryBean>>, ObservableSource<List<ReconciliationListHistoryBean>>>() {
                    @Override
                    public ObservableSource<List<ReconciliationListHistoryBean>> apply(BaseData<List<ReconciliationListHistoryBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 指定月份账期对账信息
     */
    public Observable<ReconciliationPageBean> getReconciliationMonthPage(long centerId, String status, String key, String date) {
        // date is a String passed through without parsing. Its format is whatever apiServices
        // and the server expect.
        return apiServices.getReconciliationMonthPage(centerId, status, key, date)
                .compose(this.<ReconciliationPageBean>applyScheduer())
                .flatMap(new Function<BaseData<ReconciliationPageBean>, ObservableSource<ReconciliationPageBean>>() {
                    @Override
                    public ObservableSource<ReconciliationPageBean> apply(BaseData<ReconciliationPageBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 对账详情
     */
    public Observable<ReconciliationDetailBean> getReconciliationDetailBean(long reconciliationId) {
        // reconciliationId is forwarded unchanged, and a success reply without a bean fails with
        // no_data.
        return apiServices.getReconciliationDetailBean(reconciliationId)
                .compose(this.<ReconciliationDetailBean>applyScheduer())
                .flatMap(new Function<BaseData<ReconciliationDetailBean>, ObservableSource<ReconciliationDetailBean>>() {
                    @Override
                    public ObservableSource<ReconciliationDetailBean> apply(BaseData<ReconciliationDetailBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * Reads the ServicePayInfoBean for centerId. bindServiceAccount sends the same bean type back,
     * so a fetched bean can be edited and resubmitted.
     */
    public Observable<ServicePayInfoBean> getServicePayInfo(long centerId) {
        return apiServices.getServicePayInfo(centerId)
                .compose(this.<ServicePayInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<ServicePayInfoBean>, ObservableSource<ServicePayInfoBean>>() {
                    @Override
                    public ObservableSource<ServicePayInfoBean> apply(BaseData<ServicePayInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 绑定服务商账户号
     */
    public Observable<Object> bindServiceAccount(ServicePayInfoBean bean) {
        // bean is sent as given. A success reply with null data fails with no_data.
        return apiServices.bindServiceAccount(bean)
                .compose(this.<Object>applyScheduer())
                .flatMap(new Function<BaseData<Object>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(BaseData<Object> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 物流信息
     */
    public Observable<LogisticsInformationBean> getLogisticsInfo(long orderId) {
        // The tracking info for orderId arrives as one bean, passed through unchanged.
        return apiServices.getLogisticsInfo(orderId)
                .compose(this.<LogisticsInformationBean>applyScheduer())
                .flatMap(new Function<BaseData<LogisticsInformationBean>, ObservableSource<LogisticsInformationBean>>() {
                    @Override
                    public ObservableSource<LogisticsInformationBean> apply(BaseData<LogisticsInformationBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 店铺提示信息
     */
    public Observable<StoreTipsBean> getStoreTips() {
        // Takes no arguments. The tips arrive as one bean, and null data fails with no_data.
        return apiServices.getStoreTips()
                .compose(this.<StoreTipsBean>applyScheduer())
                .flatMap(new Function<BaseData<StoreTipsBean>, ObservableSource<StoreTipsBean>>() {
                    @Override
                    public ObservableSource<StoreTipsBean> apply(BaseData<StoreTipsBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取店铺待确认补货单
     *
     * @param centerId 服务站id
     */
    public Observable<Integer> getReplenishmentOrderNum(long centerId) {
        // The count arrives as an Integer. Zero is emitted as a normal item, and only null fails.
        return apiServices.getReplenishmentOrderNum(centerId)
                .compose(this.<Integer>applyScheduer())
                .flatMap(new Function<BaseData<Integer>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(BaseData<Integer> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 检查版本
     */
    public Observable<VersionInfoBean> checkVersion(int version) {
        // version is an int forwarded as is. Nothing in this class compares it against the reply.
        return apiServices.checkVersion(version)
                .compose(this.<VersionInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<VersionInfoBean>, ObservableSource<VersionInfoBean>>() {
                    @Override
                    public ObservableSource<VersionInfoBean> apply(BaseData<VersionInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * 获取广告列表
     */
    public Observable<List<AdBean>> getAdList(int place) {
        // place is an int forwarded unchanged. An empty ad list is emitted normally.
        return apiServices.getAdList(place)
                .compose(this.<List<AdBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<AdBean>>, ObservableSource<List<AdBean>>>() {
                    @Override
                    public ObservableSource<List<AdBean>> apply(BaseData<List<AdBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    //------------------抗冻液订单相关---------------
    public Observable<BaseRequestPagerInfo<AntifreezeOrderListBean>> getAntifreezeList(long storeId, String key, int pageNum, int pageSize) {
        // key, storeId and the paging values go to apiServices as given. Only a null pager fails
        // with no_data.
        return apiServices.getAntifreezeList(storeId, key, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<AntifreezeOrderListBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>>, ObservableSource<BaseRequestPagerInfo<AntifreezeOrderListBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<AntifreezeOrderListBean>> apply(BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    /**
     * type is forwarded as given, and a null AmountBean fails with no_data.
     */
    public Observable<AmountBean> getCodeAmount(long storeId, int type) {
        return apiServices.getCodeAmount(storeId, type)
                .compose(this.<AmountBean>applyScheduer())
                .flatMap(new Function<BaseData<AmountBean>, ObservableSource<AmountBean>>() {
                    @Override
                    public ObservableSource<AmountBean> apply(BaseData<AmountBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }

    //-----------------机油订单相关-------------------
    public Observable<BaseRequestPagerInfo<AntifreezeOrderListBean>> getEngineOilList(long storeId, String key, int pageNum, int pageSize) {
        // Returns the same AntifreezeOrderListBean pager type as getAntifreezeList, but from
        // apiServices.getEngineOilList.
        return apiServices.getEngineOilList(storeId, key, pageNum, pageSize)
                .compose(this.<BaseRequestPagerInfo<AntifreezeOrderListBean>>applyScheduer())
                .flatMap(new Function<BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>>, ObservableSource<BaseRequestPagerInfo<AntifreezeOrderListBean>>>() {
                    @Override
                    public ObservableSource<BaseRequestPagerInfo<AntifreezeOrderListBean>> apply(BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
    //公共部分
    public Observable<AntiIcingFluidBean> getAntiIcingFluidBean(int type, String code) {
        // The public name getAntiIcingFluidBean maps to apiServices.getAntilcingFluidBean. type
        // and code are forwarded as given.
        return apiServices.getAntilcingFluidBean(type, code)
                .compose(this.<AntiIcingFluidBean>applyScheduer())
                .flatMap(new Function<BaseData<AntiIcingFluidBean>, ObservableSource<AntiIcingFluidBean>>() {
                    @Override
                    public ObservableSource<AntiIcingFluidBean> apply(BaseData<AntiIcingFluidBean> data) throws Exception {
                        // Runs on the main thread after observeOn, and changes the envelope itself
                        // before doResult reads it.
                        if (data.getData() == null) {
                            // Whenever data is null the server's code is replaced, so even an
                            // envelope that was already an error loses its original code. Traced:
                            // success_code with null data becomes 20190618, so doResult takes its
                            // error branch and fails with ApiException(msg, 20190618) instead of
                            // no_data, provided success_code is a different number.
                            data.setCode(20190618); //如果没有查询到​抗冻液产品（或机油产品）时，返回的错误编码为20190618，返回信息为空
                            return doResult(data);
                        } else {
                            // Non-null data keeps the server's own code, so a non-success code
                            // that arrives with data still fails in doResult.
                            return doResult(data);
                        }
                    }
                });
    }
    /**
     * 添加抗冻液订单
     * @param params 订单图片上传参数
     * @param bean 订单
     * **/

    public Observable<ObjectData> addAntilcingFluidInsurance(Map<String, Object> params, AntifreezeOrderBean bean) {
        // No flatMap through doResult here. The ObjectData envelope reaches onNext on the main
        // thread whatever its code, so the caller must check the code itself. onError carries only
        // what the upstream stream raises.
        return apiServices.addAntilcingFluidInsurance(params, bean)
                .compose(this.<ObjectData>applyScheduer());
    }
    /**
     * 抗冻液订单详情
     * **/
    public Observable<AntifreezeOrderBean> getAntifreezeOrder(long orderId){
        return apiServices.getAntifreezeOrder(orderId)
                .compose(this.<AntifreezeOrderBean>applyScheduer())
                .flatMap(new Function<BaseData<AntifreezeOrderBean>, ObservableSource<AntifreezeOrderBean>>() {
                    @Override
                    public ObservableSource<AntifreezeOrderBean> apply(BaseData<AntifreezeOrderBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
    /**
     * 添加机油订单
     * @param params 订单图片上传参数
     * @param bean 订单
     * **/

    public Observable<ObjectData> addAntiEngineOilInsurance(Map<String, Object> params, EngineOilOrderBean bean){
        // Like addAntilcingFluidInsurance, this hands back the raw ObjectData without doResult, so
        // a non-success code arrives in onNext.
        return apiServices.addAntiEngineOilInsurance(params, bean)
                .compose(this.<ObjectData>applyScheduer());
    }
    /**
     * 机油产品列表
     * **/
    public Observable<List<InsuranceGoodsBean>> getOilGoodsList(long categoryId){
        // categoryId is a long here, while getStoreGoods takes an int categoryId. The public name
        // maps to apiServices.getOilGoods.
        return apiServices.getOilGoods(categoryId)
                .compose(this.<List<InsuranceGoodsBean>>applyScheduer())
                .flatMap(new Function<BaseData<List<InsuranceGoodsBean>>, ObservableSource<List<InsuranceGoodsBean>>>() {
                    @Override
                    public ObservableSource<List<InsuranceGoodsBean>> apply(BaseData<List<InsuranceGoodsBean>> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
    /**
     * 机油订单详情
     * **/
    public Observable<EngineOilOrderBean> getEndineOilOrder(long orderId){
        // The public name getEndineOilOrder maps to apiServices.getEngineOilOrder. orderId is
        // forwarded unchanged.
        return apiServices.getEngineOilOrder(orderId)
                .compose(this.<EngineOilOrderBean>applyScheduer())
                .flatMap(new Function<BaseData<EngineOilOrderBean>, ObservableSource<EngineOilOrderBean>>() {
                    @Override
                    public ObservableSource<EngineOilOrderBean> apply(BaseData<EngineOilOrderBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
    /**
     * Fetches the store's address info for storeId as a StoreApplyInfoBean through
     * apiServices.getStoreAddressInfo. A success reply without it fails with no_data.
     */
    public Observable<StoreApplyInfoBean> getStoreSAddressInfo(long storeId){
        return apiServices.getStoreAddressInfo(storeId)
                .compose(this.<StoreApplyInfoBean>applyScheduer())
                .flatMap(new Function<BaseData<StoreApplyInfoBean>, ObservableSource<StoreApplyInfoBean>>() {
                    @Override
                    public ObservableSource<StoreApplyInfoBean> apply(BaseData<StoreApplyInfoBean> data) throws Exception {
                        return doResult(data);
                    }
                });
    }
}
