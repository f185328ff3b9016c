/*
 * Binds the reward policy list screen's recycler view, swipe layout and title bar into
 * RewardPolicyActivity's fields by id, and nulls them on unbind. It sets no listeners, because the
 * activity attaches its own in addClickListener. A missing id or a wrong view type throws during
 * construction.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class RewardPolicyActivity_ViewBinding implements Unbinder {
    private RewardPolicyActivity target;

    public RewardPolicyActivity_ViewBinding(RewardPolicyActivity target) {
        // Searches the whole window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RewardPolicyActivity_ViewBinding(RewardPolicyActivity target, View source) {
        this.target = target;

        target.mRvRewardPolicy = Utils.findRequiredViewAsType(source, R.id.rv_reward_policy, "field 'mRvRewardPolicy'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        RewardPolicyActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so any repeat call fails at the guard above.
        this.target = null;

        target.mRvRewardPolicy = null;
        target.mSwipe = null;
        target.mTitleBar = null;
    }
}
