/*
 * Stand-in for the unserved ConvenientBanner library (com.bigkoo.convenientbanner): makes the
 * holder for each banner page from the inflated page layout.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    /** The layout inflated for each page. */
    int getLayoutId();
}
