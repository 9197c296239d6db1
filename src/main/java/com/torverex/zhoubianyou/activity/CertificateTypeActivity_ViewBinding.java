/*
 * Looks up the thirteen views CertificateTypeActivity declares with BindView, by id and expected
 * type, and assigns them to its fields. unbind nulls the same thirteen fields after the base class
 * has unbound. No click listener is set here; the activity registers its row listeners itself in
 * init.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class CertificateTypeActivity_ViewBinding<T extends CertificateTypeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CertificateTypeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mTvType01 = Utils.findRequiredViewAsType(source, R.id.tv_type_01, "field 'mTvType01'", TextView.class);
    target.mItvType01 = Utils.findRequiredViewAsType(source, R.id.itv_type_01, "field 'mItvType01'", IconTextView.class);
    target.mLlType01 = Utils.findRequiredViewAsType(source, R.id.ll_type_01, "field 'mLlType01'", LinearLayout.class);
    target.mTvType02 = Utils.findRequiredViewAsType(source, R.id.tv_type_02, "field 'mTvType02'", TextView.class);
    target.mItvType02 = Utils.findRequiredViewAsType(source, R.id.itv_type_02, "field 'mItvType02'", IconTextView.class);
    target.mLlType02 = Utils.findRequiredViewAsType(source, R.id.ll_type_02, "field 'mLlType02'", LinearLayout.class);
    target.mTvType03 = Utils.findRequiredViewAsType(source, R.id.tv_type_03, "field 'mTvType03'", TextView.class);
    target.mItvType03 = Utils.findRequiredViewAsType(source, R.id.itv_type_03, "field 'mItvType03'", IconTextView.class);
    target.mLlType03 = Utils.findRequiredViewAsType(source, R.id.ll_type_03, "field 'mLlType03'", LinearLayout.class);
    target.mTvTypeCardid01 = Utils.findRequiredViewAsType(source, R.id.tv_type_cardid_01, "field 'mTvTypeCardid01'", TextView.class);
    target.mTvTypeCardid02 = Utils.findRequiredViewAsType(source, R.id.tv_type_cardid_02, "field 'mTvTypeCardid02'", TextView.class);
    target.mTvTypeCardid03 = Utils.findRequiredViewAsType(source, R.id.tv_type_cardid_03, "field 'mTvTypeCardid03'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mActionbarTitle = null;
    target.mTvType01 = null;
    target.mItvType01 = null;
    target.mLlType01 = null;
    target.mTvType02 = null;
    target.mItvType02 = null;
    target.mLlType02 = null;
    target.mTvType03 = null;
    target.mItvType03 = null;
    target.mLlType03 = null;
    target.mTvTypeCardid01 = null;
    target.mTvTypeCardid02 = null;
    target.mTvTypeCardid03 = null;
  }
}
