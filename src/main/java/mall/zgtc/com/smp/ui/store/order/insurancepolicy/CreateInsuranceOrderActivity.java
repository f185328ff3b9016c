/*
 * Runs a form that creates a new engine-oil insurance policy or edits an existing one, depending
 * on the "type" extra read in initView. In edit mode requestOrderDetails loads the order and fills
 * the fields and the fluid-code rows. In create mode the rows start with one blank entry. The row
 * list is the same instance the adapter displays, so every add, remove or fill is followed by
 * upData or notifyDataSetChanged. Picker screens send back a code for the tapped row, or a
 * product, through onActivityResult. The submit button asks for confirmation first; addOrEditOrder
 * then validates the form, copies it into mEngineOilOrderBean and posts it, broadcasting an update
 * message and closing on success.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.AntiIcingFluidAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.base.ObjectData;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntiIcingFluidBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.EngineOilOrderBean;
import mall.zgtc.com.smp.message.UpdataInsuranceOrderMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CarNumDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.TimePickDayDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.TimePickListener;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;

/****
 *@描述 创建或修改保险单
 */

public class CreateInsuranceOrderActivity extends BaseActivity {

   /**
    * Title bar bound from R.id.test; the title TextView inside it is looked up in initView.
    */
   @BindView(R.id.test)
    TitleBar mTitleBar;
    /**
     * Set to the create or edit title in initView, depending on mType.
     */
    private TextView mTvTitle;

    /**
     * Request code for the anti-counterfeit code picker; onActivityResult uses these two codes to
     * tell the results apart.
     */
    private final int CHOOSE_CODE = 101;
    private final int CHOOSE_GOODS = 102;

