/*
 * Binds a BindAccountActivity to its views. The WeChat, Alipay and save texts are each stored in
 * the activity and given a debounced click listener that passes the clicked view to onViewClicked,
 * where the id selects the action. The title bar is only stored. unbind nulls the four fields,
 * removes the three listeners, and throws IllegalStateException on a second call.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    /**
     * Own copies of the three clickable views, so that unbind can detach their listeners after
     * clearing the activity's fields.
     */
    private View viewTvWechat;
    private View viewTvAli;
    private View viewTvSave;

    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // Searches the activity's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
        // The cast throws IllegalStateException if the layout gives this id a view of a different
        // type.
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", EmojiconTextView.class);
        viewTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ali, "field 'mTvAli' and method 'onViewClicked'");
        target.mTvAli = Utils.castView(view, R.id.tv_ali, "field 'mTvAli'", EmojiconTextView.class);
        viewTvAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // When the activity's click handler sees this id, it sends the collected account data.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvWechat = null;
        target.mTvAli = null;
        target.mTvSave = null;

        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvAli.setOnClickListener(null);
        viewTvAli = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
