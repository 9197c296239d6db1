/*
 * Declares a callback that receives a PagerAdapter through onNotifyDataSetChanged.
 */
package com.torverex.zhoubianyou.widget.loopviewpager;

import android.support.v4.view.PagerAdapter;

public interface LoopViewPagerDataSetChangedListener {
    void onNotifyDataSetChanged(PagerAdapter adapter);

}
