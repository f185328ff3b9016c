/*
 * Shows a bottom keyboard dialog for entering a vehicle plate one character at a time. mCarNo
 * holds the text typed so far and mMaxLength the chosen length. Each key press goes through onKey,
 * which edits mCarNo, and then refresh, which redraws the plate and swaps in the key set for the
 * next position. The key set depends only on the current length, so deleting back to an earlier
 * position brings its keys back.
 */
package mall.zgtc.com.smp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.utils.ToastUtils;

/**
 * 车牌键盘：第 1 位选省份简称，第 2 位选字母，之后选字母或数字。普通车牌 7 位，新能源车牌 8 位。
 * 输满后按"确定"把车牌交给 GetCarNo 并关闭。
 */
public class CarNumDialog extends Dialog {

    /**
     * Receives the plate only when 确定 is pressed at exactly the chosen length.
     */
    public interface GetCarNo {
        void getCarNo(String carNo);
    }

    /**
     * These two labels are shown as keys and also compared in onKey, so changing one changes what
     * the keyboard does.
     */
    private static final String KEY_DELETE = "删除";
    private static final String KEY_SURE = "确定";

    private static final List<String> PROVINCES = Arrays.asList(
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼");
    /** 车牌不用 I 和 O */
    private static final List<String> LETTERS = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z");
    private static final List<String> DIGITS = Arrays.asList(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9");

    TextView mTvCarNum;
    GridView mGridView;
    RadioButton mRbSeven;
    RadioButton mRbEight;
    RadioGroup mRgCarNoType;

    private GetCarNo mGetCarNo;
    private StringBuilder mCarNo = new StringBuilder();
    /** 车牌位数：7 普通，8 新能源 */
    private int mMaxLength = 7;
    private KeyAdapter mKeyAdapter;

    /**
     * cancelable：能否用返回键或点外部关闭
     */
    public CarNumDialog(Context context, boolean cancelable, String carNo, GetCarNo getCarNo) {
        super(context, R.style.ActionAnimDialogStyle);
        this.mGetCarNo = getCarNo;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_num);
        // Binding must come before setCarNo below, which writes to mTvCarNum and the radio
        // buttons.
        ButterKnife.bind(this);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // The adapter is created before setCarNo because setCarNo's refresh hands the key list to
        // it.
        mKeyAdapter = new KeyAdapter();
        mGridView.setAdapter(mKeyAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's label, such as "京", "7" or 删除, is passed on as it is.
                onKey(mKeyAdapter.getItem(position));
            }
        });
        setCarNo(carNo);
    }

    /**
     * 预填车牌，8 位时切到新能源。
     */
    public void setCarNo(String carNo) {
        // The old text is cleared first, so a null or empty carNo leaves an empty plate.
        mCarNo.setLength(0);
        if (!TextUtils.isEmpty(carNo)) {
            mCarNo.append(carNo);
        }
        // Only a length of exactly 8 picks the new-energy mode; any other length, such as 7 or 0,
        // picks 7.
        if (mCarNo.length() == 8) {
            mMaxLength = 8;
            mRbEight.setChecked(true);
        } else {
            mMaxLength = 7;
            mRbSeven.setChecked(true);
        }
        refresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_seven:
                mMaxLength = 7;
                // Shortening to 7 drops the last character, so "京AD12345" becomes "京AD1234".
                // Switching to 8 keeps the text as it is.
                if (mCarNo.length() > 7) {
                    mCarNo.setLength(7);
                }
                refresh();
                break;
            case R.id.rb_eight:
                mMaxLength = 8;
                refresh();
                break;
            default:
                break;
        }
    }

    private void onKey(String key) {
        if (KEY_DELETE.equals(key)) {
            if (mCarNo.length() > 0) {
                mCarNo.deleteCharAt(mCarNo.length() - 1);
            }
        } else if (KEY_SURE.equals(key)) {
            // For example, in 8 mode with 7 characters typed this shows 请输入8位车牌号 and keeps the
            // dialog open.
            if (mCarNo.length() != mMaxLength) {
                ToastUtils.showShortToast("请输入" + mMaxLength + "位车牌号");
                return;
            }
            // This returns before refresh, since the dialog is closing.
            mGetCarNo.getCarNo(mCarNo.toString());
            dismiss();
            return;
        } else if (mCarNo.length() < mMaxLength) {
            mCarNo.append(key);
        }
        refresh();
    }

    /**
     * 刷新显示的车牌和当前位可选的按键。
     */
    private void refresh() {
        mTvCarNum.setText(mCarNo.toString());
        List<String> keys = new ArrayList<>();
        // Position 0 gets the 31 province names and position 1 the 24 letters. Later positions get
        // the 10 digits followed by the letters, and 删除 and 确定 always come last.
        if (mCarNo.length() == 0) {
            keys.addAll(PROVINCES);
        } else if (mCarNo.length() == 1) {
            keys.addAll(LETTERS);
        } else {
            keys.addAll(DIGITS);
            keys.addAll(LETTERS);
        }
        keys.add(KEY_DELETE);
        keys.add(KEY_SURE);
        mKeyAdapter.setKeys(keys);
    }

    /**
     * Serves the current key labels to mGridView. getItem returns the label itself, which the
     * click listener passes on to onKey.
     */
    private class KeyAdapter extends BaseAdapter {
        private List<String> mKeys = new ArrayList<>();

        void setKeys(List<String> keys) {
            mKeys = keys;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mKeys.size();
        }

        @Override
        public String getItem(int position) {
            return mKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are plain TextViews, so a recycled cell is reused as it is and only its text
            // and colours are reset.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(getContext());
                // Converts 40 dp to pixels for the current screen, so the row height stays the
                // same across screen densities.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        getContext().getResources().getDisplayMetrics());
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            String key = getItem(position);
            textView.setText(key);
            // Colours are set on every bind because a recycled cell may last have shown 确定.
            if (KEY_SURE.equals(key)) {
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.storeColor));
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                textView.setTextColor(getContext().getResources().getColor(R.color.textColor));
            }
            return textView;
        }
    }
}
