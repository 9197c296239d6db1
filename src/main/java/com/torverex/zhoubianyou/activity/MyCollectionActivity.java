/*
 * Shows the user's collections in three tabs. Each tab is a CollectionListFragment told its
 * category through a TYPE_ID argument. The fragments and titles go to a pager adapter, and the tab
 * layout is linked to the pager. A static isRunning flag is true from init() until finish(), and
 * analytics are told of each resume and pause.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.MyCollectionPagerAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.fragment.CollectionListFragment;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.viewpager_mycollection)
    ViewPager viewPager;
    @BindView(R.id.tablayout_mycollection)
    TabLayout tabLayout;
    /**
     * Field names do not match contents: activity holds type 3, zone type 1 and hotel type 2.
     */
    private String[] titles;
    private CollectionListFragment activity;
    private CollectionListFragment zone;
    private CollectionListFragment hotel;
    /**
     * Static, so other code can check it without a reference to this activity. It is set in init()
     * and cleared only in finish().
     */
    public static boolean isRunning = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_collection);
        initViewPager();
        isRunning = true;
    }

    private void initViewPager() {
        // Titles are passed in the same order as the fragments zone, hotel, activity, which is
        // type 1, 2, 3.
        titles = new String[]{"景点", "酒店", "玩乐"};

        activity = getCollectionListFragmentByTypeID(3);
        zone = getCollectionListFragmentByTypeID(1);
        hotel = getCollectionListFragmentByTypeID(2);

        MyCollectionPagerAdapter adapter = new MyCollectionPagerAdapter(getSupportFragmentManager(),titles, zone,hotel,activity);

        viewPager.setAdapter(adapter);

        // An offscreen limit equal to the page count keeps all three fragments alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Each call makes a new fragment whose only argument is the TYPE_ID.
     */
    private CollectionListFragment getCollectionListFragmentByTypeID(int typeID) {
        CollectionListFragment collectionListFragment = new CollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_ID", typeID);
        collectionListFragment.setArguments(bundle);
        return collectionListFragment;
    }

    @Override
    protected void onResume() {
        // Analytics are notified before the superclass callback on resume, and also on pause
        // below.
        app.analysisUtil.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        app.analysisUtil.onPause(this);
        super.onPause();
    }

    @Override
    public void finish() {
        isRunning = false;
        super.finish();
    }
}
