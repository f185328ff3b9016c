/*
 * Custom Toolbar that inflates a title-bar layout with optional left and right images and texts
 * plus a centered title, configured from XML attributes. The shorter constructors chain to the
 * three-argument one, which inflates, finds the views, reads the styled attributes and then
 * applies them in setViews. Clicks on the left area, the right area and the title go through one
 * onClick to the registered OnTitleBarClickListener. OnTitleBarClickAdapter supplies empty
 * handlers so callers override only the ones they need.
 */
package mall.zgtc.com.smp.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mall.zgtc.com.smp.R;

public class TitleBar extends Toolbar implements View.OnClickListener {

    ImageView leftIv;
    ImageView rightIv;
    TextView titleTv;
    TextView leftTitleTv;
    TextView rightTitleTv;
    Context context;
    RelativeLayout mRlLeft;
    RelativeLayout mRlRight;
    String leftTtile;
    int leftImgId;
    String title;
    int rightImgId;
    String rightTitle;
    boolean isGon;
    int rightColor;
    int titleColor;

    public interface OnTitleBarClickListener {
        void clickLeft(View view);

        void clickTitle(View view);

        void clickRight(View view);
    }

    /**
     * Stays null until setOnTitleBarClickListener is called; until then onClick ignores every
     * click.
     */
    private OnTitleBarClickListener onTitleBarClickListener;

    public static class OnTitleBarClickAdapter implements OnTitleBarClickListener {

        @Override
        public void clickLeft(View view) {

        }

        @Override
        public void clickTitle(View view) {

        }

        @Override
        public void clickRight(View view) {

        }
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's children, which findViews needs
        // in order to find them.
        inflate(context, R.layout.view_titlebar, this);
        findViews();
        // Values are read by index into R.styleable.TitleBar.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar, defStyleAttr, 0);
        leftTtile = a.getString(R.styleable.TitleBar_leftTitle);
        leftImgId = a.getResourceId(
                R.styleable.TitleBar_leftImg, -1);
        title = a.getString(R.styleable.TitleBar_titleBarTitle);

        rightImgId = a.getResourceId(R.styleable.TitleBar_rightImg, -1);
        rightTitle = a.getString(R.styleable.TitleBar_rightTitle);
        isGon = a.getBoolean(R.styleable.TitleBar_isGone, false);
        rightColor = a.getColor(R.styleable.TitleBar_rightTitleColor, Color.BLACK);
        // With no titleColor attribute, the title uses the app's R.color.textColor.
        titleColor = a.getColor(R.styleable.TitleBar_titleColor, context.getResources().getColor(R.color.textColor));
        // Recycled only after every value has been copied into fields; the TypedArray must not be
        // read after this.
        a.recycle();
        setViews();
    }

    private void setViews() {
        // When an image is set, the left icon keeps the layout's own visibility rather than being
        // forced visible.
        if (leftImgId != -1) {
            leftIv.setImageResource(leftImgId);
        } else {
            leftIv.setVisibility(View.GONE);
        }
        if (rightImgId != -1) {
            rightIv.setImageResource(rightImgId);
            rightIv.setVisibility(View.VISIBLE);
        } else {
            rightIv.setVisibility(View.GONE);
        }

        // An empty or missing title leaves the layout's text and color untouched, so setCenterTxt
        // can fill it later.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setTextColor(titleColor);
        }

        if (!TextUtils.isEmpty(leftTtile)) {
            leftTitleTv.setText(leftTtile);
            leftTitleTv.setVisibility(View.VISIBLE);
        } else {
            leftTitleTv.setVisibility(View.GONE);
        }

        // A non-empty right title relies on the layout's visibility and is not forced visible;
        // only the empty case hides it.
        if (!TextUtils.isEmpty(rightTitle)) {
            rightTitleTv.setText(rightTitle);

            rightTitleTv.setTextColor(rightColor);
        } else {
            rightTitleTv.setVisibility(View.GONE);
        }

    }

    private void findViews() {
        leftIv = (ImageView) findViewById(R.id.title_bar_iv_left);
        rightIv = (ImageView) findViewById(R.id.title_bar_iv_right);
        titleTv = (TextView) findViewById(R.id.title_bar_tv_title);
        leftTitleTv = (TextView) findViewById(R.id.title_bar_tv_left);
        rightTitleTv = (TextView) findViewById(R.id.title_bar_tv_right);
        mRlLeft = (RelativeLayout) findViewById(R.id.rl_left);
        mRlRight = (RelativeLayout) findViewById(R.id.rl_right);
        // The two containers and the title text are the only click targets; their ids match the
        // cases in onClick.
        mRlLeft.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
        titleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onTitleBarClickListener == null) return;
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_left:
                onTitleBarClickListener.clickLeft(v);
                break;
            case R.id.rl_right:
                onTitleBarClickListener.clickRight(v);
                break;
            case R.id.title_bar_tv_title:
                onTitleBarClickListener.clickTitle(v);
                break;
        }
    }

    public void setCenterTxt(CharSequence text) {
        // The text is also stored in the title field; a null argument throws here before the view
        // changes.
        this.title = text.toString();
        titleTv.setText(text);
        titleTv.invalidate();
    }


    public void setOnTitleBarClickListener(
            OnTitleBarClickListener onTitleBarClickListener) {
        this.onTitleBarClickListener = onTitleBarClickListener;
    }

}
