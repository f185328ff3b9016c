/*
 * Connects AddServiceInfoFragment to its views. The constructor looks up each view by id, stores
 * it in the fragment's field, and gives the clickable ones a debouncing listener that forwards to
 * the fragment, and unbind reverses all of it. The clickable views are also kept in this object's
 * own fields, because unbind needs them after the fragment's fields are cleared, and tv_pre and
 * tv_next have no fragment field at all. The constructor needs the layout already inflated, and
 * unbind may run at most once.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import mall.zgtc.com.smp.R;

/**
 * Binds the fields of AddServiceInfoFragment (the store form's layout, fragment_add_store_info)
 * by id. Clicks on the four image slots, the WeChat and Alipay rows, tv_pre and tv_next all go to
 * onViewClicked(View).
 */
public class AddServiceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings are already gone.
   */
  private AddServiceInfoFragment target;

  /**
   * These click sources are kept so unbind can detach the listeners.
   */
  private View viewIvIdOne;
  private View viewIvIdTwo;
  private View viewIvStore;
  private View viewIvStoreSli;
  private View viewTvWechat;
  private View viewTvAli;
  private View viewTvPre;
  private View viewTvNext;

  /**
   * source is the inflated view tree to search. Every lookup is required, so a layout that lacks
   * any of these ids, or holds one with another view type, fails here instead of later.
   */
  public AddServiceInfoFragment_ViewBinding(final AddServiceInfoFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the error message when the id is not found. The
    // found view then serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_id_one, "field 'mIvIdOne' and method 'onViewClicked'");
    target.mIvIdOne = Utils.castView(view, R.id.iv_id_one, "field 'mIvIdOne'", ImageView.class);
    viewIvIdOne = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while the previous
    // click's re-enable post is still pending, a flag shared by all such listeners, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The temp image views are bound for display only and get no listener.
    target.mIvIdOneTemp = Utils.findRequiredViewAsType(source, R.id.iv_id_one_temp, "field 'mIvIdOneTemp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_two, "field 'mIvIdTwo' and method 'onViewClicked'");
    target.mIvIdTwo = Utils.castView(view, R.id.iv_id_two, "field 'mIvIdTwo'", ImageView.class);
    viewIvIdTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIdTwoTemp = Utils.findRequiredViewAsType(source, R.id.iv_id_two_temp, "field 'mIvIdTwoTemp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'mIvStore' and method 'onViewClicked'");
    target.mIvStore = Utils.castView(view, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    viewIvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStoreTemp = Utils.findRequiredViewAsType(source, R.id.iv_store_temp, "field 'mIvStoreTemp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_sli, "field 'mIvStoreSli' and method 'onViewClicked'");
    target.mIvStoreSli = Utils.castView(view, R.id.iv_store_sli, "field 'mIvStoreSli'", ImageView.class);
    viewIvStoreSli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStoreSliTemp = Utils.findRequiredViewAsType(source, R.id.iv_store_sli_temp, "field 'mIvStoreSliTemp'", ImageView.class);
    // The five text inputs are bound without click handling.
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
    target.mEtStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'mEtStoreAddress'", EditText.class);
    target.mEtStoreSli = Utils.findRequiredViewAsType(source, R.id.et_store_sli, "field 'mEtStoreSli'", EditText.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    // These rows are EmojiconTextView, so the cast is to that class rather than to plain TextView.
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", EmojiconTextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ali, "field 'mTvAli' and method 'onViewClicked'");
    target.mTvAli = Utils.castView(view, R.id.tv_ali, "field 'mTvAli'", EmojiconTextView.class);
    viewTvAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers and titles, bound without listeners.
    target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mLlStorePic = Utils.findRequiredViewAsType(source, R.id.ll_store_pic, "field 'mLlStorePic'", LinearLayout.class);
    target.mTvNameTilte = Utils.findRequiredViewAsType(source, R.id.tv_name_tilte, "field 'mTvNameTilte'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    // tv_pre has no fragment field, so this binding holds the only reference unbind can use to
    // detach its listener.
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

  @Override
  public void unbind() {
    // The fragment is read into a local before the field is nulled, so the rest of the method can
    // still clear it.
    AddServiceInfoFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they can no longer be
    // reached through it after unbind.
    target.mIvIdOne = null;
    target.mIvIdOneTemp = null;
    target.mIvIdTwo = null;
    target.mIvIdTwoTemp = null;
    target.mIvStore = null;
    target.mIvStoreTemp = null;
    target.mIvStoreSli = null;
    target.mIvStoreSliTemp = null;
    target.mEtStoreName = null;
    target.mEtStoreAddress = null;
    target.mEtStoreSli = null;
    target.mEtIdNo = null;
    target.mEtName = null;
    target.mTvWechat = null;
    target.mTvAli = null;
    target.mLlAli = null;
    target.mLlWechat = null;
    target.mLlStorePic = null;
    target.mTvNameTilte = null;
    target.mTvAddressTitle = null;

    // Each listener captures the fragment, so detaching it removes the path from the views back to
    // the fragment, and later clicks on these views do nothing.
    viewIvIdOne.setOnClickListener(null);
    viewIvIdOne = null;
    viewIvIdTwo.setOnClickListener(null);
    viewIvIdTwo = null;
    viewIvStore.setOnClickListener(null);
    viewIvStore = null;
    viewIvStoreSli.setOnClickListener(null);
    viewIvStoreSli = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvAli.setOnClickListener(null);
    viewTvAli = null;
    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
