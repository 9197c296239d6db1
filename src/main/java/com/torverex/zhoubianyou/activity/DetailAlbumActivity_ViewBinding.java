/*
 * Links DetailAlbumActivity's pager and counter fields to views looked up by id in source, and
 * sets them back to null in unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class DetailAlbumActivity_ViewBinding<T extends DetailAlbumActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DetailAlbumActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_album, "field 'mViewPage'", ViewPager.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.tv_imgs_count, "field 'countTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind() runs, so both fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mViewPage = null;
    target.countTextView = null;
  }
}
