/*
 * Stand-in for the unserved FlycoTabLayout library (com.flyco.tablayout): a row of tabs, each an
 * icon above a title, built from a list of CustomTabEntity; it switches the given fragments with
 * show/hide and shows a number or dot badge on a tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Tabs share the width equally. The current tab shows its selected icon and the theme's primary
 * colour; the others show their unselected icon in grey.
 */
public class CommonTabLayout extends FrameLayout {

    static final int TEXT_UNSELECT_COLOR = 0xFF757575;
    private static final int MSG_COLOR = 0xFFF6404F;

    private final LinearLayout mTabsContainer;
    private final int mTextSelectColor;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextSelectColor = primaryColor(context);
    }

    /** The theme's colorPrimary, the colour of the current tab's title. */
    static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true)) {
            return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
        }
        return Color.BLACK;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /**
     * Also adds every fragment to the container (hidden) and from then on shows the current tab's
     * fragment and hides the others.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commit();
        showFragment(0);
        setTabData(tabEntitys);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commit();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            mTabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    private View createTab(final int position) {
        Context context = getContext();
        CustomTabEntity entity = mTabEntitys.get(position);
        boolean hasIcon = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;

        RelativeLayout tab = new RelativeLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setId(View.generateViewId());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setVisibility(hasIcon ? VISIBLE : GONE);
        content.addView(icon, new LinearLayout.LayoutParams(dp(23), dp(23)));

        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, hasIcon ? 11 : 14);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);

        TextView msg = newMsgView(context);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msg, msgParams);

        tab.setTag(new TabViews(icon, title, msg));
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        };
        // The title takes the tap too, so a click on the title text selects the tab.
        tab.setOnClickListener(click);
        title.setOnClickListener(click);
        return tab;
    }

    /** The red badge of a tab: a number in a round label, or an empty dot. */
    private TextView newMsgView(Context context) {
        TextView msg = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(MSG_COLOR);
        background.setCornerRadius(context.getResources().getDisplayMetrics().density * 100);
        msg.setBackground(background);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msg.setGravity(Gravity.CENTER);
        msg.setVisibility(GONE);
        return msg;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            boolean selected = i == position;
            TabViews views = (TabViews) mTabsContainer.getChildAt(i).getTag();
            CustomTabEntity entity = mTabEntitys.get(i);
            views.title.setTextColor(selected ? mTextSelectColor : TEXT_UNSELECT_COLOR);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                views.icon.setImageResource(iconRes);
            }
            mTabsContainer.getChildAt(i).setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        if (mFragmentManager != null) {
            showFragment(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /** Shows num on the tab's badge (99+ above 99). */
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        if (msg == null) {
            return;
        }
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setMinWidth(dp(16));
        msg.setMinHeight(dp(16));
        msg.setPadding(dp(4), 0, dp(4), 0);
        msg.setVisibility(VISIBLE);
    }

    /** Shows an empty red dot on the tab. */
    public void showDot(int position) {
        TextView msg = msgView(position);
        if (msg == null) {
            return;
        }
        msg.setText("");
        msg.setMinWidth(dp(8));
        msg.setMinHeight(dp(8));
        msg.setPadding(0, 0, 0, 0);
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView msg = msgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    /** Moves the badge by leftPadding dp from the title's right edge and bottomPadding dp down. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msgView(position);
        if (msg == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        params.topMargin = dp(bottomPadding);
        msg.setLayoutParams(params);
    }

    private TextView msgView(int position) {
        if (position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return ((TabViews) mTabsContainer.getChildAt(position).getTag()).msg;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class TabViews {
        final ImageView icon;
        final TextView title;
        final TextView msg;

        TabViews(ImageView icon, TextView title, TextView msg) {
            this.icon = icon;
            this.title = title;
            this.msg = msg;
        }
    }
}
