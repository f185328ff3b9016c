/*
 * Binds the reward policy detail screen's title bar and web view into
 * RewardPolicyDetailsActivity's fields by id, and nulls them again on unbind. It attaches no
 * listeners. A second unbind throws.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class RewardPolicyDetailsActivity_ViewBinding implements Unbinder {
    private RewardPolicyDetailsActivity target;

    public RewardPolicyDetailsActivity_ViewBinding(RewardPolicyDetailsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RewardPolicyDetailsActivity_ViewBinding(RewardPolicyDetailsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        RewardPolicyDetailsActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mWebView = null;
    }
}
