/*
 * Lets a store create a new antifreeze insurance order or edit an existing one, then submits it to
 * the server. The intent's type picks the mode: 0 starts an empty form with one blank code row,
 * and any other value loads the order by orderId and fills the form. mAntiIcingFluidDatas is
 * shared by the adapter, the footer, row clicks and submit, and each change to it is redrawn
 * through upData. A row click remembers its bean in mAntiIcingFluidBean, and onActivityResult
 * copies the chosen code into it. Submit opens mCreateDialog, whose right button runs
 * addOrEditOrder, which validates the form, fills mAntifreezeOrderBean and posts it.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderBean;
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

/**
 *
 * 新增防冻液保单
 *
 *
 */
public class CreateInsuranceAntifreezeOrderActivity extends BaseActivity{

    /**
     * These view fields are filled by CreateInsuranceAntifreezeOrderActivity_ViewBinding when
     * onCreate calls ButterKnife.bind, and they are null before that.
     */
    TitleBar mTitleBar;
    EditText mEtMemberName;
    EditText mEtMemberMobile;
    RecyclerView mRvCode;
    TextView mTvCarNo;
    EditText mEtCarVin;
    EditText mEtCarModel;
    TextView mTvWorkTime;
    EditText mEtWorkName;
    EditText mEtStartMileage;
    EditText mEtEndMileage;
    TextView mTvSubmit;

