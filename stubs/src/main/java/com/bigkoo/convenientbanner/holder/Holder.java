/*
 * Stand-in for the unserved ConvenientBanner library (com.bigkoo.convenientbanner): the holder of
 * one banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One banner page: finds its views once in initView, then shows an item in updateUI.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
