/*
 * Stand-in for the unserved ConvenientBanner library (com.bigkoo.convenientbanner): told which
 * banner page was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position indexes the list given to setPages. */
    void onItemClick(int position);
}
