/*
 * Binds a NewsListAdapter.ViewHolderNear to its row. Three views are required and cast, while
 * three more come from a plain findViewById, so a row without them still binds. unbind nulls all
 * six fields and can run only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * ll, tvCata and tvLogo are required in both layouts that use this holder. The title, "more" row
 * and "more" text are looked up optionally.
 */
public class NewsListAdapter$ViewHolderNear_ViewBinding<T extends NewsListAdapter.ViewHolderNear> implements Unbinder {
  protected T target;

  @UiThread public NewsListAdapter$ViewHolderNear_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_news_near, "field 'll'");
    target.ll = Utils.castView(view, R.id.ll_news_near, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_news_cata, "field 'tvCata'");
    target.tvCata = Utils.castView(view, R.id.tv_news_cata, "field 'tvCata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itv_news, "field 'tvLogo'");
    target.tvLogo = Utils.castView(view, R.id.itv_news, "field 'tvLogo'", TextView.class);
    // An absent optional view leaves its field null instead of throwing.
    view = source.findViewById(R.id.rl_news_near_title);
    // rlTitle and rlMore are stored as plain View with no cast, so no type check is made. Callers
    // must null-check them and tvCataMore before use.
    target.rlTitle = view;
    view = source.findViewById(R.id.rl_news_near_more);
    target.rlMore = view;
    view = source.findViewById(R.id.tv_news_cata_more);
    // castView still checks the type of a view it finds: anything other than a TextView under this
    // id throws, while a missing view passes through as null.
    target.tvCataMore = Utils.castView(view, R.id.tv_news_cata_more, "field 'tvCataMore'", TextView.class);
  }

  /**
   * Clears every reference, both the required ones and the optional ones.
   */
  @Override public void unbind() {
    T target = this.target;
    // A repeat call throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll = null;
    target.tvCata = null;
    target.tvLogo = null;
    target.rlTitle = null;
    target.rlMore = null;
    target.tvCataMore = null;
    // target is nulled last, after the required and optional fields alike.
    this.target = null;
  }
}
