/*
 * Bottom sheet that adds a product to the cart in whole purchase lots. setDialogInfo fills in the
 * image, name, price, unit and id from one of two product beans and resets the amount to one lot.
 * It must run before the plus, minus and add buttons are pressed, because all three handlers use
 * mPurchaseMultiple as a divisor. Plus and minus snap the typed amount to the lot size. The add
 * button checks the amount and passes goodsId and the amount to the listener given to
 * addCarClickListener.
 */
package mall.zgtc.com.smp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.goods.GoodsDetailsInfoBean;
import mall.zgtc.com.smp.data.netdata.goods.GoodsImageBean;
import mall.zgtc.com.smp.data.netdata.goods.GoodsInfoBean;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsIntroductionBean;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.interfaces.AddCarClickListener;

public class AddShopCarDialog extends CommonBaseDialog {


    private Context mContext;
    private BaseDialog mBaseDialog;
    private ImageView mIvGoods;
    private ImageView mIvClose;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private ImageView mIvSub;
    private ImageView mIvAdd;
    private EditText mEtAmount;
    private TextView mTvUnit;
    private TextView mTvAddCar;
    /**
     * Lot size taken from the product bean; it stays 0 until setDialogInfo runs.
     */
    private int mPurchaseMultiple;
    private long goodsId;
    private int mBuyAmount;

    public AddShopCarDialog(Context context) {
        this.mContext=context;
        // The sheet is built bottom-anchored, full width and cancelable, and the views below are
        // looked up in its content.
        mBaseDialog = new BaseDialog.Build(context,R.style.ActionAnimDialogStyle)
                .isBottom(true)
                .contentViewId(R.layout.dialog_add_car)
                .widthPercent(1f)
                .isCancelable(true)
                .create();
        mIvGoods= (ImageView) mBaseDialog.findViewById(R.id.iv_goods);
        mIvClose= (ImageView) mBaseDialog.findViewById(R.id.iv_close);

        mTvGoodsName= (TextView) mBaseDialog.findViewById(R.id.tv_goods_name);
        mTvGoodsPrice= (TextView) mBaseDialog.findViewById(R.id.tv_prices);
        mIvSub= (ImageView) mBaseDialog.findViewById(R.id.iv_sub);
        mIvAdd= (ImageView) mBaseDialog.findViewById(R.id.iv_add);
        mEtAmount= (EditText) mBaseDialog.findViewById(R.id.et_amount);
        mTvUnit= (TextView) mBaseDialog.findViewById(R.id.tv_unit);
        mTvAddCar= (TextView) mBaseDialog.findViewById(R.id.tv_add_car);

        // Close, plus and minus are wired here; the add-to-cart button does nothing until
        // addCarClickListener is called.
        addClickListener();
    }

