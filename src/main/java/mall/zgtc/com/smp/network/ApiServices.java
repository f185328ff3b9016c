/*
 * Declares the app's HTTP endpoints for Retrofit: each method binds one relative path and verb,
 * and its arguments become query parameters, a path segment, headers or a request body written by
 * the configured converter. Every call returns an RxJava Observable of a response wrapper, mostly
 * BaseData<T>, or ObjectData for the two insurance creation calls, that callers subscribe to, for
 * example with HttpResultObserver. Several flows span more than one call: draft cache read/write
 * pairs for the service-center and store applications, create-then-sign for orders and bonds, and
 * lookups where one call's result feeds the next. The interface itself holds no state.
 */
package mall.zgtc.com.smp.network;

import io.reactivex.Observable;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiServices {

    /**
     * 登陆+注册
     */
    @POST("merchant/staff/v1/smp/login")
    Observable<BaseData<LoginResultBean>> login(@Query("mobile") String mobile,@Query("code") String code);

    /**
     * 刷新登录信息
     */
    @POST("merchant/staff/v1/smp/refresh")
    Observable<BaseData<LoginResultBean>> refreshUesrInfo(@Query("staffId") long staffId);


    /**
     * 登陆切换身份
     */
    @POST("merchant/staff/v1/switchIdentity")
    Observable<BaseData<Object>> changeId(@Query("staffId") long staffId, @Query("identity") int identity);

    /**
     * 获取验证码
     */
    @GET("crm/member/app/v1/code")
    Observable<BaseData<Object>> getLoginCode(@Query("mobile") String mobile);

    /**
     * 获取版本更新
     */
    @POST("manage/version/app/last")
    Observable<BaseData<VersionInfoBean>> checkVersion(@Query("versionCode") int versionCode);

    /**
     * 获取广告
     */
    @POST("manage/ad/getAdByPlace")
    Observable<BaseData<List<AdBean>>> getAdList(@Query("place") int placeId);

    /**
     * 获取省列表
     */
    @POST("smp/zone/v1/getPno")
    Observable<BaseData<List<CustomizeCityBean>>> getPno();

    /**
     * 根据省获取市列表
     */
    @POST("smp/zone/v1/getCno")
    Observable<BaseData<List<CustomizeCityBean>>> getCno(@Query("pno") int pno);

    /**
     * 根据市获取区列表
     */
    @POST("smp/zone/v1/getDno")
    Observable<BaseData<List<CustomizeCityBean>>> getDno(@Query("cno") int cno);


    /**
     * 获取商品分类
     */
    @POST("smp/goods/getSmpGoodsCategory")
    Observable<BaseData<List<StoreGoodsCategoryBean>>> getGoodsCategory();

    /**
     * 商品列表
     */
    @POST("smp/goods/getSmpGoodsAppDTO")
    Observable<BaseData<BaseRequestPagerInfo<StoreGoodsIntroductionBean>>> getStoreGoods(@Query("goodsCateId") int goodsCateId, @Query("key") String key, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取商品信息内容
     */
    @POST("smp/goods/getSmpGoodsDetailById")
    Observable<BaseData<GoodsInfoBean>> getGoodsDetailsInfoBean(@Query("goodsId") long goodsId);

    /**
     * 申请时提前获取省市
     */
    @POST("smp/zone/v1/getPnoInCreateStore")
    Observable<BaseData<List<CustomizeCityBean>>> getStorePno();
    /**
     * Takes a pno and returns a CustomizeCityBean list in the same shape as getCno, but from the
     * CreateStore zone endpoint used during store applications.
     */
    @POST("smp/zone/v1/getCnoInCreateStore")
    Observable<BaseData<List<CustomizeCityBean>>> getStoreCno(@Query("pno") int pno);
    /**
     * Takes a cno in the same way as getDno, on the CreateStore zone endpoint.
     */
    @POST("smp/zone/v1/getDnoInCreateStore")
    Observable<BaseData<List<CustomizeCityBean>>> getStoreDno(@Query("cno") int cno);

    /**
     * 获取申请服务中心提缓存信息
     */
    @POST("smp/center/v1/getCreateServiceCenterInfo")
    Observable<BaseData<ApplyServiceParams>> getServiceCash();

    /**
     * Reads the cached zone selection for a service-center application. It returns CashStoreInfo,
     * the same type as getSaveServiceInfo.
     */
    @POST("smp/zone/v1/getCreateServiceCenterZoneInfo")
    Observable<BaseData<CashStoreInfo>> getServiceBaseAddressInfo();
    /**
     * Writes the three zone levels, each as a number and a name, to the service-center zone cache.
     * The pairs must belong together, because the server stores exactly what is sent.
     */
    @POST("smp/zone/v1/cacheCreateServiceCenterZoneInfo")
    Observable<BaseData<Object>> saveServiceBaseAddressInfo(@Query("pno") int pno, @Query("pname") String pName,
                                                          @Query("cno") int cno, @Query("cname") String cName,
                                                          @Query("dno") int dno, @Query("dname") String dName);
    /**
     * Despite the method name, this reads the store-creation zone cache under smp/center. It is
     * the read side of saveServiceInfo.
     */
    @POST("smp/center/v1/getCreateStoreZoneInfo")
    Observable<BaseData<CashStoreInfo>> getSaveServiceInfo();
    /**
     * Writes the store-creation zone cache, adding the chosen service center's id and name to the
     * three zone number/name pairs. A null String argument drops that parameter from the request.
     */
    @POST("smp/center/v1/cacheCreateStoreZoneInfo")
    Observable<BaseData<Object>> saveServiceInfo(@Query("pno") int pno, @Query("pname") String pName,
                                                 @Query("cno") int cno, @Query("cname") String cName,
                                                 @Query("dno") int dno, @Query("dname") String dName,
                                                 @Query("serviceCenterId") long serviceCenterId,
                                                 @Query("serviceCenterName") String serviceCenterName);


    /**
     * 服务中心保存
     */
    @POST("smp/center/v1/createServiceCenter")
    Observable<BaseData<Object>> registerService(@Body ApplyServiceParams applyServiceParams);

    /**
     * Posts the whole ApplyServiceParams form to the cache endpoint as a draft. getServiceCash
     * returns the same type, so a form can be saved here and later restored.
     */
    @POST("smp/center/v1/cacheCreateServiceCenterInfo")
    Observable<BaseData<Object>> cashServiceInfo(@Body ApplyServiceParams applyServiceParams);

    /**
     * Uses the same body type as registerService but targets the update endpoint, for an
     * application that already exists.
     */
    @POST("smp/center/v1/updateServiceCenter")
    Observable<BaseData<Object>> editServiceApply(@Body ApplyServiceParams applyServiceParams);

    /**
     * 能源站 获取绑定 平台服务商
     */
    @POST("smp/center/v1/getAPPServiceCenter")
    Observable<BaseData<List<ServiceBean>>> getAreaService(@Query("dno") int dno);

    /**
     * 查看本商户绑定的服务站
     */
    @GET("smp/center/v1/getServiceCenterById")
    Observable<BaseData<ServiceInfoBean>> getServiceInfo(@Query("id") long id);

    /**
     * 能源站 修改绑定的服务站
     */
    @POST("merchant/store/updateServiceCenter")
    Observable<BaseData<Object>> storeBindService(@Query("storeId") long storeId, @Query("serviceCenterId") long serviceCenterId, @Query("serviceCenterName") String serviceCenterName);

    /**
     * 创建订单
     */
    @POST("smp/mall/order/v1/createOrder")
    Observable<BaseData<Long>> createOrder(@Body CreateOrderParams orderParams);

    /**
     * 添加购物车
     */
    @POST("smp/shopping/cart/v1/addShoppingCart")
    Observable<BaseData<Boolean>> addCar(@Query("goodsId")long goodsId,@Query("buyAmount")int buyAmount);

    /**
     * Takes no arguments; the response carries the whole cart as one ShopCarBean.
     */
    @POST("smp/shopping/cart/v1/getShoppingCart")
    Observable<BaseData<ShopCarBean>> getShopCar();

    @POST("smp/shopping/cart/v1/updateShoppingCart")
    Observable<BaseData<Object>> updateShopCar(@QueryMap Map<String, Object> shopCarBean);
    /**
     * This overload sends the list as the request body, so the converter serializes its elements.
     * Because List is raw, the element type the converter sees comes from the runtime objects.
     */
    @POST("smp/shopping/cart/v1/updateShoppingCart")
    Observable<BaseData<Object>> updateShopCar(@Body List shopCarBean);
    /**
     * Sends every id to delete in a single string parameter, so the caller must join several ids
     * itself.
     */
    @POST("smp/shopping/cart/v1/deleteShoppingCart")
    Observable<BaseData<Object>> deleteShopCar(@Query("ids") String ids);

/**
 * 中心概况未确认的订单数量
 */
@POST("smp/replenishment/getReplenishmentOrderNum")
Observable<BaseData<Integer>> getReplenishmentOrderNum(@Query("centerId") long centerId);

    /**
     * 能源站活动列表
     */
    @POST("smp/policy/getSmpRewardPolicyListByApp")
    Observable<BaseData<BaseRequestPagerInfo<RewardPolicyBean>>> getRewardPolicy(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type/* 1进行中， 2历史*/);

    /**
     * 服务站信誉
     */
    @POST("smp/bond/v1/getServiceCenterLevel")
    Observable<BaseData<ServiceLevelInfoBean>> getServiceLevelInfo(@Query("serviceCenterId") long serviceCenterId);

    /**
     * 服务站保证金升级
     */
    @POST("alipay/v1/smp/pay")
    Observable<BaseData<String>> aliBondPaySign(@Query("orderId") long orderId);

    /**
     * WeChat counterpart of aliBondPaySign. It returns the signed payment fields as a generic map
     * instead of one string.
     */
    @POST("wechat/app/pay/v1/smpBond/pay")
    Observable<BaseData<Map<String, Object>>> wechatBondPaySign(@Query("orderId") long orderId);

    /**
     * Returns the new bond order's id as a Long, the value the two bond pay-sign calls above take
     * as orderId, so this call has to come first.
     */
    @POST("smp/bond/v1/createServiceCenterBond")
    Observable<BaseData<Long>> createBondOrder(@Body UpServiceLevelParams upServiceLevelParams);

    /**
     * 服务站商品库存
     */
    @POST("smp/goods/stock/v1/getSmpGoodsStockAppDTOByCenterId")
    Observable<BaseData<StockInfoBean>> getServiceStock(@Query("centerId") long centerId);

    /**
     * 查询商品库存的记录
     */
    @POST("smp/goods/stock/v1/getSmpGoodsStockItemByGoods")
    Observable<BaseData<List<StockGoodsInfoBean>>> searchGoodsStock(@Query("centerId") long id, @Query("key") String key);

    /**
     * 查询服务商收款账号信息
     */
    @POST("smp/center/v1/getServicePayByCenterId")
    Observable<BaseData<ServicePayInfoBean>> getServicePayInfo(@Query("centerId") long id);

    /**
     * 绑定服务商账号信息
     */
    @POST("smp/center/v1/updateServicePay")
    Observable<BaseData<Object>> bindServiceAccount(@Body ServicePayInfoBean servicePayInfoBean);

    /**
     * 按分类查询车险商品
     */
    @POST("smp/goods/getSmpGoodsByCategory")
    Observable<BaseData<List<InsuranceGoodsBean>>> getOilGoods(@Query("categoryId") long id);
    /**
     * 对账列表
     * */
    @POST("smp/center/settle/getSmpCenterSettleHistory")
    Observable<BaseData<List<ReconciliationListHistoryBean>>> getReconciliationHistoryList(@Query("centerId") long centerId);

    /**
     * status, key and date are all Strings; any of them passed as null is left out, so the server
     * sees no filter for it.
     */
    @POST("smp/center/settle/getSmpCenterSettleHistoryItem")
    Observable<BaseData<ReconciliationPageBean>> getReconciliationMonthPage(@Query("centerId") long id, @Query("status") String status, @Query("key") String key, @Query("date") String date);

    /**
     * type is a boxed Integer, so passing null omits it instead of sending 0.
     */
    @POST("smp/center/settle/getSmpCenterSettleDTO")
    Observable<BaseData<ReconciliationPageBean>> getReconciliationPage(@Query("centerId") long centerId, @Query("type") Integer type, @Query("status") String status, @Query("key") String key);
    /**
     * 对账详情
     * */
    @POST("smp/center/settle/getSmpCenterSettle")
    Observable<BaseData<ReconciliationDetailBean>> getReconciliationDetailBean(@Query("settleId") long settleId);

    /**
     * 查询自营商超订单
     * */
    @POST("smp/mall/order/v1/getMallOrderListInCenter")
    Observable<BaseData<BaseRequestPagerInfo<ProviderOrderBean>>> getProviderOrderList(
            @Query("centerId") long centerId,
            @Query("status") Integer status,
            @Query("key") String key,
            @Query("pageNum") int page,
            @Query("pageSize") int size);

    /**
     * 发货
     * */
    @POST("smp/mall/order/v1/sendMallOrder")
    Observable<BaseData<Object>> sendGoods(@HeaderMap Map<String,Object> oMap,@Query("id")long orderid,@Query("trackingNo")String trackingNo, @Query("expressCompany")String company);

    /**
     * 物流信息
     * */
    @POST("smp/mall/order/v1/getMallOrderExpress")
    Observable<BaseData<LogisticsInformationBean>> getLogisticsInfo(@Query("orderId")long orderid);
    /**
     * 发货 物流信息
     * */
    @POST("smp/mall/order/v1/updateMallOrderExpress")
    Observable<BaseData<Object>> updateLogistics(@HeaderMap Map<String,Object> oMap,@Query("id")long orderid, @Query("trackingNo")String trackingNo , @Query("expressCompany")String company);


    /**
     * 查询未确认订单 直接发货 信息
     * */
    @POST("smp/mall/order/confirmMallOrderInfo")
    Observable<BaseData<SendMallOrderInfo>> getSendGoodsInfo(@Query("orderId")long orderid);

    /**
     * 查询车险 列表
     * */
    @GET("order/antiIcingFluid/getAntiEngineOilInsuranceInApp")
    Observable<BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>>> getEngineOilList(@Query("storeId") long storeId,
                                                                                       @Query("key") String key,
                                                                                       @Query("pageNum") int pageNum,
                                                                                       @Query("pageSize") int pageSize);
    /**
     * Has the same parameters and result type as getEngineOilList and differs only in path, so
     * both lists can share one adapter over AntifreezeOrderListBean.
     */
    @GET("order/antiIcingFluid/getAntiIcingFluidInsuranceInApp")
    Observable<BaseData<BaseRequestPagerInfo<AntifreezeOrderListBean>>> getAntifreezeList(@Query("storeId") long storeId,
                                                                                         @Query("key") String key,
                                                                                         @Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);
    /**
     * 奖励码获取金额
     * */
    @GET("order/antiIcingFluid/getAntiIcingFluidNumInApp")
    Observable<BaseData<AmountBean>> getCodeAmount(@Query("storeId") long storeId,@Query("type") int type);
    /**
     *  验证奖励码
     * */
    @GET("order/antiIcingFluid/getAntiIcingFluidByCode")
    Observable<BaseData<AntiIcingFluidBean>> getAntilcingFluidBean(@Query("type") int type,@Query("code") String code);
    /**
     * 提交创建车险 添加接口
     * */
    @POST("order/antiIcingFluid/createAntiIcingFluidInsurance")
    Observable<ObjectData> addAntilcingFluidInsurance(@HeaderMap Map<String,Object> oMap, @Body AntifreezeOrderBean orderBean);

    /**
     * Like addAntilcingFluidInsurance, this returns ObjectData rather than BaseData. Each entry of
     * oMap is sent as a request header, and Retrofit rejects null names or values there.
     */
    @POST("order/antiIcingFluid/createAntiEngineOilInsurance")
    Observable<ObjectData> addAntiEngineOilInsurance(@HeaderMap Map<String,Object> oMap, @Body EngineOilOrderBean orderBean);


    /**
     * 查询车险详情
     * */
    @GET("order/antiIcingFluid/getAntiIcingFluidInsuranceInfoInApp")
    Observable<BaseData<AntifreezeOrderBean>> getAntifreezeOrder(@Query("insuranceId") long insuranceId);

    /**
     * Engine-oil counterpart of getAntifreezeOrder. It takes the same insuranceId but returns
     * EngineOilOrderBean.
     */
    @GET("order/antiIcingFluid/getAntiEngineOilInfoInApp")
    Observable<BaseData<EngineOilOrderBean>> getEngineOilOrder(@Query("insuranceId") long insuranceId);

    /**
     * 订单列表
     * */
    @POST("smp/mall/order/v1/getMallOrderListInStore")
    Observable<BaseData<BaseRequestPagerInfo<OrderListBean>>> getOrderList(
            @Query("status") Integer status,
            @Query("key") String key,
            @Query("pageNum") int page,
            @Query("pageSize") int size);

    /**
     * 订单详情
     * */
    @POST("smp/mall/order/v1/getMallOrderInfoInApp")
    Observable<BaseData<OrderDetailsBean>> getOrderDetailsBean(@Query("orderId")long orderid);

    /**
     * 取消订单
     * */
    @POST("smp/mall/order/v1/cancelMallOrder")
    Observable<BaseData<Object>> canelOrder(@Query("id") long id);
    /**
     * 删除订单
     * */
    @POST("smp/mall/order/v1/deleteMallOrder")
    Observable<BaseData<Object>> deleteOrder(@Query("id") long id);

    /**
     * 确认收货
     * */
    @POST("smp/mall/order/v1/confirmMallOrder")
    Observable<BaseData<Object>> confirmOrder(@Query("orderId") long id);


    /**
     * 查询补充的 服务中心 列表
     * */

    @POST("smp/replenishment/v1/getReplenishmentListByApp")
    Observable<BaseData<BaseRequestPagerInfo<ReplenishmentOrderBean>>> getReplenishmentOrder(
            @Query("centerId") long id,
            @Query("key") String key,
            @Query("status") Integer status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 查询 补货中心 订单详情
     * */
    @POST("smp/replenishment/v1/getReplenishmentOrderInfo")
    Observable<BaseData<ReOrderDetailsBean>> getReplenishmentOrderDetails(@Query("orderId") long id);

    /**
     * 补货订单确认收货
     * */
    @POST("smp/replenishment/v1/confirmReceiptForApp")
    Observable<BaseData<Object>> confirmReplenishmentOrder(@Query("orderId") long id);


    /**
     * 能源站申请缓存信息
     * */
    @POST("merchant/online/getCreateStoreCacheInfo")
    Observable<BaseData<ApplyStoreParams>> getStoreCash();
    /**
     * Saves the store application form as a draft. getStoreCash returns the same ApplyStoreParams
     * type, so the form can be restored later.
     */
    @POST("merchant/online/cacheCreateStoreInfo")
    Observable<BaseData<Object>> cashStoreInfo(@Body ApplyStoreParams applyStoreParams);
    /**
     * Submits the store application, using the same body type as the draft cache.
     */
    @POST("merchant/online/registerMemberStore")
    Observable<BaseData<Object>> registerMemberStore(@Body ApplyStoreParams applyStoreParams);

    /**
     * 能源站获取商家基本信息
     */
    @GET("merchant/store/{storeId}")
    Observable<BaseData<StoreApplyInfoBean>> getStoreAddressInfo(@Path("storeId") long storeId);

    /**
     * 获取门店信息 检测门店是否被审核
     * */
    @GET("merchant/store/v1/getStoreInfoById")
    Observable<BaseData<StoreStatus>> getStoreApplyStatus(@Query("storeId") long storeId);

    /**
     * Lists the stores returned for the given staffId.
     */
    @GET("merchant/staff/store/getPassStoreByStaffId")
    Observable<BaseData<List<StoreBean>>> getStoreList(@Query("staffId") long staffId);
    /**
     * Sends staffId and storeId as query parameters on a GET. The result type is Object, so
     * callers get no typed data back.
     */
    @GET("merchant/profile/store/default")
    Observable<BaseData<Object>> setStoreDefault(@Query("staffId") long staffId, @Query("storeId") long storeId);

    /**
     * 微信支付
     */
    @POST("/wechat/smpOrder/v1/smpOrder/pay")
    Observable<BaseData<Map <String, Object>>> getOrderWechatSign(@Query("orderId") long orderId);


    /**
     * 支付宝支付
     */
    @POST("/alipay/smpOrder/v1/smp/order/pay")
    Observable<BaseData<String>> getOrderAliSign(@Query("orderId") long orderId);

    /**
     * 获取收银台信息
     */
    @POST("smp/mall/order/v1/getCashierInfo")
    Observable<BaseData<PayInfoBean>> getPayInfo(@Query("storeId") long storeId);
    /**
     * 获取优惠券列表
     */
    @POST("smp/coupon/order/v1/getCouponForApp")
    Observable<BaseData<List<StoreCouponBean>>> getStaffCoupons(@Query("status") int status);

    /**
     * 获取订单数量
     */
    @POST("smp/mall/order/getStaffSmpOrderNum")
    Observable<BaseData<StoreTipsBean>> getStoreTips();

    /**
     * 获取支付宝用户信息
     */
    @POST("alipay/v1/smp/getAccessTokenAndUserInfo")
    Observable<BaseData<AccessTokenAndAuthorBean>> getUserAliInfo(@Query("auth_code") String auth_code);

    /**
     * 获取支付宝信息
     */
    @POST("alipay/v1/smp/aliPayInfo")
    Observable<BaseData<String>> getAliAuthorInfo();

}
