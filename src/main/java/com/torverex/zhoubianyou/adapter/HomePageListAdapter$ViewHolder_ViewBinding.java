/*
 * Wires each view field of a HomePageListAdapter.ViewHolder to its view inside a list row, and
 * later releases those references. ButterKnife.bind finds this class by the holder's name and runs
 * the constructor, which fills every field from the row view. unbind nulls the same fields and the
 * stored target, so it can succeed only once per binding.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class HomePageListAdapter$ViewHolder_ViewBinding<T extends HomePageListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  protected T target;

  @UiThread
  public HomePageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequired call looks up the id under source. It throws IllegalStateException naming
    // the quoted field when the view is absent or has another type, so a row layout missing any of
    // these ids fails when bound, not later with a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.homepage_image, "field 'image'", ImageView.class);
    target.cityAndType = Utils.findRequiredViewAsType(source, R.id.homepage_cityandtype, "field 'cityAndType'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.homepage_mark, "field 'mark'", ImageView.class);
    // These three are bound as plain View with no cast, because the holder only changes their
    // visibility, background or layout params.
    target.priceLayout = Utils.findRequiredView(source, R.id.homepage_pricelayout, "field 'priceLayout'");
    target.oldPriceLayout = Utils.findRequiredView(source, R.id.homepage_oldpricelayout, "field 'oldPriceLayout'");
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.homepage_oldprice, "field 'oldPrice'", TextView.class);
    target.newPriceLayout = Utils.findRequiredView(source, R.id.homepage_newpricelayout, "field 'newPriceLayout'");
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.homepage_newprice, "field 'newPrice'", TextView.class);
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.homepage_salecount, "field 'saleCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.homepage_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.homepage_subtitle, "field 'subTitle'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.homepage_tagslayout, "field 'tagLayout'", LinearLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.homepage_distance, "field 'distance'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches here with target already null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.cityAndType = null;
    target.mark = null;
    target.priceLayout = null;
    target.oldPriceLayout = null;
    target.oldPrice = null;
    target.newPriceLayout = null;
    target.newPrice = null;
    target.saleCount = null;
    target.title = null;
    target.subTitle = null;
    target.tagLayout = null;
    target.distance = null;

    this.target = null;
  }
}