    private void addClickListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only hides the sheet; the typed amount stays until setDialogInfo resets it.
                dismiss();
            }
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds down to a multiple and then adds one step: multiple 6 and typed 10 gives
                // 6, then 12. An empty field counts as 0.
                int tempAmount= mEtAmount.length()==0 ? 0 : Integer.parseInt(mEtAmount.getText().toString());
                int mod=tempAmount%mPurchaseMultiple;
                if(mod!=0){
                    tempAmount-=mod;
                }
                // The amount always lands on a whole multiple, one lot above the rounded-down
                // value.
                tempAmount+=mPurchaseMultiple;
                mEtAmount.setText(tempAmount+"");
            }
        });

        mIvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempAmount= mEtAmount.length()==0 ? 0 : Integer.parseInt(mEtAmount.getText().toString());
                // Below one step (an empty field too) the amount jumps to exactly one step. At one
                // step it stays and a toast explains why.
                if(tempAmount<mPurchaseMultiple){
                    tempAmount= mPurchaseMultiple;
                    mEtAmount.setText(tempAmount+"");
                }else if (tempAmount==mPurchaseMultiple){
                    ToastUtils.showShortToast("采购数量不得低于"+mPurchaseMultiple);
                }else{
                    // Rounds down and then removes one step, never below one step: multiple 6 and
                    // typed 20 gives 18, then 12; typed 10 gives 6.
                    int mod=tempAmount%mPurchaseMultiple;
                    if(mod!=0){
                        tempAmount-=mod;
                    }
                    tempAmount=Math.max(tempAmount-mPurchaseMultiple,mPurchaseMultiple);
                    mEtAmount.setText(tempAmount+"");
                }
            }
        });
    }

    /**
     * Only amounts that are multiples above 0 reach clickSure. Other amounts, an empty field
     * among them, show a toast and stop.
     */
    public void addCarClickListener(AddCarClickListener addCarClickListener){
        mTvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempAmount= mEtAmount.length()==0 ? 0 : Integer.parseInt(mEtAmount.getText().toString());
                if(tempAmount==0){
                    ToastUtils.showShortToast("购买数量需大于0");
                    return;
                }
                if(tempAmount%mPurchaseMultiple!=0){
                    ToastUtils.showShortToast("购买数量必须是"+mPurchaseMultiple+"的倍数");

                    return;
                }

                // goodsId is the one from the latest setDialogInfo call. The sheet is not
                // dismissed here, so the listener decides whether to close it.
                addCarClickListener.clickSure(v,goodsId,tempAmount);
            }
        });
    }


    @Override
    public void show() {
        mBaseDialog.show();
    }

    @Override
    public void dismiss() {
        mBaseDialog.dismiss();
    }

    /**
     * The price text depends on the stored store state. A store id of -1 shows price_registered,
     * and status 1 shows "¥ " plus the purchase price to two decimals. Any other status shows
     * price_approval.
     */
    public void setDialogInfo(StoreGoodsIntroductionBean data) {
        ImagLoader.loadGoodsImg(mContext, data.getUrl(), mIvGoods);
        mTvGoodsName.setText(data.getName());
        if(SPManger.getStoreId()==-1){
            mTvGoodsPrice.setText(R.string.price_registered);
        }else{
            if(SPManger.getStoreStatus()==1){
                mTvGoodsPrice.setText("¥ "+ NumberUtils.doubleTwoPointStr(data.getPurchasePrice()));
            }else{
                mTvGoodsPrice.setText(R.string.price_approval);
            }
        }
        // The unit label joins the lot size, the unit and "/件"; a lot of 6 gives "6", then the
        // unit, then "/件".
        mTvUnit.setText(data.getPurchaseMultiple()+data.getUnit()+"/件");
        // The amount resets to one lot, so each product starts at its own minimum and the first
        // plus gives two lots.
        mEtAmount.setText(data.getPurchaseMultiple()+"");
        // The lot size and goodsId are replaced together, and the click handlers read both on
        // every press.
        mPurchaseMultiple=data.getPurchaseMultiple();
        goodsId=data.getId();
    }

    /**
     * Filled the same way as the other overload, but from the bean's nested goods record. Only the
     * first image is shown, so the image list needs at least one entry.
     */
    public void setDialogInfo(GoodsInfoBean goodsInfo) {
        List<GoodsImageBean> icons = goodsInfo.getSmpGoodsImgList();
        GoodsDetailsInfoBean smpGoods = goodsInfo.getSmpGoods();
        ImagLoader.loadGoodsImg(mContext,icons.get(0).getUrl(),mIvGoods);
        mTvGoodsName.setText(smpGoods.getName());
        if(SPManger.getStoreId()==-1){
            mTvGoodsPrice.setText(R.string.price_registered);
        }else{
            if(SPManger.getStoreStatus()==1){
                mTvGoodsPrice.setText("¥ "+ NumberUtils.doubleTwoPointStr(smpGoods.getPurchasePrice()));
            }else{
                mTvGoodsPrice.setText(R.string.price_approval);
            }
        }
        mTvUnit.setText(smpGoods.getPurchaseMultiple()+smpGoods.getUnit()+"/件");
        mEtAmount.setText(smpGoods.getPurchaseMultiple()+"");
        mPurchaseMultiple=smpGoods.getPurchaseMultiple();
        goodsId=smpGoods.getId();

    }
}