    @BindView(R.id.rv_code)
    RecyclerView mRvCode;
    @BindView(R.id.tv_car_no)
    TextView mTvCarNo;
    @BindView(R.id.et_car_model)
    EditText mEtCarModel;
    @BindView(R.id.et_car_engine)
    EditText mEtCarEngine;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_member_mobile)
    EditText mEtMemberMobile;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.et_work_name)
    EditText mEtWorkerName;
    @BindView(R.id.et_start_mileage)
    EditText mEtStartMileage;
    @BindView(R.id.et_end_mileage)
    EditText mEtEndMileage;
    @BindView(R.id.tv_operating)
    TextView mEvOperating;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;

    /**
     * Displays mAntiIcingFluidDatas directly, so changes to that list show after a notify call.
     */
    private AntiIcingFluidAdapter mAdapter;

    private CommonTvOneDialog mTipsDialog;//提示对话框
    /**
     * Confirmation dialog; its text is rebuilt with the current row count on every submit tap.
     */
    private CommonTvTwoDialog mCreateDialog;
    private TimePickDayDialog mTimePickDayDialog;

    /**
     * Fluid-code rows shown in the list and sent with the order. A row whose id is 0 has no code
     * chosen yet and blocks submission.
     */
    private List<AntiIcingFluidBean> mAntiIcingFluidDatas;
    private View mFootView;

    /**
     * Plate number returned by the car-number dialog; it stays empty until chosen, and submission
     * requires it to be non-empty.
     */
    private String mCarNo = "";
    private CarNumDialog mCarNumDialog;

    /**
     * A value of 0 means not chosen yet. Both the picker checks and the submit checks rely on
     * this.
     */
    private long mStartTime;//开始时间
    private long mEndTime; //结束时间

    /**
     * Tells the shared date picker which field it is filling: 0 for start, 1 for end. Set just
     * before the dialog is shown.
     */
    private int mTimeType;
    /**
     * 0 for create. On success, a value of 1 picks the edit message and any other value picks the
     * create message.
     */
    private int mType;
    private long mStoreId;
    /**
     * Bean posted to the server. It is new in create mode and replaced by the loaded order in edit
     * mode, so loaded fields the form never sets keep their values.
     */
    private EngineOilOrderBean mEngineOilOrderBean;
    /**
     * Row tapped last. setOprateAntifreeze writes the picked code into this same object, which is
     * also in the list.
     */
    private AntiIcingFluidBean mAntiIcingFluidBean;
    /**
     * Chosen product id. 0 means none chosen, and submission is blocked.
     */
    private long mGoodId;

    /**
     * Id of the order to load; only used in edit mode.
     */
    private long mOrderId;
    private String mGoodsName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_insurance_order;
    }

    @Override
    public void initView() {
        mCreateDialog = new CommonTvTwoDialog(mBaseActivity, "");
        mTipsDialog = new CommonTvOneDialog(mBaseActivity, "剩余可用防伪编码数量不足,无法创建");
        mTvTitle = mTitleBar.findViewById(R.id.title_bar_tv_title);
        // Must run before the type check, because it creates mAntiIcingFluidDatas, which the
        // create branch adds to.
        initRecyclerView();
        // Missing extras default to 0, so with no "type" extra the screen opens in create mode.
        mType = getIntent().getIntExtra("type", 0);
        mStoreId = getIntent().getLongExtra("storeId", 0);
        mOrderId = getIntent().getLongExtra("orderId", 0);
        if (mType == 0) {
            mTvTitle.setText("新增机油保单");
            //新建 加入一个item
            mEngineOilOrderBean = new EngineOilOrderBean();
            // Start with one blank row so the user has a slot to fill.
            List<AntiIcingFluidBean> antiIcingFluidBeans = new ArrayList<>();
            antiIcingFluidBeans.add(new AntiIcingFluidBean());
            mAntiIcingFluidDatas.addAll(antiIcingFluidBeans);
            upData();
        } else {
            mTvTitle.setText("编辑机油保单");
            requestOrderDetails();
        }
    }


    /**
     * Creates the date dialog, the shared row list and the adapter with its footer; the other
     * methods use all of these afterwards.
     */
    private void initRecyclerView() {
        mTimePickDayDialog = new TimePickDayDialog(mBaseActivity);
        mAntiIcingFluidDatas = new ArrayList<>();
        mFootView = LayoutInflater.from(mBaseActivity).inflate(R.layout.foot_add_tips, null);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mAdapter = new AntiIcingFluidAdapter(mAntiIcingFluidDatas);
        // The footer sits after the data rows, so adapter positions of data rows match list
        // indexes.
        mAdapter.addFooterView(mFootView);
        mRvCode.setLayoutManager(linearLayoutManager);
        mRvCode.setAdapter(mAdapter);
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each footer tap appends an empty row (id 0), which must be filled before
                // submission.
                mAntiIcingFluidDatas.add(new AntiIcingFluidBean());
                upData();
            }
        });

    }

    /**
     * Passes true to the adapter only when there are two or more rows; for example, 2 rows give
     * true and 1 row gives false. It then redraws the whole list.
     */
    public void upData() {
        if (mAntiIcingFluidDatas.size() > 1) {
            mAdapter.setDelectIocn(true);
        } else {
            mAdapter.setDelectIocn(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addClickListener() {
        //点击监听

        //点击左按钮的监听
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });

        // One picker serves both dates. A choice that would put start after end is rejected with a
        // toast and nothing is stored. For example, with end 1000 ms, picking start 2000 ms is
        // refused. Each check is skipped while the other bound is still 0.
        mTimePickDayDialog.setTimePickListener(new TimePickListener() {
            @Override
            public void setData(TimePickerDialog timePickerDialog, long data) {
                String ymd = DataFormatUtils.getYMD(data);
                if (mTimeType == 0) {
                    //开始时间
                    if (mEndTime != 0 && data > mEndTime) {
                        ToastUtils.showShortToast("开始时间不得大于结束时间");
                        return;
                    }
                    mStartTime = data;
                    mTvStartTime.setText(ymd);
                } else if (mTimeType == 1) {
                    //结束时间
                    if (mStartTime != 0 && data < mStartTime) {
                        ToastUtils.showShortToast("结束时间不得小于开始时间");
                        return;
                    }
                    mEndTime = data;
                    mTvEndTime.setText(ymd);
                }
            }
        });

        // Removes the row at the clicked child's position and refreshes the delete-icon flag
        // through upData.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAntiIcingFluidDatas.remove(position);
                upData();
            }
        });

        // Keeps a reference to the tapped row object rather than its index, then opens the code
        // query screen with type 2. The returned code is copied into that object.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAntiIcingFluidBean = mAntiIcingFluidDatas.get(position);
                Intent intent = new Intent(mBaseActivity, QueryAntifreezeCodeActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, CHOOSE_CODE);
            }
        });

        mTipsDialog.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View v) {
                mTipsDialog.dismiss();
            }
        });

        // Only the right button submits. Validation runs after the confirmation, and errors are
        // shown as toasts.
        mCreateDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mCreateDialog.dismiss();
            }

            @Override
            public void setOnclickRight(View v) {
                mCreateDialog.dismiss();
                addOrEditOrder();
            }
        });

    }

    @Override
    public void requestData() {


    }

    /**
     * The dialog is built once, on first use, and reused afterwards. setCarNo re-syncs it with the
     * current plate each time it opens.
     */
    private void showCarNumDialog() {
        if (mCarNumDialog == null) {
            mCarNumDialog = new CarNumDialog(mBaseActivity, true, mCarNo, new CarNumDialog.GetCarNo() {
                @Override
                public void getCarNo(String carNo) {
                    // The raw plate is stored in mCarNo and also shown as is in mTvCarNo.
                    mCarNo = carNo;
                    //在牌子位置加上 ·
                    StringBuffer stringBuffer = new StringBuffer(mCarNo);
                    stringBuffer.insert(2, "·");
                    mTvCarNo.setText(carNo);
                }
            });
        }
        mCarNumDialog.setCarNo(mCarNo);
        mCarNumDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; until this runs they are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_car_no, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_operating, R.id.tv_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_no:
                showCarNumDialog();
                break;
            case R.id.tv_start_time:
                mTimeType = 0;
                mTimePickDayDialog.show();
                break;
            case R.id.tv_end_time:
                mTimeType = 1;
                mTimePickDayDialog.show();
                break;
            case R.id.tv_operating:
                //先提示输入的防伪编码的数量
                mCreateDialog.setContent("创建后将扣除" + mAntiIcingFluidDatas.size() + "个防伪编码，是否创建");
                mCreateDialog.show();
                break;
            case R.id.tv_goods:
                // The product picker is opened without extras. Its goodsId and goodsName come back
                // in onActivityResult.
                startActivityForResult(new Intent(mBaseActivity, ChooseInsuranceGoodActivity.class), CHOOSE_GOODS);
                break;
            default:
                break;
        }
    }

    /**
     * 添加或编辑保单
     */
    public void addOrEditOrder() {
        Map<String, Object> param = new HashMap<>();
        // The store id goes both into this parameter map and into the bean at setStoreId.
        param.put("storeId", mStoreId);
        //创建该保单需要的数据  可能是单独 也是编辑
        String carNo = mCarNo;//车牌号
        if (TextUtils.isEmpty(carNo)) {
            ToastUtils.showShortToast("输入车牌号");
            return;
        }

        String carEngine = mEtCarEngine.getText().toString(); //发动机号
        if (TextUtils.isEmpty(carEngine)) {
            ToastUtils.showShortToast("请输入发动机号");
            return;
        }

        String carModel = mEtCarModel.getText().toString();
        String memberName = mEtMemberName.getText().toString();
        String memberMobile = mEtMemberMobile.getText().toString();
        String workName = mEtWorkerName.getText().toString();

        String startMileage = mEtStartMileage.getText().toString();
        String endMileage = mEtEndMileage.getText().toString();

        if (TextUtils.isEmpty(carModel)) {
            ToastUtils.showShortToast("请输入车型");
            return;
        }

        if (TextUtils.isEmpty(memberName)) {
            ToastUtils.showShortToast("车主姓名");
            return;
        }

        // Only the length is checked. A number of exactly 11 characters passes; 10 or 12
        // characters are rejected.
        if (TextUtils.isEmpty(memberMobile) || memberMobile.length() != 11) {
            ToastUtils.showShortToast("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(workName)) {
            ToastUtils.showShortToast("请输入施工技师");
            return;
        }

        // Blank mileage fields are sent as 0 rather than rejected.
        if (TextUtils.isEmpty(startMileage)) {
            startMileage = "0";
        }
        if (TextUtils.isEmpty(endMileage)) {
            endMileage = "0";
        }

        // Both values are parsed before either is used. "12.5" passes, while "12km" throws and
        // shows the mileage toast.
        try {
            mEngineOilOrderBean.setStartMaintainMileage(Double.parseDouble(startMileage));
            mEngineOilOrderBean.setEndMaintainMileage(Double.parseDouble(endMileage));
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入正确的里程");
            return;
        }
        mEngineOilOrderBean.setCarNo(mCarNo);
        mEngineOilOrderBean.setCarMode(carModel);
        mEngineOilOrderBean.setEngineNo(carEngine);
        mEngineOilOrderBean.setMemberMobile(memberMobile);
        mEngineOilOrderBean.setMemberName(memberName);

        // Dates are checked only after the text fields have already been copied into the bean.
        if(mStartTime==0){
            ToastUtils.showShortToast("请输入保养开始时间");
            return;
        }
        if(mEndTime==0){
            ToastUtils.showShortToast("请输入保养结束时间");
            return;
        }

        mEngineOilOrderBean.setStartMaintainTime(mStartTime);
        mEngineOilOrderBean.setEndMaintainTime(mEndTime);
        mEngineOilOrderBean.setWorkStaffName(workName);
        mEngineOilOrderBean.setStoreId(mStoreId);

        //商品id没有 提示
        if(mGoodId==0){
            ToastUtils.showShortToast("请选择商品");
            return;
        }

        mEngineOilOrderBean.setGoodsId(mGoodId);
        mEngineOilOrderBean.setGoodsName(mGoodsName);


        // A single unfilled row blocks submission. For example, with 3 rows where the second was
        // never picked, the flag ends false.
        boolean allCodesFilled = true;
        for(int i=0;i<mAntiIcingFluidDatas.size();i++){
            if(mAntiIcingFluidDatas.get(i).getId()==0){
                allCodesFilled = false;
            }
        }

        if(!allCodesFilled){
            ToastUtils.showShortToast("请填写完全防伪编码");
            return;
        }

        // The shared row list itself is attached to the bean.
        mEngineOilOrderBean.setFluidList(mAntiIcingFluidDatas);
        // The loading dialog is dismissed in both the success and the error callback.
        mLoadingDialog.show();
        addDisposable(ApiModule
                .getApiManager()
                .addAntiEngineOilInsurance(param, mEngineOilOrderBean)
                .subscribeWith(new HttpResultObserver<ObjectData>() {
                    @Override
                    public void onNext(ObjectData data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                        // Code 0 counts as success. The update message is posted before finish so
                        // listening screens can refresh.
                        if (data.getCode() == 0) {
                            //保存或者新建成功
                            if (mType == 1) {
                                ToastUtils.showShortToast("编辑机油保单成功");
                            } else {
                                ToastUtils.showShortToast("新增机油保单成功");
                            }
                            EventBus.getDefault().post(new UpdataInsuranceOrderMessage());
                            finish();
                        } else if (data.getCode() == 20000041) {
                            mTipsDialog.show();
                        } else {
                            ToastUtils.showShortToast(data.getMsg());
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == 20000041) {
                            mTipsDialog.show();
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));

    }

    /**
     * Edit mode only. Replaces the bean with the loaded order and copies its values into the
     * fields, the dates, the product and the row list.
     */
    private void requestOrderDetails() {
        mLoadingDialog.show();
        addDisposable(ApiModule
                .getApiManager()
                .getEndineOilOrder(mOrderId)
                .subscribeWith(new HttpResultObserver<EngineOilOrderBean>() {
                    @Override
                    public void onNext(EngineOilOrderBean data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                        mEngineOilOrderBean = data;
                        //获取该信息填入到这里
                        mCarNo = data.getCarNo();
                        mTvCarNo.setText(mCarNo);
                        mEtCarModel.setText(data.getCarMode());
                        mEtCarEngine.setText(data.getEngineNo());
                        mEtMemberName.setText(data.getMemberName());
                        mEtMemberMobile.setText(data.getMemberMobile());
                        mStartTime = data.getStartMaintainTime();
                        mEndTime = data.getEndMaintainTime();
                        mTvStartTime.setText(DataFormatUtils.getYMD(mStartTime));
                        mTvEndTime.setText(DataFormatUtils.getYMD(mEndTime));
                        mEtWorkerName.setText(data.getWorkStaffName());

                        // Mileage doubles are shown through string concatenation, so 1500 appears
                        // as "1500.0". That text parses back cleanly on submit.
                        mEtStartMileage.setText(data.getStartMaintainMileage() + "");
                        mEtEndMileage.setText(data.getEndMaintainMileage() + "");
                        // Appends to the list, which is still empty here because initView adds the
                        // blank row only in create mode.
                        mAntiIcingFluidDatas.addAll(data.getFluidList());
                        mGoodId = data.getGoodsId();
                        mGoodsName = data.getGoodsName();
                        mTvGoods.setText(mGoodsName);
                        upData();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // Without its order the form cannot be edited: the error is shown and the
                        // screen closes.
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                        finish();
                    }
                }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns whenever no result Intent comes back, such as when the picker closes without
        // setting one. resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_CODE:
                if (data == null) {
                    return;
                }
                // The chosen code arrives as a Parcelable under "antifreezeBean" and is copied
                // into the row tapped before the picker opened.
                AntiIcingFluidBean antiIcingFluidBean = data.getParcelableExtra("antifreezeBean");
                setOprateAntifreeze(antiIcingFluidBean);
                break;
            case CHOOSE_GOODS:
                // A missing goodsId reads as 0, which keeps submission blocked until a product is
                // chosen.
                mGoodId = data.getLongExtra("goodsId", 0);
                mGoodsName = data.getStringExtra("goodsName");
                mTvGoods.setText(mGoodsName);
                break;
            default:
                break;
        }
    }


    //设置操作的AntifreezeBean
    public void setOprateAntifreeze(AntiIcingFluidBean antifreezeBean) {
        mAntiIcingFluidBean.setCreateTime(antifreezeBean.getCreateTime());
        mAntiIcingFluidBean.setFluidCode(antifreezeBean.getFluidCode());
        mAntiIcingFluidBean.setFluidModel(antifreezeBean.getFluidModel());
        mAntiIcingFluidBean.setFluidName(antifreezeBean.getFluidName());
        mAntiIcingFluidBean.setFluidSpecs(antifreezeBean.getFluidSpecs());
        mAntiIcingFluidBean.setFluidStatus(antifreezeBean.getFluidStatus());
        mAntiIcingFluidBean.setId(antifreezeBean.getId());
        mAntiIcingFluidBean.setInsuranceId(antifreezeBean.getInsuranceId());
        mAntiIcingFluidBean.setStatus(antifreezeBean.getStatus());
        mAntiIcingFluidBean.setUpdateTime(antifreezeBean.getUpdateTime());
        mAntiIcingFluidBean.setFluidType(antifreezeBean.getFluidType());
        mAdapter.notifyDataSetChanged();
    }
}
