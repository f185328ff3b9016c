/*
 * Binds AddStoreInfoFragment's views from the inflated layout and routes clicks on its four photo
 * slots and its back and next buttons to onViewClicked. The constructor must run on a view tree
 * that contains every referenced id. unbind releases the same views and listeners and may be
 * called only once per binding.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class AddStoreInfoFragment_ViewBinding implements Unbinder {
    private AddStoreInfoFragment target;

    /**
     * Click-target views are kept here so unbind can remove their listeners, including tv_pre and
     * tv_next, which have no field on the fragment.
     */
    private View viewIvIdOne;
    private View viewIvIdTwo;
    private View viewIvStoreSli;
    private View viewIvStore;
    private View viewTvPre;
    private View viewTvNext;

    /**
     * Each findRequired call throws if the id is missing from source. The quoted description names
     * the field or method in that error.
     */
    public AddStoreInfoFragment_ViewBinding(final AddStoreInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
        target.mEtStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'mEtStoreAddress'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", EditText.class);
        // Views that are both fields and click targets are looked up once as plain Views, then
        // cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.iv_id_one, "field 'mIvIdOne' and method 'onViewClicked'");
        target.mIvIdOne = Utils.castView(view, R.id.iv_id_one, "field 'mIvIdOne'", ImageView.class);
        viewIvIdOne = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its next
        // frame, so a double tap does not open the dialog or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_two, "field 'mIvIdTwo' and method 'onViewClicked'");
        target.mIvIdTwo = Utils.castView(view, R.id.iv_id_two, "field 'mIvIdTwo'", ImageView.class);
        viewIvIdTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtStoreSli = Utils.findRequiredViewAsType(source, R.id.et_store_sli, "field 'mEtStoreSli'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_store_sli, "field 'mIvStoreSli' and method 'onViewClicked'");
        target.mIvStoreSli = Utils.castView(view, R.id.iv_store_sli, "field 'mIvStoreSli'", ImageView.class);
        viewIvStoreSli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store, "field 'mIvStore' and method 'onViewClicked'");
        target.mIvStore = Utils.castView(view, R.id.iv_store, "field 'mIvStore'", ImageView.class);
        viewIvStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The placeholder images are only assigned, not clickable; dealWithResult and setStoreInfo
        // hide them once a photo is shown.
        target.mIvIdOneTemp = Utils.findRequiredViewAsType(source, R.id.iv_id_one_temp, "field 'mIvIdOneTemp'", ImageView.class);
        target.mIvIdTwoTemp = Utils.findRequiredViewAsType(source, R.id.iv_id_two_temp, "field 'mIvIdTwoTemp'", ImageView.class);
        target.mIvStoreSliTemp = Utils.findRequiredViewAsType(source, R.id.iv_store_sli_temp, "field 'mIvStoreSliTemp'", ImageView.class);
        target.mIvStoreTemp = Utils.findRequiredViewAsType(source, R.id.iv_store_temp, "field 'mIvStoreTemp'", ImageView.class);
        target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
        target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
        // The previous and next buttons are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onViewClicked'");
        viewTvPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException. Then it nulls every
     * fragment view field and detaches all six click listeners, so neither side keeps the old
     * views.
     */
    @Override
    public void unbind() {
        AddStoreInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtStoreName = null;
        target.mEtStoreAddress = null;
        target.mEtName = null;
        target.mEtIdNo = null;
        target.mIvIdOne = null;
        target.mIvIdTwo = null;
        target.mEtStoreSli = null;
        target.mIvStoreSli = null;
        target.mIvStore = null;
        target.mIvIdOneTemp = null;
        target.mIvIdTwoTemp = null;
        target.mIvStoreSliTemp = null;
        target.mIvStoreTemp = null;
        target.mLlWechat = null;
        target.mLlAli = null;

        viewIvIdOne.setOnClickListener(null);
        viewIvIdOne = null;
        viewIvIdTwo.setOnClickListener(null);
        viewIvIdTwo = null;
        viewIvStoreSli.setOnClickListener(null);
        viewIvStoreSli = null;
        viewIvStore.setOnClickListener(null);
        viewIvStore = null;
        viewTvPre.setOnClickListener(null);
        viewTvPre = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
