/*
 * Binds the refresh layout and the list view of LeaderboardActivity by id after the base binding,
 * and clears those two fields after the base unbind. A view that is missing or of another type
 * makes the constructor fail through findRequiredViewAsType.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class LeaderboardActivity_ViewBinding<T extends LeaderboardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LeaderboardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.leaderboard_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.leaderboard_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