    /**
     * Footer row of the code list; tapping it appends a blank code row.
     */
    private View mFootView;
    private TextView mTvTitle;
    //防冻液维修订单实体类
    private AntifreezeOrderBean mAntifreezeOrderBean;
    //防冻液码实体类
    private AntiIcingFluidBean mAntiIcingFluidBean;
    //防冻液码集合
    private List<AntiIcingFluidBean> mAntiIcingFluidDatas;
    //适配器
    private AntiIcingFluidAdapter mAdapter;
    //启用时间
    private long mStartTime;
    //终止时间
    private long mEndTime;
    //storeId 门店id
    private long mStoreId;
    //当前防冻液订单id
    private long mOrderId;
    private int mTimeType;
    //操作类型 0-新增，1-编辑
    private int mType;
    //创建Dialog
    private CommonTvTwoDialog mCreateDialog;
    //提示Dialog
    private CommonTvOneDialog mTipsDialog;
    /**
     * Request code for QueryAntifreezeCodeActivity; onActivityResult acts only on this value.
     */
    private final int CHOOSE_CODE = 101;
    //施工时间
    private long workTime;
    //时间选择器
    private TimePickDayDialog mTimePickDayDialog;
    //车牌号
    private String mCarNo = "";
    //车牌弹框
    private CarNumDialog  mCarNumDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_insurance_antifreeze_order;
    }

    /**
     * Reads storeId, orderId and type from the intent, each defaulting to 0. initRecyclerView must
     * run first, because the add branch appends to the list it creates. addClickListener also
     * needs the dialogs and adapter built here.
     */
    @Override
    public void initView() {

        mTvTitle = mTitleBar.findViewById(R.id.title_bar_tv_title);

        initRecyclerView();

        // The content is empty here; onViewClicked sets it with the current code count before each
        // show.
        mCreateDialog = new CommonTvTwoDialog(mBaseActivity,"");
        mTipsDialog = new CommonTvOneDialog(mBaseActivity,"剩余可用防伪编码数量不足,无法创建");


        mStoreId = getIntent().getLongExtra("storeId",0L);
        mOrderId = getIntent().getLongExtra("orderId",0L);
        mType = getIntent().getIntExtra("type",0);
        //新增防冻液保单
        if (mType == 0) {
            mTvTitle.setText("新增防冻液保单");
            // The fresh bean is filled at submit. One blank row gives the user a first code to
            // pick, and upData passes false to setDelectIocn for a single row.
            mAntifreezeOrderBean = new AntifreezeOrderBean();
            List<AntiIcingFluidBean> list = new ArrayList<>();
            list.add(new AntiIcingFluidBean());
            mAntiIcingFluidDatas.addAll(list);
            upData();
        } else {
            mTvTitle.setText("编辑防冻液保单");
            // Any type other than 0 counts as edit, and the list stays empty until the details
            // arrive.
            requestOrderDetails();
        }


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        mTimePickDayDialog = new TimePickDayDialog(mBaseActivity);

        //初始化防冻液码适配器
        mAntiIcingFluidDatas = new ArrayList<>();
        // Inflated with no parent and then attached as the adapter footer, so it sits below all
        // code rows.
        mFootView = LayoutInflater.from(mBaseActivity).inflate(R.layout.foot_add_tips, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, OrientationHelper.VERTICAL, false);
        mRvCode.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list instance, so later add, remove and addAll calls on
        // mAntiIcingFluidDatas appear after notifyDataSetChanged.
        mAdapter = new AntiIcingFluidAdapter(mAntiIcingFluidDatas);
        mAdapter.addFooterView(mFootView);
        mRvCode.setAdapter(mAdapter);

        //添加防冻液码
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAntiIcingFluidDatas.add(new AntiIcingFluidBean());
                upData();
            }
        });
    }

    /**
     * 刷新防冻液码
     */
    public void upData() {

        // Example: with two rows setDelectIocn gets true; after one is removed only one remains,
        // so it gets false. notifyDataSetChanged redraws every row because callers add, remove or
        // replace rows without telling the adapter which ones changed.
        if (mAntiIcingFluidDatas.size() > 1) {
            mAdapter.setDelectIocn(true);
        } else {
            mAdapter.setDelectIocn(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is fetched here; edit mode loads the order from initView through
     * requestOrderDetails.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });

        mTimePickDayDialog.setTimePickListener(new TimePickListener() {
            @Override
            public void setData(TimePickerDialog timePickerView, long millseconds) {
                String ymd = DataFormatUtils.getYMD(millseconds);
                // The ymd text is computed first but is shown only when the picked time is not in
                // the future. A rejected pick leaves workTime unchanged, so it stays 0 if no valid
                // date was chosen, and submit then refuses it.
                if(millseconds > System.currentTimeMillis()){
                    ToastUtils.showShortToast("施工时间不得大于当前时间");
                    return;
                }
                workTime = millseconds;
                mTvWorkTime.setText(ymd);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click the adapter reports removes the row at that position. No header
                // is added, so the position indexes mAntiIcingFluidDatas directly.
                mAntiIcingFluidDatas.remove(position);
                upData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row bean itself is kept, so setOprateAntifreeze later writes the chosen code
                // into that list entry in place.
                mAntiIcingFluidBean = mAntiIcingFluidDatas.get(position);
                Intent intent = new Intent(mBaseActivity, QueryAntifreezeCodeActivity.class);
                startActivityForResult(intent,CHOOSE_CODE);
            }
        });
        mTipsDialog.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                mTipsDialog.dismiss();
            }
        });

        mCreateDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mCreateDialog.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                // The dialog is closed before addOrEditOrder runs, so a failed check leaves the
                // user on the form with only a toast.
                mCreateDialog.dismiss();
                addOrEditOrder();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields and wires clicks on tv_car_no, tv_work_time and tv_submit
        // to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Activity回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //查询防冻液码
            case CHOOSE_CODE:
                // resultCode is not checked, so any return with this request code that carries
                // data is applied. A return with no data leaves the row as it was.
                if(data == null){
                    return;
                }
                AntiIcingFluidBean antiIcingFluidBean = data.getParcelableExtra("antifreezeBean");
                setOprateAntifreeze(antiIcingFluidBean);
                break;
        }
    }

    /**
     * 配置查询回传的数据
     */
    public void setOprateAntifreeze(AntiIcingFluidBean antiIcingFluidBean) {


        // Fields are copied one by one into the row bean chosen in onItemClick, so that list entry
        // gains the code's id. A nonzero id is what addOrEditOrder checks to treat the row as
        // filled. mAntiIcingFluidBean must already be set, and only a row click sets it before the
        // picker starts.
        mAntiIcingFluidBean.setCreateTime(antiIcingFluidBean.getCreateTime());
        mAntiIcingFluidBean.setFluidCode(antiIcingFluidBean.getFluidCode());
        mAntiIcingFluidBean.setFluidModel(antiIcingFluidBean.getFluidModel());
        mAntiIcingFluidBean.setFluidName(antiIcingFluidBean.getFluidName());
        mAntiIcingFluidBean.setFluidSpecs(antiIcingFluidBean.getFluidSpecs());
        mAntiIcingFluidBean.setFluidStatus(antiIcingFluidBean.getFluidStatus());
        mAntiIcingFluidBean.setId(antiIcingFluidBean.getId());
        mAntiIcingFluidBean.setInsuranceId(antiIcingFluidBean.getInsuranceId());
        mAntiIcingFluidBean.setStatus(antiIcingFluidBean.getStatus());
        mAntiIcingFluidBean.setUpdateTime(antiIcingFluidBean.getUpdateTime());
        mAdapter.notifyDataSetChanged();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {

            //选择施工日期
            case R.id.tv_work_time:

                mTimePickDayDialog.show();

                break;
            //弹出创建弹框
            case R.id.tv_submit:
                // Example: three rows, filled or not, give a count of 3 in the prompt. Blank rows
                // are caught only later, in addOrEditOrder.
                mCreateDialog.setContent("创建后将扣除" + mAntiIcingFluidDatas.size() + "个防伪编码，是否创建");
                mCreateDialog.show();
                break;
            case R.id.tv_car_no:
                showCarNumDialog();
                break;
        }
    }

    /**
     * 车牌键盘
     */
    private void showCarNumDialog() {
        // Created once and reused. setCarNo runs before each show and passes the current mCarNo,
        // including one loaded in edit mode.
        if(mCarNumDialog == null){
            mCarNumDialog = new CarNumDialog(mBaseActivity, true, mCarNo, new CarNumDialog.GetCarNo() {
                @Override
                public void getCarNo(String carNo) {
                    // mCarNo is what submit sends, and the text view shows the same value.
                    mCarNo = carNo;
                    StringBuffer stringBuffer = new StringBuffer(mCarNo);
                    stringBuffer.insert(2,"·");
                    mTvCarNo.setText(carNo);
                }
            });

        }
        mCarNumDialog.setCarNo(mCarNo);
        mCarNumDialog.show();
    }

    /**
     * 添加防冻液订单
     */
    public void addOrEditOrder() {
        // The map carries only storeId; all form data travels in mAntifreezeOrderBean.
        Map<String, Object> mapAdd = new HashMap<>();
        mapAdd.put("storeId", mStoreId);
        // Checks run in a fixed order, and the first failure shows its toast and returns: plate,
        // VIN of exactly 17 characters, work time, model, owner name, 11-character mobile,
        // technician, mileage, then codes.
        String carNo = mCarNo;
        if(TextUtils.isEmpty(carNo)){
            ToastUtils.showShortToast("输入车牌号");
            return;
        }
        String carVin = mEtCarVin.getText().toString();
        if(TextUtils.isEmpty(carVin) || carVin.length() != 17){
            ToastUtils.showShortToast("请输入正确的车架号");
            return;
        }
        String carModel = mEtCarModel.getText().toString();
        String memberName = mEtMemberName.getText().toString();
        String memberMobile = mEtMemberMobile.getText().toString();
        // 0 means no date was picked; edit mode sets it from the loaded order.
        if(workTime == 0){
            ToastUtils.showShortToast("请选择施工时间");
            return;
        }
        String workStaffName = mEtWorkName.getText().toString();
        String startMileage = mEtStartMileage.getText().toString();
        String endMileage = mEtEndMileage.getText().toString();

        if(TextUtils.isEmpty(carModel)){
            ToastUtils.showShortToast("请输入车型");
            return;
        }
        if(TextUtils.isEmpty(memberName)){
            ToastUtils.showShortToast("车主姓名");
            return;
        }
        // Only the length is checked: a 10-digit number fails, and any 11 characters pass.
        if(TextUtils.isEmpty(memberMobile) || memberMobile.length() != 11){
            ToastUtils.showShortToast("请输入正确手机号");
            return;
        }
        if(TextUtils.isEmpty(workStaffName)){
            ToastUtils.showShortToast("请输入施工技师");
            return;
        }
        // Blank mileage is sent as 0. Any other text that is not a number, such as a lone ".", is
        // refused with a toast.
        if(TextUtils.isEmpty(startMileage)){
            startMileage = "0";
        }
        if(TextUtils.isEmpty(endMileage)){
            endMileage = "0";
        }

        try {
            // If the end value fails to parse, the start value has already been written to the
            // bean; the next submit overwrites it.
            mAntifreezeOrderBean.setStartMaintainMileage(Double.parseDouble(startMileage));
            mAntifreezeOrderBean.setEndMaintainMileage(Double.parseDouble(endMileage));
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入正确的里程");
            return;
        }
        // In edit mode this is the bean loaded by requestOrderDetails, so any of its fields not
        // set here go back to the server as loaded.
        mAntifreezeOrderBean.setCarNo(carNo);
        mAntifreezeOrderBean.setCarMode(carModel);
        mAntifreezeOrderBean.setVehicleId(carVin);
        mAntifreezeOrderBean.setMemberMobile(memberMobile);
        mAntifreezeOrderBean.setMemberName(memberName);
        mAntifreezeOrderBean.setWorkTime(workTime);
        mAntifreezeOrderBean.setWorkStaffName(workStaffName);
        mAntifreezeOrderBean.setStoreId(mStoreId);

        // A row whose id is still 0 has had no code chosen, as with the first blank row or a row
        // added from the footer, and one such row blocks the whole submit. The setters above have
        // already run, so a blocked submit leaves their values on the bean until the next attempt.
        boolean  allCodesFilled = true;
        for(int i = 0; i < mAntiIcingFluidDatas.size(); i++){
            if(mAntiIcingFluidDatas.get(i).getId() == 0){
                allCodesFilled = false;
            }
        }

        if(!allCodesFilled){
            ToastUtils.showShortToast("请填写完全防伪编码");
            return;
        }

        mAntifreezeOrderBean.setAntiIcingFluids(mAntiIcingFluidDatas);

        mLoadingDialog.show();
        // The same call serves both add and edit; mType changes only the success toast. On
        // success, UpdataInsuranceOrderMessage is posted through EventBus before finish, for any
        // subscriber that refreshes its order list.
        addDisposable(ApiModule.getApiManager().addAntilcingFluidInsurance(mapAdd, mAntifreezeOrderBean).subscribeWith(new HttpResultObserver<ObjectData>() {
            @Override
            public void onNext(ObjectData objectData) {
                super.onNext(objectData);
                mLoadingDialog.dismiss();
                if (objectData.getCode() == 0) {
                    if (mType == 1) {
                        ToastUtils.showShortToast("编辑防冻液保单成功");
                    } else {
                        ToastUtils.showShortToast("新增防冻液保单成功");
                    }
                    EventBus.getDefault().post(new UpdataInsuranceOrderMessage());

                    finish();
                } else if (objectData.getCode() == 20000041){
                    mTipsDialog.show();
                } else {
                    ToastUtils.showShortToast(objectData.getMsg());
                }
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                if (e.code == 20000041){
                    mTipsDialog.show();
                } else {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * 获取防冻液维修详情
     */
    private void requestOrderDetails() {
        mLoadingDialog.show();

        // Runs only in edit mode; mOrderId is 0 when the extra is missing.
        addDisposable(ApiModule.getApiManager().getAntifreezeOrder(mOrderId).subscribeWith(new HttpResultObserver<AntifreezeOrderBean>() {
            @Override
            public void onNext(AntifreezeOrderBean antifreezeOrderBean) {
                super.onNext(antifreezeOrderBean);
                mLoadingDialog.dismiss();
                mAntifreezeOrderBean = antifreezeOrderBean;
                // mCarNo is set as well, because submit reads the plate from it and not from the
                // text view.
                mCarNo = mAntifreezeOrderBean.getCarNo();

                 mTvCarNo.setText(mAntifreezeOrderBean.getCarNo());   //车牌号
                 mEtCarModel.setText(mAntifreezeOrderBean.getCarMode());   //车辆型号
                 mEtCarVin.setText(mAntifreezeOrderBean.getVehicleId());   //车架号
                 mEtMemberName.setText(mAntifreezeOrderBean.getMemberName());     //会员名字
                 mEtMemberMobile.setText(mAntifreezeOrderBean.getMemberMobile());    //会员电话
                 // workTime is restored so the work-time check passes without picking a date
                 // again.
                 workTime = mAntifreezeOrderBean.getWorkTime();
                String ymd = DataFormatUtils.getYMD(mAntifreezeOrderBean.getWorkTime());
                mTvWorkTime.setText(ymd);
                 mEtWorkName.setText(mAntifreezeOrderBean.getWorkStaffName());    //施工技师
                 // Mileage is shown as the double's text, so 0 appears as "0.0".
                 mEtStartMileage.setText(mAntifreezeOrderBean.getStartMaintainMileage()+"");
                 mEtEndMileage.setText(mAntifreezeOrderBean.getEndMaintainMileage()+"");
                // The list is empty in edit mode, so after addAll it holds exactly the order's
                // codes, and upData then sets the delete flag from their count.
                mAntiIcingFluidDatas.addAll(mAntifreezeOrderBean.getAntiIcingFluids());
                upData();

            }

            @Override
            public void apiError(ApiException e) {
                // Without its order the form cannot be edited: the error is shown and the screen
                // closes.
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
                finish();
            }
        }));
    }
}
